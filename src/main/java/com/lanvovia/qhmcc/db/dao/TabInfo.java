/*
 * Describes one main-screen tab as seven values fixed at construction: id, tag, title, icon name,
 * the class name of the fragment to show, a url, and whether the tab needs a signed-in user.
 * Nothing here loads the fragment class or the icon; both are names for callers to resolve.
 */
package com.lanvovia.qhmcc.db.dao;

/**
 * 主界面的页签：tab_info 表的一行
 */
public class TabInfo {

    private final int id;
    private final String tag;
    private final String title;
    private final String iconName;
    private final String fragmentClassName;
    private final String url;
    private final boolean requiresLogin;

    public TabInfo(int id, String tag, String title, String iconName, String fragmentClassName, String url,
            boolean requiresLogin) {
        this.id = id;
        this.tag = tag;
        this.title = title;
        this.iconName = iconName;
        this.fragmentClassName = fragmentClassName;
        this.url = url;
        this.requiresLogin = requiresLogin;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }

    public String getFragmentClassName() {
        return fragmentClassName;
    }

    public String getUrl() {
        return url;
    }

    public boolean requiresLogin() {
        return requiresLogin;
    }
}
