/*
 * Opens WebViewShowActivity with an address and a title from Constants passed as intent extras. It
 * checks that the title bar shows the title, that the web view was last asked to load the address,
 * and that the back button finishes the screen.
 */
package com.sylevo.block;

import android.content.Intent;
import android.widget.TextView;

import com.sylevo.block.util.Constants;
import com.sylevo.block.webshow.WebViewShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewShowTest {

    @Test
    public void showsThePageAndTitleItIsOpenedWithAndBackFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewShowActivity.class)
                .putExtra(WebViewShowActivity.EXTRA_URL, Constants.webTeacherEnterUrl)
                .putExtra(WebViewShowActivity.EXTRA_TITLE, Constants.webTeacherEnterName);
        WebViewShowActivity screen = Robolectric.buildActivity(WebViewShowActivity.class, intent).setup().get();
        assertEquals(Constants.webTeacherEnterName, ((TextView) screen.findViewById(R.id.tv_top_center_title)).getText().toString());
        // Robolectric's web view renders nothing, so the shadow's record of the last requested
        // address is what gets compared.
        assertEquals(Constants.webTeacherEnterUrl, shadowOf((android.webkit.WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
        screen.findViewById(R.id.iv_top_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
