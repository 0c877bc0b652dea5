/*
 * Runs once when the process starts, before any screen. It keeps the application context in a
 * static field, fills ConfigureUtils.config_map from assets/config.json, takes baseset_map from
 * that map's "baseset" entry, and records the display size in Variable. Code that runs later reads
 * these static values, so they are only complete after this onCreate has run.
 */
package com.zenbefen.android.factory;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.LogUtil;

import java.io.InputStream;

/**
 * The app's start: keeps the application context for the static helpers, loads the settings and
 * the screen's size.
 */
public class FactoryApplication extends Application {
    /**
     * Static so that code without its own Context can reach one through getContext; it is null
     * until onCreate has run.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try (InputStream in = getAssets().open("config.json")) {
            ConfigureUtils.config_map = ConfigureUtils.toMap(Util.readAll(in));
        } catch (Exception e) {
            // A missing or unreadable file is only logged, and config_map keeps its earlier value
            // (an empty map at start), so every setting lookup falls back to its default.
            LogUtil.e("config.json: " + e);
        }
        // When "baseset" is absent, toMap gets null and returns an empty map, so baseset_map is
        // never null.
        ConfigureUtils.baseset_map = ConfigureUtils.toMap(ConfigureUtils.config_map.get("baseset"));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once, in pixels, in whatever orientation the device has at launch; nothing shown
        // updates these values on rotation.
        Variable.WIDTH = metrics.widthPixels;
        Variable.HEIGHT = metrics.heightPixels;
    }
}
