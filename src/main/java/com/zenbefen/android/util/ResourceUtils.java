/*
 * Looks up strings through the application context, so no activity is needed.
 */
package com.zenbefen.android.util;

import com.zenbefen.android.factory.FactoryApplication;

public class ResourceUtils {
    public static String getString(int resId) {
        return FactoryApplication.getContext().getString(resId);
    }
}
