/*
 * Shows the bundled privacy policy or terms page in a full-screen WebView, chosen by the "privacy"
 * intent extra. It runs the same ad setup as the news details screen: a banner chosen at random
 * from five, loaded through the SDK named by app_ads, and an interstitial on about half of the
 * openings. On both the fb and the Google interstitial paths, a load failure or a close starts a
 * 180-second countdown whose finish requests another interstitial, so ads keep coming until
 * onDestroy cancels the static timer. The back image finishes the activity through its click
 * binding.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.Random;

public class PrivacyPolicyActivity extends Activity {

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and must not be used before it
     * runs.
     */
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Stays null unless the fb banner branch builds it.
     */
    AdView adView;
    private InterstitialAd interstitialAd;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * True from a Google load request until that load succeeds or fails, so no second request
     * starts while one is still under way.
     */
    private boolean mAdIsLoading;
    private final String TAG = PrivacyPolicyActivity.class.getSimpleName();
    /**
     * The timer is static, so it is shared across instances, and each new start cancels the
     * previous timer before replacing the reference.
     */
    public static CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws; the two
        // window flags hide the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.privacy_policy);
        // Must follow setContentView, since the bindings look the views up in the inflated layout.
        ButterKnife.bind(this);
        Random r = new Random();
        // nextInt(2) returns 0 or 1, so about half of the openings request an interstitial.
        if(r.nextInt(2)==1){
            fullscreenAd();
        }
        // nextInt(5) yields 0 to 4, so each of the five banners can be chosen.
        int position=new Random().nextInt(5);
        // Always built, but added to the layout only when app_ads is not "fb".
        com.google.android.gms.ads.AdView adView1 =  new com.google.android.gms.ads.AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        LinearLayout adCantainer=findViewById(R.id.layoutViewAdd);
        if(position==0) {
            // Each banner value serves as the fb placement ID or as the Google unit ID, depending
            // on app_ads.
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        }else if(position==1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        }else if(position==2){
            if(Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else{
                adView1.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        }else if(position==3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        }else{
            if(Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else{               adView1.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // Uses the same test as above so that the view configured there is the one added and
        // loaded.
        if(Application.preferences.getApp_ads().equals("fb")){
            adCantainer.addView(adView);
            adView.loadAd();
        }else{
            adCantainer.addView(adView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
        }

        // The comparison ignores case, so "Privacy" also selects the policy page; any other value
        // shows the terms page.
        if (getIntent().getExtras().getString("privacy").equalsIgnoreCase("privacy")){
            txtAppbarList.setText("Privacy Policy");
            webView.loadUrl("file:///android_asset/privacy.html");
        }else{
            txtAppbarList.setText("Terms & Conditions");
            webView.loadUrl("file:///android_asset/tearms.html");
        }

    }

    /**
     * Chooses the interstitial path by the app_ads preference; each call builds and loads a new
     * ad.
     */
    private void fullscreenAd() {
        if(Application.preferences.getApp_ads().equals("fb")){
            fullscreenAdFB();
        }else{
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        // Chooses one of five full-screen unit IDs at random, 0 to 4, as with the banners.
        int position=new Random().nextInt(5);
        if(position==0){
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        }else if(position==1){
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        }else if(position==2){
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        }else if(position==3){
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        }else{
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed fb load still schedules another attempt 180 seconds later.
                starttimer(180);
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad the moment it loads.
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
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }
            // Restarting the countdown on dismissal puts the next interstitial 180 seconds after
            // the user closes this one.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

        });

        // The load is asynchronous; the listener above decides what happens next.
        interstitialAd.loadAd();
    }
    private void showFullscrennAdd() {
        int position=new Random().nextInt(5);
        // A fresh instance reports isLoaded() as false, so the load guard below depends on
        // mAdIsLoading alone.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if(position==0){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        }else if(position==1){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        }else if(position==2){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        }else if(position==3){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        }else{
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            // Here a failed Google load also starts the countdown, so a retry follows 180 seconds
            // later.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
                starttimer(180);
            }

            // Closing the Google interstitial restarts the 180-second countdown, as the fb
            // dismissal does.
            @Override
            public void onAdClosed() {
                starttimer(180);
            }
        });
        // mAdIsLoading stays set until the load ends, so no call sends a second load request
        // while one is under way.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Counts down timer_set seconds. For example, 180 gives 180 000 ms in 1-second ticks. On
     * finish it shows an ad and starts itself again, so the loop runs until onDestroy cancels it.
     */
    public void starttimer(int timer_set) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 180*1000 = 180000 ms, computed as an int well within range.
        countDownTimer = new CountDownTimer(timer_set*1000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = millisUntilFinished / 60000 % 60;
                long hours = millisUntilFinished / 3600000;
            }

            // Shows another interstitial and restarts the countdown
            public void onFinish() {
                // The load started here is asynchronous, so the next line runs at once. A later
                // failure or close then replaces this countdown with a fresh 180-second one.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }
    /**
     * Wired to the back image by the view binding; finishing the activity triggers onDestroy,
     * which stops the countdown.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the field is static, this cancels whichever timer was started last, even one
        // started by another instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
