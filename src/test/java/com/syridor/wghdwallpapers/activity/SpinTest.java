/*
 * Plays the lucky wheel against the test backend. Setup signs in a seeded user with twelve wheel
 * values, a daily limit of 10 and no spins yet. After each spin, ten seconds of looper time let
 * the wheel stop and show its result dialog, and the won value is read from that dialog. The tests
 * check that the landed value is credited and recorded, and that getIndex chooses low slots for
 * early spins. They also check that late spins may land on any listed value and that a zero result
 * or a reached limit sends nothing.
 */
package com.syridor.wghdwallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.library.LuckyWheelView;
import com.syridor.wghdwallpapers.models.CreaditHistory;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpinTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
        // The segments that a spin under 80% of the limit can land on are all worth points.
        Application.preferences.setSpinValue("1,2,3,4,5,5,6,7,0,9,10,11");
        Application.preferences.setspinLimit("10");
        Application.preferences.setSpin("0");
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void playSpinsAndTheBackendCreditsTheLandedValue() throws Exception {
        final SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        click(spin.findViewById(R.id.play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String won = text(ShadowDialog.getLatestDialog(), R.id.txtPoint).replace(" Points", "");
        // The seeded user starts at 135, so a win of 5, for example, must bring both the screen
        // and the stored balance to 140.
        final String balance = String.valueOf(135 + Integer.parseInt(won));
        waitFor(() -> spin.txtPoint.getText().toString().equals(balance));
        assertEquals(balance, Application.preferences.getNetBalance());
        // The stored spin count goes up from 0 to 1.
        assertEquals("1", Application.preferences.getSpin());

        final CreaditHistoyActivity history = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        waitFor(() -> history.listView.getAdapter() != null);
        CreaditHistory newest = (CreaditHistory) history.listView.getAdapter().getItem(0);
        assertEquals("Spin Game", newest.getTagName());
        assertEquals(won, newest.getTagCredit());
    }

    @Test
    public void spinsLandOnSlotsOfTheWheel() {
        // With distinct values one to twelve, a slot's value also reveals its position.
        Application.preferences.setSpinValue("1,2,3,4,5,6,7,8,9,10,11,12");
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        for (int slot = 0; slot < 6; slot++) {
            int target = spin.getIndex(slot);
            // With these values, position 5 holds 6, so index under 6 and value at most 5 together
            // allow only positions 0 to 4.
            assertTrue(target < 6 && Integer.parseInt(spin.data.get(target).text) <= 5);
        }

        String values = "20,25,30,35,40,45,50,60,70,80,90,100";
        Application.preferences.setSpinValue(values);
        // Spin 8 of a limit of 10 is not under 80% of the limit, so the test accepts any of the
        // twelve listed values.
        Application.preferences.setSpin("8");
        SpinActivity late = Robolectric.buildActivity(SpinActivity.class).setup().get();
        click(late.findViewById(R.id.play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        String won = text(ShadowDialog.getLatestDialog(), R.id.txtPoint).replace(" Points", "");
        assertTrue(won, Arrays.asList(values.split(",")).contains(won));
    }

    @Test
    public void zeroAndTheDailyLimitSendNothing() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        // The wheel is driven straight to target 7, which the test expects to show 0 points and
        // the consolation message.
        wheel.startLuckyWheelWithTargetIndex(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0 Points", text(ShadowDialog.getLatestDialog(), R.id.txtPoint));
        assertEquals("Better luck next time.", text(ShadowDialog.getLatestDialog(), R.id.taxtMessage));

        // With the count at the limit of 10, play refuses at once with the finished message and no
        // spin starts.
        Application.preferences.setSpin("10");
        click(spin.findViewById(R.id.play));
        assertEquals("Your today task finish.", text(ShadowDialog.getLatestDialog(), R.id.taxtMessage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Neither the zero result nor the refused play reaches the backend.
        assertEquals(0, backend.requests);
    }
}
