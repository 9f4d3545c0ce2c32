package com.lanvovia.qhmcc.config;

/**
 * 旧版客户端的本地目录
 */
public class AppConfig {
    /** 数据库更新脚本的下载目录 */
    public static final String DATA_DIR = Config.FILE.appDirPath + "/data";
    /** 广告图片目录 */
    public static final String imageDir = Config.FILE.appDirPath + "/image";
    /** 图片缓存目录 */
    public static final String imageCacheDir = Config.FILE.appDirPath + "/cache";
}
