/*
 * Sets the status bar colour of the screen it was given through Window.setStatusBarColor. The
 * colour only shows when the window draws its system bar backgrounds.
 */
package com.zenbefen.android.factory.ui.views;

import android.app.Activity;

/**
 * Tints a screen's status bar.
 */
public class SystemBarTintManager {
    private final Activity activity;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintColor(int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
