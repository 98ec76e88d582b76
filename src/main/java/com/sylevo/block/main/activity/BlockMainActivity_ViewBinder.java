/*
 * Gives ButterKnife a BlockMainActivity_ViewBinding, which binds the base fields and then the main
 * screen's views.
 */
package com.sylevo.block.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlockMainActivity_ViewBinder implements ViewBinder<BlockMainActivity> {
  @Override
  public Unbinder bind(Finder finder, BlockMainActivity target, Object source) {
    return new BlockMainActivity_ViewBinding<>(target, finder, source);
  }
}
