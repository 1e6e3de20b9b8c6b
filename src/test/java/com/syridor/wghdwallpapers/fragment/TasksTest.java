/*
 * Robolectric tests of the task tab in MainActivity. setUp signs in, stores a balance of 135 and
 * two links, and builds the MainActivity that the helpers share. tap clicks a view and returns the
 * next started intent; answerTo runs a tap and returns the text of the new message box that
 * follows. The tests check that each task button opens its screen or link, that the daily check-in
 * credits once and then refuses, and that friend codes are refused or applied, with the applied
 * code placing Asha in Ravi's friend list.
 */
package com.syridor.wghdwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.activity.ColorQuizActivity;
import com.syridor.wghdwallpapers.activity.FriendListActivity;
import com.syridor.wghdwallpapers.activity.InvieAndEarnActivity;
import com.syridor.wghdwallpapers.activity.MainActivity;
import com.syridor.wghdwallpapers.activity.SpinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasksTest extends TestSupport {
    MainActivity main;

    @Before
    public void setUp() {
        signInAs("asha");
        Application.preferences.setNetBalance("135");
        Application.preferences.setAppUpdateLink("https://example.org/app");
        Application.preferences.setYouTubeLink("https://example.org/channel");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the click starts nothing; callers dereference the result at once, so such
     * a button fails with NullPointerException, not an assertion.
     */
    private Intent tap(int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Taps the button and waits for the backend's answer in the message box.
     */
    private String answerTo(Runnable tap) throws Exception {
        // The dialog shown before the tap is kept so that only a newer one ends the wait. The
        // taxtMessage check keeps a new dialog without that view from being taken as the answer.
        final Dialog before = ShadowDialog.getLatestDialog();
        tap.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString();
    }

    private String friendCode(final String code) throws Exception {
        return answerTo(() -> {
            click(main.findViewById(R.id.btnInputFriendCode));
            // The input dialog is the latest right after the button click; the code is typed there
            // and OK sends it.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edtFriendCode)).setText(code);
            click(dialog.findViewById(R.id.txtOk));
        });
    }

    @Test
    public void eachTaskButtonOpensItsScreenOrLink() {
        assertEquals("Your balance: 135 Credits", ((TextView) main.findViewById(R.id.txtMesgaeBalance)).getText().toString());
        assertEquals(SpinActivity.class.getName(), tap(R.id.btnHotOffer).getComponent().getClassName());
        assertEquals(ColorQuizActivity.class.getName(), tap(R.id.btnQuiz).getComponent().getClassName());
        assertEquals(NewsActivity.class.getName(), tap(R.id.btnTodayOffer).getComponent().getClassName());
        assertEquals(InvieAndEarnActivity.class.getName(), tap(R.id.btnInviteEarn).getComponent().getClassName());
        assertEquals("https://example.org/app", tap(R.id.btnRateUs).getDataString());
        assertEquals("https://example.org/channel", tap(R.id.btnYouTube).getDataString());
        int[] shares = {R.id.btnFbShare, R.id.btnWhatsUpShare};
        String[] packages = {"com.facebook.katana", "com.whatsapp"};
        for (int i = 0; i < shares.length; i++) {
            Intent share = tap(shares[i]).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(packages[i], share.getPackage());
            assertEquals(TaskBanner.SendMessageFriedn + "https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void dailyCheckInIsCreditedOnceADay() throws Exception {
        // The balance moves from 135 to 145, matching the 10 credits the message names.
        assertEquals("Checked in: 10 Credits added.", answerTo(() -> click(main.findViewById(R.id.btnDailyCheckIn))));
        assertEquals("Your balance: 145 Credits", ((TextView) main.findViewById(R.id.txtMesgaeBalance)).getText().toString());
        // A second check-in on the same day is refused, and the stored balance stays at 145.
        assertEquals("You have already checked in today. Come back tomorrow.", answerTo(() -> click(main.findViewById(R.id.btnDailyCheckIn))));
        assertEquals("145", Application.preferences.getNetBalance());
    }

    @Test
    public void friendCodeLinksTheUsersAndRefusesOwnOrUnknownCodes() throws Exception {
        // ASHA01 is expected to be the signed-in user's own code, and RAVI02 Ravi's.
        assertEquals("You cannot use your own invitation code.", friendCode("ASHA01"));
        assertEquals("Invalid invitation code.", friendCode("NOPE99"));
        assertEquals("Invitation code of Ravi applied.", friendCode("RAVI02"));

        // Switching to ravi and opening his friend list must show Asha in the first row, proving
        // the applied code linked her under him.
        signInAs("ravi");
        final FriendListActivity ravisFriends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView list = ravisFriends.findViewById(R.id.recycler_view1);
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        assertEquals("Asha", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
    }
}
