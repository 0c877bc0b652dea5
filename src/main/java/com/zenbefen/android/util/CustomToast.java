/*
 * Shows short toasts. Every overload ends in the two-argument showToast, and the resource overload
 * first turns the id into text through the context.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    /**
     * The type (100 a hint, 102 a success) names the toast's kind; all show as a short toast.
     */
    public static void showToast(Context context, int resId, int type) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text, int type) {
        showToast(context, text);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
