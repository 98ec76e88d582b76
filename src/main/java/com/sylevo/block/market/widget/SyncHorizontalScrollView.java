/*
 * Mirrors this view's horizontal scroll onto one other view and keeps that view's vertical offset.
 * Two of these paired both ways do not loop, because View.scrollTo to the current position reports
 * no change.
 */
package com.sylevo.block.market.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose horizontal position the view set with setScrollView follows.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View view) {
        mView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            mView.scrollTo(l, mView.getScrollY());
        }
    }
}
