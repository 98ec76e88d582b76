/*
 * ButterKnife ViewBinder for BaseFragment that returns a new BaseFragment_ViewBinding over the
 * given target, finder and source.
 */
package com.sylevo.block.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
