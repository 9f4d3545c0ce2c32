/*
 * Serializable response wrapping a LinkedList of RetObjInfo entries, each a plain serializable
 * bean of string fields. Setters store and getters return values without checks, so any field or
 * the list itself may be null until set.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;
import java.util.LinkedList;

public class HomePullUpViewDataResponse implements Serializable{

    /**
     * The declared type is LinkedList rather than List, so setData accepts only that concrete
     * type, and getData returns the stored list itself.
     */
    private LinkedList<RetObjInfo> data;

    public LinkedList<RetObjInfo> getData() {
        return data;
    }

    public void setData(LinkedList<RetObjInfo> data) {
        this.data = data;
    }

    /**
     * Implements Serializable on its own, which serializing the outer object's list requires.
     */
    public static class RetObjInfo  implements Serializable{
        public String getAdvSpace() {
            return advSpace;
        }

        public void setAdvSpace(String advSpace) {
            this.advSpace = advSpace;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public String getPlatForm() {
            return platForm;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Fields are declared after their accessors. All are strings, so status and isLogin hold
         * text rather than numbers or booleans.
         */
        private String advSpace;
        private String imgUrl;
        private String isLogin;
        private String jumpUrl;
        private String kid;
        private String platForm;
        private String status;
        private String title;
    }
}
