package com.sylevo.block.market.widget.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one ListView row and the views looked up in it.
 */
public class AbsViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private AbsViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new one with the row inflated.
     */
    public static AbsViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new AbsViewHolder(context, parent, layoutId);
        }
        return (AbsViewHolder) convertView.getTag();
    }

    /**
     * The view with that id; fresh looks it up again instead of taking the kept one.
     */
    public View getView(int viewId, boolean fresh) {
        View view = mViews.get(viewId);
        if (view == null || fresh) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
