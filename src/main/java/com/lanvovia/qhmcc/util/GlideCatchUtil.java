/*
 * Measures and empties Glide's disk cache directory inside the app cache dir, through one lazily
 * created shared instance. getCacheSize walks the directory recursively, sums the file lengths and
 * scales the total to a unit. clearCache first drops Glide's memory cache, then deletes everything
 * under the directory but keeps the directory itself.
 */
package com.lanvovia.qhmcc.util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.lanvovia.qhmcc.DaggerApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clearing of Glide's image disk cache (the Mine tab's "clear cache").
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    private File cacheDir() {
        return new File(DaggerApplication.getInstance().getAppContext().getCacheDir(),
                DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /** The cache size as "n.nByte", "n.nKB", "n.nMB" or "n.nGB". */
    public String getCacheSize() {
        double size = folderSize(cacheDir());
        String[] units = {"Byte", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until the size is below 1024 or GB is reached. For example, 1,572,864
        // bytes becomes 1536 KB and then 1.5, giving "1.5MB". Larger totals stay in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.0").format(size) + units[unit];
    }

    /** Deletes the files of the disk cache; false if one could not be deleted. */
    public boolean clearCache() {
        Glide.get(DaggerApplication.getInstance().getAppContext()).clearMemory();
        return delete(cacheDir());
    }

    private long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private boolean delete(File file) {
        boolean ok = true;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subdirectories are emptied first, because File.delete fails on a non-empty
                // directory. The && skips deleting a directory that could not be emptied. The &=
                // keeps going after a failure, so as many files as possible are removed.
                ok &= f.isDirectory() ? delete(f) && f.delete() : f.delete();
            }
        }
        return ok;
    }
}
