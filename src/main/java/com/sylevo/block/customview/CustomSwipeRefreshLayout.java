/*
 * Adds nothing to SwipeRefreshLayout; both constructors just pass their arguments up, and the
 * two-argument one serves inflation from XML.
 */
package com.sylevo.block.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The news list's pull-to-refresh container.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
