/*
 * Returns the directory for a path after creating it and any missing parent directories.
 */
package com.lanvovia.qhmcc.utils;

import java.io.File;

public class FileUtils {

    /**
     * 返回该路径的目录，不存在时创建
     */
    public static File getDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
