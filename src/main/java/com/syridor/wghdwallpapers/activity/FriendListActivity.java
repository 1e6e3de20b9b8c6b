/*
 * Shows a list of friends (name, email and a first-letter avatar) on a full-screen, untitled
 * screen, with two banner ads and a chance of full-screen ads. onCreate binds views through
 * ButterKnife, hands a FriendListImpl this activity as its FriendListView and asks it for the
 * list; the callbacks showProgressDialog, hideProgressDialog and showFriendList carry the result
 * back. All ad unit ids come from Application.preferences, and getApp_ads() equal to "fb" selects
 * the Facebook SDK classes while any other value selects the Google Mobile Ads classes. On the
 * Facebook path, a dismissed or failed full-screen ad starts a 180-second static timer that shows
 * another and restarts itself; nothing in this class cancels it.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.syridor.wghdwallpapers.fragment.friend_list.FriendListImpl;
import com.syridor.wghdwallpapers.fragment.friend_list.FriendListView;
import com.syridor.wghdwallpapers.models.FriendList;

import java.util.ArrayList;
import java.util.Random;

public class FriendListActivity extends Activity implements FriendListView {
    /**
     * Used only as the log tag in the Facebook interstitial listener.
     */
    private final String TAG = FriendListActivity.class.getSimpleName();
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    @BindView(R.id.txtGiftCardMessage)
    TextView txtGiftCardMessage;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    /**
     * Static, so one reference is shared by every instance of the activity; each starttimer call
     * cancels the timer it holds and overwrites it with the new one.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Facebook banners for the two ad slots; assigned only when getApp_ads() is "fb", otherwise
     * they stay null.
     */
    AdView adView;
    AdView adView1;
    FriendListImpl friendListImpl;
    private ProgressDialog pd;
    private InterstitialAd interstitialAd;
    Unbinder unbinder;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Set true once a Google interstitial request is sent and reset when it loads or fails, so
     * showFullscrennAdd sends no second request while one is loading.
     */
    boolean mAdIsLoading;
    PublisherInterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws; the
        // flags below also hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.friend_list);
        // Fills the @BindView fields and wires the back click through
        // FriendListActivity_ViewBinding; it must follow setContentView and precede any use of
        // txtAppbarList or recycler_view1.
        ButterKnife.bind(this);
        txtAppbarList.setText("Friend List");
        recyclerViewLayoutManager = new LinearLayoutManager(this);
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);
        // The impl gets this activity both as Context and as the view, and answers getFriendList
        // through showProgressDialog, hideProgressDialog and showFriendList.
        friendListImpl = new FriendListImpl(this, this);
        friendListImpl.getFriendList();
        Random r = new Random();
        // nextInt(2) yields 0 or 1, so about half of the openings request a full-screen ad right
        // away.
        int show = r.nextInt(2);
        if (show == 1) {
            fullscreenAd();
        }
        Random random = new Random();
        // nextInt(4) yields 0 to 3 and picks the banner id pair: 0 gives ids 1 and 2, 1 gives 3
        // and 4, 2 gives 5 and 1, 3 gives 2 and 3.
        int adPosition = random.nextInt(4);
        // Both Google banner views are always created, even on the "fb" path where they are never
        // attached.
        com.google.android.gms.ads.AdView publisherAdView = new com.google.android.gms.ads.AdView(FriendListActivity.this);
        publisherAdView.setAdSize(AdSize.BANNER);
        com.google.android.gms.ads.AdView publisherAdView1 = new com.google.android.gms.ads.AdView(FriendListActivity.this);
        publisherAdView1.setAdSize(AdSize.BANNER);
        // Both containers are cast to LinearLayout below, so the layout has to declare them as
        // such.
        final View layoutViewAdd = findViewById(R.id.layoutViewAdd);
        final View layoutViewAdd1 = findViewById(R.id.layoutViewAdd1);
        if (adPosition == 0) {
            // A null from getApp_ads() would throw NullPointerException on this comparison.
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            } else {
                publisherAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
                publisherAdView1.setAdUnitId(Application.preferences.getAdMobBanner2());

            }

        } else {
            if (adPosition == 1) {
                if (Application.preferences.getApp_ads().equals("fb")) {
                    adView = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                    adView1 = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                } else {
                    publisherAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
                    publisherAdView1.setAdUnitId(Application.preferences.getAdMobBanner4());

                }

            } else {
                if (adPosition == 2) {
                    if (Application.preferences.getApp_ads().equals("fb")) {
                        adView = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        adView1 = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                    } else {
                        publisherAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
                        publisherAdView1.setAdUnitId(Application.preferences.getAdMobBanner1());

                    }

                } else {
                    if (adPosition == 3) {
                        if (Application.preferences.getApp_ads().equals("fb")) {
                            adView = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                            adView1 = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                        } else {
                            publisherAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
                            publisherAdView1.setAdUnitId(Application.preferences.getAdMobBanner3());

                        }

                    } else {
                        if (Application.preferences.getApp_ads().equals("fb")) {
                            adView = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                            adView1 = new AdView(FriendListActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                        } else {
                            publisherAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
                            publisherAdView1.setAdUnitId(Application.preferences.getAdMobBanner2());

                        }

                    }
                }
            }
        }
        // Attaching and loading happen after the branch, so whichever ids were chosen above, each
        // slot gets exactly one view of the selected kind.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) layoutViewAdd).addView(adView);
            ((LinearLayout) layoutViewAdd1).addView(adView1);
            adView.loadAd();
            adView1.loadAd();
        } else {
            ((LinearLayout) layoutViewAdd).addView(publisherAdView);
            // Each Google banner gets its own fresh AdRequest.
            AdRequest adRequest = new AdRequest.Builder().build();
            publisherAdView.loadAd(adRequest);
            ((LinearLayout) layoutViewAdd1).addView(publisherAdView1);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            publisherAdView1.loadAd(adRequest1);
        }
    }

    /**
     * Bound by FriendListActivity_ViewBinding through a debouncing listener, so a quick double tap
     * finishes the activity once.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * Entry point for full-screen ads, called from onCreate and from every timer finish; it
     * dispatches on getApp_ads() each time.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        Random random1 = new Random();
        // nextInt(5) yields 0 to 4, giving each of the five full-screen unit ids roughly a
        // one-in-five chance.
        int adPosition = random1.nextInt(5);
        if (adPosition == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else {
            if (adPosition == 1) {
                interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
            } else {
                if (adPosition == 2) {
                    interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
                } else if (adPosition == 3) {
                    interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
                } else {
                    interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
                }
            }
        }

        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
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
                // Ad error callback
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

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

        // The listener is attached first so the callbacks above receive the result of this
        // asynchronous load.
        interstitialAd.loadAd();
    }

    /**
     * sec is in seconds: 180 becomes a 180000 ms countdown ticking every 1000 ms.
     */
    public void starttimer(int sec) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time, e.g. 125000 ms gives 0 hours, 2 minutes and 5
                // seconds.
                long seconds = millisUntilFinished / 1000 % 60;
                long minutes = millisUntilFinished / (60 * 1000) % 60;
                long hours = millisUntilFinished / (60 * 60 * 1000);
            }

            public void onFinish() {

                // Shows another full-screen ad and then starts a fresh 180-second countdown, so
                // once started the cycle repeats until onDestroy cancels it.
                fullscreenAd();
                starttimer(180);
            }
        }.start();

    }

    private void showFullscrennAdd() {

        Random random = new Random();
        int adPosition = random.nextInt(5);
        // Each call builds a new Google interstitial and replaces mInterstitialAd, so the listener
        // below always refers to the newest one.
        mInterstitialAd = new PublisherInterstitialAd(FriendListActivity.this);
        if (adPosition == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());

        } else {
            if (adPosition == 1) {
                mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());

            } else {
                if (adPosition == 2) {
                    mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());

                } else if (adPosition == 3) {
                    mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());

                } else {
                    mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());

                }
            }
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;

                // Re-checks isLoaded before showing, since show needs a loaded ad.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

                // Code to be executed when the interstitial ad is closed.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdIsLoading = false;
            }

        });
        // A freshly built interstitial is never loaded, so in effect this depends on mAdIsLoading
        // and no call sends a request while an earlier one is loading.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);

        }
    }

    @Override
    public void showProgressDialog() {
        // A new dialog on every call; it cannot be cancelled by back press or outside touch, so it
        // stays until hideProgressDialog runs.
        pd = new ProgressDialog(FriendListActivity.this);
        pd.setMessage(FriendListActivity.this.getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismissing once the activity's window is gone can throw IllegalArgumentException; that
        // case is printed and any other exception is ignored.
        try {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            // Do nothing.
        } finally {
            // Clearing pd in finally makes a second hide call a no-op.
            pd = null;
        }
    }

    @Override
    public void showFriendList(ArrayList<FriendList> arrayFriendList) {
        // A null list would throw here; an empty one shows the refere_code message and leaves any
        // earlier adapter in place.
        if (arrayFriendList.size() > 0) {
            txtGiftCardMessage.setVisibility(View.GONE);
            // A new adapter per call, wrapping the same list object the impl passed in.
            recyclerView_Adapter = new RecyclerViewAdapter(FriendListActivity.this, arrayFriendList);
            recycler_view1.setAdapter(recyclerView_Adapter);
        } else {
            txtGiftCardMessage.setVisibility(View.VISIBLE);
            txtGiftCardMessage.setText(R.string.refere_code);
        }
    }

    /**
     * Inner (non-static) class, so each adapter holds a reference to its enclosing activity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<FriendList> arrayFriendList;
        Context context;

        public RecyclerViewAdapter(Context context1, ArrayList<FriendList> arrayFriendList) {

            // Keeps the caller's list reference rather than a copy, so getItemCount follows later
            // changes to that list.
            this.arrayFriendList = arrayFriendList;

            context = context1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View v = LayoutInflater.from(context).inflate(R.layout.friend_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Uses the first character of the name as the avatar letter, e.g. "abc" shows "a"; an
            // empty name throws StringIndexOutOfBoundsException and a null name throws
            // NullPointerException.
            String firstLatter = String.valueOf(arrayFriendList.get(position).getStrName().charAt(0));
            holder.txtProfileFriend.setText(firstLatter);
            holder.txtName.setText(arrayFriendList.get(position).getStrName());
            holder.txtEmail.setText(arrayFriendList.get(position).getStrEmailId());

        }

        @Override
        public int getItemCount() {
            return arrayFriendList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView txtName;
            public TextView txtEmail;
            public TextView txtProfileFriend;

            /**
             * Views are looked up once per holder and reused whenever the holder is rebound to
             * another position.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                txtName = itemView.findViewById(R.id.txtName);
                txtEmail = itemView.findViewById(R.id.txtEmail);
                txtProfileFriend = itemView.findViewById(R.id.txtProfileFriend);

            }
        }
    }

}
