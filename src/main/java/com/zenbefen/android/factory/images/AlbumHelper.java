/*
 * Builds the album list from the media store's external images and caches it in the one shared
 * instance. init must be called with a Context before the first getImagesBucketList, because the
 * query goes through that context's ContentResolver. Each row becomes an ImageItem, and rows are
 * grouped into an ImageBucket by bucket id.
 */
package com.zenbefen.android.factory.images;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, grouped by album.
 */
public class AlbumHelper {
    private static final AlbumHelper instance = new AlbumHelper();
    private Context context;
    /**
     * Null until the first query. Later calls return the same list unless refresh is set.
     */
    private List<ImageBucket> buckets;

    public static AlbumHelper getHelper() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The albums in the order the media store lists them; read again when refresh is set.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (buckets != null && !refresh) {
            return buckets;
        }
        // A LinkedHashMap keyed by bucket id keeps albums in the order their first image appears
        // in the cursor.
        Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // No selection or sort order is given, so every external image is returned, in the
        // provider's default order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Cursor indices follow the columns array: 0 is the id, 1 the file path, 2 the
                // bucket id and 3 the bucket name.
                ImageBucket bucket = map.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    map.put(cursor.getString(2), bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                bucket.imageList.add(item);
                // count rises with each add, so it stays equal to imageList.size(); for example, 3
                // rows with one bucket id give an album with count 3.
                bucket.count++;
            }
            cursor.close();
        }
        // A null cursor leaves the map empty, so the cached result is an empty list rather than
        // null.
        buckets = new ArrayList<ImageBucket>(map.values());
        return buckets;
    }
}
