/*
 * Shows the support contact stored in preferences and closes on Back.
 */
package com.syridor.wghdwallpapers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;

/**
 * Shows how to reach support: the WhatsApp support number from the app settings.
 */
public class SupportUsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views below can be found.
        setContentView(R.layout.support_us);
        ((TextView) findViewById(R.id.txtAppbarList)).setText("Support");
        ((TextView) findViewById(R.id.txtSupportContact)).setText(Application.preferences.getwhatsUpSupport());
        // Back closes only this screen and returns to whichever screen opened it.
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
