/*
 * Shows the user's stored net balance and maps each button to an action: opening another screen,
 * opening or sharing a link read from Preferences, or sending a task to the backend. The friend
 * code is sent only after a dialog asks for it. sendTask hands the call to RetroClient.send and
 * opens a wait dialog only when the call went out. The answer arrives on the main thread and
 * closes that dialog, and MessageDialog.showAnswer stores the returned balances and flags before
 * the balance line is redrawn; pd is the state a send shares with its answer.
 */
package com.syridor.wghdwallpapers.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.activity.ColorQuizActivity;
import com.syridor.wghdwallpapers.activity.InvieAndEarnActivity;
import com.syridor.wghdwallpapers.activity.SpinActivity;
import com.syridor.wghdwallpapers.retrofit.RetroClient;
import com.syridor.wghdwallpapers.utils.MessageDialog;

import retrofit2.Call;

/**
 * The task tab: the user's balance and a button per way of earning credits.
 */
public class TaskBanner extends Fragment {

    /**
     * The invitation text that the share buttons send, followed by the app's link.
     */
    public static String SendMessageFriedn = "Earn credits with me: daily tasks, a spin wheel and a colour quiz, paid out as gift vouchers. Get the app here: ";

    @BindView(R.id.btnDailyCheckIn)
    LinearLayout btnDailyCheckIn;
    @BindView(R.id.btnHotOffer)
    LinearLayout btnHotOffer;
    @BindView(R.id.btnQuiz)
    RelativeLayout btnQuiz;
    @BindView(R.id.btnTodayOffer)
    LinearLayout btnTodayOffer;
    @BindView(R.id.btnRateUs)
    RelativeLayout btnRateUs;
    @BindView(R.id.btnFbShare)
    LinearLayout btnFbShare;
    @BindView(R.id.btnWhatsUpShare)
    RelativeLayout btnWhatsUpShare;
    @BindView(R.id.btnYouTube)
    RelativeLayout btnYouTube;
    @BindView(R.id.btnInputFriendCode)
    LinearLayout btnInputFriendCode;
    @BindView(R.id.btnInviteEarn)
    RelativeLayout btnInviteEarn;
    @BindView(R.id.layoutFbShare)
    RelativeLayout layoutFbShare;
    @BindView(R.id.layoutAllButton)
    LinearLayout layoutAllButton;
    @BindView(R.id.txtMesgaeBalance)
    TextView txtMesgaeBalance;
    Unbinder unbinder;
    /**
     * Wait dialog of the task in flight; assigned only after a call is sent and dismissed by that
     * call's answer.
     */
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_banner, container, false);
        // Fills the @BindView fields from the inflated task_banner layout; they are null before
        // this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume so that a balance stored while another screen was in front shows
        // when the user returns.
        showBalance();
    }

    private void showBalance() {
        txtMesgaeBalance.setText("Your balance: " + Application.preferences.getNetBalance() + " Credits");
    }

    @OnClick(R.id.btnDailyCheckIn)
    public void onclickbtnDailyCheckIn() {
        sendTask(RetroClient.getApiService().dailyCheckIn(RetroClient.userBody()));
    }

    @OnClick(R.id.btnHotOffer)
    public void onclickGames() {
        startActivity(new Intent(getActivity(), SpinActivity.class));
    }

    @OnClick(R.id.btnQuiz)
    public void onclickbtnQuiz() {
        startActivity(new Intent(getActivity(), ColorQuizActivity.class));
    }

    @OnClick(R.id.btnTodayOffer)
    public void onclickbtnTodayOffer() {
        startActivity(new Intent(getActivity(), NewsActivity.class));
    }

    @OnClick(R.id.btnRateUs)
    public void onclickbtnRateUs() {
        // Rate us opens the stored app update link, the same link the share text ends with.
        openLink(Application.preferences.getAppUpdateLink());
    }

    @OnClick(R.id.btnFbShare)
    public void onclickFbShare() {
        shareWith("com.facebook.katana");
    }

    @OnClick(R.id.btnWhatsUpShare)
    public void onclickWhatsUpShare() {
        shareWith("com.whatsapp");
    }

    @OnClick(R.id.btnYouTube)
    public void onclickYouTube() {
        openLink(Application.preferences.getYouTubeLink());
    }

    @OnClick(R.id.btnInputFriendCode)
    public void onclickInputFriendCode() {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_friend_code);
        final EditText edtFriendCode = dialog.findViewById(R.id.edtFriendCode);
        dialog.show();
        dialog.findViewById(R.id.txtOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes before the call goes out. The code is trimmed of surrounding
                // spaces and sent under "code" after token and uniqueId, and it is sent even when
                // the box was left blank.
                sendTask(RetroClient.getApiService().verifyParentCode(RetroClient.userBody("code", edtFriendCode.getText().toString().trim())));
            }
        });
        dialog.findViewById(R.id.txtNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.btnInviteEarn)
    public void onclickEarn() {
        startActivity(new Intent(getActivity(), InvieAndEarnActivity.class));
    }

    private void openLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link goes to whichever app handles ACTION_VIEW for it, started as a new task with no
        // transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    private void shareWith(String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // setPackage limits the send to the named app, so the chooser offers only that app's share
        // targets.
        shareIntent.setPackage(packageName);
        shareIntent.putExtra(Intent.EXTRA_TEXT, SendMessageFriedn + Application.preferences.getAppUpdateLink());
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Sends a task to the backend; its answer's balances and flags are stored and its message shown.
     */
    private void sendTask(Call<String> call) {
        // send returns false when offline, after showing the connection message itself, so no wait
        // dialog opens then.
        if (RetroClient.send(getActivity(), call, new RetroClient.Answer() {
            @Override
            public void onAnswer(String response) {
                // Dismissed before the null check so that a failed call, which answers null, still
                // closes the dialog.
                pd.dismiss();
                // getActivity is null once the fragment is detached; the answer is then dropped
                // without storing or showing anything.
                if (response != null && getActivity() != null) {
                    MessageDialog.showAnswer(getActivity(), response);
                    showBalance();
                }
            }
        })) {
            // Assigning pd after enqueue still comes before the answer: the answer is posted to
            // the main thread, which is running this method, so onAnswer cannot see pd before it
            // is set. Passing cancelable false keeps the user from closing the dialog early.
            pd = ProgressDialog.show(getActivity(), null, getString(R.string.please_wait), true, false);
        }
    }
}
