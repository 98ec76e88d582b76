/*
 * Hands ButterKnife a MarkerDataFragment_ViewBinding, which assigns the fragment's bound view
 * fields and is returned as its Unbinder.
 */
package com.sylevo.block.market.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarkerDataFragment_ViewBinder implements ViewBinder<MarkerDataFragment> {
  @Override public Unbinder bind(Finder finder, MarkerDataFragment target, Object source) {
    return new MarkerDataFragment_ViewBinding<>(target, finder, source);
  }
}
