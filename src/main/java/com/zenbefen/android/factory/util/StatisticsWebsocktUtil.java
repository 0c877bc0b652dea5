/*
 * Looks up a statistics class by its full name at runtime, gets its instance through a static
 * getInstance(Context), and calls connect, disconnect or sendMessage on that instance by
 * reflection. Each public call fetches the instance again. Any failure, including a missing class
 * or method, is printed and swallowed, so callers never see an exception.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.ReflectUtil;

import java.lang.reflect.Method;

public class StatisticsWebsocktUtil {
    public static final String MODULESIGN_LIVE = "live";
    public static final String MODULESIGN_SPOT = "spot";

    /**
     * Returns null when the reflective lookup fails. Callers then hit a NullPointerException on
     * getClass, which their own catch blocks print.
     */
    public static Object statisticsWebsockt(Context mContext) {
        Object invoke = null;
        try {
            invoke = ReflectUtil.invokeByStaticMethod("com.zenbefen.android.factory.ModuleStatisticsUtil", "getInstance", new Class[]{Context.class}, new Object[]{mContext});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return invoke;
    }

    /**
     * 连接统计websocket
     */
    public static void connet(Context mContext) {
        try {
            Object invoke = statisticsWebsockt(mContext);
            // getDeclaredMethod sees only methods declared on the instance's own runtime class,
            // not inherited ones, so connect must be a no-argument method declared there.
            Method connect = invoke.getClass().getDeclaredMethod("connect");
            connect.invoke(invoke);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开统计websocket
     */
    public static void disConnet(Context mContext) {
        try {
            Object invoke = statisticsWebsockt(mContext);
            Method disconnect = invoke.getClass().getDeclaredMethod("disconnect");
            disconnect.invoke(invoke);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMessage(Context mContext, String moudle, String id, String site_id) {
        try {
            Object invoke = statisticsWebsockt(mContext);
            // The target must declare exactly three String parameters, and the arguments are
            // passed in the order module, id, site_id.
            Method sendMessage = invoke.getClass().getDeclaredMethod("sendMessage", String.class, String.class, String.class);
            sendMessage.invoke(invoke, moudle, id, site_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
