/*
 * Gives ButterKnife a LoadingActivity_ViewBinding, which binds the base fields and then the ad and
 * countdown views.
 */
package com.sylevo.block.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoadingActivity_ViewBinder implements ViewBinder<LoadingActivity> {
  @Override
  public Unbinder bind(Finder finder, LoadingActivity target, Object source) {
    return new LoadingActivity_ViewBinding<>(target, finder, source);
  }
}
