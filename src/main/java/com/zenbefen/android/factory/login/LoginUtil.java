/*
 * Single shared helper for login. goLogin stores one listener and opens the screen "Login". A
 * receiver for ACTION_LOGIN_SUCCESS then calls that listener. The receiver only hears broadcasts
 * between register and unregister, so register has to come before the login screen can report
 * success.
 */
package com.zenbefen.android.factory.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenbefen.android.factory.util.Go2Util;

/**
 * Opens the login module's screen ("Login") and tells the listener when that module broadcasts
 * ACTION_LOGIN_SUCCESS.
 */
public class LoginUtil {
    public static final String ACTION_LOGIN_SUCCESS = "com.zenbefen.android.factory.LOGIN_SUCCESS";
    private static LoginUtil instance;
    private final Context context;
    /**
     * Only one listener is held. Each goLogin replaces it, and it stays set after a success, so it
     * hears every later broadcast until it is replaced.
     */
    private ILoginListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                listener.onLoginSuccess(c);
            }
        }
    };

    private LoginUtil(Context context) {
        // The singleton keeps the application context rather than the caller's screen, so it does
        // not hold on to that screen.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized makes sure that callers on different threads get the same instance. The first
     * caller's context decides which application context is kept.
     */
    public static synchronized LoginUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LoginUtil(context);
        }
        return instance;
    }

    public void register(Context c) {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Both register and
        // unregister use the application context, so they can be called from different screens.
        c.getApplicationContext().registerReceiver(receiver, new IntentFilter(ACTION_LOGIN_SUCCESS), Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregister(Context c) {
        // Android throws IllegalArgumentException when the receiver is not registered, so each
        // unregister must follow a register.
        c.getApplicationContext().unregisterReceiver(receiver);
    }

    public void goLogin(String sign, ILoginListener listener) {
        this.listener = listener;
        // The screen is started with the application context, and Go2Util.start then adds
        // FLAG_ACTIVITY_NEW_TASK.
        Go2Util.startDetailActivity(context, sign, "Login", null, null);
    }
}
