/*
 * ButterKnife entry point for HomePersonCenterFragment: bind wraps the target and the view source
 * in a HomePersonCenterFragment_ViewBinding and returns it as the Unbinder.
 */
package com.sylevo.block.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePersonCenterFragment_ViewBinder implements ViewBinder<HomePersonCenterFragment> {
  @Override public Unbinder bind(Finder finder, HomePersonCenterFragment target, Object source) {
    return new HomePersonCenterFragment_ViewBinding<>(target, finder, source);
  }
}
