/*
 * Checks the launch screen when a session from an earlier login is stored. Each test first logs in
 * through the login screen, then builds LoadingActivity and runs the main looper until it
 * finishes. With the server up it logs in again and opens the main screen. With the server stopped
 * it still opens the main screen. When the token is overwritten with the value refused, it starts
 * the login screen.
 */
package com.sylevo.block;

import android.content.Intent;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoadingActivity;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest extends AppTestBase {

    @Test
    public void storedSessionLogsInAgainThenOpensMain() {
        logIn("13900001111");
        String oldSession = CaiboSetting.getStringAttr("jsession_id");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitUntil(loading::isFinishing);
        // A changed session id shows the launch screen logged in again instead of keeping the
        // stored one.
        assertNotEquals(oldSession, CaiboSetting.getStringAttr("jsession_id"));
        assertEquals(BlockMainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkStillOpensMain() {
        logIn("13900001111");
        // The server stops only after logIn, so a session is stored but every request from the
        // launch screen fails.
        server.stop();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitUntil(loading::isFinishing);
        assertEquals(BlockMainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedTokenOpensTheLoginScreen() {
        logIn("13900001111");
        CaiboSetting.setStringAttr("token", "refused");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        waitUntil(loading::isFinishing);
        List<String> started = new ArrayList<>();
        // Drains every activity the app started, until the queue returns null, because the login
        // screen need not be the last one started.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.contains(LoginActivity.class.getName()));
    }
}
