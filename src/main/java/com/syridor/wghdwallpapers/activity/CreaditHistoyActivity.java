/*
 * Shows a list of credit history entries in a full-screen activity, together with a banner ad and
 * optional repeating interstitial ads. onCreate binds the views and may start an interstitial. It
 * then picks one of five banner ad unit ids from Application.preferences at random, using the
 * Facebook library when getApp_ads() equals "fb" and Google Mobile Ads otherwise. Finally it asks
 * a CreaditHistoryImpl to load the list. Results arrive through the CreaditHistoryView callbacks
 * here: they show and hide a progress dialog and deliver the list, which is reversed and shown
 * through an inner BaseAdapter. On the "fb" path, dismissing an interstitial or failing to load
 * one starts a static 180-second CountDownTimer. When it finishes, the timer loads another
 * interstitial and restarts itself until onDestroy cancels it.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.syridor.wghdwallpapers.fragment.creadit_history.CreaditHistoryImpl;
import com.syridor.wghdwallpapers.fragment.creadit_history.CreaditHistoryView;
import com.syridor.wghdwallpapers.models.CreaditHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CreaditHistoyActivity extends Activity implements CreaditHistoryView {
    /**
     * Tag for the interstitial listener's log lines.
     */
    private final String TAG = CreaditHistory.class.getSimpleName();
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Presenter created in onCreate. The view callbacks below are how its results reach this
     * activity.
     */
    CreaditHistoryImpl creaditHistory;
    /**
     * Set by showProgressDialog and cleared by hideProgressDialog. It is null whenever
     * hideProgressDialog has run since the last show.
     */
    ProgressDialog pd;
    CreaditHistoryListAdapter creaditHistoryListAdapter;
    ArrayList<CreaditHistory> arrayCreaditHistory;
    Unbinder unbinder;

    /**
     * Assigned only on the "fb" path, with whichever of the five banner ids was picked.
     */
    com.facebook.ads.AdView adView;
    /**
     * True from a Google interstitial load request until onAdLoaded or onAdFailedToLoad clears it.
     */
    private boolean mAdIsLoading;
    private InterstitialAd interstitialAd;
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * Static, so it is shared by every instance of this activity and can outlive one. starttimer
     * cancels it before replacing it, and onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.listview_credit_history);

        // Must follow setContentView so that the bound ids exist in the inflated layout. It also
        // wires the @OnClick back handler.
        ButterKnife.bind(this);

        txtAppbarList.setText("Credit History");

        // nextInt(2) gives 0 or 1, so an interstitial is requested on about half of the launches.
        int r = new Random().nextInt(2);
        if (r == 1) {
            fullscreenAd();
        }

        int min = 0;
        int max = 5;
        // Gives 0 to 4 with min 0 and max 5, so each of the five banners can be picked.
        int res = min+ new Random().nextInt(max);

        // The Google banner view is always built, but it is added and loaded only on the non-"fb"
        // path.
        com.google.android.gms.ads.AdView mAdview = new com.google.android.gms.ads.AdView(CreaditHistoyActivity.this);
        mAdview.setAdSize(AdSize.BANNER);

        View layoutViewAdd = findViewById(R.id.layoutViewAdd);

        // res 0 to 3 select banners 1 to 4, and the final else covers res 4 with banner 5. In each
        // case "fb" builds a Facebook AdView with that id, and any other value sets the id on
        // mAdview. For example, res 2 with a non-"fb" setting puts getAdMobBanner3() on mAdview.
        if (res == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(CreaditHistoyActivity.this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdview.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (res == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(CreaditHistoyActivity.this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdview.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (res == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(CreaditHistoyActivity.this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdview.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (res == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new com.facebook.ads.AdView(CreaditHistoyActivity.this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                mAdview.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else if (Application.preferences.getApp_ads().equals("fb")) {
            adView = new com.facebook.ads.AdView(CreaditHistoyActivity.this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        } else {
            mAdview.setAdUnitId(Application.preferences.getAdMobBanner5());
        }

        // This is the same "fb" test as above, so the view added here is the one that received an
        // id, as long as getApp_ads() returns the same value both times.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) layoutViewAdd).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) layoutViewAdd).addView(mAdview);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdview.loadAd(adRequest);
        }

        // The presenter receives this activity both as the Context and as the CreaditHistoryView
        // it reports to.
        creaditHistory = new CreaditHistoryImpl(CreaditHistoyActivity.this, this);
        creaditHistory.getCreaditHistoryList();

    }

    /**
     * Chooses the interstitial library with the same "fb" test that the banner uses.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }

    }

    private void fullscreenAdFB() {
        // nextInt(5) gives 0 to 4. Values 0 to 3 pick ids 1 to 4, and 4 falls through to the else
        // with id 5.
        int rand = new Random().nextInt(5);
        if (rand == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (rand == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (rand == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (rand == 3) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }

        // Set the listener to use the callbacks below
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                starttimer(180);
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the ad as soon as it loads, with no user action needed.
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

        // loadAd returns at once. Its outcome arrives in the listener set above.
        interstitialAd.loadAd();
    }

    /**
     * i is in seconds. For example, 180 gives a 180000 ms countdown with 1000 ms ticks. onFinish
     * starts a new ad and a new timer, so the cycle runs until onDestroy cancels it.
     */
    public void starttimer(int sec) {
        // Each call cancels the timer that the static field held, a field shared by all
        // instances, before replacing it, so one timer runs at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // CountDownTimer takes milliseconds. sec * 1000 is computed in int, so 180 gives 180000 ms
        // with 1000 ms ticks. Values above 2147483 overflow before the result is widened to long.
        countDownTimer = new CountDownTimer(sec * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into parts. For example, 125000 ms gives 5 seconds, 2
                // minutes and 0 hours.
                int secondsremaning = (int) (millisUntilFinished / 1000) % 60;
                long minutesremaning = (millisUntilFinished / (1000 * 60)) % 60;
                long hoursremaning = (millisUntilFinished / (1000 * 60 * 60));

            }

            public void onFinish() {
                // Loads a new interstitial and restarts a 180-second timer. On the "fb" path the
                // listener restarts it again on dismissal, and the cancel at the top of starttimer
                // keeps that down to one running timer.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    private void showFullscrennAdd() {

        // Uses the same mapping as the Facebook path: 0 to 3 pick ids 1 to 4, and 4 picks id 5.
        int rand = new Random().nextInt(5);
        // A new ad object on each call, replacing any earlier one held in mInterstitialAd.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (rand == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (rand == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (rand == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (rand == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears the flag before showing so that a later call can send a new request.
                // isLoaded guards show.
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Clears the flag so a later call may try again. Unlike the "fb" path, no timer is
                // started here.
                mAdIsLoading = false;
            }
        });

        // mAdIsLoading is set until the listener hears that the load ended, so no call sends a
        // second load while one is under way.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Wired by ButterKnife.bind. finish leads to onDestroy, which cancels the timer.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the shared static timer so that no further interstitial is requested from this
        // activity once it is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showCreaditHistory(ArrayList<CreaditHistory> creaditHistoryList) {

        // Collections.reverse reorders the passed list in place, so the caller's list changes too.
        // For example, [a, b, c] is shown as c, b, a.
        Collections.reverse(creaditHistoryList);
        // A new adapter for each delivery replaces any earlier one on the list view.
        creaditHistoryListAdapter = new CreaditHistoryListAdapter(CreaditHistoyActivity.this, creaditHistoryList);
        listView.setAdapter(creaditHistoryListAdapter);
    }

    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog, and pd keeps only the latest one. Only that dialog can
        // be dismissed by hideProgressDialog.
        pd = new ProgressDialog(CreaditHistoyActivity.this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // It cannot be cancelled by back or by an outside touch, so it stays up until
        // hideProgressDialog runs.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideProgressDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached. The finally clears pd on every path, so a repeat call does nothing.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            pd = null;
        }
    }

    /**
     * Adapter over the list exactly as given, using each row's position as its item id.
     */
    class CreaditHistoryListAdapter extends BaseAdapter {
        Context context;
        ArrayList<CreaditHistory> creaditHistoryList;
        boolean[] itemChecked;

        public CreaditHistoryListAdapter(Context context,
                                          ArrayList<CreaditHistory> creaditHistoryList) {
            this.creaditHistoryList = creaditHistoryList;
            this.context = context;
            itemChecked = new boolean[creaditHistoryList.size()];
        }

        @Override
        public int getCount() {
            return creaditHistoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return creaditHistoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater vi = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.tascreadit_history_item, null);

                holder.txtviewAdd = convertView.findViewById(R.id.txtviewAdd);
                holder.txtPoint = convertView.findViewById(R.id.txtPoint);
                holder.txtviewDate = convertView.findViewById(R.id.txtviewDate);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txtviewAdd.setText(creaditHistoryList.get(position).getTagName());
            // String.valueOf makes the credit text a string. An int passed straight to setText
            // would be taken as a string resource id.
            holder.txtPoint.setText(String.valueOf(creaditHistoryList.get(position).getTagCredit()));
            holder.txtviewDate.setText(creaditHistoryList.get(position).getDate());

            return convertView;
        }
    }

    /**
     * Holds one row's three TextViews and is stored in that row's tag by getView.
     */
    private class ViewHolder {
        TextView txtviewAdd, txtPoint, txtviewDate;
    }

}
