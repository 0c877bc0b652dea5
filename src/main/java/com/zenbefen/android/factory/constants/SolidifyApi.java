/*
 * Module signs that are built into the app, stored as plain strings.
 */
package com.zenbefen.android.factory.constants;

/**
 * Signs of the modules built into the app.
 */
public class SolidifyApi {
    public static final String search = "search";
}
