/*
 * Shows one news item passed in through the intent extras (title, HTML description and image URL)
 * and, below it, a one-column list of other news fetched from the backend. onCreate wires the
 * views, may request an interstitial, picks one of five banner unit IDs at random and loads that
 * banner through whichever ad SDK the app_ads preference selects ("fb" or the Google one), then
 * calls getNews. Interstitials go through fullscreenAd, which dispatches to the fb or the Google
 * path. On the fb path an error or a dismissal starts a 180-second countdown whose finish requests
 * another interstitial, so ads repeat while the activity lives. A Handler loop refreshes a timer
 * label every 10 ms, and onDestroy stops both loops.
 */
package com.syridor.wghdwallpapers.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.syridor.wghdwallpapers.RecyclerViewOtherAdapter;
import com.syridor.wghdwallpapers.fragment.NewsActivity;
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

public class NewsDetailsActivity extends AppCompatActivity {
    ImageView image;
    RecyclerView recyclerView_other;

    /**
     * Replaced by a new adapter on each successful news response.
     */
    RecyclerViewOtherAdapter recyclerViewOtherAdapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager_other;
    TextView title,desc;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    /**
     * Holds the items from the last 200 response; starts empty, so the list shows nothing until
     * getNews succeeds.
     */
    List<Datum> contentList = new ArrayList<>();
    AdView adView;
    /**
     * fb interstitial; each fullscreenAdFB call overwrites it with a new instance.
     */
    private InterstitialAd interstitialAd;
    /**
     * Google interstitial; each showFullscrennAdd call overwrites it with a new instance.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * True from the moment a Google interstitial load is requested until that load either succeeds
     * or fails.
     */
    private boolean mAdIsLoading;
    private final String TAG = NewsDetailsActivity.class.getSimpleName();
    TextView txt_timer_detail;
    CountDownTimer countDownTimer;
    /**
     * Reposts itself after every run, so the label is rewritten about every 10 ms until onDestroy
     * removes the callback.
     */
    Runnable updateTimerLabel = new Runnable() {

        @Override
        public void run() {
            // The value is read again on each pass, so the label follows whatever
            // TimerConstant.timertime holds at that moment.
            txt_timer_detail.setText(TimerConstant.timertime);
            handler.postDelayed(updateTimerLabel,10);
        }
    };
    /**
     * Created in onCreate on the main thread, so the posted runnable runs on the UI thread and may
     * touch views.
     */
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        txtAppbarList.setText("News");
        // nextInt(2) returns 0 or 1, so an interstitial is requested on about half of the
        // openings.
        if(new Random().nextInt(2)==1){
            fullscreenAd();
        }
        image = findViewById(R.id.img_newsdetail);
        title = findViewById(R.id.txt_newstitle);
        desc = findViewById(R.id.txt_newsdetail);
        handler = new Handler();
        // Posting before txt_timer_detail is assigned is harmless: the runnable runs on the main
        // thread only after onCreate has returned, by which time the view is set.
        handler.postDelayed(updateTimerLabel,10);
        txt_timer_detail = findViewById(R.id.txt_timer_detail);
        // Html.fromHtml turns the HTML markup in the extra into styled text.
        desc.setText((Html.fromHtml(getIntent().getStringExtra("description"))));
        title.setText(Html.fromHtml(getIntent().getStringExtra("title")));
        // Glide fetches the image asynchronously and binds the request to this activity's
        // lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("image_url")).into(image);
        recyclerView_other = findViewById(R.id.recyclerView_other);
        // A span count of 1 lays the other news out in a single column.
        recyclerViewLayoutManager_other = new GridLayoutManager(getApplicationContext(),1);

        recyclerView_other.setLayoutManager(recyclerViewLayoutManager_other);

        // nextInt(5) yields 0 to 4, so each of the five banners can be chosen here.
        int position=new Random().nextInt(5);
        // The Google banner is always built, but it is added to the layout only on the non-fb
        // path.
        com.google.android.gms.ads.AdView adView1 =  new com.google.android.gms.ads.AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        LinearLayout adCantainer=findViewById(R.id.layoutViewAdd);
        if(position==0) {
            // The same getAdMobBanner value serves as the fb placement ID or as the Google unit
            // ID, depending on app_ads.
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

        // Repeats the same test as above so that the view configured there is the one added;
        // adView stays null unless the fb branch built it.
        if(Application.preferences.getApp_ads().equals("fb")){
            adCantainer.addView(adView);
            adView.loadAd();
        }else{
            adCantainer.addView(adView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
        }

        // Runs after the title is set, because the adapter receives the title text.
        getNews();
    }

    /**
     * Dispatches to the fb or the Google interstitial path by the app_ads preference.
     */
    private void fullscreenAd() {
        if(Application.preferences.getApp_ads().equals("fb")){
            fullscreenAdFB();
        }else{
            showFullscrennAdd();
        }
    }
    private void fullscreenAdFB() {
        // Chooses one of five full-screen unit IDs, using the same 0 to 4 scheme as the banners.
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
                // A failed load still starts the countdown, so another attempt follows 180 seconds
                // later.
                starttimer(180);
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // The ad is shown as soon as it loads, with no user action in between.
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
            // Starting the countdown on dismissal times the next interstitial 180 seconds after
            // the user closes this one.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Ad dismissed callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

        });

        // The load is asynchronous; everything that follows is driven by the listener callbacks
        // above.
        interstitialAd.loadAd();
    }
    /**
     * Counts down timer_set seconds with 1-second ticks. For example, 180 gives 180 000 ms. Each
     * call cancels the old timer, then creates a new one and overwrites countDownTimer.
     */
    public void starttimer(int timer_set) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // timer_set*1000 is an int product: 180 gives 180000 ms, well within int range.
        countDownTimer = new CountDownTimer(timer_set*1000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = millisUntilFinished / 60000 % 60;
                long hours = millisUntilFinished / 3600000;
            }

            // Shows another interstitial and restarts the countdown
            public void onFinish() {
                // fullscreenAd only starts an asynchronous load, so the next line runs at once. If
                // a fb ad then fails or is dismissed, its own starttimer(180) cancels this
                // countdown and starts a fresh one from that moment.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }
    private void showFullscrennAdd() {
        int position=new Random().nextInt(5);
        // Each call builds a fresh instance whose isLoaded() is false, so the load guard below
        // depends on mAdIsLoading alone.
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
        // Both load outcomes clear mAdIsLoading. Neither a failure nor a close on this path calls
        // starttimer, so here the repeat loop only starts from the fb callbacks.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                // Shows the ad immediately once loaded; the null and isLoaded checks guard the
                // show call.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

            @Override
            public void onAdClosed() {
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
     * Returns a new empty map on each call, so the news request carries no parameters and the log
     * prints {}.
     */
    private Map<String,String> passParameter() {
        HashMap<String,String> map = new HashMap<>();
        Log.e("Map", map.toString());
        return  map;
    }
    private void getNews()  {
        // When the connectivity check fails, no request is made and the dialog below is shown
        // instead.
        if(NewsActivity.isInternetAvailable(getApplicationContext())) {
            // Retrofit's enqueue runs the call in the background and, on Android, delivers
            // onResponse and onFailure on the main thread, so the adapter can be set there
            // directly.
            ApiHandler.getApiService("http://backend.example/a1/grab_wallet/")
                    .getNews(passParameter())
                    .enqueue(new Callback<News>() {
                        @Override
                        public void onResponse(Call<News> call, Response<News> response) {
                            Log.e("Response :", "" + response.message());
                            // Only status 200 is handled; any other code falls through and leaves
                            // the list and adapter unchanged.
                            switch (response.code()) {
                                case 200:
                                    if (contentList.size() > 0) {
                                        contentList.clear();
                                    }
                                    // The list is replaced by the response data rather than
                                    // appended to.
                                    contentList = response.body().getData();
                                    // The trimmed title shown at the top is passed to the adapter
                                    // along with the new list and this activity.
                                    recyclerViewOtherAdapter = new RecyclerViewOtherAdapter(contentList, NewsDetailsActivity.this, title.getText().toString().trim());
                                    recyclerView_other.setAdapter(recyclerViewOtherAdapter);
                                    break;

                            }
                        }

                        // A network failure is ignored, so the screen keeps whatever list it had,
                        // which is empty on the first load.
                        @Override
                        public void onFailure(Call<News> call, Throwable t) {
                        }
                    });
        }
        else {
            // A message-only dialog with no buttons; no retry is offered.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("Check your Internet Connectivity");
            alertDialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer-label loop and the ad countdown so they no longer run on the main
        // thread after the activity is gone.
        handler.removeCallbacks(updateTimerLabel);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
