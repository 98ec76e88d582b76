/*
 * Connects ButterKnife's Finder-based binding to AboutActivity. It creates an
 * AboutActivity_ViewBinding for the given target and source, and that binding is the Unbinder
 * returned to the caller.
 */
package com.sylevo.block.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivity_ViewBinding<>(target, finder, source);
  }
}
