/*
 * Binds article rows in a header/footer-capable recycler adapter. convert fills each row's image,
 * title and time, and colours title and time by whether the article's id is in the comma-joined
 * "news_ids" setting kept by CaiboSetting. A click while CaiboApp reports isLand() records the id
 * in that setting and opens NewsDetailActivity; otherwise it opens LoginActivity. Read state
 * therefore lives only in that stored string, which clicks write and later binds read back.
 */
package com.sylevo.block.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.news.NewsDetailActivity;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.CommonItemHolder;
import com.sylevo.block.util.CommonRecyclerHeaderAdapter;
import com.sylevo.block.util.StringUtil;

import java.util.List;

public class HomeNewsAdapter extends CommonRecyclerHeaderAdapter<ArticleListBean> {

    /**
     * 构造Adapter方法
     *
     * @param mContext      父类使用
     * @param mDatas        父类使用
     * @param itemLayoutId  父类使用
     * @param isLoad        控制加载更多作用
     * @param hasHeader     是否有头布局
     * @param hasFooter     是否有尾布局
     */
    public HomeNewsAdapter(Context mContext, List<ArticleListBean> mDatas, int itemLayoutId, boolean isLoad, boolean hasHeader, boolean hasFooter) {
        super(mContext, mDatas, itemLayoutId, isLoad, hasHeader, hasFooter);
    }

    @Override
    public void convert(CommonItemHolder holder, final ArticleListBean item, int position) {
        ImageView ivItem = (ImageView) holder.getView(R.id.iv_news_image_item);
        TextView tvTitle=(TextView) holder.getView(R.id.tv_news_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time_date);
        // Glide shows home_item_ic both while loading and when the load fails.
        Glide.with(mContext).load(item.getTitleImgUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.home_item_ic)
                .error(R.drawable.home_item_ic)).into(ivItem);
        tvTitle.setText(item.getTitle());
        // "news_ids" holds comma-joined object ids, newest first. A row counts as read when its id
        // is one of them.
        String oldNewsIds = CaiboSetting.getStringAttr("news_ids");
        // Wrapping both sides in commas stops partial matches. Example: stored "12,7" becomes
        // ",12,7,", which does not contain ",2,", so id "2" stays unread.
        if (!StringUtil.checkNull(oldNewsIds)&&("," + oldNewsIds + ",").contains("," + item.getObjectId() + ",")){
            // Both branches set both colours because recycled holders keep the last row's colours;
            // dropping either branch would let a read colour leak onto unread rows.
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color_ab));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_ab));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_color26));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.text_color_6f));
        }
        // The time text is set through the holder, after the colour choice above.
        holder.setText(R.id.tv_time_date,StringUtil.getNewsShowTime(item.getCreatetime()));
        holder.setOnClickListener(R.id.ll_news_item, new CommonItemHolder.ClickListener() {
            @Override
            public void clickListener(View view) {
                if (CaiboApp.getInstance().isLand()){
                    // Prepends this id to the value stored now. For example, id "12" with stored
                    // "7,3" becomes "12,7,3". The id is saved only when isLand() is true.
                    CaiboSetting.setStringAttr("news_ids",item.getObjectId()+","+CaiboSetting.getStringAttr("news_ids"));
                    Intent intent = NewsDetailActivity.getNewIntent(mContext, item.getTitle(),
                            StringUtil.getNewsShowTime(item.getCreatetime()), item.getArticleImgUrl(),
                            item.getContent(),item.getBold());
                    mContext.startActivity(intent);
                }else {
                    // Without isLand() the id is not recorded, so the row keeps its unread colours
                    // after the login screen opens.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
