/*
 * Robolectric tests of the more-apps screen opened from MainActivity. With a network, the list
 * shows two apps, and both the install label and the row itself start an ACTION_VIEW intent for
 * that app's store page. With no active network, a message box asks the user to check the
 * connection and no request reaches the backend.
 */
package com.syridor.wghdwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
    }

    @Test
    public void moreAppsListsTheRatedAppsAndOpensTheirLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.txtMoreApps));
        final RecyclerView list = main.findViewById(R.id.recycler_view1);
        // The adapter can still be null right after the tap, so the count below waits until it is
        // set.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is laid out, so without this step
        // getChildAt(0) would return null.
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("HD Nature Wallpapers", ((TextView) first.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Daily Quotes", ((TextView) list.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());

        // getNextStartedActivity removes each intent it returns, so the later row-click check sees
        // only the intent that click started.
        first.findViewById(R.id.txtInstall).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.nature", install.getDataString());
        list.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=example.quotes", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsWithoutConnectionSaysIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The network is cleared after setup but before the tap, so the screen takes its offline
        // branch.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.txtMoreApps));
        assertEquals(main.getString(R.string.check_connection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage)).getText().toString());
        assertEquals(0, backend.requests);
    }
}
