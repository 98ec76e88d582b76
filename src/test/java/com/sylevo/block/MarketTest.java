/*
 * Robolectric tests of the market tab, which builds one page per coin from quotes the test server
 * serves out of quotes.json. writeQuotes rewrites that file before each test. page and market find
 * the fragments by type, and rows waits until a page's two list halves both hold the expected
 * number of rows. The tests cover the cell formatting and colours, pull-to-refresh, error and
 * offline replies, and the header scrolling sideways with the table.
 */
package com.sylevo.block;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.fragment.HomeMarketFragment;
import com.sylevo.block.market.widget.MarkerDataFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTestBase {

    /**
     * Builds one JSON member keyed by symbolId. Only last and degree vary; usd "1.5", hight "9",
     * low "1" and vol "12" are fixed, which gives the "$1.5", "￥9", "￥1" and "12万" cells checked
     * below.
     */
    private static String quote(String symbolId, String last, String degree) {
        return "\"" + symbolId + "\":{\"symbolId\":\"" + symbolId + "\",\"last\":\"" + last + "\",\"usd\":\"1.5\",\"hight\":\"9\","
                + "\"low\":\"1\",\"degree\":\"" + degree + "\",\"vol\":\"12\"}";
    }

    /** BTC and ETH pairs, and keys that only contain a coin id elsewhere. */
    private void writeQuotes(String btcLast) throws Exception {
        // The CNY map holds six quotes and the USD map one. The BTC and ETH pages are each
        // expected to show exactly two rows, so wbtcbinance and bethx must not be counted as BTC
        // or ETH pairs.
        writeData("quotes.json", "{\"CNY\":{" + String.join(",", quote("btcbitfinex", btcLast, "1.5"),
                quote("btcusd", "100", "0"), quote("wbtcbinance", "5", "1"), quote("ethhuobipro", "50", "-2.5"),
                quote("ethbinance", "51", "3"), quote("bethx", "7", "1")) + "},\"USD\":{" + quote("btcbitfinex", "1", "1") + "}}");
    }

    @Before
    public void quotes() throws Exception {
        writeQuotes("200");
    }

    private static MarkerDataFragment page(BlockMainActivity main, String bitId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by the "bitId" string in their arguments. If no page matches,
            // an AssertionError fails the test.
            if (f instanceof MarkerDataFragment && bitId.equals(f.getArguments().getString("bitId"))) {
                return (MarkerDataFragment) f;
            }
        }
        throw new AssertionError("no page " + bitId);
    }

    private static HomeMarketFragment market(BlockMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMarketFragment) {
                return (HomeMarketFragment) f;
            }
        }
        throw new AssertionError("no market tab");
    }

    /**
     * The left list holds the exchange names and the right list holds the price cells, so both
     * must reach the same child count before rows can be read by index.
     */
    private static View rows(MarkerDataFragment page, int count) {
        View view = page.getView();
        ListView left = view.findViewById(R.id.left_container_listview);
        ListView right = view.findViewById(R.id.right_container_listview);
        waitUntil(() -> left.getChildCount() == count && right.getChildCount() == count);
        return view;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static BlockMainActivity openMarket() {
        BlockMainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.home_tablayout)).getTabAt(2).select();
        return main;
    }

    @Test
    public void eachCoinPageShowsItsOwnPairsAndReferenceQuote() {
        BlockMainActivity main = openMarket();
        TabLayout coins = main.findViewById(R.id.market_tablayout);
        // There are 33 coin tabs, with BTC first and LSK last.
        assertEquals(33, coins.getTabCount());
        assertEquals("BTC", coins.getTabAt(0).getText());
        assertEquals("LSK", coins.getTabAt(32).getText());

        View btc = rows(page(main, "BTC"), 2);
        ListView left = btc.findViewById(R.id.left_container_listview);
        ListView right = btc.findViewById(R.id.right_container_listview);
        // The expected names are the quote key with the coin id removed and the first letter
        // capitalised, e.g. "btcbitfinex" gives "Bitfinex" and "btcusd" gives "USD".
        assertEquals("Bitfinex", text(left.getChildAt(0), R.id.tv_table_content_item_left));
        assertEquals("USD", text(left.getChildAt(1), R.id.tv_table_content_item_left));
        View rise = right.getChildAt(0);
        // btcbitfinex with last "200" and degree "1.5" is expected as "￥200" and "+1.5%", and vol
        // "12" is expected as "12万".
        assertEquals("￥200", text(rise, R.id.item_ren_price));
        assertEquals("+1.5%", text(rise, R.id.item_market_increase));
        assertEquals("$1.5", text(rise, R.id.item_us_price));
        assertEquals("12万", text(rise, R.id.item_market_bargin));
        assertEquals("￥9", text(rise, R.id.item_market_max));
        assertEquals("￥1", text(rise, R.id.item_market_lease));
        // A positive degree must be red. btcusd has degree "0" and must be gray; ethhuobipro's
        // "-2.5" below must be green.
        int red = main.getResources().getColor(R.color.market_red);
        assertEquals(red, ((TextView) rise.findViewById(R.id.item_market_increase)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.market_gray),
                ((TextView) right.getChildAt(1).findViewById(R.id.item_market_increase)).getCurrentTextColor());
        // The header repeats the first row's exchange, price and change. For ETH that is Huobipro
        // at ￥50, even though ethbinance's 51 is higher.
        assertEquals("Bitfinex", text(btc, R.id.martket_max_tv));
        assertEquals("￥200", text(btc, R.id.martket_price_ren));
        assertEquals("+1.5%", text(btc, R.id.martket_price_increase));

        // Waits until the market fragment holds loaded data before switching coins, so the ETH
        // page is built from the quotes.
        waitUntil(() -> market(main).getData() != null);
        coins.getTabAt(1).select();
        View eth = rows(page(main, "ETH"), 2);
        View fall = ((ListView) eth.findViewById(R.id.right_container_listview)).getChildAt(0);
        assertEquals("Huobipro", text(((ListView) eth.findViewById(R.id.left_container_listview)).getChildAt(0), R.id.tv_table_content_item_left));
        assertEquals("-2.5%", text(fall, R.id.item_market_increase));
        assertEquals(main.getResources().getColor(R.color.market_green), ((TextView) fall.findViewById(R.id.item_market_increase)).getCurrentTextColor());
        assertEquals("Huobipro", text(eth, R.id.martket_max_tv));
        assertEquals("￥50", text(eth, R.id.martket_price_ren));
    }

    @Test
    public void pullingTheTableDownLoadsTheQuotesAgain() throws Exception {
        BlockMainActivity main = openMarket();
        View btc = rows(page(main, "BTC"), 2);
        // Raising BTC's last price to 300 and pulling down must lead to a new request; the header
        // price changing to ￥300 proves that it happened.
        writeQuotes("300");
        pullDown(btc);
        waitUntil(() -> text(btc, R.id.martket_price_ren).equals("￥300"));
    }

    /** Pulls the table down far enough to refresh; returns its header, which shows while refreshing. */
    private static View pullDown(View page) {
        // Presses at y=20, moves five times in 40 px steps to y=220, and releases there, giving a
        // 200 px drag over 300 ms.
        ViewGroup pull = page.findViewById(R.id.pulltorefreshview);
        long start = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50, 20, 0));
        for (int i = 1; i <= 5; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, 50, 20 + i * 40, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(start, start + 300, MotionEvent.ACTION_UP, 50, 220, 0));
        // Child 0 of the pull view is the refresh header.
        return pull.getChildAt(0);
    }

    @Test
    public void anErrorReplyOrNoNetworkEndsThePullAndLeavesTheTableEmpty() throws Exception {
        // Answers every request with status 500 and an empty body. The zero-count latch holds
        // nothing back.
        HttpServer failing = replies(500, "", new CountDownLatch(0));
        System.setProperty("market.base.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        View btc = page(openMarket(), "BTC").getView();
        // Lets the failing first load finish before the pull, so the pull starts from a settled
        // state.
        letRepliesLand(500);
        View header = pullDown(btc);
        // The header shows right after the release and must hide again once the error reply ends
        // the pull.
        assertEquals(View.VISIBLE, header.getVisibility());
        waitUntil(() -> header.getVisibility() == View.GONE);
        // With the server stopped, the second pull meets a network failure, which must also end
        // the pull.
        failing.stop(0);
        pullDown(btc);
        waitUntil(() -> header.getVisibility() == View.GONE);
        // Neither the error reply nor the failure may fill any rows.
        assertEquals(0, ((ListView) btc.findViewById(R.id.left_container_listview)).getChildCount());
    }

    @Test
    public void headerAndTableScrollSidewaysTogether() {
        BlockMainActivity main = openMarket();
        View btc = rows(page(main, "BTC"), 2);
        View title = btc.findViewById(R.id.title_horsv);
        View hint = btc.findViewById(R.id.market_right_indi);
        // Scrolling the content 120 px must move the title row by the same amount and hide the
        // right-side hint; scrolling back to 0 must restore both.
        btc.findViewById(R.id.content_horsv).scrollTo(120, 0);
        assertEquals(120, title.getScrollX());
        assertEquals(View.GONE, hint.getVisibility());
        btc.findViewById(R.id.content_horsv).scrollTo(0, 0);
        assertEquals(0, title.getScrollX());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }
}
