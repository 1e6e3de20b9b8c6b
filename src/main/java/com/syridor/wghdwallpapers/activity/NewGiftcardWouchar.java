/*
 * Hosts a two-tab screen that swaps a gift card fragment and a gift card history fragment in the
 * R.id.content container, and shows the stored net balance in the app bar. On creation it picks a
 * banner unit ID at random from Application.preferences, and with a one-in-two chance it requests
 * a fullscreen ad. The value "fb" from getApp_ads() selects the Facebook ad classes, and any other
 * value selects the Google classes. On the Facebook path, dismissing the interstitial or failing
 * to load it starts a 180-second CountDownTimer. When that timer finishes it requests another
 * fullscreen ad and restarts itself, so ads keep repeating until onDestroy cancels the timer.
 */
package com.syridor.wghdwallpapers.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.fragment.GiftCardHistoryFragmnet;
import com.syridor.wghdwallpapers.fragment.GiftCrdFragment;
import com.syridor.wghdwallpapers.fragment.TaskBanner;

import java.util.Random;

public class NewGiftcardWouchar extends AppCompatActivity {
    private final String TAG = NewGiftcardWouchar.class.getSimpleName();
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtGiftVouchar)
    TextView txtGiftVouchar;
    @BindView(R.id.txtHistory)
    TextView txtHistory;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    /**
     * Facebook interstitial, rebuilt on every fullscreenAdFB call; the listener reads this field,
     * so show() acts on the most recently created ad.
     */
    private InterstitialAd interstitialAd;
   /**
    * Set just before a Google interstitial request and checked by showFullscrennAdd to skip new
    * requests while it is set; the ad listener clears it when the load ends.
    */
   private boolean mAdIsLoading;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Static, so the most recently started timer can be reached without an instance; every
     * starttimer call cancels it and overwrites it with the new timer.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Facebook banner, created only when getApp_ads() is "fb".
     */
    AdView adView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.new_giftcard_wouchar);
        // Binding has to follow setContentView so the layout's views exist; until then the bound
        // fields are null.
        ButterKnife.bind(this);
        Random ran = new Random();
        int adsMax = 1;
        // adsMax + 1 makes this nextInt(2), which returns 0 or 1, so about half of the openings
        // request an interstitial.
        int show = ran.nextInt(adsMax + 1);
        if (show == 1){
            fullscreenAd();
        }
        adsMax = 4;
        // With adsMax 4 this is nextInt(5), giving 0 to 4; for example, 2 selects getAdMobBanner3.
        int adShow = ran.nextInt(adsMax + 1);

        // The Google banner is always built, but it joins the layout only on the non-"fb" path
        // below.
        com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(this);
        adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        View adContainer = findViewById(R.id.layoutViewAdd);

        if (adShow == 0){
            if ( Application.preferences.getApp_ads().equals("fb")){
                adView = new AdView(this,Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        }else if (adShow == 1){
            if ( Application.preferences.getApp_ads().equals("fb")){
                adView = new AdView(this,Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (adShow == 2) {
            if ( Application.preferences.getApp_ads().equals("fb")){
                adView = new AdView(this,Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (adShow == 3) {
            if ( Application.preferences.getApp_ads().equals("fb")){
                adView = new AdView(this,Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        }else {
            if ( Application.preferences.getApp_ads().equals("fb")){
                adView = new AdView(this,Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            }else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // The same "fb" test picks which banner view is added. The cast assumes layoutViewAdd is a
        // LinearLayout. Only the Google path needs an AdRequest.
        if ( Application.preferences.getApp_ads().equals("fb")){
            ((LinearLayout)adContainer).addView(adView);
            adView.loadAd();
        }else {
            ((LinearLayout)adContainer).addView(adView1);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView1.loadAd(adRequest);
        }
        txtAppbarList.setText("Gift Vouchar");
        txtPoint.setVisibility(View.VISIBLE);
        txtPoint.setText(Application.preferences.getNetBalance());
        // The gift voucher tab is the initial selection.
        showGiftVouchar();
    }

    /**
     * Routes to the Facebook or Google interstitial by the same "fb" setting that the banners use.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")){
            fullscreenAdFB();
        }else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {

        Random ran = new Random();
        int adsMax = 4;
        // nextInt(5) gives 0 to 4, so all five fullscreen IDs can be chosen; for example, 4 falls
        // through to the else branch and uses getAdMobFulScreen5.
        int adShow = ran.nextInt(adsMax + 1);

        if (adShow==0){
            interstitialAd = new InterstitialAd(NewGiftcardWouchar.this, Application.preferences.getAdMobFulScreen1());
        }else if (adShow == 1){
            interstitialAd = new InterstitialAd(NewGiftcardWouchar.this, Application.preferences.getAdMobFulScreen2());
        }
        else if (adShow == 2){
            interstitialAd = new InterstitialAd(NewGiftcardWouchar.this, Application.preferences.getAdMobFulScreen3());
        }else if (adShow == 3){
            interstitialAd = new InterstitialAd(NewGiftcardWouchar.this, Application.preferences.getAdMobFulScreen4());
        }else{
            interstitialAd = new InterstitialAd(NewGiftcardWouchar.this, Application.preferences.getAdMobFulScreen5());
        }
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A failed load also starts the cycle, so another ad is attempted 180 seconds
                // later through onFinish.
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it loads, with no separate user trigger.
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
        // Loading is asynchronous; display happens in onAdLoaded above.
        interstitialAd.loadAd();
    }
    private void showFullscrennAdd() {
        Random ran1 = new Random();
        int adsMax = 4;
        // The same 0-to-4 selection over the five fullscreen IDs as the Facebook path.
        int adShow1 = ran1.nextInt(adsMax + 1);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (adShow1==0){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        }else if (adShow1 == 1){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        }
        else if (adShow1 == 2){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        }else if (adShow1 == 3){
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        }else{
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // show() is called only after isLoaded confirms the ad is ready.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
                mAdIsLoading = false;
            }
        });

        // A request is sent only while no load is flagged and the ad is not already loaded.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(publisherAdRequest);

        }

    }
    public void starttimer(int sec) {
        // For example, 180 seconds becomes 180000 ms, counted down in 1000 ms ticks.
        int time = sec * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into clock parts; for example, 125000 ms gives 5
                // seconds, 2 minutes and 0 hours.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = ((millisUntilFinished / 1000) / 60) % 60;
                long hours = (millisUntilFinished / 1000) / 3600;
            }

            public void onFinish() {
                // Requests a new fullscreen ad, then starts a fresh 180-second timer that replaces
                // countDownTimer.
                fullscreenAd();

                starttimer(180);
            }
        }.start();
    }
    @OnClick(R.id.txtGiftVouchar)
    public void onclickGiftVouchar() {
        showGiftVouchar();
    }

    @OnClick(R.id.txtHistory)
    public void onclickHistory() {
        showGiftcardHistory();
    }

    /**
     * Mirrors showGiftVouchar with the styles swapped: the history tab becomes filled white text
     * and the voucher tab becomes outlined.
     */
    private void showGiftcardHistory() {
        txtHistory.setTextColor(getResources().getColor(R.color.colorWhite));
        txtHistory.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_fill_bg));
        txtGiftVouchar.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtGiftVouchar.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_bg));
        replaceFragment(new GiftCardHistoryFragmnet(), GiftCardHistoryFragmnet.class.getSimpleName());
    }

    /**
     * If a back stack entry named tag exists, popBackStackImmediate with flag 0 pops the entries
     * above it and returns true, so that fragment shows again and nothing is added. The method
     * also returns when a fragment with the tag is already attached. Otherwise it replaces the
     * content and records the transaction under tag, so later calls with the same tag find it.
     */
    public void replaceFragment(Fragment toFragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.popBackStackImmediate(tag, 0) || manager.findFragmentByTag(tag) != null)
            return;

        manager.findFragmentById(R.id.content);

        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment currently occupies R.id.content before adding
        // toFragment.
        transaction.replace(R.id.content, toFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Finishes the whole activity instead of popping the fragment back stack, so Back never
        // steps between tabs.
        finish();
    }

    // Update Appbar
    private void updateAppbar(final Fragment fragment) {
        // Maps a fragment's tag back to the tab method that restyles the tabs. A fragment added
        // without a tag would make getTag() null, and equals would then throw.
        if (fragment != null) {
            final String tag = fragment.getTag();
            if (tag.equals(GiftCrdFragment.class.getSimpleName())) {
                showGiftVouchar();
            } else if (tag.equals(GiftCardHistoryFragmnet.class.getSimpleName())) {
                showGiftcardHistory();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so balance changes made on other screens appear here.
        txtPoint.setText(Application.preferences.getNetBalance());
    }

    @OnClick(R.id.imgBackList)
    public void oncluickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    // Highlights the gift voucher tab and shows the gift card fragment
    private void showGiftVouchar() {
        txtGiftVouchar.setTextColor(getResources().getColor(R.color.colorWhite));
        txtGiftVouchar.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_fill_bg));
        txtHistory.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtHistory.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_bg));
        // The fragment is registered under TaskBanner's simple name, and replaceFragment uses that
        // tag to detect an existing entry.
        replaceFragment(new GiftCrdFragment(), TaskBanner.class.getSimpleName());
    }
}
