/*
 * Shows a list of news items fetched from a web API in a RecyclerView, along with a banner ad and
 * sometimes a full-screen ad. onCreate binds the views, starts the user-code timer, and on a coin
 * flip requests an interstitial. It then picks one of five banner unit ids at random and loads the
 * banner, and calls getNews last. The app_ads preference decides, in every ad method, whether the
 * Facebook Audience Network classes or the Google Mobile Ads classes are used. On the Facebook
 * interstitial path, dismissal or a load error starts a 180-second countdown whose finish requests
 * another interstitial and restarts itself, until onDestroy cancels it.
 */
package com.syridor.wghdwallpapers.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.NewsRecyclerViewAdapter;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.activity.TimerConstant;
import com.syridor.wghdwallpapers.models.Datum;
import com.syridor.wghdwallpapers.models.News;
import com.syridor.wghdwallpapers.retrofit.ApiHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends AppCompatActivity {

    private final String TAG = NewsActivity.class.getSimpleName();

    /**
     * Bound by ButterKnife in onCreate and given the fixed title "News".
     */
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    NewsRecyclerViewAdapter recyclerViewAdapter;

    /**
     * Holds the only live countdown; starttimer cancels and replaces it, and onDestroy cancels it.
     */
    CountDownTimer countDownTimer;

    TextView time;
    /**
     * Starts empty and is replaced by reference, not filled, when a 200 response arrives.
     */
    List<Datum> contentList = new ArrayList<>();
    /**
     * Facebook banner, assigned only when app_ads equals "fb"; otherwise it stays null and the
     * Google banner built in onCreate is used.
     */
    AdView adView;
    private Handler handler;
    private InterstitialAd interstitialAd;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Stops showFullscrennAdd from starting a second Google load while one is pending; it is set
     * true when a request is sent and false when a load succeeds or fails.
     */
    private boolean mAdIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Must run after setContentView so the @BindView lookup finds txtAppbarList in the
        // inflated layout.
        ButterKnife.bind(this);

        TimerConstant timerConstant = new TimerConstant(this);

        txtAppbarList.setText("News");

        time = findViewById(R.id.txt_timer);
        // TimerConstant drives the time view; this activity does not read or change it again.
        timerConstant.starttimerforusercode(time);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewLayoutManager = new LinearLayoutManager(NewsActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // nextInt(2) returns 0 or 1, so an interstitial is requested on about half of the times
        // the activity is created.
        int show = new Random().nextInt(2);

        if (show == 1) {
            fullscreenAd();
        }

        Random random = new Random();
        // nextInt(5) yields 0 to 4, so each of the five banners can be used here.
        int adposion = random.nextInt(5);
        // The Google banner is built before the branch so that each non-"fb" branch only has to
        // set its unit id.
        com.google.android.gms.ads.AdView adView1 = new com.google.android.gms.ads.AdView(this);
        adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        View adViewlayout = findViewById(R.id.layoutViewAdd);
        if (adposion == 0) {
            // Only the exact string "fb" selects Facebook; any other value, an empty one included,
            // falls to the Google branch.
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(NewsActivity.this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (adposion == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(NewsActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (adposion == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(NewsActivity.this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (adposion == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(NewsActivity.this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(NewsActivity.this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                adView1.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // Repeats the same check to choose which banner is attached; layoutViewAdd must be a
        // LinearLayout or the cast throws ClassCastException.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adViewlayout).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) adViewlayout).addView(adView1);
            // A default request with no targeting extras.
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView1.loadAd(adRequest);
        }
        // The news request goes out after ad setup, so a slow or missing network does not hold up
        // the banner.
        getNews();
    }


    /**
     * Dispatches on app_ads in the same way as the banner code; it is also called again from the
     * timer's onFinish.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    /**
     * Picks one of five full-screen unit ids and overwrites interstitialAd, so only the most
     * recent Facebook interstitial is kept.
     */
    private void fullscreenAdFB() {
        int adposion = new Random().nextInt(5);
        if (adposion == 0) {
            interstitialAd = new InterstitialAd(NewsActivity.this, Application.preferences.getAdMobFulScreen1());
        } else if (adposion == 1) {
            interstitialAd = new InterstitialAd(NewsActivity.this, Application.preferences.getAdMobFulScreen2());
        } else if (adposion == 2) {
            interstitialAd = new InterstitialAd(NewsActivity.this, Application.preferences.getAdMobFulScreen3());
        } else if (adposion == 3) {
            interstitialAd = new InterstitialAd(NewsActivity.this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(NewsActivity.this, Application.preferences.getAdMobFulScreen5());
        }

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Closing the ad starts the 180-second countdown, so the next interstitial is
                // requested three minutes later.
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load also restarts the countdown, so a failure is retried after 180
                // seconds rather than ending the cycle.
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown the moment it finishes loading, with no separate user action.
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

        // Loading is asynchronous, so the listener must be set before this call to receive
        // onAdLoaded or onError.
        interstitialAd.loadAd();
    }

    /**
     * Each call cancels the timer started earlier, then creates a new one and overwrites
     * countDownTimer.
     */
    public void starttimer(int sec) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // sec is in seconds; 180 gives 180000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {

            @Override
            public void onTick(long millis) {

                // Splits the remaining time into clock parts; for example, 125000 ms gives 125 %
                // 60 = 5 seconds, 2 minutes and 0 hours.
                int seconds = (int) (millis / 1000) % 60;
                long minutes = ((millis / (1000 * 60)) % 60);
                long hours = (millis / (1000 * 60 * 60));

            }

            @Override
            public void onFinish() {
                // On finish a new ad is requested and the countdown restarts, so ads recur every
                // 180 seconds until onDestroy cancels the timer.
                fullscreenAd();
                starttimer(180);
            }

        }.start();

    }

    /**
     * Google counterpart of fullscreenAdFB: builds a new PublisherInterstitialAd with one of five
     * random unit ids on each call and shows it from the listener once it loads.
     */
    private void showFullscrennAdd() {
        int adposion = new Random().nextInt(5);

        mInterstitialAd = new PublisherInterstitialAd(this);
        if (adposion == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (adposion == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (adposion == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (adposion == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        // Show the ad as soon as it has loaded.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            // Clears the loading flag first, then shows the ad only if it reports loaded; the null
            // check covers the field being empty.
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() { }

            // Clearing the flag lets a later call send a new request.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

        });

        // Initiate a PublisherAdRequest.
        if (!mAdIsLoading) {
            // The ad object is created fresh above, so it is not yet loaded, and the request goes
            // out whenever no earlier load is pending.
            if (!mInterstitialAd.isLoaded()) {
                mAdIsLoading = true;
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Returns an empty map, so the news call is sent with no query parameters; the log line prints
     * "{}".
     */
    private Map<String, String> passParameter() {
        Map<String, String> map = new HashMap<>();

        Log.e("Map", map.toString());
        return map;
    }

    /**
     * Returns true only when an active network exists and reports both available and connected; it
     * calls getActiveNetworkInfo three times, once per check.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void getNews() {
        // When offline, no request is made and a dialog with the message and no buttons is shown
        // instead.
        if (isInternetAvailable(getApplicationContext())) {
            // Builds the API service for the given base URL and passes the parameter map to
            // getNews.
            Call<News> call = ApiHandler.getApiService("http://wallpapers-api.example/a1/grab_wallet/").getNews(passParameter());


            // Retrofit on Android runs these callbacks on the main thread, so the adapter can be
            // set here directly.
            call.enqueue(new Callback<News>() {
                @Override
                public void onResponse(Call<News> call, Response<News> response) {

                    Log.e("Response :", "" + response.message());
                    // Only HTTP 200 updates the screen; any other code leaves the current list and
                    // adapter as they were.
                    if (response.code() == 200) {

                        // Empties the previous list before the field is pointed at the new data.
                        if (contentList.size() > 0) {
                            contentList.clear();
                        }


                        contentList = response.body().getData();

                        // A new adapter is built for each response instead of notifying the old
                        // one.
                        recyclerViewAdapter = new NewsRecyclerViewAdapter(contentList, NewsActivity.this);
                        recyclerView.setAdapter(recyclerViewAdapter);


                    }
                }

                // A network or parsing failure is ignored, leaving whatever list was shown before.
                @Override
                public void onFailure(Call<News> call, Throwable t) {
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Cancelling here stops onFinish from requesting more ads or restarting the countdown after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
