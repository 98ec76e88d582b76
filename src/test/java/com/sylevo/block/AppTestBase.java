package com.sylevo.block;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.sylevo.block.main.activity.BlockMainActivity;
import com.sylevo.block.main.activity.LoadingActivity;
import com.sylevo.block.main.activity.LoginActivity;

import com.sylevo.block.mobileapi.core.JsonCallback;
import com.sylevo.block.util.CaiboSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against its own stand-in server, on the data files the test writes (the
 * stand-in's own data where it writes none), with the app's process-wide state of earlier tests
 * cleared.
 */
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected File data;
    protected StandInServer server;
    private final List<HttpServer> others = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        data = folder.newFolder("data");
        File stock = new File(System.getProperty("stubs.data", "stubs/data"));
        for (String name : new String[]{"articles.json", "ads.json", "quotes.json", "videos.json", "placeholder.png"}) {
            Files.copy(new File(stock, name).toPath(), new File(data, name).toPath());
        }
        server = new StandInServer(data);
        server.pointApp();
        // CaiboSetting keeps the context of the first app of this JVM: hand it this test's app.
        Field instance = CaiboSetting.class.getDeclaredField("caiboSetting");
        instance.setAccessible(true);
        instance.set(null, null);
        CaiboSetting.getInstance(CaiboApp.getInstance().getBaseContext());
        CaiboSetting.callbacks.clear();
        Field relogins = JsonCallback.class.getDeclaredField("RELOGIN_NUM");
        relogins.setAccessible(true);
        relogins.set(null, 0);
    }

    @After
    public void stopServer() {
        CaiboSetting.callbacks.clear();
        server.stop();
        others.forEach(other -> other.stop(0));
    }

    /**
     * A server on 127.0.0.1 that answers every request with this status and body (none when
     * empty), each once the gate is open. It stops with the stand-in.
     */
    protected HttpServer replies(int status, String body, CountDownLatch gate) throws IOException {
        HttpServer replies = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        replies.setExecutor(Executors.newCachedThreadPool());
        replies.createContext("/", exchange -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        replies.start();
        others.add(replies);
        return replies;
    }

    /**
     * Starts the app from its launcher activity and opens the main screen it starts.
     */
    protected static BlockMainActivity launchMain() {
        return launchMainController().get();
    }

    protected static ActivityController<BlockMainActivity> launchMainController() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next = shadowOf(loading).getNextStartedActivity();
        return Robolectric.buildActivity(BlockMainActivity.class, next).setup();
    }

    /**
     * Logs in through the login screen with the code the stand-in sends, as a user would.
     */
    protected LoginActivity logIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phonenum)).setText(phone);
        String before = CaiboSetting.getStringAttr("jsession_id");
        login.findViewById(R.id.register_btn_getcode).performClick();
        // the code reply brings a new session: the one from an earlier login is no sign of it
        waitUntil(() -> CaiboSetting.getStringAttr("jsession_id") != null && !CaiboSetting.getStringAttr("jsession_id").equals(before));
        ((EditText) login.findViewById(R.id.register_et_code)).setText(server.codeFor(phone));
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    /**
     * A finger's slow drag upwards over the view, from near its bottom.
     */
    protected static void dragUp(View view) {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    protected void writeData(String name, String json) throws IOException {
        Files.write(Paths.get(data.getPath(), name), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper for that long, so that replies on their way land.
     */
    protected static void letRepliesLand(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper until the condition holds, as the app's network replies arrive on it.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
