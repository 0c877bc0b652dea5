/*
 * Sends events on EventBus's default bus through one shared instance. Subscribers take Event and
 * tell events apart by sign and action.
 */
package com.zenbefen.android.library;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's events on EventBus, each as one Event of a sign, an action and its data.
 */
public class EventUtil {
    private static final EventUtil instance = new EventUtil();

    public static EventUtil getInstance() {
        return instance;
    }

    public void post(String sign, String action, Object object) {
        // Each call posts a new Event, and every subscriber registered for Event receives it.
        EventBus.getDefault().post(new Event(sign, action, object));
    }

    public static class Event {
        public final String sign;
        public final String action;
        /**
         * The payload may be of any type, or null.
         */
        public final Object object;

        public Event(String sign, String action, Object object) {
            this.sign = sign;
            this.action = action;
            this.object = object;
        }
    }
}
