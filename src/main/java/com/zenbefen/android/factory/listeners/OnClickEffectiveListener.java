/*
 * Base click listener that passes a click to onClickEffective only when at least
 * MIN_CLICK_INTERVAL milliseconds have passed since the last click it passed on. The timing is
 * kept per listener instance.
 */
package com.zenbefen.android.factory.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands on a click only when it is not a quick repeat of the one before.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    /**
     * In milliseconds, measured on the uptime clock, so changes to the wall clock do not affect
     * it.
     */
    private static final long MIN_CLICK_INTERVAL = 800;
    private long lastClickTime;

    public abstract void onClickEffective(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // The first click always passes. A rejected click does not move lastClickTime: taps at 0,
        // 500 and 1000 ms pass, are dropped and pass again, because 1000-0 >= 800.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            onClickEffective(v);
        }
    }
}
