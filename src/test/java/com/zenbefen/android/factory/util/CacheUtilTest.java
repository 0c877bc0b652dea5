/*
 * Robolectric tests of CacheUtil's cache clearing. setUp mounts external storage and writes a
 * cached file under Util.getPath() plus the image cache directory. The tests check three cases:
 * with clearCache "1" in the "attrs" config, a delayed dialog whose OK deletes the file, empties
 * the browse-history table and toasts; with "0" no dialog appears; and with storage removed only a
 * toast shows and the file stays.
 */
package com.zenbefen.android.factory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;

import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.util.ui.glide.ImageLoaderConfiguration;

import net.tsz.afinal.db.FinalDb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {
    private Activity activity;
    private File cached;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Storage must read as mounted before the cache path is built; the third test switches it
        // to removed afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Util.getPath() + ImageLoaderConfiguration.CACHEDIR);
        dir.mkdirs();
        cached = new File(dir, "a.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The file holds 1100 * 1024 = 1,126,400 zero bytes, a little over 1 MiB.
            out.write(new byte[1100 * 1024]);
        }
    }

    @Test
    public void okClearsTheCacheAndTheReadData() throws Exception {
        // This is the same database name that FinalDb opens, and the table name is the bean's
        // class name with "_" for ".", so deleteByWhere finds these rows.
        SQLiteDatabase db = activity.openOrCreateDatabase("afinal.db", 0, null);
        db.execSQL("CREATE TABLE com_zenbefen_android_factory_bean_BrowseHistoryBean (id INTEGER)");
        db.execSQL("INSERT INTO com_zenbefen_android_factory_bean_BrowseHistoryBean VALUES (1)");
        ConfigureUtils.config_map.put("attrs", "{\"clearCache\":\"1\"}");
        CacheUtil.showUpgradeDialog(FinalDb.create(activity), activity);
        // The dialog is not shown during the call; it appears only once the main looper is
        // advanced by 100 ms.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The loop sleeps in real time and idles the main looper each round, so work finished on
        // another thread can post its toast. It waits at most 200 × 20 ms = 4 s.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(activity.getString(R.string.clear_cache_done), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "com_zenbefen_android_factory_bean_BrowseHistoryBean"));
    }

    @Test
    public void zeroShowsNoDialog() {
        ConfigureUtils.config_map.put("attrs", "{\"clearCache\":\"0\"}");
        CacheUtil.showUpgradeDialog(FinalDb.create(activity), activity);
        // This waits twice the delay after which the first test already sees the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutStorageOnlyToasts() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // clearCacheSize is called directly, without the dialog.
        CacheUtil.clearCacheSize(FinalDb.create(activity), activity);
        assertEquals(activity.getString(R.string.no_sdcard), ShadowToast.getTextOfLatestToast());
        assertTrue(cached.exists());
    }
}
