/*
 * Checks the on-disk image cache against a configured megabyte limit and offers to clear it.
 * showUpgradeDialog reads the limit, waits 100 ms, then measures the cache directory with
 * getFileSize and shows a dialog when the limit is reached. The OK button calls clearCacheSize,
 * which runs ClearCacheTask. The task's clearNext callback runs deleteReadData, which wipes seven
 * database tables. The same FinalDb and Context are passed down this whole chain.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.view.View;

import com.zenbefen.android.factory.compbase.R;
import com.zenbefen.android.factory.util.file.ClearCacheTask;
import com.zenbefen.android.factory.util.ui.glide.ImageLoaderConfiguration;
import com.zenbefen.android.factory.widget.CustomDialog;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.ReflectUtil;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.file.FileSizeHelper;

import java.io.File;

import net.tsz.afinal.db.FinalDb;

public class CacheUtil {
    /**
     * 缓存超过配置大小(MB)时显示清除缓存dialog
     */
    public static void showUpgradeDialog(final FinalDb fdb, final Context mContext) {
        final String cache_size = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/clearCache", "");
        // A limit of "0" or an empty value turns the check off, so no delayed work is posted.
        if ("0".equals(cache_size) || Util.isEmpty(cache_size)) {
            return;
        }
        final String title = mContext.getResources().getString(R.string.cache_toast, cache_size);
        Util.getHandler(mContext).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cache directory is the app path joined with the image loader's cache folder
                // name.
                String cacheDir = Util.getPath() + ImageLoaderConfiguration.CACHEDIR + "/";
                long length = getFileSize(new File(cacheDir));
                float cache = ConvertUtils.toFloat(cache_size);
                // The limit is compared in bytes. For example, "50" gives 50 * 1024 * 1024 =
                // 52,428,800, and the dialog appears once the directory holds at least that much.
                if (length >= cache * 1024 * 1024) {
                    CustomDialog dialog = new CustomDialog(mContext);
                    // The dialog cannot be cancelled, so the user has to pick one of the two
                    // buttons.
                    dialog.setDialogCancleable(false);
                    dialog.addButton(Util.getString(R.string.app_ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearCacheSize(fdb, mContext);
                        }
                    });
                    dialog.addButton(Util.getString(R.string.app_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setTitle(title);
                    dialog.show();
                }
            }
        }, 100);
    }

    /**
     * 执行清除缓存
     */
    public static void clearCacheSize(final FinalDb fdb, final Context mContext) {
        // Without storage, only a toast is shown and nothing is cleared.
        if (!Util.hasStorage()) {
            CustomToast.showToast(mContext, ResourceUtils.getString(R.string.no_sdcard));
            return;
        }
        new ClearCacheTask(mContext, true, new ClearCacheTask.ClearListener() {
            @Override
            public void clearNext() {
                // A failure while deleting tables is only printed and is not passed back to the
                // task.
                try {
                    deleteReadData(fdb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * A directory is measured with getFileSize and a single file with getFileSizes. Any exception
     * leaves the result at 0.
     */
    public static long getFileSize(File file) {
        FileSizeHelper sizeHelper = new FileSizeHelper();
        long size = 0;
        try {
            if (file.isDirectory()) {
                size = sizeHelper.getFileSize(file);
            } else {
                size = sizeHelper.getFileSizes(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;

    }

    /**
     * The bean classes are looked up by short name through Go2Util before any delete runs. Each
     * table is deleted with a null condition, so no where clause limits the rows. If one call
     * throws, the tables after it in this order are left untouched.
     */
    public static void deleteReadData(final FinalDb fdb) throws Exception {
        Class<?> DBDetailBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("DBDetailBean"));
        Class<?> ReadArticleDetailBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("ReadArticleDetailBean"));
        Class<?> ReadArticleListBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("ReadArticleListBean"));
        Class<?> ReadMagazineBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("ReadMagazineBean"));
        Class<?> DBReadedBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("DBReadedBean"));
        Class<?> TagBeanClazz = ReflectUtil.getClass(Go2Util.getClassName("TagBean"));
        Class<?> BrowseHistoryClazz = ReflectUtil.getClass(Go2Util.getClassName("BrowseHistoryBean"));

        fdb.deleteByWhere(DBDetailBeanClazz, null);
        fdb.deleteByWhere(ReadArticleDetailBeanClazz, null);
        fdb.deleteByWhere(ReadArticleListBeanClazz, null);
        fdb.deleteByWhere(ReadMagazineBeanClazz, null);
        fdb.deleteByWhere(DBReadedBeanClazz, null);
        fdb.deleteByWhere(TagBeanClazz, null);
        fdb.deleteByWhere(BrowseHistoryClazz, null);
    }

}
