/*
 * Decides by file suffix alone whether a path should be compressed for transfer, and the suffix
 * table is the whole rule.
 */
package com.huawei.mcs.base.config;

import java.util.Locale;

/**
 * Whether a file is worth compressing in transfer: formats that are already compressed (images,
 * audio, video, archives) are not.
 */
public final class GzipConfigUtil {
    private static final String[] COMPRESSED = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".heic", ".mp3", ".aac",
            ".amr", ".m4a", ".mp4", ".3gp", ".avi", ".mkv", ".mov", ".rmvb", ".zip", ".rar", ".7z", ".gz", ".apk"};

    private GzipConfigUtil() {
    }

    public static boolean checkCompress(String path) {
        if (path == null) {
            return false;
        }
        // Locale.US keeps lowercasing independent of the device language, so "PHOTO.JPG" becomes
        // "photo.jpg", matches ".jpg" and returns false, while "notes.txt" matches nothing and
        // returns true.
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : COMPRESSED) {
            if (lower.endsWith(suffix)) {
                return false;
            }
        }
        return true;
    }
}
