/*
 * Wraps one SharedPreferences file in a lazily made singleton. The first caller's context builds
 * it, and contexts passed later are ignored.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored key-value settings.
 */
public class SharedPreferenceService {
    private static SharedPreferenceService instance;
    private final SharedPreferences sp;

    private SharedPreferenceService(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held.
        sp = context.getApplicationContext().getSharedPreferences("zenbefen", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from building two instances.
     */
    public static synchronized SharedPreferenceService getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceService(context);
        }
        return instance;
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, String value) {
        // apply writes to disk later but updates memory at once, so a get right after a put
        // already sees the new value.
        sp.edit().putString(key, value).apply();
    }
}
