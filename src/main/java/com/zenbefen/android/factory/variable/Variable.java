/*
 * Global mutable settings kept in plain static fields with no locking. Strings start empty, flags
 * start false and sizes start at 0 until code sets them.
 */
package com.zenbefen.android.factory.variable;

/**
 * The app's settings that the modules share.
 */
public class Variable {
    public static String SOCKETSTATISTICURL = "";
    public static String CUSTOMER_ID = "";
    public static String ANDROID_ID = "";
    public static String SETTING_USER_MOBILE = "";
    public static String SETTING_USER_ID = "";
    public static String SETTING_USER_TOKEN = "";
    public static boolean IS_FIRST_INSTAL;
    public static boolean IS_FIRST_OPEN;
    /**
     * VideoPlayerTest expects the full-screen container to take HEIGHT as its width and WIDTH as
     * its height.
     */
    public static int WIDTH;
    public static int HEIGHT;
}
