package com.syravo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syravo.server.ServerStandIn;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Runs each test with the server stand-in up and the app's settings pointing at it. */
abstract class AppTestSupport {
    ServerStandIn server;

    @Before
    public void startServer() throws IOException {
        server = new ServerStandIn();
        AppConfig.serverUrl = server.url();
        AppConfig.baseUrl = "http://localhost/#/";
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
    }

    static MainActivity launch(String targetUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (targetUrl != null) {
            intent.putExtra("target_url", targetUrl);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Lets the main looper run what the server's replies post, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String lastUrl(MainActivity activity) {
        return shadowOf(activity.binding.webView).getLastLoadedUrl();
    }
}
