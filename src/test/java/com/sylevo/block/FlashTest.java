/*
 * Drives the flash-news tab of the main screen against an articles.json that each test writes:
 * twelve items over two days. They reach a RecyclerView with a date bar on the first row of each
 * day and a sticky header for the day in view. The tests check day grouping, paging when scrolling
 * to the end with a retry after a failed page, and pull-to-refresh back to page one. A last test
 * checks the item typing that HomeFlashFragment.getData does on its own.
 */
package com.sylevo.block;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.fragment.HomeFlashFragment;
import com.sylevo.block.news.api.ArticleListBean;
import com.sylevo.block.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class FlashTest extends AppTestBase {
    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;

    /**
     * Local-time noon of a December day in a fixed year. clear() first drops the current time's
     * seconds and milliseconds, so every call for the same day gives the same value.
     */
    private static long noon(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.DECEMBER, day, 12, 0);
        return calendar.getTimeInMillis();
    }

    /** Six flash items on Dec 16 and six on Dec 15, newest first, content prefixed. */
    private void writeFlash(String prefix) throws Exception {
        JsonArray articles = new JsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("objectId", "f" + i);
            article.addProperty("ctype", 1);
            article.addProperty("categroy", "normal");
            article.addProperty("title", "快讯" + i);
            article.addProperty("content", prefix + "快讯内容" + i);
            // Items 0 to 5 fall on the 16th and items 6 to 11 on the 15th, each an hour before the
            // last within its day. Item 7, for example, is 11:00 on the 15th, so the whole list
            // runs newest first.
            article.addProperty("createtime", (i < 6 ? noon(16) : noon(15)) - (i % 6) * HOUR);
            articles.add(article);
        }
        writeData("articles.json", articles.toString());
    }

    private static RecyclerView openFlash(BlockMainActivity main) {
        ((TabLayout) main.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        RecyclerView list = main.findViewById(R.id.rv_list_sticky_header);
        waitUntil(() -> list.getChildCount() > 1);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // This throws when the position has no bound row, so callers scroll or wait first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFlashNewsByDayWithDateBarsAndStickyHeader() throws Exception {
        writeFlash("");
        BlockMainActivity main = launchMain();
        RecyclerView list = openFlash(main);
        TextView header = main.findViewById(R.id.tv_sticky_header_view);
        assertEquals(DateUtils.formatDate(noon(16)), header.getText().toString());
        assertEquals("快讯内容0", text(row(list, 0), R.id.tv_flash_content));
        // Item 0 is noon on the 16th, shown as hours and minutes only.
        assertEquals("12:00", text(row(list, 0), R.id.tv_flash_time));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_flash_date).getVisibility());
        assertEquals(header.getText().toString(), text(row(list, 0), R.id.tv_flash_date));
        // The row tag is 2 on a day's first row, which shows its date bar, and 3 on the next row
        // of that day, whose bar is hidden.
        assertEquals(2, row(list, 0).getTag());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_flash_date).getVisibility());
        assertEquals(3, row(list, 1).getTag());

        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(6, 0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(6) != null);
        View newDay = row(list, 6);
        assertEquals(View.VISIBLE, newDay.findViewById(R.id.tv_flash_date).getVisibility());
        assertEquals(DateUtils.formatDate(noon(15)), text(newDay, R.id.tv_flash_date));
        assertEquals(2, newDay.getTag());
        waitUntil(() -> header.getText().toString().equals(DateUtils.formatDate(noon(15))));
    }

    @Test
    public void moreOnScrollingToTheEndAndPageOneOnRefresh() throws Exception {
        writeFlash("");
        BlockMainActivity main = launchMain();
        RecyclerView list = openFlash(main);
        // ten of the twelve, and the footer
        assertEquals(11, list.getAdapter().getItemCount());
        list.scrollToPosition(10);
        // a page that fails is asked for again on the next scroll to the end
        Files.delete(new File(data, "articles.json").toPath());
        dragUp(list);
        letRepliesLand(1000);
        writeFlash("");
        dragUp(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Another drag finds nothing more, and the footer row at position 12 then shows its
        // no-more text.
        dragUp(list);
        waitUntil(() -> list.findViewHolderForAdapterPosition(12) != null
                && "没有更多了".equals(((TextView) row(list, 12)).getText().toString()));

        // The prefix tells the refreshed page apart from the first one.
        writeFlash("新");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly, which triggers the fragment's refresh without a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        list.scrollToPosition(0);
        // A refresh replaces the list rather than appending to it: the count drops back to 11 and
        // row 0 shows the new content.
        waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.findViewHolderForAdapterPosition(0) != null
                && text(row(list, 0), R.id.tv_flash_content).equals("新快讯内容0"));
    }

    @Test
    public void getDataMarksEachItemAgainstTheOneBefore() {
        // Three items: noon on the 16th, an hour earlier that same day, and noon on the 15th.
        String json = "[{\"createtime\":" + noon(16) + "},{\"createtime\":" + (noon(16) - HOUR) + "},{\"createtime\":" + noon(15) + "}]";
        List<ArticleListBean> items = new Gson().fromJson(json, new TypeToken<List<ArticleListBean>>() { }.getType());
        List<ArticleListBean> typed = HomeFlashFragment.getData(items);
        assertEquals(3, typed.size());
        // The result holds the input objects themselves, as item 2 shows.
        assertSame(items.get(2), typed.get(2));
        // The expected types are 0 for the first item, 1 for an item on the same day as the one
        // before, and 2 for an item on a new day.
        assertEquals(0, typed.get(0).getItemType());
        assertEquals(1, typed.get(1).getItemType());
        assertEquals(2, typed.get(2).getItemType());
    }
}
