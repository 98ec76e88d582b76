/*
 * Subclasses supply convert to bind one data item. The adapter maps adapter positions onto mDatas
 * by subtracting headerCount, so the order is always header, items, then load-more. The header
 * counts only when hasHeader is set and setHeaderView has given a view. The load-more row exists
 * whenever isLoad is set, and changeMoreStatus rebinds it.
 */
package com.sylevo.block.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.RecyclerView;

import com.sylevo.block.R;

import java.util.List;

/**
 * List adapter with an optional header row first and an optional load-more row last. The
 * load-more row reads "正在加载..." while status 1 and "没有更多了" once status 2.
 */
public abstract class CommonRecyclerHeaderAdapter<T> extends RecyclerView.Adapter<CommonItemHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_LOAD_MORE = 2;

    protected Context mContext;
    protected List<T> mDatas;
    private final int itemLayoutId;
    private final boolean isLoad;
    private final boolean hasHeader;
    private View headerView;
    /**
     * Any status other than 2, including this initial 1, shows the loading text.
     */
    private int moreStatus = 1;

    public CommonRecyclerHeaderAdapter(Context mContext, List<T> mDatas, int itemLayoutId, boolean isLoad, boolean hasHeader, boolean hasFooter) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.itemLayoutId = itemLayoutId;
        this.isLoad = isLoad;
        this.hasHeader = hasHeader;
    }

    public abstract void convert(CommonItemHolder holder, T item, int position);

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void changeMoreStatus(int status) {
        moreStatus = status;
        notifyDataSetChanged();
    }

    private int headerCount() {
        // Both conditions are needed: with hasHeader set but no view yet, position 0 is already
        // the first item.
        return hasHeader && headerView != null ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // Example: with a header, 3 items and isLoad set, position 0 is the header, positions 1 to
        // 3 are items and position 4 is the load-more row.
        return position - headerCount() < mDatas.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mDatas.size() + (isLoad ? 1 : 0);
    }

    @Override
    public CommonItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new CommonItemHolder(headerView);
        }
        int layoutId = viewType == TYPE_ITEM ? itemLayoutId : R.layout.item_load_more;
        return new CommonItemHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonItemHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ITEM) {
            // convert gets the data index, not the adapter position; with a header, adapter
            // position 1 gives index 0.
            convert(holder, mDatas.get(position - headerCount()), position - headerCount());
        } else if (type == TYPE_LOAD_MORE) {
            holder.setText(R.id.tv_load_more, moreStatus == 2 ? "没有更多了" : "正在加载...");
        }
    }
}
