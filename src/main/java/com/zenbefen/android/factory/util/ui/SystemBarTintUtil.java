/*
 * Sets the status bar tint through a SystemBarTintManager, and does nothing when the manager is
 * null.
 */
package com.zenbefen.android.factory.util.ui;

import com.zenbefen.android.factory.ui.views.SystemBarTintManager;

public class SystemBarTintUtil {
    public static void setSystemBarTintManagerColor(SystemBarTintManager manager, int color) {
        if (manager != null) {
            manager.setStatusBarTintColor(color);
        }
    }
}
