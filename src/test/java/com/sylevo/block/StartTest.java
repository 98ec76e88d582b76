/*
 * Checks that on this start the launcher forwards straight to the main screen and finishes itself.
 * It also checks that the main screen's tab bar then holds five tabs with the expected titles in
 * order.
 */
package com.sylevo.block;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void withoutSessionLauncherOpensMainScreenWithFiveTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CaiboApp);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Robolectric records started intents rather than launching them, so the main activity is
        // built from this one explicitly.
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(BlockMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        BlockMainActivity main = Robolectric.buildActivity(BlockMainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        String[] titles = {"新闻", "快讯", "行情", "视频", "我的"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            // Each tab carries a custom view, so the title is read from its tv_tab_title and not
            // from the tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
