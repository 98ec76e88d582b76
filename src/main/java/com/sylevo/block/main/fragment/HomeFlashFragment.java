/*
 * Shows the home tab's flash news as a paged list with a date header that stays at the top.
 * initViews sets up the list, its adapter and a scroll listener, and initData loads page 1 and
 * loads it again on swipe-to-refresh. getNewsList registers a new callback on HomeMainModel and
 * requests the page in currentPage. Replies either replace the list (page 1) or are appended to
 * it, after getData marks each item as starting a new day or not. Scrolling near the end requests
 * the next page while currentPage is below totalPage, and the same listener keeps the header's
 * text and offset matched to the rows beneath it.
 */
package com.sylevo.block.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevo.block.R;
import com.sylevo.block.flash.FlashStickyAdapter;
import com.sylevo.block.main.api.HomeMainModel;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.news.api.NewsCommonBeans;
import com.sylevo.block.util.DateUtils;
import com.sylevo.block.util.LG;
import com.sylevo.block.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 描    述：首页tab 快讯
 */

public class HomeFlashFragment extends BaseFragment {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;

    @BindView(R.id.rv_list_sticky_header)
    RecyclerView rvList;

    @BindView(R.id.swf_layout)
    SwipeRefreshLayout swfLayout;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    private FlashStickyAdapter flashAdapter;

    /**
     * 1-based page last requested; it is raised before a load-more request and lowered again when
     * that request fails.
     */
    private int currentPage = 1;
    private HomeMainModel mModel = null;

    /**
     * This list is handed to flashAdapter and changed in place, followed by notifyDataSetChanged.
     */
    private List<ArticleListBean> newsList = new ArrayList<>();
    private TextView tvStickyHeaderView;
    private LinearLayoutManager linearLayoutManager;


    /**
     * Taken from the latest non-empty reply; it stays 0 until then, which blocks load-more.
     */
    private int totalPage;
    /**
     * Adapter position of the last visible row, updated on every scroll and read when scrolling
     * stops.
     */
    private int lastVisibleItem;
    private RecyclerView rvStickyList;


    public static HomeFlashFragment newInstance() {
        Bundle args = new Bundle();
        HomeFlashFragment fragment = new HomeFlashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_flash, container, false);
        ButterKnife.bind(this, view);
        return view;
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
        swfLayout.setColorSchemeResources(R.color.color_all_blue);

        mModel = new HomeMainModel();
        tvHomeTitle.setText("快讯");
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Both views are looked up in the activity, not in this fragment's view, so the activity's
        // view tree must already contain them when initViews runs.
        rvStickyList = (RecyclerView) getActivity().findViewById(R.id.rv_list_sticky_header);
        tvStickyHeaderView = (TextView) getActivity().findViewById(R.id.tv_sticky_header_view);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        rvStickyList.setLayoutManager(linearLayoutManager);
        flashAdapter = new FlashStickyAdapter(getActivity(), newsList);
        rvStickyList.setAdapter(flashAdapter);
        rvStickyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row just under the header's top edge, probed at half the header's width and
                // y = 5, supplies the header text through its content description.
                View stickyInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2, 5);

                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));

                    LG.d("lxq", "=========000============tvStickyHeaderView=" + tvStickyHeaderView.getHeight());
                }

                // A second probe just below the header's middle finds the row about to meet the
                // header; its tag, if set, must be an Integer and decides how the header moves.
                View transInfoView = recyclerView.findChildViewUnder(tvStickyHeaderView.getMeasuredWidth() / 2,
                        tvStickyHeaderView.getMeasuredHeight() / 2 + 1);

                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // dealtY is how far the row's top sits above the header's bottom. For example,
                    // a 40 px header and a row top of 30 give -10, which shifts the header up 10
                    // px so the row appears to push it.
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();

                    if (transViewStatus == 2) {
                        if (transInfoView.getTop() > 0) {
                            // When the row's top padding is under 16, the offset is raised by 16,
                            // so -10 becomes 6.
                            if (transInfoView.getPaddingTop() < 16) {
                                tvStickyHeaderView.setTranslationY(dealtY + 16);
                            } else {
                                tvStickyHeaderView.setTranslationY(dealtY);
                            }
                            LG.d("lxq", "=========111============tvStickyHeaderView=" + tvStickyHeaderView.getHeight());
                        } else {


                            // When the row's top is at or above 0, the header returns to its
                            // resting position.
                            tvStickyHeaderView.setTranslationY(0);
                            LG.d("lxq", "=========222============tvStickyHeaderView=" + tvStickyHeaderView.getHeight());
                        }
                    } else if (transViewStatus == 3) {

                        tvStickyHeaderView.setTranslationY(0);
                        LG.d("lxq", "=========333============tvStickyHeaderView=" + tvStickyHeaderView.getHeight());
                    }
                }

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 20 items and position 18 last visible, 18 + 2 >= 20, so the
                // next page is requested; this check runs only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 2 >= flashAdapter.getItemCount()) {
                    // Because totalPage is 0 before any reply, no further page is requested until
                    // a non-empty page has arrived.
                    if (currentPage < totalPage) {
                        currentPage = currentPage + 1;
                        getNewsList();
                        flashAdapter.changeMoreStatus(11);
                    } else {
                        flashAdapter.changeMoreStatus(12);
                    }
                }
            }
        });
    }

    private void initData() {
        getNewsList();

        swfLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts over at page 1, and the reply to page 1 clears and
                // replaces the list.
                currentPage = 1;
                getNewsList();
            }
        });
    }

    private void getNewsList() {
        if (mModel == null) {
            mModel = new HomeMainModel();
        }
        // The callback is registered again for every request, and each request keeps the one put
        // just before it, with the page it asked for.
        final int page = currentPage;
        mModel.putCallback(HomeMainModel.OnCommonCallback.class, new HomeMainModel.OnCommonCallback<NewsCommonBeans>() {
            @Override
            public void onSuccess(NewsCommonBeans beans) {
                // A reply that lands after the view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                // Stops the refresh spinner for both refresh and load-more replies.
                swfLayout.setRefreshing(false);

                // A missing or empty article list leaves totalPage and the current items unchanged,
                // and on page 1 hides the list.
                if (beans != null && beans.getArticleList() != null && beans.getArticleList().size() > 0) {
                    totalPage = beans.getTotalPage();
                    rvList.setVisibility(View.VISIBLE);

                    // Page 1 replaces the list and resets the sticky header to the first article's
                    // date. Later pages append, their first item typed against the last one shown.
                    if (page == 1) {
                        newsList.clear();
                    } else if (!newsList.isEmpty()) {
                        ArticleListBean first = beans.getArticleList().get(0);
                        long lastShown = newsList.get(newsList.size() - 1).getCreatetime();
                        first.setItemType(StringUtil.inSameDay(lastShown, first.getCreatetime()) ? 1 : 2);
                    }
                    // getData types each later item against the one before it on this page and
                    // leaves the first item's type as set above.
                    newsList.addAll(getData(beans.getArticleList()));
                    if (page == 1) {
                        // After a reload the header shows the first article's date at once, before
                        // any scroll event updates it.
                        tvStickyHeaderView.setText(DateUtils.formatDate(newsList.get(0).getCreatetime()));
                    }

                    flashAdapter.notifyDataSetChanged();

                } else if (page == 1) {
                    rvList.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNetFailure(Call call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                swfLayout.setRefreshing(false);
                // A failed later page is asked for again on the next scroll to the end.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
            }

            @Override
            public void onError(String returnCode, String errMsg) {
                if (getView() == null) {
                    return;
                }
                swfLayout.setRefreshing(false);
                // The page == currentPage check keeps a late failure from lowering the page after
                // a refresh or a newer request has already changed it; for example, page 3 failing
                // while currentPage is 3 drops it to 2.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
            }

            @Override
            public void onReLogin() {

            }
        });
        HashMap<String, String> map = new HashMap<>();
        // pageNumber reads currentPage at the same moment the callback captured it as page, so the
        // request and its handler refer to the same page.
        map.put("pageNumber", "" + currentPage);
        map.put("function", "bwGetArticle");
        map.put("ctype", "1");//资讯类型 1-快讯
        map.put("categroy", "normal");
        mModel.getNewsCommonList(map);
    }

    /**
     * 按相邻两条是否同一天设置后一条的类型：不同天为 2，同一天为 1
     */
    public static List<ArticleListBean> getData(List<ArticleListBean> mDatas) {
        List<ArticleListBean> afterDatas = new ArrayList<>();

        // Only items after the first get a type, each found by comparing it with the item before
        // it. For example, creation times on Mon, Mon, Tue give item 1 type 1 and item 2 type 2.
        // Items are changed in place in mDatas, and an empty list gives an empty result.
        for (int i = 0; i < mDatas.size(); i++) {
            ArticleListBean item = mDatas.get(i);
            if (i + 1 < mDatas.size()) {
                if (!StringUtil.inSameDay(item.getCreatetime(), mDatas.get(i + 1).getCreatetime())) {
                    mDatas.get(i + 1).setItemType(2);
                } else {
                    mDatas.get(i + 1).setItemType(1);
                }
            }
        }
        // The returned list is a new list, but it holds the same item objects as mDatas.
        afterDatas.addAll(mDatas);
        return afterDatas;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
