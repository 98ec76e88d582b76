/*
 * ButterKnife ViewBinder for HomeMarketFragment that returns a new HomeMarketFragment_ViewBinding
 * over the given target, finder and source.
 */
package com.sylevo.block.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeMarketFragment_ViewBinder implements ViewBinder<HomeMarketFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeMarketFragment target, Object source) {
    return new HomeMarketFragment_ViewBinding<>(target, finder, source);
  }
}
