/*
 * Exercises the login screen. It covers asking the server for a code by phone number, the
 * countdown on the code button, local input checks, a wrong code, a refused code request, and when
 * the login button is enabled. On the successful path the session comes from the code reply and
 * lasts through login; phone, user id and token are saved, and the main screen opens next. The
 * code is always read from the server through codeFor, so no test relies on a fixed value.
 */
package com.sylevo.block;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoginActivity;
import com.sylevo.block.util.CaiboSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void codeThenLoginStoresSessionAndOpensMainWithoutLoginStrip() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.register_btn_getcode);
        ((EditText) login.findViewById(R.id.login_et_phonenum)).setText("13812345678");
        getCode.performClick();
        // The button turns off at the click itself, before any reply, and its text becomes a
        // countdown once the code reply lands.
        assertFalse(getCode.isEnabled());
        waitUntil(() -> "获取验证码成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        // This session from the code reply must still be the stored one after login, as the later
        // equality check shows.
        String session = CaiboSetting.getStringAttr("jsession_id");
        assertNotNull(session);

        ((EditText) login.findViewById(R.id.register_et_code)).setText(server.codeFor("13812345678"));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals(session, CaiboSetting.getStringAttr("jsession_id"));
        assertEquals("13812345678", CaiboSetting.getStringAttr("user_phone_number"));
        assertEquals("13812345678", CaiboSetting.getStringAttr("mobilePhone"));
        assertNotNull(CaiboSetting.getStringAttr("user_id"));
        assertNotNull(CaiboSetting.getStringAttr("token"));
        // The app-wide logged-in flag must be set once login finishes.
        assertTrue(CaiboApp.getInstance().isLand());

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BlockMainActivity.class.getName(), next.getComponent().getClassName());
        BlockMainActivity main = Robolectric.buildActivity(BlockMainActivity.class, next).setup().get();
        // A logged-in main screen hides the login strip.
        assertEquals(View.GONE, main.findViewById(R.id.tv_space_area).getVisibility());
    }

    @Test
    public void countdownEndsWithTheButtonEnabledAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView getCode = login.findViewById(R.id.register_btn_getcode);
        ((EditText) login.findViewById(R.id.login_et_phonenum)).setText("13812345678");
        getCode.performClick();
        // Moving the looper clock on 61 seconds runs the whole countdown without waiting in real
        // time. No reply is awaited, so only the timer matters here.
        shadowOf(login.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    @Test
    public void wrongInputGetsItsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds a phone, a code and the expected toast: empty phone, a 10-digit phone,
        // empty code, then a 5-digit code. Each rejection's toast is already there after one idle
        // of the looper, with no server reply awaited.
        String[][] cases = {{"", "123456", "请填写手机号码"}, {"1381234567", "123456", "手机号码错误"},
                {"13812345678", "", "请填写验证码"}, {"13812345678", "12345", "验证码错误"}};
        for (String[] c : cases) {
            ((EditText) login.findViewById(R.id.login_et_phonenum)).setText(c[0]);
            ((EditText) login.findViewById(R.id.register_et_code)).setText(c[1]);
            login.findViewById(R.id.tv_login).performClick();
            shadowOf(login.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phonenum)).setText("13812345678");
        login.findViewById(R.id.register_btn_getcode).performClick();
        // Waiting for both the server's code and the session means the wrong code goes out within
        // a live session.
        waitUntil(() -> server.codeFor("13812345678") != null && CaiboSetting.getStringAttr("jsession_id") != null);
        // Picks a code that is sure to differ from the server's.
        String wrong = server.codeFor("13812345678").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.register_et_code)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // The screen stays open and the app stays logged out.
        assertFalse(CaiboApp.getInstance().isLand());
    }

    @Test
    public void refusedCodeRequestShowsTheMessageAndKeepsNoSession() throws Exception {
        // A refusal in the app's reply shape, sent with status 200 by a local server whose gate is
        // already open (a latch of zero). api.base.url is set to that server's port, so the code
        // request is expected to go there.
        String refusal = "{\"code\":\"1001\",\"message\":\"手机号码错误\",\"data\":null}";
        System.setProperty("api.base.url", "http://127.0.0.1:" + replies(200, refusal, new CountDownLatch(0)).getAddress().getPort());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phonenum)).setText("123");
        login.findViewById(R.id.register_btn_getcode).performClick();
        // The toast joins a fixed prefix to the server's message, and nothing from the refused
        // reply is stored as a session.
        waitUntil(() -> "获取验证码手机号码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(CaiboSetting.getStringAttr("jsession_id"));
    }

    @Test
    public void loginButtonNeedsBothFieldsAndClearButtonsEmptyThem() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_et_phonenum);
        EditText code = login.findViewById(R.id.register_et_code);
        View loginButton = login.findViewById(R.id.tv_login);
        // The login button is enabled only when both fields are filled. Each clear button empties
        // its own field, and emptying the phone disables the button again.
        assertFalse(loginButton.isEnabled());
        phone.setText("13812345678");
        assertFalse(loginButton.isEnabled());
        code.setText("123456");
        assertTrue(loginButton.isEnabled());

        login.findViewById(R.id.iv_delete_phonenuber).performClick();
        assertEquals("", phone.getText().toString());
        assertFalse(loginButton.isEnabled());
        login.findViewById(R.id.iv_delete_code).performClick();
        assertEquals("", code.getText().toString());
    }
}
