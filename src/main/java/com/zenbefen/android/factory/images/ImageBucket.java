/*
 * One album: its display name and its images, with count kept equal to the list size by
 * AlbumHelper.
 */
package com.zenbefen.android.factory.images;

import java.util.ArrayList;

/**
 * An album: the images of one folder.
 */
public class ImageBucket {
    public int count;
    public String bucketName;
    public ArrayList<ImageItem> imageList = new ArrayList<ImageItem>();
}
