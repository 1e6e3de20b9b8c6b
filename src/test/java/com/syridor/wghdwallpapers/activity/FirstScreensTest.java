/*
 * Checks the invite, privacy-policy and ad behaviour of screens that need no backend calls, so the
 * class does not extend TestSupport and writes the ad network and update link straight into
 * preferences. The invite test follows the share button into a chooser intent and the code tap
 * into the clipboard. The ad test reaches private members by reflection to make one full-screen ad
 * request per network. It then checks that the retry timer appears only after the looper delivers
 * the answer.
 */
package com.syridor.wghdwallpapers.activity;

import static com.syridor.wghdwallpapers.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.fragment.TaskBanner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Before
    public void setUp() {
        // An ad network must be set before any screen is built, and the update link becomes part
        // of the shared text checked below.
        Application.preferences.setApp_ads("google");
        Application.preferences.setAppUpdateLink("https://example.org/app");
    }

    @Test
    public void inviteAndEarnSharesAndCopiesTheCode() {
        Application.preferences.setParentCodePointValue("50");
        Application.preferences.setUserInvitationCode("WG1234");
        InvieAndEarnActivity activity = Robolectric.buildActivity(InvieAndEarnActivity.class).setup().get();
        // The notice embeds the credit value stored for the parent code, here 50.
        assertTrue(activity.txtNotice.getText().toString().contains("get 50 Credits"));
        assertEquals("WG1234", activity.txtInviteCode.getText().toString());

        click(activity.btnInviteYourFriend);
        // The share button starts a chooser, and the real share intent rides in its EXTRA_INTENT;
        // its text is the fixed friend message followed by the update link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(TaskBanner.SendMessageFriedn + "https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT));

        click(activity.txtInviteCode);
        // Tapping the code copies it to the system clipboard and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WG1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        click(activity.imgBackList);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyOrTermsByExtra() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent().putExtra("privacy", "privacy")).setup().get();
        assertEquals("Privacy Policy", privacy.txtAppbarList.getText().toString());
        // The "privacy" and "terms" extras each select a different bundled asset page and app-bar
        // title.
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());

        PrivacyPolicyActivity terms = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent().putExtra("privacy", "terms")).setup().get();
        assertEquals("Terms & Conditions", terms.txtAppbarList.getText().toString());
        assertEquals("file:///android_asset/tearms.html", shadowOf(terms.webView).getLastLoadedUrl());
    }

    @Test
    public void adsFollowTheNetworkAndRetryAfterNoFill() throws Exception {
        // fullscreenAd and mAdIsLoading are private, so they are reached by reflection.
        Method fullscreenAd = InvieAndEarnActivity.class.getDeclaredMethod("fullscreenAd");
        fullscreenAd.setAccessible(true);
        Field adIsLoading = InvieAndEarnActivity.class.getDeclaredField("mAdIsLoading");
        adIsLoading.setAccessible(true);
        String[] networks = {"fb", "google"};
        Class<?>[] banners = {com.facebook.ads.AdView.class, com.google.android.gms.ads.AdView.class};
        for (int i = 0; i < networks.length; i++) {
            Application.preferences.setApp_ads(networks[i]);
            InvieAndEarnActivity activity = Robolectric.buildActivity(InvieAndEarnActivity.class).setup().get();
            // The first child of the banner container must be that network's AdView class, which
            // shows the banner follows the preference.
            assertEquals(banners[i], ((LinearLayout) activity.layoutViewAdd).getChildAt(0).getClass());

            shadowOf(Looper.getMainLooper()).idle();
            // The static timer is cleared and the loading flag reset, so any timer seen afterwards
            // can only come from this request's failure.
            InvieAndEarnActivity.countDownTimer = null;
            adIsLoading.set(activity, false);
            fullscreenAd.invoke(activity);
            // No timer exists right after the call; it appears only once idling delivers the
            // no-fill answer, which is why the check is repeated after the looper runs.
            assertNull(InvieAndEarnActivity.countDownTimer);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(networks[i], InvieAndEarnActivity.countDownTimer);
        }
    }
}
