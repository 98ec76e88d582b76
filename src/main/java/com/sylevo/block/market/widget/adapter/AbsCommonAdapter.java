/*
 * Base ListView adapter that owns its item list, which addData replaces or extends. getView reuses
 * a row's AbsViewHolder through AbsViewHolder.get before handing it, the item and the position to
 * the subclass's convert.
 */
package com.sylevo.block.market.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over its own list, each row made from one layout.
 */
public abstract class AbsCommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final int mLayoutId;
    /**
     * Private, so addData is the only way to change the items shown.
     */
    private final List<T> mDatas = new ArrayList<>();

    public AbsCommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public abstract void convert(AbsViewHolder helper, T item, int pos);

    /**
     * Appends the items when append is true, else replaces the list with them.
     */
    public void addData(List<T> data, boolean append) {
        if (!append) {
            mDatas.clear();
        }
        // A null list makes addAll throw; an empty list with append false just clears the rows.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsViewHolder holder = AbsViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
