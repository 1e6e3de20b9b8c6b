/*
 * Shows the invite-and-earn screen. It fills the notice and the user's invitation code from
 * Application.preferences, shares an invite message, copies the code to the clipboard, and closes
 * on back. onCreate also places one banner, picked at random from five preference slots, from the
 * Facebook or the Google network as getApp_ads() says, and on a coin flip starts a full-screen ad.
 * Each full-screen ad that is closed or fails to load starts a 180-second CountDownTimer. Each
 * finished timer starts another full-screen ad and a new timer. Views and click handlers are wired
 * by ButterKnife.bind in onCreate, so the bound fields are null until that call.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.fragment.TaskBanner;

import java.util.Random;

public class InvieAndEarnActivity extends Activity {
    private final String TAG = InvieAndEarnActivity.class.getSimpleName();
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtInviteCode)
    TextView txtInviteCode;
    @BindView(R.id.btnInviteYourFriend)
    TextView btnInviteYourFriend;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    /**
     * Google full-screen ad, built afresh by showFullscrennAdd; its listener reads this field to
     * show the ad once it has loaded.
     */
    private PublisherInterstitialAd mInterstitialAd;
    @BindView(R.id.layoutViewAdd)
    View layoutViewAdd;
    /**
     * Set to true just before the Google full-screen request is sent; the request is sent only
     * while this is false.
     */
    private boolean mAdIsLoading;

    /**
     * Facebook full-screen ad, replaced on each fullscreenAdFB call; its listener shows it as soon
     * as it loads.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Facebook banner, assigned only when getApp_ads() returns "fb".
     */
    AdView adView;
    /**
     * Static, so it holds the timer most recently started by any instance; each starttimer call
     * cancels it and overwrites it.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.invite_and_earn);
        // Binds the annotated fields and click methods; every later use of those fields depends on
        // this call coming first.
        ButterKnife.bind(this);
        txtAppbarList.setText("Invite and Earn");
        // The credit figure comes from preferences, while the 500 credits and 5% are fixed in the
        // text.
        txtNotice.setText("Refer Your Friends And get " + Application.preferences.getParentCodePointValue() + " Credits when they reach 500 Credits also you get 5% when they redeem giftcard.");

        txtInviteCode.setText(Application.preferences.getUserInvitationCode());

        Random rand = new Random();
        // nextInt(2) gives 0 or 1, so the full-screen ad starts on about half of the openings of
        // this screen.
        int n = rand.nextInt(2);

        if (n == 1) {
            fullscreenAd();
        }
        // nextInt(5) yields 0 to 4, and each value picks the banner slot one higher, e.g. 2 picks
        // getAdMobBanner3().
        int i = new Random().nextInt(5);

        // The Google banner view is built in every case, but it gets an ad unit and a place on
        // screen only when the network is not "fb".
        com.google.android.gms.ads.AdView adMobView = new com.google.android.gms.ads.AdView(this);
        adMobView.setAdSize(AdSize.BANNER);
        View view = findViewById(R.id.layoutViewAdd);

        if (i == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (i == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (i == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (i == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adMobView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // Repeats the network test used in the branches above, so the view added here is the one
        // that got its ad unit there.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) view).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) view).addView(adMobView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adMobView.loadAd(adRequest);
        }
    }

    /**
     * Routes to the full-screen ad of the network named by getApp_ads(): "fb" means Facebook, and
     * any other value means Google.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }


    private void fullscreenAdFB() {
        Random r = new Random();
        // nextInt(5) gives 0 to 4, one value per full-screen slot, e.g. 4 picks
        // getAdMobFulScreen5().
        int n = r.nextInt(5);
        if (n == 0) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (n == 1) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (n == 2) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (n == 3) {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new com.facebook.ads.InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            // Closing the ad, like a load error below, schedules the next full-screen ad three
            // minutes later through starttimer(180).
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // A successful load leads straight to show(), so the request started by loadAd ends on
            // screen with no further call.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        // Starts the request; the listener set above drives every later step.
        interstitialAd.loadAd();
    }

    private void showFullscrennAdd() {
        Random r = new Random();
        int n = r.nextInt(5);
        // A new ad object on each call, so the isLoaded check below always sees a fresh ad that
        // has not loaded yet.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (n == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (n == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (n == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (n == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        // Same flow as the Facebook listener: show the ad when it loads, and start a 180-second
        // timer when it is closed or fails.
        mInterstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                starttimer(180);
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // Shows the ad only when it reports itself loaded.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
                starttimer(180);
            }

        });
        // Sends the request only while mAdIsLoading is false, and sets the flag before the request
        // goes out; the listener clears it when the load ends.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Counts down sec seconds and ticks once a second; e.g. sec = 180 gives 180000 ms, three minutes.
     */
    public void starttimer(int sec) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the time left, e.g. 125000 ms gives 5 seconds, 2 minutes and 0 hours.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / (1000 * 60)) % 60);
                long hours = ((millisUntilFinished / (1000 * 60 * 60)));
            }

            // Each finished countdown starts a full-screen ad and a fresh 180-second countdown, so
            // the cycle repeats every three minutes until onDestroy cancels it.
            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }


        }.start();
    }

    /**
     * Opens the system chooser to send a plain-text invite made of TaskBanner.SendMessageFriedn
     * followed by the app update link.
     */
    @OnClick(R.id.btnInviteYourFriend)
    public void onclickInviteYourFriend() {

        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType("text/plain");
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                TaskBanner.SendMessageFriedn + Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(txtIntent, "Share"));
    }

    /**
     * Puts the invitation code on the clipboard as plain text and confirms with a short toast.
     */
    @OnClick(R.id.txtInviteCode)
    public void onclickInviteCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", Application.preferences.getUserInvitationCode());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Code Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes this screen and returns to the previous one in the back stack.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        InvieAndEarnActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
