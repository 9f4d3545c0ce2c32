/*
 * Holds the menu list of an answer. Each entry has a title, a page address and two icon addresses,
 * one for the default state and one for the selected state. Fields are read-only and null when
 * absent, and the list keeps the answer's order.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * WelcomHandler.queryPageInfo: the bottom menu, one entry per tab (1 to 3 are web tabs).
 */
public class MenuResponse implements Serializable {
    private List<MenuListBean> menuList;

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    /** One tab: its title, page and icons. */
    public static class MenuListBean implements Serializable {
        private String title;
        private String jumpUrl;
        private String defaultImageUrl;
        private String selectedImageUrl;

        public String getTitle() {
            return title;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getDefaultImageUrl() {
            return defaultImageUrl;
        }

        public String getSelectedImageUrl() {
            return selectedImageUrl;
        }
    }
}
