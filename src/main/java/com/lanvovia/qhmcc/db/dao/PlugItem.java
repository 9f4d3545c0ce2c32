/*
 * Holds one entry as six values fixed in the constructor; nothing here opens the url, and callers
 * act on it according to type.
 */
package com.lanvovia.qhmcc.db.dao;

/**
 * 功能入口：plug_item 表的一行。type 0 时 url 是界面类名（可带 ?参数），1 时是网页地址。
 */
public class PlugItem {

    private final String id;
    private final String code;
    private final String name;
    private final String icon;
    /**
     * The type is boxed, so a row without one gives null; unboxing it, as in getType() == 0,
     * throws NullPointerException.
     */
    private final Integer type;
    private final String url;

    public PlugItem(String id, String code, String name, String icon, Integer type, String url) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
