/*
 * Shows the user's profile and settings screen. Photo, email, name, balance and support number are
 * read from Application.preferences, and on a coin flip a Google interstitial is requested.
 * ButterKnife binds the views and click handlers in onCreateView and unbinds them in
 * onDestroyView. Each click handler either opens another activity, starts a share, rate or
 * messaging intent, or shows a logout confirmation. Confirming logout resets the login
 * preferences, opens the login screen and finishes the host activity.
 */
package com.syridor.wghdwallpapers.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.activity.CreaditHistoyActivity;
import com.syridor.wghdwallpapers.activity.FriendListActivity;
import com.syridor.wghdwallpapers.activity.GmailLoginActivity;
import com.syridor.wghdwallpapers.activity.ShowFeedbackActivity;
import com.syridor.wghdwallpapers.activity.SupportUsActivity;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class SettingFragment extends Fragment {

    private static final String TAG = "SettingFragment";
    @BindView(R.id.textEmail)
    TextView textEmail;
    @BindView(R.id.txtWhatsUp)
    TextView txtWhatsUp;
    @BindView(R.id.txtPoint)
    TextView txtPoint;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtSupport)
    TextView txtSupport;
    @BindView(R.id.txtRateUs)
    TextView txtRateUs;
    @BindView(R.id.txtShare)
    TextView txtShare;
    @BindView(R.id.txtRiseTickit)
    TextView txtRiseTickit;
    @BindView(R.id.txtCreditHistory)
    TextView txtCreditHistory;
    @BindView(R.id.txtFriendList)
    TextView txtFriendList;
    @BindView(R.id.txtLogout)
    TextView txtLogout;
    CircularImageView imageViewProfile;
    /**
     * Kept from the bind call so onDestroyView can release the views bound to this fragment's
     * layout.
     */
    Unbinder unbinder;

    private PublisherInterstitialAd mInterstitialAd;

    /**
     * Stops a second load from starting while one is pending; it is reset by the listener on load
     * or on failure.
     */
    private boolean mAdIsLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_fragmnet, container, false);
        // Binds both the @BindView fields and the @OnClick methods to this inflated view.
        unbinder = ButterKnife.bind(this, view);

        imageViewProfile = view.findViewById(R.id.imageViewProfile);
        // An empty saved photo URL takes this branch, where the bbay drawable serves as both
        // placeholder and error image.
        if (Application.preferences.getPhotoUrl().length() == 0) {
            Picasso.with(getActivity()).load(String.valueOf(getResources().getDrawable(R.drawable.bbay))).placeholder(getResources().getDrawable(R.drawable.bbay)).error(getResources().getDrawable(R.drawable.bbay)).into(imageViewProfile);

        } else {
            Picasso.with(getActivity()).load((Application.preferences.getPhotoUrl())).placeholder(getResources().getDrawable(R.drawable.bbay)).error(getResources().getDrawable(R.drawable.bbay)).into(imageViewProfile);

        }
        textEmail.setText(Application.preferences.getEmail());
        String name = Application.preferences.getF_UserName();
        txtName.setText(name);
        // The balance is shown as the stored string, with no formatting.
        String point = Application.preferences.getNetBalance();
        txtPoint.setText(point);

        Log.e(TAG, "onCreateView: " + Application.preferences.getwhatsUpSupport());
        txtWhatsUp.setText(Application.preferences.getwhatsUpSupport());


        // nextInt(2) gives 0 or 1, so the interstitial is requested on about half of the view
        // creations.
        int show = new Random().nextInt(2);
        if (show == 1) {
            showFullscrennAdd();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super so the bound views and click listeners are released together with
        // the fragment's view.
        unbinder.unbind();
    }

    @OnClick(R.id.txtWhatsUp)
    public void onclickWhatsup() {
        // Builds an smsto: URI from the saved support number; setPackage limits the send to that
        // one app, and the chooser is given an empty title.
        Uri uri = Uri.parse("smsto:" + Application.preferences.getwhatsUpSupport());
        Intent i = new Intent(Intent.ACTION_SENDTO, uri);
        i.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(i, ""));
    }

    /**
     * Same flow as the activity's Google interstitial, but it uses the host activity as context,
     * so it needs the fragment to be attached.
     */
    private void showFullscrennAdd() {
        int adposion = new Random().nextInt(5);

        mInterstitialAd = new PublisherInterstitialAd(getActivity());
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
            @Override
            public void onAdLoaded() {
                mAdIsLoading = false;
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() { }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdIsLoading = false;
            }

        });

        // Initiate a PublisherAdRequest.
        if (!mAdIsLoading) {
            if (!mInterstitialAd.isLoaded()) {
                mAdIsLoading = true;
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    @OnClick(R.id.txtSupport)
    public void onclickSupport() {
        showSupport();
    }

    @OnClick(R.id.txtRateUs)
    public void onclickRateUs() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse(Application.preferences.getAppUpdateLink()));
        // NEW_TASK and CLEAR_TOP are combined with NO_ANIMATION, so the rate link opens with no
        // transition.
        rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(rateIntent);
    }

    @OnClick(R.id.txtShare)
    public void onclickShare() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is a message constant followed directly by the update link, with no
        // separator added.
        shareIntent.putExtra(Intent.EXTRA_TEXT, TaskBanner.SendMessageFriedn + Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }


    @OnClick(R.id.txtCreditHistory)
    public void onclickCreditHistoryt() {
        showCreditHistory();
    }

    @OnClick(R.id.txtFriendList)
    public void onclickFriendList() {
        showFriendList();
    }

    @OnClick(R.id.txtLogout)
    public void onclickLogout() {
        showLogout();
    }

    private void showSupport() {
        startActivity(new Intent(getActivity(), SupportUsActivity.class));
    }

    @OnClick(R.id.txtRiseTickit)
    public void onclikcRiseaTicket() {
        startActivity(new Intent(getActivity(), ShowFeedbackActivity.class));
    }

    private void showCreditHistory() {
        startActivity(new Intent(getActivity(), CreaditHistoyActivity.class));
    }

    private void showFriendList() {
        startActivity(new Intent(getActivity(), FriendListActivity.class));
    }

    private void showLogout() {
        // A full-screen translucent dialog with no title bar serves as the logout confirmation.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView txtMessage = dialog.findViewById(R.id.taxtMessage);

        TextView txtNo = dialog.findViewById(R.id.txtNo);
        // The No button is made visible here, since this confirmation needs both choices.
        txtNo.setVisibility(View.VISIBLE);
        txtMessage.setText(R.string.r_u_sure_logout);
        dialog.show();


        // The view with id txtOk is the confirm button, relabelled "Yes".
        TextView txtYes = dialog.findViewById(R.id.txtOk);
        txtYes.setText("Yes");

        // Confirming sets the login state to "logout", clears the name and sets the IsFromWhwre
        // flag to "1". It then opens the login screen and finishes the host activity before
        // dismissing the dialog.
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Application.preferences.setIsLogin("logout");
                Application.preferences.setF_UserName("");
                Application.preferences.setIsFromWhwre("1");
                Intent intent = new Intent(getActivity(), GmailLoginActivity.class);
                startActivity(intent);
                getActivity().finish();
                dialog.dismiss();
            }
        });
        // Cancelling only closes the dialog and changes no preferences.
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
