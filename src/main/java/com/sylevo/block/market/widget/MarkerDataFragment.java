/*
 * Shows market quotes for one coin, named by bitId, as a two-column table under a header quote.
 * Quotes come from a Retrofit call in getMarketList or from HomeMarketFragment's data in
 * setCommonData. Both keep entries whose key contains the coin id, shares its first three letters
 * and has a symbolId, store them in jsonObjectList, then call setList. setList builds MarketData
 * rows for both adapters, getmaxBean picks the header quote and setMarketMaxtv draws it. onCreate
 * must run first, since it sets bitId and the service every load uses.
 */
package com.sylevo.block.market.widget;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.sylevo.block.R;
import com.sylevo.block.main.fragment.BaseFragment;
import com.sylevo.block.main.fragment.HomeMarketFragment;
import com.sylevo.block.market.widget.adapter.AbsCommonAdapter;
import com.sylevo.block.market.widget.adapter.AbsViewHolder;
import com.sylevo.block.market.widget.bean.MarketBean;
import com.sylevo.block.market.widget.pullrefresh.AbPullToRefreshView;
import com.sylevo.block.mobileapi.api.MarketService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MarkerDataFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MarkerDataFragment extends BaseFragment {
    
    /**
     * Receives the right-hand column titles inflated in initViews.
     */
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    /**
     * Title and content scroll views are each handed the other in initViews, so the price header
     * and price rows are tied together.
     */
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    /**
     * Right-edge indicator, hidden by the scroll listener once the title row leaves x = 0 (API 23
     * and later only).
     */
    @BindView(R.id.market_right_indi)
    ImageView market_right_indi;
    /**
     * Header views from here down are filled only by setMarketMaxtv, from marketDataMax.
     */
    @BindView(R.id.martket_max_tv)
    TextView martket_max_tv;
    @BindView(R.id.martket_max_price)
    TextView martket_max_price;
    @BindView(R.id.martket_price)
    TextView martket_price;
    @BindView(R.id.martket_least_price)
    TextView martket_least_price;
    @BindView(R.id.martket_price_ren)
    TextView martket_price_ren;
    @BindView(R.id.martket_price_increase)
    TextView martket_price_increase;
    @BindView(R.id.martket_bargin_price)
    TextView martket_bargin_price;
    /**
     * Both adapters receive the same row list in setList; the left one draws the pair name and the
     * right one the price columns, each in its own ListView.
     */
    private AbsCommonAdapter<MarketBean.MarketData> leftAdapter;
    private AbsCommonAdapter<MarketBean.MarketData> rightAdapter;
    /**
     * Coin id from the arguments; used lowercased to filter keys and as given to choose the header
     * suffix in getmaxBean.
     */
    private String bitId;
    private Retrofit retrofit;
    private MarketService marketService;
    /**
     * Quote objects kept by the last load; replaced by a new list on every load and read by
     * setList and getmaxBean.
     */
    public List<JSONObject> jsonObjectList;
    /**
     * Header quote; left as it was when a load finds no match, so the header then keeps the
     * previous values.
     */
    private MarketBean.MarketData marketDataMax;

    
    /**
     * Default base URL, used unless the market.base.url system property is set.
     */
    public static final String MARKET_BASE_URL = "http://m.jinse.com/ajax/market/";
    
    public MarkerDataFragment() {
        // Required empty public constructor
    }
    
    /**
     * Stores bitId under the "bitId" key that onCreate reads, so the framework restores it when it
     * recreates the fragment.
     */
    public static MarkerDataFragment newInstance(String bitId) {
        Bundle args = new Bundle();
        args.putString("bitId", bitId);
        MarkerDataFragment fragment = new MarkerDataFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments bitId stays null.
        if (getArguments() != null) {
            bitId = getArguments().getString("bitId");
        }
        // Must run here so marketService exists before onViewCreated or a pull-to-refresh calls
        // getMarketList.
        initRetrofit();
    }
    
    private void initRetrofit() {
        // Retrofit requires the base URL to end with a slash, so an override through the system
        // property must end with one too.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("market.base.url", MARKET_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The Gson converter turns each reply into the JsonObject that getMarketList's callback
        // receives.
        marketService = retrofit.create(MarketService.class);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields that initViews and initAdapter then use, so
        // binding has to come before both.
        View view = inflater.inflate(R.layout.fragment_market_data_layout, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initAdapter();
        return view;
    }
    
    private void initViews() {
        // Passing a root makes the inflater attach the column titles straight into
        // right_title_container.
        getActivity().getLayoutInflater().inflate(R.layout.table_right_title_market, right_title_container);
        titleHorScv.setScrollView(contentHorScv);
        contentHorScv.setScrollView(titleHorScv);
        // View.OnScrollChangeListener exists only from API 23, so on older devices the indicator
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleHorScv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (v.getScrollX() == 0) {
                        market_right_indi.setVisibility(View.VISIBLE);
                    } else {
                        market_right_indi.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    
    
    private void initAdapter() {
        // Pull-down reloads through getMarketList; load-more is switched off.
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                getMarketList();
            }
        });
        pulltorefreshview.setLoadMoreEnable(false);
        leftAdapter = new AbsCommonAdapter<MarketBean.MarketData>(getActivity(), R.layout.item_market_title_left) {
            @Override
            public void convert(AbsViewHolder helper, MarketBean.MarketData item, int pos) {
                TextView tv_table_content_left = (TextView) helper.getView(R.id.tv_table_content_item_left, false);
                // Example with bitId "BTC": "btcabcdef" splits on "btc" into ["", "abcdef"]; the
                // tail is longer than four, so only its first letter is raised, giving "Abcdef",
                // while "btcabc" gives "ABC". The split argument is a regular expression made from
                // the lowercased bitId.
                if (item.getSymbolId().startsWith(bitId.toLowerCase())) {
                    String str[] = item.getSymbolId().split(MarkerDataFragment.this.bitId.toLowerCase());
                    if (str[1].length() > 4) {
    
                        String convalus = str[1].substring(0, 1).toUpperCase();
                        String key = str[1].substring(1, str[1].length());
                        String newStr = new StringBuffer(convalus).append(key).toString();
                        tv_table_content_left.setText(newStr);
                    } else {
                        
                        // An empty tail means the coin id follows itself: "btcbtcxyz" splits into
                        // ["", "", "xyz"] and shows "Btcxyz", bitId's first character as given,
                        // the rest lowercased, then the third part.
                        if (TextUtils.isEmpty(str[1])){
                            String convalus = bitId.substring(0, 1);
                            String key = bitId.substring(1, bitId.length()).toLowerCase();
                            tv_table_content_left.setText(convalus+key+str[2]);
                        }else {
                            tv_table_content_left.setText(str[1].toUpperCase());
                        }
                    }
                } else {
                    Log.e("-->", "--->");
                }
    
            }
        };
        rightAdapter = new AbsCommonAdapter<MarketBean.MarketData>(getActivity(), R.layout.item_market_title_right) {
            @Override
            public void convert(AbsViewHolder helper, MarketBean.MarketData item, int pos) {
                
                TextView item_ren_price = (TextView) helper.getView(R.id.item_ren_price, false);
                TextView item_market_increase = (TextView) helper.getView(R.id.item_market_increase, false);
                TextView item_us_price = (TextView) helper.getView(R.id.item_us_price, false);
                TextView item_market_bargin = (TextView) helper.getView(R.id.item_market_bargin, false);
                TextView item_market_max = (TextView) helper.getView(R.id.item_market_max, false);
                TextView item_market_lease = (TextView) helper.getView(R.id.item_market_lease, false);
                // Degree sets colour and sign: "-0.3" shows green "-0.3%", "1.5" shows red
                // "+1.5%", and "0" shows grey "0%"; the yuan price takes the same colour.
                if (item.getDegree().contains("-")) {
                    item_ren_price.setTextColor(getResources().getColor(R.color.market_green));
                    item_market_increase.setTextColor(getResources().getColor(R.color.market_green));
                    item_market_increase.setText(item.getDegree() + "%");
                } else if (Float.parseFloat(item.getDegree()) > 0) {
                    item_market_increase.setTextColor(getResources().getColor(R.color.market_red));
                    item_ren_price.setTextColor(getResources().getColor(R.color.market_red));
                    item_market_increase.setText("+" + item.getDegree() + "%");
                } else {
                    item_ren_price.setTextColor(getResources().getColor(R.color.market_gray));
                    item_market_increase.setTextColor(getResources().getColor(R.color.market_gray));
                    item_market_increase.setText(item.getDegree() + "%");
                }
                // Last, high and low carry ￥, usd carries $, and volume is followed by 万.
                item_ren_price.setText("￥" + item.getLast());
                item_us_price.setText("$" + item.getUsd());
                item_market_bargin.setText(item.getVol() + "万");
                item_market_max.setText("￥" + item.getHight());
                item_market_lease.setText("￥" + item.getLow());
                
            }
            
        };
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only BTC loads as soon as its view exists; other coins wait for a pull-to-refresh or
        // setCommonData.
        if (TextUtils.equals(bitId.toLowerCase(),"btc")){
            getMarketList();
        }
    }
    
    
    public void getMarketList() {
        // Retrofit runs the request in the background and delivers the callback on the Android
        // main thread, so views may be touched there.
        Call<JsonObject> call = marketService.getMarketList("CNY");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A reply that lands after the view is gone is dropped.
                if (getView() == null) {
                    return;
                }
                // Stops the refresh indicator before parsing, so it ends whether or not the body
                // parses.
                pulltorefreshview.onHeaderRefreshFinish();
                try {
                    // "data" maps each pair key to its quote object. An error reply has no body, and
                    // that or a body without a "data" object throws the JSONException caught below.
                    JSONObject data = new JSONObject(String.valueOf(response.body())).getJSONObject("data");
                    // The Gson body is turned back into text and reparsed with org.json so its
                    // keys can be walked.
                    Iterator<String> idS = data.keys();
                    jsonObjectList = new ArrayList<>();
                    while (idS.hasNext()) {
                        // This local bitId is the pair key and shadows the field, hence
                        // MarkerDataFragment.this.bitId below.
                        String bitId = idS.next();
                        // For "ETH", key "ethabc" passes both tests, while "abceth" contains the
                        // id but fails the three-letter prefix test.
                        if (bitId.contains(MarkerDataFragment.this.bitId.toLowerCase())) {
                            if (TextUtils.equals(bitId.substring(0, 3), MarkerDataFragment.this.bitId.toLowerCase().substring(0, 3))) {
                                JSONObject object = data.optJSONObject(bitId);
                                if (!TextUtils.isEmpty(object.optString("symbolId"))) {
                                    jsonObjectList.add(object);
                                }
                            }
                        }
                        
                    }
                    Log.e(MarkerDataFragment.this.bitId + ":", MarkerDataFragment.this.bitId + jsonObjectList.size());
                    // Rebuilds rows and header from the freshly filtered list.
                    setList();
                    
                    
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the refresh indicator is reset; rows, header and jsonObjectList
                // stay as they were.
                if (getView() != null) {
                    pulltorefreshview.onHeaderRefreshFinish();
                }
                Log.e(MarkerDataFragment.this.bitId + ":", String.valueOf(t.getMessage()));
            }
        });
    }
    
    /**
     * Fills the table from data HomeMarketFragment already holds instead of a network call.
     * Expects the same fragment manager to hold a HomeMarketFragment whose getData() is not null;
     * the first one found is used. The key filter below is the same as in getMarketList.
     */
    public void setCommonData() {
        List<Fragment> list = getFragmentManager().getFragments();
        JSONObject data = null;
        for (Fragment f : list) {
            if (f != null && f instanceof HomeMarketFragment) {
                data = ((HomeMarketFragment) f).getData();
                break;
            }
        }
        // Same filter as getMarketList: key contains the lowercased id, shares its first three
        // letters, and its object has a symbolId.
        Iterator<String> idS = data.keys();
        jsonObjectList = new ArrayList<>();
        while (idS.hasNext()) {
            String bitId = idS.next();
            if (bitId.contains(this.bitId.toLowerCase())) {
                if (TextUtils.equals(bitId.substring(0, 3), this.bitId.toLowerCase().substring(0, 3))) {
                    JSONObject object = data.optJSONObject(bitId);
                    if (!TextUtils.isEmpty(object.optString("symbolId"))) {
                        jsonObjectList.add(object);
                    }
                }
            }
            
        }
        setList();
    }
    
    /**
     * With a null or empty list the adapters are left unchanged, but getmaxBean and setMarketMaxtv
     * still run.
     */
    private void setList() {
        List<MarketBean.MarketData> marketDataList = new ArrayList<>();
        if (jsonObjectList != null && jsonObjectList.size() > 0) {
            for (JSONObject object : jsonObjectList) {
                // Missing fields become empty strings through optString.
                MarketBean.MarketData data = new MarketBean.MarketData();
                data.setLast(object.optString("last"));
                data.setUsd(object.optString("usd"));
                data.setHight(object.optString("hight"));
                data.setLow(object.optString("low"));
                data.setDegree(object.optString("degree"));
                data.setVol(object.optString("vol"));
                data.setSymbolId(object.optString("symbolId"));
                marketDataList.add(data);
            }
            // Both adapters get the same list, so row i on the left and row i on the right
            // describe the same pair.
            leftAdapter.addData(marketDataList, false);
            rightAdapter.addData(marketDataList, false);
            
        }
        // getmaxBean must run first, since setMarketMaxtv only reads the marketDataMax it sets.
        getmaxBean();
        setMarketMaxtv();
    }
    
    /**
     * Maps bitId to a suffix, then keeps the first quote whose symbolId equals bitId plus that
     * suffix, lowercased; for "XMR" that is "xmr" followed by the lowercased suffix from its case.
     */
    private void getmaxBean() {
        // Reference exchange whose quote is shown in the header for this coin
        String symbolStr = "";
        // A String switch compares exactly, so a bitId in another case, such as "btc", matches no
        // label.
        switch (bitId) {
            case "BTC":
                symbolStr = "Bitfinex";
                break;
            case "ETH":
                symbolStr = "Huobipro";
                break;
            case "BCD":
                symbolStr = "Huobipro";
                break;
            case "EXX":
                symbolStr = "BTC";
                break;
            case "INK":
                symbolStr = "EXX";
                break;
            case "Huobi":
                symbolStr = "BTC";
                break;
            case "TRX":
                symbolStr = "Binance";
                break;
            case "AIDOC":
                symbolStr = "Bibox";
                break;
            case "PST":
                symbolStr = "LBANK";
                break;
            case "DDD":
                symbolStr = "CEX";
                break;
            case "weex":
                symbolStr = "BTC";
                break;
            case "EKO":
                symbolStr = "Huobipro";
                break;
            case "BCH":
                symbolStr = "Huobipro";
                break;
            case "BCX":
                symbolStr = "Huobipro";
                break;
            case "ETC":
                symbolStr = "Huobipro";
                break;
            case "LTC":
                symbolStr = "Huobipro";
                break;
            case "SBTC":
                symbolStr = "Huobipro";
                break;
            case "QTUM":
                symbolStr = "Huobipro";
                break;
            case "NEO":
                symbolStr = "KuCoin";
                break;
            case "NEM":
                symbolStr = "CoinTiger";
                break;
            case "HSR":
                symbolStr = "EXX";
                break;
            case "XRP":
                symbolStr = "Huobipro";
                break;
            case "DASH":
                symbolStr = "Huobipro";
                break;
            case "XMR":
                symbolStr = "Bitfinex";
                break;
            case "EOS":
                symbolStr = "Huobipro";
                break;
            case "OMG":
                symbolStr = "Huobipro";
                break;
            case "IOTA":
                symbolStr = "Binance";
                break;
            case "ZEC":
                symbolStr = "Huobipro";
                break;
            case "WAVES":
                symbolStr = "YObit";
                break;
            case "BTG":
                symbolStr = "Huobipro";
                break;
            case "BTS":
                symbolStr = "Binance";
                break;
            case "XLM":
                symbolStr = "Kraken";
                break;
            case "LSK":
                symbolStr = "Binance";
                break;
        }
        // jsonObjectList is assigned by both callers of setList before this runs.
        for (JSONObject object : jsonObjectList) {
            if (TextUtils.equals(object.optString("symbolId"), (bitId + symbolStr).toLowerCase())) {
                MarketBean.MarketData data = new MarketBean.MarketData();
                data.setLast(object.optString("last"));
                data.setUsd(object.optString("usd"));
                data.setHight(object.optString("hight"));
                data.setLow(object.optString("low"));
                data.setDegree(object.optString("degree"));
                data.setVol(object.optString("vol"));
                data.setSymbolId(object.optString("symbolId"));
                marketDataMax = data;
                // Stops at the first match in key order.
                break;
            }
        }
        
    }
    
    private void setMarketMaxtv() {
        if (marketDataMax != null) {
            // Title built as in the left list, without the empty-tail branch; when symbolId does
            // not start with the coin id, the previous title text stays.
            if (marketDataMax.getSymbolId().startsWith(bitId.toLowerCase())) {
                String str[] = marketDataMax.getSymbolId().split(bitId.toLowerCase());
                if (str[1].length() > 4) {
                    String convalus = str[1].substring(0, 1).toUpperCase();
                    String key = str[1].substring(1, str[1].length());
                    String newStr = new StringBuffer(convalus).append(key).toString();
                    martket_max_tv.setText(newStr);
                } else {
                    martket_max_tv.setText(str[1].toUpperCase());
                }
            }
            martket_max_price.setText("￥" + marketDataMax.getHight());
            martket_least_price.setText("￥" + marketDataMax.getLow());
            martket_price.setText("$" + marketDataMax.getUsd());
            martket_price_ren.setText("￥" + marketDataMax.getLast());
            martket_bargin_price.setText(marketDataMax.getVol() + "万");
            // Negative degree gives a green price on the green badge; positive gives R.color.red,
            // the red badge and a plus sign; zero falls through to the green styling, so "0" shows
            // "0%".
            if (marketDataMax.getDegree().contains("-")) {
                martket_price_ren.setTextColor(getResources().getColor(R.color.market_green));
                martket_price_increase.setBackgroundResource(R.drawable.ic_market_max_increase_gree);
                martket_price_increase.setText(marketDataMax.getDegree() + "%");
            } else if (Float.parseFloat(marketDataMax.getDegree()) > 0) {
                martket_price_ren.setTextColor(getResources().getColor(R.color.red));
                martket_price_increase.setBackgroundResource(R.drawable.ic_market_max_increase_red);
                martket_price_increase.setText("+" + marketDataMax.getDegree() + "%");
            } else {
                martket_price_ren.setTextColor(getResources().getColor(R.color.market_green));
                martket_price_increase.setBackgroundResource(R.drawable.ic_market_max_increase_gree);
                martket_price_increase.setText(marketDataMax.getDegree() + "%");
            }
        }
    }
}
