/*
 * Holds app-wide constants grouped into nested classes: share text and links, a storage directory
 * path, contact group labels with matching codes and an invalid backup id, plus page addresses at
 * top level. Most are non-final statics, so any code can reassign them at runtime.
 */
package com.lanvovia.qhmcc.config;

import android.os.Environment;

/**
 * Description: 配置参数
 */

public class Config {
    public static final class SHARE_SDK {
        public static String shareIconUrl = "https://portal.example/userfiles/shareicon.png";
        public static String shareTitle = "移动吧";
        public static String shareContent = "我正在使用“移动吧”，充值、查询、业务办理方便快捷，快来一起使用吧";
        public static String shareUrl = "http://share.example/index.html";
    }
    public static final class FILE {
        /**
         * Computed once, when FILE is first used, from the external storage path plus a fixed
         * subfolder.
         */
        public static final String appDirPath = Environment.getExternalStorageDirectory().getPath() + "/qhmcc";
    }
    public static final class COMMUNICATE {
        /**
         * groupLabels and groupCodes are paired by index, so both arrays must keep the same length
         * and order.
         */
        public static String[] groupLabels = {"家庭网好友", "充过话费的好友", "送过流量的好友"};
        public static String[] groupCodes = {"jtw", "chf", "cll"};
    }
    public static final class CONTACTBACKUP {
        /**
         * Marks the absence of a backup id with a value that cannot be a real id.
         */
        public static int invalidBackupId = -1;
    }
    public static String contractUrl = "http://auth.example/resources/html/contract.html";
    /** 业务专区地址 **/
    public static String ywzqIndexUrl = "https://portal.example/portal_web/ywzq/ywzqIndex.html";
    /** 在线服务地址 **/
    public static String onlineServiceUrl = "https://portal.example/clientWap/onlineService/index.do";
    public static String gotoneUrl = "https://portal.example/portal_web/gotone/index.html?channel=2";
    /** 非本省号码登录说明 **/
    public static String NON_LOCAL_LOGIN_URL = "https://portal.example/clientWap/nonLocalLogin/index.html";
}
