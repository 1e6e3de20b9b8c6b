/*
 * Covers sign-in and the main screen's tabs against the test backend. signIn types an email and a
 * fixed name and taps sign in. For a non-empty email it then waits until the login screen
 * finishes, which it does once the backend has answered. The first test walks through an empty
 * email, a new sign-up, a relaunch that skips the form, and a sign-out followed by sign-in with
 * the email in different case.
 */
package com.syridor.wghdwallpapers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.fragment.SettingFragment;
import com.syridor.wghdwallpapers.fragment.TaskBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    private GmailLoginActivity signIn(String email) throws Exception {
        final GmailLoginActivity login = Robolectric.buildActivity(GmailLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtName)).setText("Neha");
        click(login.findViewById(R.id.btnSignIn));
        // An empty email is rejected locally and the screen stays open, so waiting on isFinishing
        // would time out.
        if (!email.isEmpty()) {
            waitFor(login::isFinishing);
        }
        return login;
    }

    @Test
    public void signInStoresTheUserAndOpensTheMainScreen() throws Exception {
        signIn("");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests);

        GmailLoginActivity login = signIn("neha@example.com");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String token = Application.preferences.getToken();
        // Only the shapes of the token and invitation code are checked, because their values come
        // from the backend.
        assertEquals(36, token.length());
        assertEquals("neha@example.com", Application.preferences.getEmail());
        assertEquals("Neha", Application.preferences.getF_UserName());
        assertTrue(Application.preferences.getUserInvitationCode().matches("WG\\d{4}"));
        // A new account starts at zero credits and stores the spin values and support number
        // returned at sign-in.
        assertEquals("0", Application.preferences.getNetBalance());
        assertEquals("1,2,0,3,4,5,6,7,8,9,10,12", Application.preferences.getSpinValue());
        assertEquals("+10000000000", Application.preferences.getwhatsUpSupport());

        // A second launch goes straight to the main screen.
        GmailLoginActivity again = Robolectric.buildActivity(GmailLoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Signed out, the same email finds the same user.
        Application.preferences.setIsLogin("logout");
        // The email differs only in letter case, and getting the same token back shows that the
        // user lookup ignores case.
        signIn("Neha@Example.com");
        assertEquals(token, Application.preferences.getToken());
    }

    @Test
    public void mainScreenTabsShowTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The task banner is the first fragment shown; the settings tab swaps the fragment in
        // place, while the gift tab starts a separate activity.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TaskBanner);
        click(main.findViewById(R.id.txtSetting));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingFragment);
        click(main.findViewById(R.id.txtGift));
        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGiftcardWouchar.class.getName(), gift.getComponent().getClassName());
    }
}
