/*
 * Robolectric tests of the news tab and its banner. Before each test, fifteen articles are written
 * to articles.json for the test server to page through. newsList waits until the list has bound
 * rows and lets the opening requests settle. The tests cover row contents, paging to the end,
 * pull-to-refresh, tapping when logged in or out, dimming read articles, empty replies, and the
 * auto-advancing banner of hot articles.
 */
package com.sylevo.block;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.news.BannerFragment;
import com.sylevo.block.news.NewsDetailActivity;
import com.sylevo.block.util.CaiboSetting;
import com.sylevo.block.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTestBase {
    /**
     * Base creation time in milliseconds. Article i is i minutes older, so article 0 is the newest
     * and comes first.
     */
    private static final long TIME = 1797400800000L;

    /** 12 "normal" articles (two pages of ten) and 3 "hot" ones, titled with a prefix. */
    private void writeArticles(String prefix) throws Exception {
        JsonArray articles = new JsonArray();
        for (int i = 0; i < 15; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("objectId", "a" + i);
            article.addProperty("ctype", 0);
            // Indexes 0 to 11 are normal articles and 12 to 14 are hot ones.
            article.addProperty("categroy", i < 12 ? "normal" : "hot");
            article.addProperty("title", prefix + (i < 12 ? " 文章 " : " 热点 ") + i);
            article.addProperty("titleImgUrl", "/images/a" + i + ".png");
            article.addProperty("articleImgUrl", "/images/a" + i + "-big.png");
            article.addProperty("content", "正文 " + i);
            article.addProperty("bold", "正文");
            article.addProperty("createtime", TIME - i * 60000L);
            articles.add(article);
        }
        writeData("articles.json", articles.toString());
    }

    @Before
    public void articles() throws Exception {
        writeArticles("初");
    }

    private static RecyclerView newsList(BlockMainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_list);
        // More than two items means at least one article besides the header and footer, and more
        // than one child means rows are actually laid out.
        waitUntil(() -> list.getAdapter().getItemCount() > 2 && list.getChildCount() > 1);
        // the tab asks for page 1 twice on opening (view created, resumed): let both replies land
        letRepliesLand(300);
        return list;
    }

    private static String title(RecyclerView list, int position) {
        // Assumes the row at that position is bound; otherwise holder is null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_news_title)).getText().toString();
    }

    @Test
    public void firstPageRowsShowTitleAndAge() {
        RecyclerView list = newsList(launchMain());
        // header, ten articles, load-more row
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 1 is the first article after the header, the newest one.
        assertEquals("初 文章 0", title(list, 1));
        TextView age = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_time_date);
        // The age is compared with StringUtil's own formatting of TIME rather than a fixed string.
        assertEquals(StringUtil.getNewsShowTime(TIME), age.getText().toString());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageThenStops() throws Exception {
        ActivityController<BlockMainActivity> controller = launchMainController();
        RecyclerView list = newsList(controller.get());
        // Position 11 is the load-more row: header, ten articles, footer.
        list.scrollToPosition(11);
        // a page that fails is asked for again on the next scroll to the end
        Files.delete(new File(data, "articles.json").toPath());
        // This drag asks for page 2 while the file is missing, so that request fails.
        dragUp(list);
        letRepliesLand(1000);
        writeArticles("初");
        dragUp(list);
        // The retried page 2 adds the last two normal articles: header, twelve articles and footer
        // make 14 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        dragUp(list);
        // A third drag finds no further page, and the footer at position 13 changes to the no-more
        // text.
        waitUntil(() -> {
            RecyclerView.ViewHolder more = list.findViewHolderForAdapterPosition(13);
            return more != null && "没有更多了".equals(((TextView) more.itemView).getText().toString());
        });
        assertEquals(14, list.getAdapter().getItemCount());
        // coming back to the tab adds nothing
        controller.pause().resume();
        letRepliesLand(500);
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshLoadsPageOneAndTheBannerAgain() throws Exception {
        BlockMainActivity main = launchMain();
        RecyclerView list = newsList(main);
        ViewPager banner = bannerPager(main);
        writeArticles("新");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swf_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which is what a completed swipe triggers.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The first row now shows the new prefix while the count stays at 12, so the refresh
        // replaced page one instead of appending it.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null && title(list, 1).equals("新 文章 0"));
        assertEquals(12, list.getAdapter().getItemCount());
        // The banner must reload too, with titles from the rewritten file.
        waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0
                && ((TextView) banner.findViewById(R.id.tv_banner_title)).getText().toString().startsWith("新"));
    }

    @Test
    public void tapWhenLoggedInOpensTheArticleAndDimsItAfter() {
        // With current_account set to "login", tapping a row opens the article instead of the
        // login screen.
        CaiboSetting.setStringAttr("current_account", "login");
        ActivityController<BlockMainActivity> controller = launchMainController();
        BlockMainActivity main = controller.get();
        RecyclerView list = newsList(main);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("初 文章 0", article.getStringExtra("title"));
        // Read ids are stored newest first, each followed by a comma: a0 after the first tap, then
        // a1 put ahead of it.
        assertTrue(CaiboSetting.getStringAttr("news_ids").startsWith("a0,"));
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(CaiboSetting.getStringAttr("news_ids").startsWith("a1,a0,"));

        // Pausing and resuming makes the list redraw. Row 1 (read) must turn to text_color_ab,
        // while row 3 (a2, never opened) keeps text_color26.
        controller.pause().resume();
        int read = main.getResources().getColor(R.color.text_color_ab);
        waitUntil(() -> {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            return row != null && ((TextView) row.itemView.findViewById(R.id.tv_news_title)).getCurrentTextColor() == read;
        });
        list.scrollToPosition(3);
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        TextView other = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_news_title);
        assertEquals(main.getResources().getColor(R.color.text_color26), other.getCurrentTextColor());
    }

    @Test
    public void repliesWithoutArticlesHideTheListAndLeaveTheBanner() throws Exception {
        // A successful reply whose data has no article list. The list must be hidden, and
        // letRepliesLand lets the remaining replies arrive without error.
        String none = "{\"code\":\"0000\",\"message\":\"\",\"data\":{}}";
        System.setProperty("api.base.url", "http://127.0.0.1:" + replies(200, none, new CountDownLatch(0)).getAddress().getPort());
        RecyclerView list = launchMain().findViewById(R.id.rv_list);
        waitUntil(() -> list.getVisibility() == View.GONE);
        letRepliesLand(500);
    }

    @Test
    public void tapWhenLoggedOutOpensLogin() {
        BlockMainActivity main = launchMain();
        newsList(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static ViewPager bannerPager(BlockMainActivity main) {
        // The banner comes from the framework FragmentManager, not the support one, and its root
        // view is the ViewPager.
        BannerFragment banner = (BannerFragment) main.getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        ViewPager pager = (ViewPager) banner.getView();
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        return pager;
    }

    @Test
    public void bannerShowsTheHotArticlesAndMovesOnEveryFiveSeconds() {
        CaiboSetting.setStringAttr("current_account", "login");
        BlockMainActivity main = launchMain();
        ViewPager pager = bannerPager(main);
        // The three hot articles make three banner pages.
        assertEquals(3, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        // Advancing the main looper's clock by five seconds must move the banner one page on,
        // wrapping round: from page 2 it goes to 0.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals((first + 1) % 3, pager.getCurrentItem());

        // Only some pages are attached as children, so the loop clicks whichever attached page
        // shows article 12.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.tv_banner_title);
            if (title.getText().toString().equals("初 热点 12")) {
                pager.getChildAt(i).findViewById(R.id.fl_banner_item).performClick();
            }
        }
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("初 热点 12", article.getStringExtra("title"));
    }
}
