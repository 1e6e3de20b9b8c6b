/*
 * Sends returning users straight to the main screen and signs in new ones. onCreate checks the
 * stored login flag and, for a new user, wires the sign-in button and the two policy links. signIn
 * checks the email, posts email and name through RetroClient.send, and shows a progress dialog
 * only when send returns true. The answer callback dismisses that dialog and hands any non-null
 * body to parseLogin. parseLogin copies the user, balance and settings into
 * Application.preferences, sets the login flag last and opens the main screen.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.MessageDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The start: a signed-in user goes straight to the main screen; anyone else signs in with an email
 * and a name, which the backend finds or creates the user by. The account chooser of the sign-in
 * service is not rebuilt: the two fields stand in for it.
 */
public class GmailLoginActivity extends AppCompatActivity {
    EditText edtEmail;
    EditText edtName;
    /**
     * Created in signIn only when send returns true, and dismissed in the answer callback.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "login" is the value parseLogin stores after a full sign-in; any other stored value
        // keeps the user on this screen.
        if (Application.preferences.getIsLogin().equals("login")) {
            openMain();
            // Returning skips setContentView and the view lookups, so none of the fields below are
            // set on this path.
            return;
        }
        setContentView(R.layout.gmail_login);
        edtEmail = findViewById(R.id.edtEmail);
        edtName = findViewById(R.id.edtName);
        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        findViewById(R.id.txtPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicy("privacy");
            }
        });
        findViewById(R.id.txtTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPolicy("terms");
            }
        });
    }

    private void showPolicy(String page) {
        // The extra keyed "privacy" carries which page to show, either "privacy" or "terms".
        startActivity(new Intent(this, PrivacyPolicyActivity.class).putExtra("privacy", page));
    }

    private void signIn() {
        // Trimming makes an all-blank entry count as empty, so "   " is refused with a toast and
        // nothing is sent.
        String email = edtEmail.getText().toString().trim();
        if (email.length() == 0) {
            Toast.makeText(this, "Please enter your email", Toast.LENGTH_SHORT).show();
            return;
        }
        // The name may be empty; only the email is required before the request is built.
        Call<String> call = RetroClient.getApiService().login(RetroClient.jsonBody("email", email, "name", edtName.getText().toString().trim()));
        if (RetroClient.send(this, call, new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                pd.dismiss();
                // A null response only closes the dialog; nothing is stored and the user stays on
                // this screen.
                if (response != null) {
                    parseLogin(response);
                }
            }
        })) {
            pd = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
        }
    }

    private void parseLogin(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // When the backend's "response" flag is false or absent, its message is shown and
            // nothing is stored.
            if (!jsonObject.optBoolean("response")) {
                MessageDialog.show(this, jsonObject.optString("message"));
                return;
            }
            // getJSONObject throws when "data", "user" or "settings" is missing. The catch below
            // then leaves the login flag unset, although any values already written before the
            // missing key stay written.
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject user = data.getJSONObject("user");
            Application.preferences.setToken(user.optString("token"));
            Application.preferences.setUniqueId(user.optString("uniqueId"));
            Application.preferences.setEmail(user.optString("email"));
            Application.preferences.setF_UserName(user.optString("name"));
            Application.preferences.setPhotoUrl(user.optString("photoUrl"));
            Application.preferences.setUserInvitationCode(user.optString("invitationCode"));
            Application.preferences.setBalanceAndFlags(data);
            JSONObject settings = data.getJSONObject("settings");
            Application.preferences.setApp_ads(settings.optString("app_ads"));
            Application.preferences.setAdMobBanner1(settings.optString("adMobBanner1"));
            Application.preferences.setAdMobBanner2(settings.optString("adMobBanner2"));
            Application.preferences.setAdMobBanner3(settings.optString("adMobBanner3"));
            Application.preferences.setAdMobBanner4(settings.optString("adMobBanner4"));
            Application.preferences.setAdMobBanner5(settings.optString("adMobBanner5"));
            Application.preferences.setAdMobFulScreen1(settings.optString("adMobFulScreen1"));
            Application.preferences.setAdMobFulScreen2(settings.optString("adMobFulScreen2"));
            Application.preferences.setAdMobFulScreen3(settings.optString("adMobFulScreen3"));
            Application.preferences.setAdMobFulScreen4(settings.optString("adMobFulScreen4"));
            Application.preferences.setAdMobFulScreen5(settings.optString("adMobFulScreen5"));
            Application.preferences.setAppUpdateLink(settings.optString("appUpdateLink"));
            Application.preferences.setwhatsUpSupport(settings.optString("whatsUpSupport"));
            Application.preferences.setYouTubeLink(settings.optString("youTubeLink"));
            Application.preferences.setSpinValue(settings.optString("spinValue"));
            Application.preferences.setspinLimit(settings.optString("spinLimit"));
            Application.preferences.setParentCodePointValue(settings.optString("parentCodePointValue"));
            // Set only after every value above is stored, so the next launch skips sign-in only
            // when the stored data is complete.
            Application.preferences.setIsLogin("login");
            openMain();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the sign-in screen, so Back from the main screen does not return here.
        finish();
    }
}
