/*
 * Robolectric tests of the main screen, covering the bottom tab icons and page switching, the
 * login strip, replies that arrive after the screen is destroyed, and the
 * press-back-twice-to-leave rule. Each test launches its own main activity through the shared base
 * class and checks views, started intents or toasts.
 */
package com.sylevo.block;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    @Test
    public void tapOnATabShowsItsPageAndShakesItsIcon() {
        BlockMainActivity main = launchMain();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // Every bottom tab uses a custom view, and each one must already carry an icon drawable
        // before any tab is touched.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.iv_tab_top)).getDrawable());
        }
        // Selecting tab 3 must move the pager to page 3 and start an animation on that tab's icon,
        // which getAnimation then reports as non-null.
        tabs.getTabAt(3).select();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        assertNotNull(tabs.getTabAt(3).getCustomView().findViewById(R.id.iv_tab_top).getAnimation());
    }

    @Test
    public void loginStripOpensTheLoginScreen() {
        BlockMainActivity main = launchMain();
        View strip = main.findViewById(R.id.tv_space_area);
        // The strip is expected to be visible when nobody is logged in.
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.performClick();
        // Robolectric records started intents instead of launching them, so the next one shows
        // which screen the click asked for.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repliesLandingAfterTheScreenClosedAreDropped() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // A successful reply (code "0000") with a one-page list holding a single article.
        String page = "{\"code\":\"0000\",\"message\":\"\",\"data\":{\"totalPage\":1,"
                + "\"articleList\":[{\"objectId\":\"x\",\"title\":\"标题\",\"createtime\":1}]}}";
        String address = "http://127.0.0.1:" + replies(200, page, gate).getAddress().getPort();
        // Both base URLs point at the same local server; the market one needs a trailing slash.
        System.setProperty("api.base.url", address);
        System.setProperty("market.base.url", address + "/");
        // The activity is paused, stopped and destroyed before the latch is released, so the
        // replies the server holds behind it can only arrive after teardown.
        launchMainController().pause().stop().destroy();
        gate.countDown();
        // There is no assertion: the test passes as long as handling the late replies throws
        // nothing.
        letRepliesLand(1000);
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() throws InterruptedException {
        BlockMainActivity main = launchMain();
        // One ACTION_UP back event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows a toast and leaves the activity running.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // Sleeping 2100 ms lets the two-second window lapse, so the next press counts as a first
        // press again and must not finish the activity.
        Thread.sleep(2100);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // This press comes straight after the previous one, inside the window, so the activity
        // finishes.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
