/*
 * Serializable response holding a list of home-page entries, each a HomePageInfoBean with string
 * fields for Android and iOS image URLs, a jump type and jump URL, isClose, isLogin and a type.
 * Even the isClose and isLogin values are kept as strings, so callers compare text rather than
 * booleans. The list is null until setHomePageInfo runs.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;
import java.util.List;

public class HomePopWindowResponse implements Serializable{
    /**
     * The getter returns this stored list itself, so a caller's changes to it show here.
     */
    private List<HomePageInfoBean> homePageInfo;

    public List<HomePageInfoBean> getHomePageInfo() {
        return homePageInfo;
    }

    public void setHomePageInfo(List<HomePageInfoBean> homePageInfo) {
        this.homePageInfo = homePageInfo;
    }

    /**
     * Every field is a String with a plain getter and setter that store and return it without
     * checks; declarations are interleaved with the accessors, and that order has no effect.
     */
    public static class HomePageInfoBean {
        private String androidImgUrl;
        private String jumpType;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        private String jumpUrl;

        public String getIsClose() {
            return isClose;
        }

        public void setIsClose(String isClose) {
            this.isClose = isClose;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        /**
         * Both values are null until their setters run.
         */
        private String isClose;
        private String isLogin;
        private String iosImgUrl;
        private String type;

        public String getIosImgUrl() {
            return iosImgUrl;
        }

        public void setIosImgUrl(String iosImgUrl) {
            this.iosImgUrl = iosImgUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getAndroidImgUrl() {
            return androidImgUrl;
        }

        public void setAndroidImgUrl(String androidImgUrl) {
            this.androidImgUrl = androidImgUrl;
        }
    }
}
