/*
 * ButterKnife ViewBinder for NewsDetailActivity; bind returns a NewsDetailActivity_ViewBinding
 * whose constructor assigns the views and whose unbind clears them.
 */
package com.sylevo.block.news;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailActivity_ViewBinder implements ViewBinder<NewsDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, NewsDetailActivity target, Object source) {
        return new NewsDetailActivity_ViewBinding<>(target, finder, source);
    }
}
