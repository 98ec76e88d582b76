/*
 * Robolectric tests of the "mine" tab (index 4), opened after logging in with a fixed phone
 * number. They cover the masked phone, cache clearing, the about screen, and logout confirmed
 * through a dialog, including the case where the stored session is no longer valid on the server.
 */
package com.sylevo.block;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.sylevo.block.main.activity.AboutActivity;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestBase {

    private BlockMainActivity openMine() {
        logIn("13812345678");
        BlockMainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.home_tablayout)).getTabAt(4).select();
        return main;
    }

    @Test
    public void showsMaskedPhoneAndClearsTheCache() {
        BlockMainActivity main = openMine();
        // The middle four digits are masked: 13812345678 shows as 138****5678.
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.tv_mine_phone)).getText().toString());
        TextView cacheSize = main.findViewById(R.id.setting_tv_cachesize);
        // The cache size is filled in asynchronously, so the test waits for text before clearing.
        waitUntil(() -> !cacheSize.getText().toString().isEmpty());
        main.findViewById(R.id.ll_clear_cache).performClick();
        // Clearing must show the success toast and reset the size to "0K". Both are checked
        // together because they can arrive in either order.
        waitUntil(() -> "缓存清理成功".equals(ShadowToast.getTextOfLatestToast()) && "0K".equals(cacheSize.getText().toString()));
    }

    @Test
    public void aboutOpensTheAboutScreenWithNameAndVersion() {
        BlockMainActivity main = openMine();
        main.findViewById(R.id.ll_about_us).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Builds the about screen from the captured intent, so it gets the same extras the click
        // supplied.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The version text joins the app name with a version name and version code in parentheses.
        assertEquals("区块新闻1.0.1（9）", ((TextView) screen.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void logoutAfterConfirmingEndsTheSession() {
        BlockMainActivity main = openMine();
        confirmLogout(main);
        // An empty jsession_id marks the logout as done. After that the app must be logged out,
        // the token cleared, the pager back on page 0 and the login strip visible again.
        waitUntil(() -> "".equals(CaiboSetting.getStringAttr("jsession_id")));
        assertFalse(CaiboApp.getInstance().isLand());
        assertEquals("", CaiboSetting.getStringAttr("token"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.home_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_space_area).getVisibility());
    }

    @Test
    public void logoutWithSessionGoneLogsInAgainAndRetries() {
        BlockMainActivity main = openMine();
        String token = CaiboSetting.getStringAttr("token");
        // Replaces the session with an unknown value so the logout request finds it gone. It must
        // then log in again, retry, and still end logged out.
        CaiboSetting.setStringAttr("jsession_id", "gone");
        confirmLogout(main);
        waitUntil(() -> "".equals(CaiboSetting.getStringAttr("jsession_id")));
        assertFalse(CaiboApp.getInstance().isLand());
        // The token read before logout was a real one, so the logout did not start from an empty
        // login.
        assertNotEquals("", token);

        // logged in again, a re-login that another request asks for logs nobody out
        logIn("13812345678");
        String session = CaiboSetting.getStringAttr("jsession_id");
        // autoLogin must swap in a new session id and leave the app logged in. letRepliesLand
        // gives any later reply time to undo that.
        CaiboSetting.autoLogin();
        waitUntil(() -> !session.equals(CaiboSetting.getStringAttr("jsession_id")));
        letRepliesLand(500);
        assertTrue(CaiboApp.getInstance().isLand());
    }

    private static void confirmLogout(BlockMainActivity main) {
        // Clicking logout must open a confirmation dialog; its message is checked and then its
        // positive button is pressed.
        main.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出登录？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
