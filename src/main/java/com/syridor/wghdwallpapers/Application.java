package com.syridor.wghdwallpapers;

import com.syridor.wghdwallpapers.utils.Preferences;

/**
 * Holds the app-wide preferences that every screen reads through Application.preferences.
 */
public class Application extends android.app.Application {
    public static Preferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(this);
    }
}
