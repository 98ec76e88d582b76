/*
 * Gives ButterKnife a BaseActivity_ViewBinding for the target activity; the returned Unbinder
 * later releases those bindings.
 */
package com.sylevo.block.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
