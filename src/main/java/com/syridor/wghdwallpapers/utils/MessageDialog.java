package com.syridor.wghdwallpapers.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syridor.wghdwallpapers.R;

/**
 * The app's message box: layout_dialog with the message and an OK that closes it.
 */
public class MessageDialog {

    public static Dialog show(Context context, CharSequence message) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView messg = (TextView) dialog.findViewById(R.id.taxtMessage);
        messg.setText(message);
        dialog.show();
        TextView btnOk = (TextView) dialog.findViewById(R.id.txtOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
