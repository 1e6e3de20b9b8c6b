/*
 * showAnswer parses the backend JSON, hands its data to Preferences, then calls show with its
 * message; show returns the dialog already open.
 */
package com.syridor.wghdwallpapers.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's message box: layout_dialog with the message and an OK that closes it.
 */
public class MessageDialog {

    public static Dialog show(Context context, CharSequence message) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView messg = dialog.findViewById(R.id.taxtMessage);
        messg.setText(message);
        dialog.show();
        TextView btnOk = dialog.findViewById(R.id.txtOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Returned already showing, so a caller can dismiss it itself.
        return dialog;
    }

    /**
     * Shows a backend answer's message, after storing the balances and task flags of its data.
     */
    public static void showAnswer(Context context, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-object data leaves Preferences untouched, yet the message still
            // shows.
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                Application.preferences.setBalanceAndFlags(data);
            }
            // optString yields an empty message when the key is missing.
            show(context, jsonObject.optString("message"));
        } catch (JSONException e) {
            // Text that fails to parse shows nothing and stores nothing; only the stack trace is
            // printed.
            e.printStackTrace();
        }
    }
}
