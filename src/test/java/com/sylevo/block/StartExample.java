/*
 * Starts a StandInServer on the folder named by the stubs.data system property and points the app
 * at it. It then drives the launcher activity and feeds the intent that activity started into a
 * fresh BlockMainActivity. The main looper is advanced in short steps until the news list and
 * banner appear or the deadline passes. The tab, banner and article titles are then gathered into
 * one printed text.
 */
package com.sylevo.block;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start example, not a test: Robolectric hosts the app, which starts from its
 * launcher activity against the stand-in server and its data in stubs/data; once the news list
 * has loaded it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(new File(System.getProperty("stubs.data", "stubs/data")));
        // Done before any activity is built, so the address properties are already set when the
        // app starts.
        server.pointApp();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Robolectric records the started intent instead of opening it, so the main screen is
        // built from it by hand.
        Intent next = shadowOf(loading).getNextStartedActivity();
        BlockMainActivity main = Robolectric.buildActivity(BlockMainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_list);
        long end = System.currentTimeMillis() + 20000;
        // The loop ends once three list rows and a banner title view exist, or after 20 seconds.
        while ((list.getChildCount() < 3 || main.findViewById(R.id.tv_banner_title) == null)
                && System.currentTimeMillis() < end) {
            // idleFor runs the main-thread tasks due within the next 20 ms, while the real sleep
            // lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        StringBuilder shown = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            shown.append(' ').append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText());
        }
        shown.append("\nbanner: ").append(((TextView) main.findViewById(R.id.tv_banner_title)).getText());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_news_title);
            if (title != null) {
                shown.append("\narticle: ").append(title.getText());
            }
        }
        System.out.println(shown);
        server.stop();
    }
}
