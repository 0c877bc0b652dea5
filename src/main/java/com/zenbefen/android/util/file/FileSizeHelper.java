/*
 * Sums file sizes under a folder by recursion; folders themselves count as 0.
 */
package com.zenbefen.android.util.file;

import java.io.File;

public class FileSizeHelper {
    /**
     * The bytes of all the files in the folder and its sub-folders.
     */
    public long getFileSize(File folder) {
        long size = 0;
        // listFiles gives null for a plain file or an unreadable folder, which counts as 0. For
        // example, a 100-byte file beside a sub-folder holding 50 bytes gives 150.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFileSize(file) : getFileSizes(file);
            }
        }
        return size;
    }

    public long getFileSizes(File file) {
        return file.exists() ? file.length() : 0;
    }
}
