/*
 * ButterKnife ViewBinder for HomeFlashFragment that returns a new HomeFlashFragment_ViewBinding
 * over the given target, finder and source.
 */
package com.sylevo.block.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFlashFragment_ViewBinder implements ViewBinder<HomeFlashFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFlashFragment target, Object source) {
    return new HomeFlashFragment_ViewBinding<>(target, finder, source);
  }
}
