/*
 * Robolectric tests of the image picker's two screens, which share the static
 * Bimp.tempSelectBitmap and ImagesSelectionActivity.choicePicsList. The first test registers a
 * content provider under the "media" authority, builds the album screen, taps an album and checks
 * which images, max count and button color the started grid screen receives, then checks that back
 * empties the picks. The second test builds the grid screen directly with three empty items and a
 * limit of 2. It checks which picks survive a sequence of taps, and that Done finishes every
 * activity in choicePicsList.
 */
package com.zenbefen.android.factory.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.zenbefen.android.factory.compwidget.R;
import com.zenbefen.android.factory.constants.CameraConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagesSelectionActivityTest {
    /** The host's media store: two images in "Camera", one in "Screenshots". */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gives these same three rows whatever the uri, selection or sort, so the
            // activity's filtering cannot narrow them. Rows 1 and 3 share bucket b1, which gives
            // two buckets from three images.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "bucket_id", "bucket_display_name"});
            cursor.addRow(new Object[]{1, "/sdcard/DCIM/a.jpg", "b1", "Camera"});
            cursor.addRow(new Object[]{2, "/sdcard/Pictures/s.png", "b2", "Screenshots"});
            cursor.addRow(new Object[]{3, "/sdcard/DCIM/b.jpg", "b1", "Camera"});
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded; the remaining operations do nothing, since
         * the tests only read.
         */
        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappedAlbumOpensItsImagesAndBackClearsThePicks() {
        // This must run before the activity is built, because setup() already fills the grid from
        // this provider's rows.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        Bundle extra = new Bundle();
        // A max of 3 and red are sent in the "extra" bundle and are expected back on the grid
        // intent under "max_count" and "buttonColor".
        extra.putInt(CameraConfig.camera_image_max_num, 3);
        extra.putInt(CameraConfig.camera_button_color, 0xffff0000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesSelectionActivity.class).putExtra("extra", extra);
        ImagesSelectionActivity activity = Robolectric.buildActivity(ImagesSelectionActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // Expect 2 albums: b1 ("Camera", ids 1 and 3) at position 0 and b2 ("Screenshots", id 2)
        // at position 1.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Camera", ((ImageBucket) grid.getAdapter().getItem(0)).bucketName);

        // Position 1 is the Screenshots album, so the grid should get exactly its one image,
        // s.png.
        grid.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) started.getSerializableExtra(ImagesSelectionActivity.EXTRA_IMAGE_LIST);
        assertEquals(1, images.size());
        assertEquals("/sdcard/Pictures/s.png", images.get(0).imagePath);
        assertEquals(3, started.getIntExtra("max_count", 0));
        assertEquals(0xffff0000, started.getIntExtra("buttonColor", 0));

        // A pick is put into the shared static list so the test can see that back empties it.
        Bimp.tempSelectBitmap.add(images.get(0));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Bimp.tempSelectBitmap.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridPicksUpToMaxCountAndDoneClosesTheAlbums() {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            images.add(new ImageItem());
        }
        Activity albums = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity is registered in the static list so the test can see whether Done
        // finishes it too.
        ImagesSelectionActivity.choicePicsList.add(albums);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class)
                .putExtra(ImagesSelectionActivity.EXTRA_IMAGE_LIST, images).putExtra("max_count", 2);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // With a limit of 2 the picks run: tap 0 gives [0], tap 1 gives [0,1], tap 2 is refused at
        // the limit, tap 0 unpicks it to leave [1], and tap 2 gives [1,2]. That is the order
        // asserted below.
        for (int position : new int[]{0, 1, 2, 0, 2}) {
            grid.performItemClick(null, position, position);
        }
        assertEquals(2, Bimp.tempSelectBitmap.size());
        assertEquals(grid.getAdapter().getItem(1), Bimp.tempSelectBitmap.get(0));
        assertEquals(grid.getAdapter().getItem(2), Bimp.tempSelectBitmap.get(1));

        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(albums.isFinishing());
        // The list is static and outlives this test, so it is emptied for later tests in the same
        // run.
        Bimp.tempSelectBitmap.clear();
    }
}
