package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.LogUtil;

/**
 * Names the app's classes and opens its screens. A screen is started by an Intent naming its
 * class, with the module's sign in the Bundle extra "extra"; a link made by join names one.
 */
public class Go2Util {
    private static final String BASE = "com.zenbefen.android.factory.";
    private static final String SCHEME = "zenbefen";

    /**
     * The full name of a class of the app: one whose name ends in "Bean" is in package bean, a
     * screen in the base package.
     */
    public static String getClassName(String name) {
        // "TagBean" becomes "com.zenbefen.android.factory.bean.TagBean", and "Login" becomes
        // "com.zenbefen.android.factory.Login".
        return BASE + (name.endsWith("Bean") ? "bean." : "") + name;
    }

    /**
     * A link to the screen name of the module sign (its home screen when name is empty), with the
     * id of what it shows when there is one.
     */
    public static String join(String sign, String name, String id) {
        return SCHEME + "://" + sign + "/" + name + (Util.isEmpty(id) ? "" : "?id=" + Uri.encode(id));
    }

    public static void gotoRightSlideList(Context context) {
        startDetailActivity(context, "", "RightSlideList", null, null);
    }

    public static void gotoEWM(Context context) {
        startDetailActivity(context, "", "EWM", null, null);
    }

    /**
     * Opens the default link when there is one, else the out link: a link made by join opens its
     * screen, an http(s) link opens with ACTION_VIEW, any other does nothing.
     */
    public static void goTo(Context context, String defaultLink, String outLink, String title, Bundle bundle) {
        // A non-empty default link always wins over the out link.
        String link = Util.isEmpty(defaultLink) ? outLink : defaultLink;
        if (Util.isEmpty(link)) {
            return;
        }
        Uri uri = Uri.parse(link);
        // Scheme matching is case-sensitive, so a link whose scheme has different case matches no
        // branch and nothing opens.
        if (SCHEME.equals(uri.getScheme())) {
            String name = uri.getLastPathSegment();
            startDetailActivity(context, uri.getHost(), Util.isEmpty(name) ? uri.getHost() : name, uri.getQueryParameter("id"), bundle);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            start(context, new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Opens the screen name under the module sign, with the id (when not null) and the bundle in
     * the Bundle extra "extra".
     */
    public static void startDetailActivity(Context context, String sign, String name, String id, Bundle bundle) {
        // A Bundle passed in is changed in place: the caller's own Bundle gets "sign" and, when
        // given, "id".
        Bundle extra = bundle != null ? bundle : new Bundle();
        extra.putString("sign", sign);
        if (id != null) {
            extra.putString("id", id);
        }
        // The class is looked up in the calling context's package.
        start(context, new Intent().setClassName(context, getClassName(name)).putExtra("extra", extra));
    }

    public static void showToast(Context context, String text) {
        CustomToast.showToast(context, text);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting a screen from a context that is not an Activity, such as the application
            // context LoginUtil uses, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A name with no matching screen is only logged; the user sees nothing.
            LogUtil.e("no screen for " + intent);
        }
    }
}
