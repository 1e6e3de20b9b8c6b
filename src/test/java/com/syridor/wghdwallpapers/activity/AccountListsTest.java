/*
 * Checks the credit-history and friend-list screens against the test backend. Each test signs in a
 * seeded user through TestSupport, builds the screen with Robolectric, then runs the main looper
 * until the network answer has installed an adapter, and only then reads rows. A non-null adapter
 * is the signal that loading finished, because these screens set it only after a reply. The last
 * test removes the active network first, then checks that each screen shows its connection message
 * and that the backend counted no requests.
 */
package com.syridor.wghdwallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.fragment.NewsActivity;
import com.syridor.wghdwallpapers.models.CreaditHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountListsTest extends TestSupport {

    @Test
    public void creditHistoryIsTheUsersOwnNewestFirst() throws Exception {
        signInAs("asha");
        final CreaditHistoyActivity asha = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        waitFor(() -> asha.listView.getAdapter() != null);
        // The test expects item 0 to be the newest entry, so results come back newest first; for
        // the first seeded user that is a 120-credit spin.
        assertEquals(3, asha.listView.getAdapter().getCount());
        CreaditHistory newest = (CreaditHistory) asha.listView.getAdapter().getItem(0);
        assertEquals("Spin Game", newest.getTagName());
        assertEquals("120", newest.getTagCredit());
        assertEquals("2026-12-03", newest.getDate());

        // Signing in again replaces the token and device id, so the next activity asks as the
        // second user; getting one row here against three above shows the history is per user.
        signInAs("ravi");
        final CreaditHistoyActivity ravi = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        waitFor(() -> ravi.listView.getAdapter() != null);
        assertEquals(1, ravi.listView.getAdapter().getCount());
        assertEquals("2026-12-05", ((CreaditHistory) ravi.listView.getAdapter().getItem(0)).getDate());
    }

    @Test
    public void friendListShowsWhoSignedUpWithTheCodeElseTheMessage() throws Exception {
        signInAs("asha");
        final FriendListActivity asha = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        waitFor(() -> asha.recycler_view1.getAdapter() != null);
        // The recycler makes no rows until it is measured and laid out, so without layout()
        // getChildAt(0) would return null.
        layout(asha.recycler_view1);
        View row = asha.recycler_view1.getChildAt(0);
        // The round profile text is expected to hold the first letter of the friend's name.
        assertEquals("R", ((TextView) row.findViewById(R.id.txtProfileFriend)).getText().toString());
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.txtName)).getText().toString());
        assertEquals("ravi@example.com", ((TextView) row.findViewById(R.id.txtEmail)).getText().toString());
        assertEquals(View.GONE, asha.txtGiftCardMessage.getVisibility());

        signInAs("ravi");
        final FriendListActivity ravi = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        // The second user has no sign-ups with their code, so the test waits for the message to
        // become visible rather than for an adapter.
        waitFor(() -> ravi.txtGiftCardMessage.getVisibility() == View.VISIBLE);
        assertEquals(ravi.getString(R.string.refere_code), ravi.txtGiftCardMessage.getText().toString());
    }

    @Test
    public void withoutConnectionTheScreensSayItAndSendNothing() {
        signInAs("asha");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connectivity check reports offline before any
        // screen is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        String checkConnection = RuntimeEnvironment.getApplication().getString(R.string.check_connection);

        CreaditHistoyActivity history = Robolectric.buildActivity(CreaditHistoyActivity.class).setup().get();
        // getLatestDialog is read right after each build, so each assertion sees the dialog of the
        // screen just created and not an earlier one.
        assertEquals(checkConnection, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        assertEquals(checkConnection, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        Robolectric.buildActivity(NewsActivity.class).setup();
        // The news screen shows a plain alert dialog with fixed text, so it is read through
        // android.R.id.message and compared to a literal.
        assertEquals("Check your Internet Connectivity",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // Idling first lets any posted work run, so the null adapters and the zero request count
        // also rule out requests sent later.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(history.listView.getAdapter());
        assertNull(friends.recycler_view1.getAdapter());
        assertEquals(0, backend.requests);
    }
}
