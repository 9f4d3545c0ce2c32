/*
 * Holds the floors of a page answer as a two-level tree. Each floor carries its own type, title,
 * image and jump fields plus a list of items. Each item repeats the title, image and jump fields
 * but has no type of its own. All values are strings read through getters only, and any field the
 * answer omits stays null.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * HomeHandler.queryPageInfo: the floors of the Home tab, each rendered by the adapter of its floorType.
 */
public class HomeFloorResponse implements Serializable {
    /**
     * Null rather than empty when the answer has no floors, since nothing initializes it.
     */
    private List<IndexFloorInfoBean> indexFloorInfo;

    public List<IndexFloorInfoBean> getIndexFloorInfo() {
        return indexFloorInfo;
    }

    /** One floor: its type, title, jump and items. */
    public static class IndexFloorInfoBean implements Serializable {

        /** One item of a floor. */
        public static class FloorDetailListBean implements Serializable {
            private String title;
            private String imageUrl;
            private String jumpType;
            private String jumpUrl;
            private String isLogin;

            public String getTitle() {
                return title;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getJumpType() {
                return jumpType;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getIsLogin() {
                return isLogin;
            }
        }
        /**
         * floorType is text, so floor types compare as strings, not numbers.
         */
        private String floorType;
        private String title;
        private String imageUrl;
        private String jumpType;
        private String jumpUrl;
        private String isLogin;
        /**
         * Null when the answer gives this floor no items.
         */
        private List<FloorDetailListBean> floorDetailList;

        public String getFloorType() {
            return floorType;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public List<FloorDetailListBean> getFloorDetailList() {
            return floorDetailList;
        }
    }
}
