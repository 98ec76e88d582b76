/*
 * Butter Knife entry point for WebViewShowActivity: bind creates a
 * WebViewShowActivity_ViewBinding, which performs the view lookups and is returned as the
 * Unbinder.
 */
package com.sylevo.block.webshow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewShowActivity_ViewBinder implements ViewBinder<WebViewShowActivity> {
  @SuppressWarnings("unchecked")
  @Override public Unbinder bind(Finder finder, WebViewShowActivity target, Object source) {
    return new WebViewShowActivity_ViewBinding<WebViewShowActivity>(target, finder, source);
  }
}
