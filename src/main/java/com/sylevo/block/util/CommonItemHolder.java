/*
 * RecyclerView row holder with a per-holder view cache. getView finds a child once and stores it
 * in a SparseArray keyed by id, and setText and setOnClickListener both go through that cache.
 */
package com.sylevo.block.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that looks each view up once and keeps it.
 */
public class CommonItemHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonItemHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A null from findViewById is stored too, so a missing id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, final ClickListener listener) {
        // Each call replaces the view's previous click listener rather than adding one.
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickListener(v);
            }
        });
    }

    public interface ClickListener {
        void clickListener(View view);
    }
}
