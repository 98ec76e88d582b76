/*
 * Shows the market tab: a TabLayout over a ViewPager with one MarkerDataFragment per entry of
 * BIT_IDS, each titled by that entry, which only tab taps or code can move. onViewCreated builds
 * the pages and the adapter, then starts one request for the CNY market list. The response's
 * "data" object is kept in data, and once it is set, later page selections call setCommonData on
 * the chosen page.
 */
package com.sylevo.block.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sylevo.block.R;
import com.sylevo.block.customview.NonSwipeableViewPager;
import com.sylevo.block.market.widget.MarkerDataFragment;
import com.sylevo.block.mobileapi.api.MarketService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描    述：首页tab 行情。One MarkerDataFragment page per coin; the CNY quotes are fetched once and
 * kept for the pages, which fill from them when selected.
 */
public class HomeMarketFragment extends BaseFragment {

    /**
     * The coins MarkerDataFragment knows a reference exchange for, in its order.
     */
    private static final String[] BIT_IDS = {"BTC", "ETH", "BCD", "EXX", "INK", "Huobi", "TRX", "AIDOC",
            "PST", "DDD", "weex", "EKO", "BCH", "BCX", "ETC", "LTC", "SBTC", "QTUM", "NEO", "NEM", "HSR",
            "XRP", "DASH", "XMR", "EOS", "OMG", "IOTA", "ZEC", "WAVES", "BTG", "BTS", "XLM", "LSK"};

    @BindView(R.id.market_tablayout)
    TabLayout market_tablayout;
    @BindView(R.id.market_viewPager)
    NonSwipeableViewPager market_viewPager;

    /**
     * Filled in BIT_IDS order, so index i is both the adapter position and the page with title
     * BIT_IDS[i].
     */
    private final List<MarkerDataFragment> pages = new ArrayList<>();
    /**
     * Null until a response parses; optJSONObject also sets it to null when "data" is missing or
     * is not an object.
     */
    private JSONObject data;

    public static HomeMarketFragment newInstance() {
        Bundle args = new Bundle();
        HomeMarketFragment fragment = new HomeMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_market, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (String bitId : BIT_IDS) {
            pages.add(MarkerDataFragment.newInstance(bitId));
        }
        // The pages go into the FragmentManager that holds this fragment, where setCommonData finds it.
        market_viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return BIT_IDS[position];
            }
        });
        market_tablayout.setupWithViewPager(market_viewPager);
        market_viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Before the quotes arrive a selection does nothing, and their arrival calls no
                // page, so a page is filled only when it is selected afterwards.
                if (data != null) {
                    pages.get(position).setCommonData();
                }
            }
        });
        getMarketData();
    }

    private void getMarketData() {
        // The system property "market.base.url", when set, replaces
        // MarkerDataFragment.MARKET_BASE_URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("market.base.url", MarkerDataFragment.MARKET_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit on Android delivers these callbacks on the main thread, so data is written
        // there.
        retrofit.create(MarketService.class).getMarketList("CNY").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    // The JsonObject is turned back into text and parsed again; a null body
                    // becomes the text "null", which JSONObject rejects with JSONException,
                    // leaving data as it was.
                    data = new JSONObject(String.valueOf(response.body())).optJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request is only logged; data keeps its previous value, which is null on
                // a first load.
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the shared "data" object, or null before a successful parse.
     */
    public JSONObject getData() {
        return data;
    }
}
