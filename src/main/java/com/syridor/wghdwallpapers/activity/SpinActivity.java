/*
 * Builds a twelve-slot prize wheel from a comma-separated list kept in preferences and fills two
 * banner slots from either the Facebook or the Google ad network, chosen by a stored setting. Each
 * tap on play, while the stored spin count is below the stored limit, spins the wheel toward an
 * index from getRandomIndex and preloads an interstitial. When the wheel stops, a nonzero landed
 * value is posted to the server, and the returned balance is saved and shown. Apart from that, a
 * fullscreen ad may load at start; its dismiss, fail and close callbacks restart a static
 * 180-second CountDownTimer that loads another ad when it runs out, until onDestroy cancels it.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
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
import com.syridor.wghdwallpapers.library.LuckyItem;
import com.syridor.wghdwallpapers.library.LuckyWheelView;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.NetworkConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This activity implement a simple Spin Activity
 */
public class SpinActivity extends AppCompatActivity {

    /**
     * Facebook interstitial, set only by fullscreenAdFB and shown as soon as it loads.
     */
    private InterstitialAd interstitialAd;
    /**
     * Static, so one timer is shared by every instance of this activity; starttimer replaces it
     * and onDestroy cancels it.
     */
    public static CountDownTimer countDownTimer;
    /**
     * Wheel slots in display order; the selection listener and getIndex read their text back by
     * position.
     */
    List<LuckyItem> data = new ArrayList<>();
    /**
     * Slot values parsed from the stored comma-separated string; onCreate reads indices 0 to 11,
     * so it must hold at least twelve entries.
     */
    String[] namesArr;
    /**
     * Progress dialog of the current server call; hideProgressDialog always resets it to null.
     */
    ProgressDialog pd;
    /**
     * True while a Google interstitial request from showFullscrennAdd is pending, so a second
     * request is not sent.
     */
    private boolean mAdIsLoading;
    /**
     * Google interstitial shared by the play button and showFullscrennAdd; whichever assigned it
     * last is the one the result dialog may show.
     */
    PublisherInterstitialAd mInterstitialAd;
    /**
     * Facebook banners, created only when the ad setting is "fb".
     */
    AdView adView;
    AdView adView1;
    private final String TAG = SpinActivity.class.getSimpleName();

    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.layoutViewAdd)
    LinearLayout layoutViewAdd;
    @BindView(R.id.layoutViewAdd1)
    LinearLayout layoutViewAdd1;
    @BindView(R.id.txtPoint)
    TextView txtPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spin_activity);
        ButterKnife.bind(this);

        // For example, a stored value of "0,5,10,...", with twelve entries, gives namesArr[0] =
        // "0", namesArr[1] = "5", and so on.
        String str = Application.preferences.getSpinValue();
        ArrayList<String> myList = new ArrayList<>(Arrays.asList(str.split(",")));
        namesArr = new String[myList.size()];
        for (int i = 0; i < myList.size(); i++) {
            namesArr[i] = myList.get(i);
        }
        // nextInt(2) yields 0 or 1, so a fullscreen ad is requested on about half of the launches.
        if (new Random().nextInt(2) == 1) {
            fullscreenAd();
        }

        Random random = new Random();
        int min = 0;
        int max = 4;
        // nextInt(4) gives 0 to 3; each value picks a pair of banner unit ids. For example, 2
        // picks banners 5 and 1.
        int randomInt = min + random.nextInt(max);

        // Both Google banners are always built, but they are only attached and loaded on the
        // non-"fb" path below.
        final com.google.android.gms.ads.AdView googleAdView = new com.google.android.gms.ads.AdView(this);
        googleAdView.setAdSize(AdSize.BANNER);

        final com.google.android.gms.ads.AdView googleAdView1 = new com.google.android.gms.ads.AdView(this);
        googleAdView1.setAdSize(AdSize.BANNER);
        

        View adContainer = findViewById(R.id.layoutViewAdd);
        View adContainer1 = findViewById(R.id.layoutViewAdd1);

        if (randomInt == 0) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner1());
                googleAdView1.setAdUnitId(Application.preferences.getAdMobBanner2());
            }
        } else if (randomInt == 1) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner3());
                googleAdView1.setAdUnitId(Application.preferences.getAdMobBanner4());
            }

        } else if (randomInt == 2) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(this, Application.preferences.getAdMobBanner1(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner5());
                googleAdView1.setAdUnitId(Application.preferences.getAdMobBanner1());
            }
        } else if (randomInt == 3) {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner2(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(this, Application.preferences.getAdMobBanner3(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner2());
                googleAdView1.setAdUnitId(Application.preferences.getAdMobBanner3());
            }
        } else {
            if (Application.preferences.getApp_ads().equals("fb")) {
                adView = new AdView(this, Application.preferences.getAdMobBanner4(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adView1 = new AdView(this, Application.preferences.getAdMobBanner5(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            } else {
                googleAdView.setAdUnitId(Application.preferences.getAdMobBanner4());
                googleAdView1.setAdUnitId(Application.preferences.getAdMobBanner5());
            }
        }
        // The banner views must be added to their containers before loadAd is called on either
        // network.
        if (Application.preferences.getApp_ads().equals("fb")) {
            ((LinearLayout) adContainer).addView(adView);
            ((LinearLayout) adContainer1).addView(adView1);
            adView.loadAd();
            adView1.loadAd();
        } else {
            ((LinearLayout) adContainer).addView(googleAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            googleAdView.loadAd(adRequest);

            ((LinearLayout) adContainer1).addView(googleAdView1);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            googleAdView1.loadAd(adRequest1);
        }


        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);
        txtAppbarList.setText(R.string.spin_game);

        // Slots take entries alternately from the front and back of namesArr, in the order 0, 11,
        // 1, 10, 2, 9, 3, 8, 4, 7, 5, 6. So data positions 0 to 5 hold names 0, 11, 1, 10, 2 and
        // 9.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = namesArr[0];
        luckyItem1.color = getResources().getColor(R.color.spin_1);
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = namesArr[11];
        luckyItem2.color = getResources().getColor(R.color.spin_2);
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = namesArr[1];
        luckyItem3.color = getResources().getColor(R.color.spin_3);
        data.add(luckyItem3);


        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = namesArr[10];
        luckyItem4.color = getResources().getColor(R.color.spin_4);
        data.add(luckyItem4);


        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = namesArr[2];
        luckyItem5.color = getResources().getColor(R.color.spin_5);
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = namesArr[9];
        luckyItem6.color = getResources().getColor(R.color.spin_6);
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = namesArr[3];
        luckyItem7.color = getResources().getColor(R.color.spin_7);
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = namesArr[8];
        luckyItem8.color = getResources().getColor(R.color.spin_8);
        data.add(luckyItem8);
        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = namesArr[4];
        luckyItem9.color = getResources().getColor(R.color.spin_9);
        data.add(luckyItem9);
        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = namesArr[7];
        luckyItem10.color = getResources().getColor(R.color.spin_10);
        data.add(luckyItem10);
        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = namesArr[5];
        luckyItem11.color = getResources().getColor(R.color.spin_11);
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = namesArr[6];
        luckyItem12.color = getResources().getColor(R.color.spin_12);
        data.add(luckyItem12);
        luckyWheelView.setData(data);
        // getRandomRound returns 10 to 14 rounds.
        luckyWheelView.setRound(getRandomRound());
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values are stored as strings and parsed on every tap, so either one being
                // non-numeric throws here; the spin runs only while the limit is strictly greater
                // than the count.
                if (Integer.parseInt(Application.preferences.getspinLimit()) > Integer.parseInt(Application.preferences.getSpin())) {
                    int index = getRandomIndex();
                    luckyWheelView.startLuckyWheelWithTargetIndex(index);
                    Random random = new Random();
                    int min = 0;
                    int max = 5;
                    // nextInt(5) gives 0 to 4, choosing one of the five fullscreen unit ids.
                    int randomInt = min + random.nextInt(max);

                    // A fresh interstitial replaces the field on each spin; it is only preloaded
                    // here and shown later from the result dialog if it has loaded by then.
                    mInterstitialAd = new PublisherInterstitialAd(SpinActivity.this);
                    if (randomInt == 0) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
                    } else if (randomInt == 1) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
                    } else if (randomInt == 2) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
                    } else if (randomInt == 3) {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
                    } else {
                        mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());

                    }
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    // A newly built ad is not loaded yet, so a request is sent on every spin.
                    if (!mInterstitialAd.isLoaded()) {
                        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                                .build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                } else {
                    // Shown when the daily spin count has reached the limit.
                    final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.layout_dialog);
                    TextView messg = dialog.findViewById(R.id.taxtMessage);
                    messg.setText("Your today task finish.");
                    dialog.show();
                    TextView btnOk = dialog.findViewById(R.id.txtOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                String value = "";
                // Index 0 reads slot 0; any other index reads the slot before it, so index 3 reads
                // data.get(2).text.
                if (index == 0) {
                    value = data.get(0).text;
                } else {
                    value = data.get(index - 1).text;
                }
                // A landed value of "0" is not posted to the server; the dialog shows the "better
                // luck" message instead.
                if (!value.equalsIgnoreCase("0")){
                    addSpinPOintToserver(value);}


                final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_spin_dialog);
                TextView messg = dialog.findViewById(R.id.taxtMessage);
                if (value.equalsIgnoreCase("0")){
                    messg.setText("Better luck next time.");
                }
                // This local lookup finds the dialog's own point label and shadows the activity
                // field of the same name.
                TextView txtPoint = dialog.findViewById(R.id.txtPoint);
                TextView txtCool = dialog.findViewById(R.id.txtCool);
                // Skips showing the dialog if the activity is already closing; the text and
                // listener are still set on it.
                if (!isFinishing()) {
                    dialog.show();
                }
                // For example, a value of "25" shows "25 Points", and "0" shows "0 Points".
                txtPoint.setText(value + " Points");
                txtCool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The interstitial preloaded at spin time is shown only if it finished
                        // loading; the dialog is dismissed either way.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Posts the landed point value with the stored token and unique id as a JSON body, then passes
     * a non-null string response to parsePointResponce. Without a network it shows a connection
     * dialog and sends nothing.
     */
    private void addSpinPOintToserver(String point) {
        if (NetworkConnection.isNetworkAvailable(getApplicationContext())) {
            if (!isFinishing()) {
                // Only shown when the activity is not finishing; both callbacks below call
                // hideProgressDialog, which tolerates a null or already-dismissed dialog.
                showProgressDialog();
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("token", Application.preferences.getToken());
                jsonObject.put("uniqueId", Application.preferences.getUniqueId());
                jsonObject.put("point", point);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                Call<String> call = RetroClient.getApiService().getSpin(body);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        hideProgressDialog();
                        if (response.body() != null) {
                            // A null body, such as on an error status, leaves balance and label
                            // unchanged.
                            parsePointResponce(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            final Dialog dialog = new Dialog(SpinActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_dialog);
            TextView messg = dialog.findViewById(R.id.taxtMessage);
            messg.setText(R.string.check_connection);
            dialog.show();
            TextView btnOk = dialog.findViewById(R.id.txtOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
    /**
     * Saves the "data" object through setBalanceAndFlags and refreshes the activity's point label
     * from the net balance. A toast with the server message follows only when "response" is true;
     * optBoolean gives false when the key is missing.
     */
    private void parsePointResponce(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean statsu = jsonObject.optBoolean("response");
            String message = jsonObject.optString("message");
            // getJSONObject throws if "data" is absent, and the catch then skips the balance
            // update, the label update and the toast.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            Application.preferences.setBalanceAndFlags(jsonData);

            txtPoint.setText(Application.preferences.getNetBalance());

            if (statsu) {
                showMessge(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void showMessge(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns a value from minimum inclusive to maximum exclusive. For example, (12, 0) truncates
     * Math.random() * 12 to 0 through 11.
     */
    public int getRandomInteger(int maximum, int minimum) {
        return ((int) (Math.random() * (maximum - minimum))) + minimum;
    }
    /**
     * Picks the target slot from the share of spins used. For example, count 8 and limit 10 give
     * 800 / 10 = 80, so any of the twelve slots is equally likely. Count 3 and limit 10 give 30,
     * so the pick comes from the first six slots and goes through getIndex. The caller's check
     * that limit exceeds count keeps the divisor positive when the count is not negative.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        int count = Integer.parseInt(Application.preferences.getSpin());
        int limit = Integer.parseInt(Application.preferences.getspinLimit());
        int ratio = (count * 100) / limit;
        Log.d("RATIO", "" + ratio);

        int[] spinValues = new int[namesArr.length];
        for (int i = 0; i < namesArr.length; i++) {
            try {
                // Entries that do not parse are left at 0 in spinValues.
                spinValues[i] = Integer.parseInt(namesArr[i]);
            } catch (NumberFormatException e) {
            }
        }
        int max = getMax(spinValues);
        int min = getMin(spinValues);
        int index = 0;
        if (ratio >= 80) {
            index = getRandomInteger(data.size(), 0);

        } else {
            // With twelve slots, nextInt(12 - 6) draws positions 0 to 5, the slots built from
            // names 0, 11, 1, 10, 2 and 9.
            index = getIndex(rand.nextInt(data.size() - 6));
        }
        Log.d("INDEX", index + "," + count + "," + limit);
        return index;
    }
    /**
     * Redraws from positions 0 to 5 until it reaches a slot whose numeric text is 5 or less, so at
     * least one such slot is needed there; each redraw adds a stack frame. Non-numeric slot text
     * makes parseInt throw.
     */
    public int getIndex(int ind) {
        int myValue = Integer.parseInt(data.get(ind).text);
        if (myValue > 5) {
            return getIndex(new Random().nextInt(data.size() - 6));
        }
        return ind;
    }
    /**
     * A linear scan seeded with element 0, so an empty array throws
     * ArrayIndexOutOfBoundsException; the same holds for getMin.
     */
    public static int getMax(int[] inputArray) {
        int maxValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] > maxValue) {
                maxValue = inputArray[i];
            }
        }
        return maxValue;
    }

    // Method for getting the minimum value
    public static int getMin(int[] inputArray) {
        int minValue = inputArray[0];
        for (int i = 1; i < inputArray.length; i++) {
            if (inputArray[i] < minValue) {
                minValue = inputArray[i];
            }
        }
        return minValue;
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the timer is static, this also stops any ad cycle started by another instance of
        // this activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * nextInt(5) + 10 gives 10 to 14.
     */
    private int getRandomRound() {
        Random rand = new Random();
        return rand.nextInt(5) + 10;
    }

    /**
     * Builds a new non-cancelable dialog on each call and overwrites pd, so only the latest dialog
     * can be dismissed by hideProgressDialog.
     */
    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Dismisses only a dialog that is still showing and swallows exceptions from dismissing, such
     * as a window already gone. The finally block clears pd on every path.
     */
    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
        } finally {
            pd = null;
        }
    }

    /**
     * Sends to the Facebook or Google interstitial path according to the stored ad setting; the
     * timer's onFinish also calls this for each repeat.
     */
    private void fullscreenAd() {
        if (Application.preferences.getApp_ads().equals("fb")) {
            fullscreenAdFB();
        } else {
            showFullscrennAdd();
        }
    }

    private void fullscreenAdFB() {
        Random random = new Random();
        int min = 0;
        int max = 5;
        // Gives 0 to 4, choosing one of the five fullscreen unit ids, the same as the Google path.
        int randomInt = min + random.nextInt(max);
        if (randomInt == 0) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen1());
        } else if (randomInt == 1) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen2());
        } else if (randomInt == 2) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen3());
        } else if (randomInt == 3) {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen4());
        } else {
            interstitialAd = new InterstitialAd(this, Application.preferences.getAdMobFulScreen5());
        }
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
                // A failed load restarts the 180-second wait, so the next attempt comes after a
                // full interval.
                starttimer(180);
                // Ad error callback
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
        interstitialAd.loadAd();
    }
    /**
     * Builds a Google interstitial with one of five unit ids, shows it as soon as it loads, and
     * restarts the 180-second timer when it closes or fails. It replaces the shared
     * mInterstitialAd, so a later spin can replace it again.
     */
    private void showFullscrennAdd() {
        Random random = new Random();
        int min = 0;
        int max = 5;
        int randomInt = min + random.nextInt(max);
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (randomInt == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen1());
        } else if (randomInt == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen2());
        } else if (randomInt == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen3());
        } else if (randomInt == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getAdMobFulScreen5());
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                starttimer(180);
            }

            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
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
        // A new ad object is never loaded yet, so the mAdIsLoading flag alone decides whether a
        // request is sent here.
        if (!mAdIsLoading && !mInterstitialAd.isLoaded()) {
            mAdIsLoading = true;
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Cancels any earlier timer so only one countdown runs, then counts timerVal seconds in
     * one-second ticks; for example, 180 gives 180000 ms.
     */
    public void starttimer(int timerVal) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timerVal * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes and seconds; for example, 125000
                // ms gives 0 h, 2 min, 5 s.
                long seconds = (millisUntilFinished / 1000) % 60;
                long min = ((millisUntilFinished / (1000 * 60)) % 60);
                long hr = ((millisUntilFinished / (1000 * 60 * 60)));

            }

            // Loads the next fullscreen ad and immediately starts another 180-second countdown;
            // that ad's dismiss, close or fail callback then restarts the count again from that
            // moment.
            public void onFinish() {
                fullscreenAd();
                starttimer(180);
            }
        }.start();
    }
}
