/*
 * Clears the image cache in two steps. doInBackground removes the cache folder under
 * Util.getPath() and calls the listener on the worker thread. Then onPostExecute runs on the main
 * thread and may show a done toast. Because clearNext runs before the toast and off the main
 * thread, it must not touch views.
 */
package com.zenbefen.android.factory.util.file;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.glide.ImageLoaderConfiguration;
import com.zenbefen.android.util.CustomToast;

import java.io.File;

/**
 * Off the main thread, deletes the image cache folder and then calls clearNext.
 */
public class ClearCacheTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final boolean showToast;
    private final ClearListener listener;

    public ClearCacheTask(Context context, boolean showToast, ClearListener listener) {
        this.context = context;
        this.showToast = showToast;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The folder itself is removed as well as its contents, so it is absent until something
        // creates it again.
        delete(new File(Util.getPath() + ImageLoaderConfiguration.CACHEDIR));
        if (listener != null) {
            listener.clearNext();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (showToast) {
            CustomToast.showToast(context, context.getString(R.string.clear_cache_done));
        }
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // Children are deleted first because File.delete fails on a folder that still holds
        // entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A failed delete is ignored, and the walk carries on with the remaining entries.
        file.delete();
    }

    public interface ClearListener {
        void clearNext();
    }
}
