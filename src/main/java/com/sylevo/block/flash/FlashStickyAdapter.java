package com.sylevo.block.flash;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevo.block.R;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Flash news rows and a load-more footer. Each row's content description is its day, which the
 * sticky header shows, and its tag tells the header how to move: 2 for the first row and for a row
 * that starts a new day (it shows its own date bar, which the header covers), 3 otherwise. The
 * footer reads "正在加载..." while status 11 and "没有更多了" once status 12.
 */
public class FlashStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int STATUS_NO_MORE = 12;

    private final Context mContext;
    private final List<ArticleListBean> mDatas;
    private int moreStatus = 11;

    public FlashStickyAdapter(Context context, List<ArticleListBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void changeMoreStatus(int status) {
        moreStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mDatas.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return mDatas.isEmpty() ? 0 : mDatas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_ITEM ? R.layout.item_flash : R.layout.item_load_more;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) view).setText(moreStatus == STATUS_NO_MORE ? "没有更多了" : "正在加载...");
            return;
        }
        ArticleListBean item = mDatas.get(position);
        String day = DateUtils.formatDate(item.getCreatetime());
        boolean newDay = position == 0 || item.getItemType() == 2;
        TextView tvDate = (TextView) view.findViewById(R.id.tv_flash_date);
        tvDate.setText(day);
        tvDate.setVisibility(newDay ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_flash_time)).setText(
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(item.getCreatetime())));
        ((TextView) view.findViewById(R.id.tv_flash_content)).setText(item.getContent());
        view.setContentDescription(day);
        view.setTag(newDay ? 2 : 3);
    }
}
