/*
 * Robolectric tests of the settings tab and the support screens. setUp signs in, then writes a
 * logged-in flag, profile, balance, support number and update link into Application.preferences.
 * The first test checks that the settings tab shows these values, that each row starts its screen
 * or link, and that the two-button logout dialog works. The second checks the support contact. It
 * then checks the ticket flow: an empty message is refused in the app without a backend request,
 * and a written one becomes the single listed open ticket.
 */
package com.syridor.wghdwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.activity.CreaditHistoyActivity;
import com.syridor.wghdwallpapers.activity.FriendListActivity;
import com.syridor.wghdwallpapers.activity.GmailLoginActivity;
import com.syridor.wghdwallpapers.activity.MainActivity;
import com.syridor.wghdwallpapers.activity.ShowFeedbackActivity;
import com.syridor.wghdwallpapers.activity.SupportUsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
        // These values are written after signInAs, so they override anything the sign-in stored;
        // the assertions expect exactly these strings.
        Application.preferences.setIsLogin("login");
        Application.preferences.setEmail("asha@example.com");
        Application.preferences.setF_UserName("Asha");
        Application.preferences.setNetBalance("135");
        Application.preferences.setwhatsUpSupport("+10000000000");
        Application.preferences.setAppUpdateLink("https://example.org/app");
    }

    /**
     * Returns the text of the TextView with this id as a String; a view of another type would
     * throw ClassCastException.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheProfileOpenEachRowAndLogOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.txtSetting));
        assertEquals("asha@example.com", text(main, R.id.textEmail));
        assertEquals("Asha", text(main, R.id.txtName));
        assertEquals("+10000000000", text(main, R.id.txtWhatsUp));

        // The two arrays pair by index: the row at rows[i] must start screens[i], so both must
        // keep the same length and order.
        int[] rows = {R.id.txtSupport, R.id.txtRiseTickit, R.id.txtCreditHistory, R.id.txtFriendList};
        Class<?>[] screens = {SupportUsActivity.class, ShowFeedbackActivity.class, CreaditHistoyActivity.class, FriendListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // Each intent is checked right after its click because getNextStartedActivity removes
            // it; skipping one check would shift every later comparison.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(main.findViewById(R.id.txtRateUs));
        assertEquals("https://example.org/app", shadowOf(main).getNextStartedActivity().getDataString());
        click(main.findViewById(R.id.txtShare));
        // The visible started intent wraps the share intent in EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner one.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TaskBanner.SendMessageFriedn + "https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT));
        click(main.findViewById(R.id.txtWhatsUp));
        Intent whatsApp = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("smsto:+10000000000", whatsApp.getDataString());

        click(main.findViewById(R.id.txtLogout));
        Dialog logout = ShadowDialog.getLatestDialog();
        // No must only close the dialog; the login flag is then checked to still read "login".
        click(logout.findViewById(R.id.txtNo));
        assertFalse(logout.isShowing());
        assertEquals("login", Application.preferences.getIsLogin());
        click(main.findViewById(R.id.txtLogout));
        // The second Logout opens a new dialog, so the latest one is fetched again before OK is
        // pressed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk));
        assertEquals("logout", Application.preferences.getIsLogin());
        assertEquals(GmailLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void supportShowsTheContactAndTicketsAreSentAndListed() throws Exception {
        SupportUsActivity support = Robolectric.buildActivity(SupportUsActivity.class).setup().get();
        assertEquals("+10000000000", ((TextView) support.findViewById(R.id.txtSupportContact)).getText().toString());

        ShowFeedbackActivity feedback = Robolectric.buildActivity(ShowFeedbackActivity.class).setup().get();
        final ListView tickets = feedback.findViewById(R.id.listView);
        waitFor(() -> tickets.getAdapter() != null);
        // A newly signed-in user holds no tickets, so the list starts empty.
        assertEquals(0, tickets.getAdapter().getCount());
        // The count is saved so the test can show that the empty send reaches no backend at all.
        int requests = backend.requests;
        click(feedback.findViewById(R.id.btnSend));
        // The expected text has no final period, unlike the backend's reply to an empty message.
        // Together with the unchanged request count, this shows the app itself refuses the send.
        assertEquals("Please write your message", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.requests);

        ((EditText) feedback.findViewById(R.id.edtMessage)).setText("My credits are missing");
        click(feedback.findViewById(R.id.btnSend));
        waitFor(() -> tickets.getAdapter().getCount() == 1);
        // Only the tail of the item's text is checked: the status in parentheses, a newline, then
        // the trimmed message.
        assertTrue(tickets.getAdapter().getItem(0).toString().endsWith("(Open)\nMy credits are missing"));
    }
}
