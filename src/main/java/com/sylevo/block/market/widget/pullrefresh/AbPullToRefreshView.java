/*
 * Implements pull-down refresh in two touch stages. onInterceptTouchEvent records where a gesture
 * starts and takes it over once the finger moves down past the touch slop while nothing inside can
 * still scroll up. onTouchEvent then shows the header with a hint and, on release past the refresh
 * distance, starts refreshing and calls the listener. mRefreshing blocks new pulls until
 * onHeaderRefreshFinish.
 */
package com.sylevo.block.market.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container whose content can be pulled down from its top: a pull past 64dp shows
 * "正在刷新..." in the header above the content and calls the header refresh listener, until
 * onHeaderRefreshFinish hides the header again.
 */
public class AbPullToRefreshView extends LinearLayout {
    private final TextView mHeaderView;
    private final int mTouchSlop;
    /**
     * 64dp in pixels; at density 2.0 that is 128 px, and the header gets a quarter of it, 32 px,
     * above and below its text.
     */
    private final int mRefreshDistance;
    private float mDownY;
    private boolean mPulling;
    /**
     * Set by a release that triggers a refresh and cleared only by onHeaderRefreshFinish.
     */
    private boolean mRefreshing;
    private boolean mLoadMoreEnable = true;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, mRefreshDistance / 4, 0, mRefreshDistance / 4);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    /**
     * This view has no footer, so pulling up never loads more; the wish is only kept.
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void onHeaderRefreshFinish() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing
                && ev.getY() - mDownY > mTouchSlop && !canScrollUp(this)) {
            mPulling = true;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the child.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the down position that either method recorded.
        float distance = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move, so dragging back within the slop stops updating the
                // hint, and the release then hides the header.
                mPulling = !mRefreshing && distance > mTouchSlop;
                if (mPulling) {
                    mHeaderView.setVisibility(VISIBLE);
                    mHeaderView.setText(distance >= mRefreshDistance ? "释放刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example at density 2.0: a release 130 px below the down point refreshes, while
                // one at 100 px only hides the header. A cancel counts as a release.
                if (mPulling && distance >= mRefreshDistance) {
                    mRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    if (mOnHeaderRefreshListener != null) {
                        mOnHeaderRefreshListener.onHeaderRefresh(this);
                    }
                } else if (!mRefreshing) {
                    mHeaderView.setVisibility(GONE);
                }
                // Reset so the next gesture is not intercepted until it pulls again.
                mPulling = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private static boolean canScrollUp(View view) {
        // Checks this view and, recursively, every descendant; any one that can scroll toward its
        // top blocks the pull.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }
}
