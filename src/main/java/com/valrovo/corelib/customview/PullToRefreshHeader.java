/*
 * A TextView used as a PtrFrameLayout header. The frame calls the PtrUIHandler hooks as a pull
 * moves through reset, prepare, refresh and complete, and each hook sets a fixed label for that
 * stage.
 */
package com.valrovo.corelib.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header that tells the pull state in words.
 */
public class PullToRefreshHeader extends TextView implements PtrUIHandler {

    public PullToRefreshHeader(Context context) {
        super(context);
        // 16 dp of top and bottom padding in pixels, which sets the header's height around the
        // text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The label tracks distance only while the finger is down in the prepare state. Past
        // getOffsetToRefresh it asks to release; back below it returns to the pull text.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            setText(ptrIndicator.getCurrentPosY() > ptrIndicator.getOffsetToRefresh() ? "释放刷新" : "下拉刷新");
        }
    }
}
