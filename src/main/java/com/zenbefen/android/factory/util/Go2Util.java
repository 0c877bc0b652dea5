package com.zenbefen.android.factory.util;

/**
 * Names the app's classes and opens its screens.
 */
public class Go2Util {
    private static final String BASE = "com.zenbefen.android.factory.";

    /**
     * The full name of a class of the app: one whose name ends in "Bean" is in package bean, a
     * screen in the base package.
     */
    public static String getClassName(String name) {
        return BASE + (name.endsWith("Bean") ? "bean." : "") + name;
    }
}
