package com.syridor.wghdwallpapers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

import backend.Backend;

import org.junit.After;
import org.junit.Before;

/**
 * Test helpers; the tests that extend it get a fresh backend stand-in each, as the app's proxy.
 */
public abstract class TestSupport {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.startAsProxy();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Clicks the view, then lets the debounced click listeners take clicks again.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the view out on a phone-sized screen, so that lists make their rows.
     */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Signs in one of the stand-in's seeded users.
     */
    public static void signInAs(String name) {
        Application.preferences.setToken("token-" + name);
        Application.preferences.setUniqueId("device-" + name);
        Application.preferences.setApp_ads("google");
    }
}
