/*
 * Pager adapter for the news banner: each page inflates banner_layout, shows an article's title
 * and title image from the list, and on click opens NewsDetailActivity when CaiboApp reports
 * isLand(), or LoginActivity otherwise. The page view itself is the key object returned by
 * instantiateItem and matched in isViewFromObject. getItemPosition returns POSITION_NONE, so a
 * data change rebuilds every page.
 */
package com.sylevo.block.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sylevo.block.CaiboApp;
import com.sylevo.block.R;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.news.NewsDetailActivity;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.util.LG;
import com.sylevo.block.util.StringUtil;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<ArticleListBean> lists;

    public BannerViewPagerAdapter(Context mContext, List<ArticleListBean> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero pages.
        return (lists != null) ? lists.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    /**
     * ViewPager要去移除一个页卡对象时调用
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 去初始化一个页面内容
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null root, so layout_ attributes on the layout's root are not applied;
        // the view is added to the container further down.
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_layout, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner_view);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_banner_title);
        // position indexes the list directly, so it must stay within getCount().
        tvTitle.setText(lists.get(position).getTitle());
        Glide.with(mContext).asBitmap().load(lists.get(position).getTitleImgUrl()).apply(new RequestOptions()
                .error(R.drawable.home_item_ic)).into(imageView);
        FrameLayout itemLayout = (FrameLayout) view.findViewById(R.id.fl_banner_item);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read from the list at click time, not captured when the page was
                // built.
                ArticleListBean item = lists.get(position);
                LG.d("BannerViewPagerAdapter", "=================position=" + position + "被点击了");

                if (CaiboApp.getInstance().isLand()){
                    // The detail screen gets the article image URL, while the banner shows the
                    // title image URL.
                    Intent intent = NewsDetailActivity.getNewIntent(mContext, item.getTitle(),
                            StringUtil.getNewsShowTime(item.getCreatetime()), item.getArticleImgUrl(),
                            item.getContent(), item.getBold());
                    mContext.startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        // The page must be added to the container and the same view returned, or isViewFromObject
        // could never match it.
        container.addView(view);
        return view;
    }

    /**
     * 刷新pageradapter，重新执行instantiateItem前接口执行
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager every existing page is stale, so notifyDataSetChanged
        // destroys and recreates them all.
        return POSITION_NONE;
    }
}
