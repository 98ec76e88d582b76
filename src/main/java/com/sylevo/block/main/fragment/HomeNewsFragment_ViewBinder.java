/*
 * ButterKnife entry point for HomeNewsFragment: bind returns a HomeNewsFragment_ViewBinding that
 * fills the fragment's view fields from source.
 */
package com.sylevo.block.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeNewsFragment_ViewBinder implements ViewBinder<HomeNewsFragment> {
  @Override public Unbinder bind(Finder finder, HomeNewsFragment target, Object source) {
    return new HomeNewsFragment_ViewBinding<>(target, finder, source);
  }
}
