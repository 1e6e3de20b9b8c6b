/*
 * Shows a list of other apps fetched from a remote service, plus a banner ad and repeating
 * full-screen ads. onCreateView binds the views and, with a one-in-two chance, starts a
 * full-screen ad. It then picks one of five banner unit ids from Application.preferences, attaches
 * the Facebook or Google banner depending on whether getApp_ads() equals "fb", and calls
 * getAppList. getAppList fetches the list through RetroClient, and parseJsonResponse turns the
 * JSON into MoreApps objects for the inner RecyclerViewAdapter. Full-screen ads restart a shared
 * static 180-second CountDownTimer, whose finish shows the next ad, until onDestroy cancels it.
 */
package com.syridor.wghdwallpapers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.models.MoreApps;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.NetworkConnection;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreappsFragmnet extends Fragment {

    /**
     * Binding created in onCreateView; it is what fills recycler_view1 from the inflated layout.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view1)
    RecyclerView recycler_view1;
    /**
     * Replaced by a new adapter on every successful fetch in parseLisResponse.
     */
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    /**
     * Rebuilt from scratch by each parseJsonResponse call and holds only entries whose appRate is
     * "1".
     */
    ArrayList<MoreApps> arrayMoreApps;
    /**
     * Dialog shown by showProgressDialog; hideProgressDialog dismisses it and sets it back to
     * null.
     */
    ProgressDialog pd;

    /**
     * Facebook interstitial, reassigned on each fullscreenAdFB call; its listener shows it as soon
     * as it loads.
     */
    private InterstitialAd interstitialAd;
    private static final String TAG = "MoreappsFragmnet";
    /**
     * Static, so one timer is shared by every instance of this fragment; starttimer replaces it
     * and onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;

    /**
     * Facebook banner, assigned only when getApp_ads() equals "fb"; on the other path it stays
     * null.
     */
    AdView adView;

    /**
     * Google interstitial, created anew by each showFullscrennAdd call.
     */
    private PublisherInterstitialAd mInterstitialAd;
    /**
     * True from a Google interstitial load request until its loaded or failed callback runs.
     */
    private boolean mAdIsLoading;

    public MoreappsFragmnet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_apps_activity, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view1.setLayoutManager(recyclerViewLayoutManager);

        Random random = new Random();
        // nextInt(2) returns 0 or 1, so a full-screen ad is requested on about half of the view
        // creations.
        if (random.nextInt(2) == 1) {
            fullscreenAd();
        }
        // r is drawn from 0 to 4, so it picks one of the five banner slots in the chain below.
        int r = random.nextInt(5);


        // Built on every call, but added to the layout only on the non-"fb" path below.
        com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(getActivity());
        googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        // The container is cast to LinearLayout further down, so layoutViewAdd in the layout must
        // be a LinearLayout.
        View adContainer = view.findViewById(R.id.layoutViewAdd);
        // Example: r == 2 with getApp_ads() returning "fb" builds a Facebook banner with
        // getAdMobBanner3(); any other value sets that same id on googleAdView instead.
        if (r == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (r == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (r == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else if (r == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(getActivity(), Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }

        // The same getApp_ads() test as above, so the banner that received a unit id is the one
        // attached and loaded.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(adView);
            adView.loadAd();
        } else {
            ((LinearLayout) adContainer).addView(googleAdView);
            googleAdView.loadAd(new AdRequest.Builder().build());
        }


        // The fetch runs asynchronously, so the view is returned before any list data arrives.
        getAppList();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the ad cycle driven by starttimer; because the timer is static,
        // this stops it for every instance.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Dispatches to the SDK chosen by getApp_ads(). It is called on view creation and again from
     * each timer finish.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {

        // Picks one of five full-screen unit ids, independent of the banner's r in onCreateView.
        int r = new Random().nextInt(5);
        if (r == 0) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen1());
        } else if (r == 1) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen2());
        } else if (r == 2) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen3());
        } else if (r == 3) {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(getContext(), Application.preferences.getAdMobFulScreen5());
        }

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The 180-second timer is restarted here and on error, so on this path the next ad
                // is scheduled whether loading worked or not.
                starttimer(180);
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                starttimer(180);
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Shown the moment it loads rather than kept for a later moment.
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
        };

        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    /**
     * Each call cancels the shared static countDownTimer and replaces it with a new one that is
     * already running.
     */
    public void starttimer(int noOfSeconds) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: starttimer(180) gives 180 * 1000 = 180000 ms in total, with a tick every 1000
        // ms. The int product overflows only above 2147483 seconds.
        countDownTimer = new CountDownTimer(noOfSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives 0 hours, 2 minutes and 5 seconds.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / (1000 * 60) % 60);
                long hours = ((millisUntilFinished / (1000 * 60 * 60)));
            }

            @Override
            public void onFinish() {
                // Shows another interstitial, then schedules the next one. This makes the cycle
                // continue until onDestroy cancels the timer.
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }

    /**
     * Google path. A fresh PublisherInterstitialAd is built on every call, so isLoaded() below is
     * false for it and only mAdIsLoading can block the request.
     */
    private void showFullscrennAdd() {

        int r = new Random().nextInt(5);

        mInterstitialAd = new PublisherInterstitialAd(getActivity());
        if (r == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (r == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (r == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (r == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Cleared before showing, so a later call is free to request again.
                mAdIsLoading = false;
                // The ad is shown only when it reports itself loaded.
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

        // mAdIsLoading is set here and cleared when the load ends, so no call sends a second load
        // request while one is under way.
        if ((!mAdIsLoading) && (!mInterstitialAd.isLoaded())) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    public void getAppList() {
        // With no network, no request is made and a full-screen message dialog is shown instead.
        if (NetworkConnection.isNetworkAvailable(getActivity())) {
            // The dialog cannot be cancelled, so it stays up until one of the callbacks below
            // hides it.
            showProgressDialog();

            RetroClient.getApiService().getMoreApp().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Hidden in both callbacks, so the dialog closes however the call ends.
                    hideProgressDialog();
                    // Retrofit gives a null body for an unsuccessful HTTP status; in that case the
                    // current list and adapter stay as they were.
                    if (response.body() != null) {
                        parseJsonResponse(response.body());

                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();

                }
            });

        } else {
            // Pressing the txtOk view dismisses this dialog through the listener set below.
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView tv = dialog.findViewById(R.id.taxtMessage);
            tv.setText(R.string.check_connection);
            dialog.show();
            TextView txtOk = dialog.findViewById(R.id.txtOk);
            txtOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void showProgressDialog() {
        // Each call creates a new dialog and stores it in pd, where hideProgressDialog finds it.
        this.pd = new ProgressDialog(getActivity());
        this.pd.setMessage(getString(R.string.please_wait));
        this.pd.setIndeterminate(false);
        this.pd.setCancelable(false);
        this.pd.setCanceledOnTouchOutside(false);
        this.pd.show();
    }

    public void hideProgressDialog() {
        // Dismissing can throw IllegalArgumentException once the window is no longer attached.
        // Every exception is caught, and finally resets pd either way.
        try {
            if (this.pd != null && this.pd.isShowing()) {
                this.pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
        } finally {
            this.pd = null;
        }
    }

    private void parseJsonResponse(String response) {

        // A new list is made for each response, so entries never pile up across fetches.
        this.arrayMoreApps = new ArrayList<>();
        try {

            JSONObject obj = new JSONObject(response);
            obj.optBoolean("response");

            // If "data" is missing or an element is not an object, a JSONException stops the loop
            // and the entries added so far are kept.
            JSONArray dataArray = obj.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject appData = dataArray.getJSONObject(i);
                MoreApps moreApp = new MoreApps();
                // The opt getters return 0 or an empty string for missing keys, so an incomplete
                // entry does not abort parsing.
                moreApp.setId(appData.optInt("id"));
                moreApp.setAppName(appData.optString("appName"));
                moreApp.setBannerAdd_1(appData.optString("bannerAdd_1"));
                moreApp.setBannerAdd_2(appData.optString("bannerAdd_2"));
                moreApp.setFullScreen_1(appData.optString("fullScreen_1"));
                moreApp.setFullScreen_2(appData.optString("fullScreen_2"));
                moreApp.setAppLink(appData.optString("appLink"));
                moreApp.setAppVersion(appData.optString("appVersion"));
                moreApp.setAppRate(appData.optString("appRate"));
                moreApp.setMoreApps(appData.optString("moreApps"));
                moreApp.setAppOther1(appData.optString("appOther1"));
                moreApp.setAppOther2(appData.optString("appOther2"));
                // Only entries whose appRate equals "1", ignoring case, are kept; for example, "1"
                // is kept while "0" or an empty value is dropped.
                if (moreApp.getAppRate().equalsIgnoreCase("1")) {
                    this.arrayMoreApps.add(moreApp);
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // Runs even after a parse error, so an adapter is always set, possibly on an empty list.
        parseLisResponse(arrayMoreApps);

    }


    public void parseLisResponse(ArrayList<MoreApps> moreApps) {

        // The adapter holds the passed list itself, not a copy of it.
        recyclerView_Adapter = new RecyclerViewAdapter(getActivity(), moreApps);
        recycler_view1.setAdapter(recyclerView_Adapter);
    }


    /**
     * Inner, non-static class, so its click handlers can call the fragment's startActivity.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context;
        ArrayList<MoreApps> arrayMoreApps;

        public RecyclerViewAdapter(Context context, ArrayList<MoreApps> arrayMoreApps) {
            this.arrayMoreApps = arrayMoreApps;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.more_apps_item, parent, false);
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Repeats the appRate filter used in parseJsonResponse, so every row built from that
            // list passes it.
            if (arrayMoreApps.get(position).getAppRate().equalsIgnoreCase("1")) {

                holder.txtAppName.setText(this.arrayMoreApps.get(position).getAppName());
                holder.txtReferCode.setText(this.arrayMoreApps.get(position).getAppOther1());

                // An empty appOther2 means no icon URL is given, so bt_loading is used. Otherwise
                // appOther2 is loaded as the icon, with bt_loading as the placeholder and error
                // image.
                if (this.arrayMoreApps.get(position).getAppOther2().length() == 0) {
                    Picasso.with(this.context).load(String.valueOf(context.getResources().getDrawable(R.drawable.bt_loading))).placeholder(this.context.getResources().getDrawable(R.drawable.bt_loading)).error(this.context.getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgAppIcon);
                } else {
                    Picasso.with(this.context).load(this.arrayMoreApps.get(position).getAppOther2()).placeholder(this.context.getResources().getDrawable(R.drawable.bt_loading)).error(this.context.getResources().getDrawable(R.drawable.bt_loading)).into(holder.imgAppIcon);
                }

                // The install text and the whole card both open appLink with ACTION_VIEW, using
                // the position captured when the row was bound.
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(arrayMoreApps.get(position).getAppLink()));
                        // NEW_TASK lets the target start in its own task; CLEAR_TOP and
                        // NO_ANIMATION change how it opens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                });
                holder.cardview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(arrayMoreApps.get(position).getAppLink()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                });


            }
        }

        /**
         * Counts every entry in the list; the list is already filtered by appRate.
         */
        public int getItemCount() {
            return this.arrayMoreApps.size();
        }

        /**
         * Finds each row's views once per inflated item. txtAppNameDescription is looked up here
         * but not set by onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgAppIcon;
            public TextView txtAppName;
            public TextView txtAppNameDescription;
            public TextView txtInstall;
            public TextView txtReferCode;
            public CardView cardview1;


            public ViewHolder(View v) {
                super(v);
                this.imgAppIcon = v.findViewById(R.id.imgAppIcon);
                this.txtAppName = v.findViewById(R.id.txtAppName);
                this.txtAppNameDescription = v.findViewById(R.id.txtAppNameDescription);
                this.txtInstall = v.findViewById(R.id.txtInstall);
                this.txtReferCode = v.findViewById(R.id.txtReferCode);
                this.cardview1 = v.findViewById(R.id.cardview1);
            }
        }
    }

}
