/*
 * Holds the pictures picked so far in static lists, so they outlive any one screen until something
 * clears them.
 */
package com.zenbefen.android.factory.images;

import java.util.ArrayList;

/**
 * The pictures picked so far, shared by the picture screens.
 */
public class Bimp {
    /**
     * ImageGridActivity adds and removes items here as the user taps images.
     */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
    public static ArrayList<String> cameradrr = new ArrayList<String>();
}
