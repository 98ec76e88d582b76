/*
 * Auto-advancing banner. onCreateView supplies a bare ViewPager, and setContext and setTime must
 * be called before initData, which installs the adapter and starts a self-reposting runnable on a
 * CycleViewPagerHandler. The handler is created once, shared by every initData call, and stopped
 * in onDestroy.
 */
package com.sylevo.block.news;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevo.block.news.adapter.BannerViewPagerAdapter;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.util.CycleViewPagerHandler;

import java.util.List;

/**
 * The news header's banner: one page per article, moving on to the next page every time ms and
 * from the last back to the first.
 */
public class BannerFragment extends Fragment {
    private Context mContext;
    private int time;
    private ViewPager viewPager;
    private CycleViewPagerHandler handler;

    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter().getCount();
            if (count > 1) {
                // Modulo wraps the last page to the first. For example, with 3 pages, item 2 moves
                // to (2+1)%3 = 0. With a single page nothing moves.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // Reposts even when nothing moved, so the cycle runs until its callbacks are removed.
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        return viewPager;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void initData(List<ArticleListBean> list) {
        viewPager.setAdapter(new BannerViewPagerAdapter(mContext, list));
        if (handler == null) {
            handler = new CycleViewPagerHandler(mContext);
        }
        // Removing first keeps repeated initData calls from stacking several cycles that would
        // each advance the pager.
        handler.removeCallbacks(cycleRunnable);
        handler.postDelayed(cycleRunnable, time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(cycleRunnable);
        }
    }
}
