/*
 * Holds the image cache folder's name, which ClearCacheTask appends to Util.getPath().
 */
package com.zenbefen.android.factory.util.ui.glide;

public class ImageLoaderConfiguration {
    /**
     * The image cache's folder under Util.getPath().
     */
    public static final String CACHEDIR = "imagecache";
}
