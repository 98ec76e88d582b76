package com.sylevo.block;

import android.os.Looper;

import com.sylevo.block.util.CaiboSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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
    }

    @After
    public void stopServer() {
        CaiboSetting.callbacks.clear();
        server.stop();
    }

    protected void writeData(String name, String json) throws IOException {
        Files.write(Paths.get(data.getPath(), name), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the condition holds, as the app's network replies arrive on it.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
