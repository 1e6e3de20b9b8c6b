/*
 * Checks that every screen showing full-screen ads runs exactly one repeating ad timer and cancels
 * it when the screen or fragment goes away. Setup signs in, selects the "fb" network and seeds
 * spin settings so that SpinActivity can be built too. adsInThreeRounds starts a screen's timer by
 * reflection. adsAfter advances the main looper's clock and counts logged no-fill failures as the
 * number of ad requests made. After a screen closes, two more rounds must log none.
 */
package com.syridor.wghdwallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.fragment.NewsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTimersTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
        Application.preferences.setApp_ads("fb");
        // SpinActivity is one of the screens built below, so it gets the same spin settings as in
        // SpinTest.
        Application.preferences.setSpinValue("1,2,3,4,5,5,6,7,0,9,10,11");
        Application.preferences.setspinLimit("10");
        Application.preferences.setSpin("0");
    }

    /**
     * Starts the screen's ad timer, lets it run three 180-second rounds of no-fill answers, and
     * returns how many full-screen ads were requested in them.
     */
    private static int adsInThreeRounds(Object screen) throws Exception {
        // Idling first lets work posted during setup finish, so the rounds counted afterwards only
        // see the timer started here.
        shadowOf(Looper.getMainLooper()).idle();
        // Reflection lets one helper drive activities and a fragment of unrelated classes; 180
        // matches the step length in adsAfter, so each step should fire one request.
        screen.getClass().getMethod("starttimer", int.class).invoke(screen, 180);
        return adsAfter(3);
    }

    private static int adsAfter(int rounds) {
        // The log is cleared so that only messages from these rounds are counted.
        ShadowLog.clear();
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(180));
        }
        int ads = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each no-fill answer logs one failure line, so the count equals the requests made; a
            // second timer on the screen would turn three rounds into six.
            ads += item.msg.startsWith("Interstitial ad failed to load") ? 1 : 0;
        }
        return ads;
    }

    @Test
    public void eachScreenKeepsOneAdTimerAndStopsItWhenClosed() throws Exception {
        Intent news = new Intent().putExtra("title", "News").putExtra("description", "Text");
        Object[][] screens = {{CreaditHistoyActivity.class, null}, {FriendListActivity.class, null},
                {InvieAndEarnActivity.class, null}, {NewGiftcardWouchar.class, null}, {SpinActivity.class, null},
                {PrivacyPolicyActivity.class, new Intent().putExtra("privacy", "privacy")},
                {NewsDetailsActivity.class, news}, {NewsActivity.class, null}};
        for (Object[] screen : screens) {
            // The raw Class cast lets activities of different types share one builder call, and a
            // null intent column means the screen needs no extras.
            ActivityController<?> controller = Robolectric.buildActivity((Class) screen[0], (Intent) screen[1]).setup();
            assertEquals(screen[0].toString(), 3, adsInThreeRounds(controller.get()));
            controller.pause().stop().destroy();
            // Two rounds after full teardown must give zero, which shows the timer was cancelled
            // and not just paused.
            assertEquals(screen[0].toString(), 0, adsAfter(2));
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The more-apps fragment is reached through its tab; switching to the task tab later
        // replaces it, which must stop its timer too.
        main.findViewById(R.id.txtMoreApps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment moreApps = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(3, adsInThreeRounds(moreApps));
        main.findViewById(R.id.txtTask).performClick();
        assertEquals(0, adsAfter(2));
    }
}
