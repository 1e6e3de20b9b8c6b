/*
 * Hosts the tab bar, the balance and the content area. onCreate collects the four tab labels,
 * routes their taps to onClick and selects the first tab. onResume rewrites the balance from
 * preferences each time the screen returns to the front. onClick either opens the gift screen as a
 * separate activity or restyles the tabs and swaps the fragment in R.id.content.
 */
package com.syridor.wghdwallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syridor.wghdwallpapers.Application;
import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.fragment.MoreappsFragmnet;
import com.syridor.wghdwallpapers.fragment.SettingFragment;
import com.syridor.wghdwallpapers.fragment.TaskBanner;

/**
 * The main screen: the balance in the app bar and the tabs Tasks, Gift Vouchar, More Apps and
 * Settings, styled as NewGiftcardWouchar's tabs.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtPoint;
    /**
     * Ordered Task, Gift, More Apps, Settings; tabs[0] is the tab shown at start.
     */
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        findViewById(R.id.imgBackList).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtAppbarList)).setText(R.string.app_name);
        txtPoint = findViewById(R.id.txtPoint);
        tabs = new TextView[]{findViewById(R.id.txtTask), findViewById(R.id.txtGift),
                findViewById(R.id.txtMoreApps), findViewById(R.id.txtSetting)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Calls the handler directly so that the first screen gets the same styling and fragment
        // as a tap on Tasks.
        onClick(tabs[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done here, not in onCreate, so a balance changed on another screen shows on return.
        txtPoint.setText(Application.preferences.getNetBalance());
    }

    @Override
    public void onClick(View view) {
        // Returns before restyling, so the previously selected tab stays highlighted and the
        // content is unchanged.
        if (view.getId() == R.id.txtGift) {
            startActivity(new Intent(this, NewGiftcardWouchar.class));
            return;
        }
        for (TextView tab : tabs) {
            tab.setTextColor(getResources().getColor(tab == view ? R.color.colorWhite : R.color.colorPrimary));
            tab.setBackgroundDrawable(getResources().getDrawable(tab == view ? R.drawable.black_fill_bg : R.drawable.black_bg));
        }
        // Any tab other than Tasks and More Apps, which here means Settings, gets SettingFragment.
        Fragment fragment = view.getId() == R.id.txtTask ? new TaskBanner()
                : view.getId() == R.id.txtMoreApps ? new MoreappsFragmnet() : new SettingFragment();
        // Each tap builds a new fragment, even on the tab already shown, so its content reloads.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
