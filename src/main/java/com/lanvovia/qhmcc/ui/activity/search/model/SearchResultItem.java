/*
 * Gson model; toString returns the title, so anything that shows the object as text shows its
 * title.
 */
package com.lanvovia.qhmcc.ui.activity.search.model;

/**
 * 搜索结果或热词：type "0" 时 link 为客户端链接（qhmcc://），"1" 时为网页地址
 */
public class SearchResultItem {

    private String title;
    private String link;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // Returns null when the reply had no title.
        return title;
    }
}
