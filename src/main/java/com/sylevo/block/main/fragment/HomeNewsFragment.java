/*
 * Shows a paged news feed in a RecyclerView with a header row, plus a banner fed by a second
 * article category. Every request goes through getNewsList, which registers a callback on a
 * HomeMainModel and then sends the page number and category. The reply either fills or extends
 * newsList, or refills bannerList and rebuilds the banner. The scroll listener, swipe refresh,
 * onResume and the failure paths all share currentPage and totalPage: scrolling near the end asks
 * for the next page, refresh goes back to page one, and a failed later page steps currentPage
 * back. initViews must run before initData, because the listeners and replies use the adapter it
 * creates.
 */
package com.sylevo.block.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevo.block.R;
import com.sylevo.block.customview.CustomSwipeRefreshLayout;
import com.sylevo.block.main.api.HomeMainModel;
import com.sylevo.block.mobileapi.core.OnReLoginCallback;
import com.sylevo.block.news.BannerFragment;
import com.sylevo.block.news.adapter.HomeNewsAdapter;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.news.api.NewsCommonBeans;
import com.sylevo.block.util.CaiboSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class HomeNewsFragment extends BaseFragment implements OnReLoginCallback {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_top_logo)
    ImageView ivHomeLogo;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.swf_layout)
    CustomSwipeRefreshLayout swfLayout;
    private LinearLayoutManager linearLayoutManager;
    private HomeNewsAdapter newsAdapter;
    /**
     * Last visible adapter position, updated on every scroll and read once scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Page the next normal request asks for. It starts at 1, goes up on scroll loading, goes back
     * to 1 on refresh, and drops by one when a later page fails.
     */
    private int currentPage = 1;
    private HomeMainModel mModel = null;
    /**
     * Page count from the last non-empty normal reply. It stays 0 until such a reply arrives, so
     * until then reaching the end only passes 2 to changeMoreStatus.
     */
    private int totalPage;
    private BannerFragment bannerFragment;
    /**
     * Category values sent with each request. A reply for any type other than newsNormal goes to
     * the banner.
     */
    private final String newsNormal = "normal";
    private final String newsHot = "hot";
    /**
     * Feed rows given to the adapter. A page 1 reply clears them, later pages append, and the
     * adapter is notified after each change.
     */
    private List<ArticleListBean> newsList = new ArrayList<ArticleListBean>();
    /**
     * Articles of the hot category, replaced on every hot reply and handed to the banner.
     */
    private List<ArticleListBean> bannerList = new ArrayList<ArticleListBean>();

    public HomeNewsFragment() {

    }

    /**
     * 创建新实例的方法
     */
    public static HomeNewsFragment newInstance() {
        Bundle args = new Bundle();
        HomeNewsFragment fragment = new HomeNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_news, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 of the "normal" list again, which replaces it. Past page 1 the rows shown
        // are only bound again, so that articles read meanwhile are dimmed.
        if (currentPage == 1) {
            getNewsList(newsNormal);
        } else {
            newsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initViews() {
        if (swfLayout != null) {
            swfLayout.setColorSchemeResources(R.color.color_all_blue);
        }
        CaiboSetting.addReloginListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        newsAdapter = new HomeNewsAdapter(getActivity(), newsList, R.layout.adapter_home_news_item, true, true, false);
        rvList.setAdapter(newsAdapter);
        setHeaderView(rvList);
    }

    private void initData() {
        mModel = new HomeMainModel();
        // Both categories are requested for page 1 when the view is created.
        getNewsList(newsNormal);
        getNewsList(newsHot);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last visible position within two of the item
                // count, the next page is loaded if one remains. Example: with 22 items and
                // position 20 visible, 20 + 2 >= 22, so it triggers.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 2 >= newsAdapter.getItemCount()) {
                    if (currentPage < totalPage) {
                        // currentPage is raised before the request, so getNewsList both sends and
                        // captures the new number.
                        currentPage++;
                        getNewsList(newsNormal);
                        newsAdapter.changeMoreStatus(1);
                    } else {
                        newsAdapter.changeMoreStatus(2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        swfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 first makes both requests ask for page 1, and makes the normal
                // reply clear the feed instead of appending to it.
                currentPage = 1;
                getNewsList(newsHot);
                getNewsList(newsNormal);
            }
        });
    }

    private void initBanner() {
        // The banner is looked up by id through the activity's fragment manager, then given the
        // context, 5000 for setTime and the current bannerList. This runs again after every hot
        // reply.
        bannerFragment = (BannerFragment) getActivity()
                .getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        bannerFragment.setContext(getContext());
        bannerFragment.setTime(5000);
        bannerFragment.initData(bannerList);
    }

    private void setHeaderView(RecyclerView view) {
        // Inflated against the RecyclerView so it gets layout params for that parent, without
        // being attached to it.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.home_news_header, view, false);
        newsAdapter.setHeaderView(header);

    }

    private void getNewsList(final String newsType) {

        if (mModel == null) {
            mModel = new HomeMainModel();
        }

        // The callback captures newsType, which decides which list the response updates, and the
        // page it asked for.
        final int page = currentPage;
        mModel.putCallback(HomeMainModel.OnCommonCallback.class, new HomeMainModel.OnCommonCallback<NewsCommonBeans>() {
            @Override
            public void onSuccess(NewsCommonBeans beans) {
                // A reply that lands after the view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                if (swfLayout != null) {
                    swfLayout.setRefreshing(false);
                }
                if (newsType.equals(newsNormal)) {
                    if (beans != null && beans.getArticleList() != null && beans.getArticleList().size() > 0) {
                        // totalPage comes only from a reply that has articles.
                        totalPage = beans.getTotalPage();
                        rvList.setVisibility(View.VISIBLE);
                        // Only a first-page reply clears the feed, so a refresh replaces the rows
                        // while a scroll load appends to them.
                        if (page == 1) {
                            newsList.clear();
                        }
                        newsList.addAll(beans.getArticleList());
                        newsAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        // An empty or missing first page hides the whole list. Neither it nor a
                        // later one changes totalPage.
                        rvList.setVisibility(View.GONE);
                    }
                } else if (beans != null && beans.getArticleList() != null) {
                    // The hot list is replaced rather than appended, whatever page was asked for.
                    bannerList.clear();
                    bannerList.addAll(beans.getArticleList());
                    initBanner();
                }


            }

            @Override
            public void onNetFailure(Call call, Throwable t) {
                if (swfLayout != null) {
                    swfLayout.setRefreshing(false);
                }
                // A failed later page is asked for again on the next scroll to the end.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
            }

            @Override
            public void onError(String code, String message) {
                if (swfLayout != null) {
                    swfLayout.setRefreshing(false);
                }
                // Same rollback as on a network failure. The page == currentPage check keeps it
                // from undoing a refresh: if a page 3 request fails after currentPage was reset to
                // 1, currentPage stays at 1.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
            }

            @Override
            public void onReLogin() {

            }
        });

        HashMap<String, String> map = new HashMap<>();
        // pageNumber is currentPage, the same value the callback captured as page.
        map.put("pageNumber", currentPage + "");
        map.put("function", "bwGetArticle");
        map.put("ctype", "0");
        map.put("categroy", newsType);
        mModel.getNewsCommonList(map);
    }


    @Override
    public void onReLoginSuccess() {

    }

    @Override
    public void onReLoginFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addReloginListener call in initViews.
        CaiboSetting.removeReloginListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
