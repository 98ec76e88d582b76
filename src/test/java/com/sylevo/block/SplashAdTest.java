/*
 * Robolectric tests of the splash screen's ad step. getAds either shows the first ad with a
 * countdown and then opens the main screen, or opens the main screen at once when there are no ads
 * or no network. splash builds the activity and clears the intents it has already started, so each
 * check sees only what getAds starts.
 */
package com.sylevo.block;

import android.view.View;
import android.widget.TextView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AppTestBase {

    /** The splash screen, with the main screen it opens at once taken off the started list. */
    private static LoadingActivity splash() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return loading;
    }

    private static String mainStarted(LoadingActivity loading) {
        // Takes the next recorded intent; a NullPointerException fails the test if nothing was
        // started.
        return shadowOf(loading).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheFirstAdWithItsCountdownThenGoesOn() {
        LoadingActivity loading = splash();
        loading.getAds();
        View ads = loading.findViewById(R.id.fl_ads);
        TextView count = loading.findViewById(R.id.tv_timer_count);
        waitUntil(() -> ads.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, loading.findViewById(R.id.ll_times).getVisibility());
        // The countdown starts at "3" and nothing is started yet.
        assertEquals("3", count.getText().toString());
        assertNull(shadowOf(loading).getNextStartedActivity());
        // One second of main-looper time takes the countdown to "2", and by then the main screen
        // must have been started.
        shadowOf(loading.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2", count.getText().toString());
        assertEquals(BlockMainActivity.class.getName(), mainStarted(loading));
    }

    @Test
    public void withoutAdsOrNetworkItGoesStraightOn() throws Exception {
        // An empty ad list must send the splash straight on with the ad frame hidden.
        writeData("ads.json", "[]");
        LoadingActivity loading = splash();
        loading.getAds();
        waitUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(BlockMainActivity.class.getName(), mainStarted(loading));
        assertEquals(View.GONE, loading.findViewById(R.id.fl_ads).getVisibility());

        // With the server stopped, the splash must show the network toast and still go on to the
        // main screen.
        server.stop();
        LoadingActivity offline = splash();
        offline.getAds();
        waitUntil(() -> shadowOf(offline).peekNextStartedActivity() != null);
        assertEquals(BlockMainActivity.class.getName(), mainStarted(offline));
        assertEquals("请检查网络...", ShadowToast.getTextOfLatestToast());
    }
}
