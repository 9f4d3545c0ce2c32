/*
 * Loads the tab_info table into TabInfo objects via DatabaseManager, sorted by sort. The private
 * query builds the statement, binds any args and closes the cursor in a finally block. The public
 * methods pass either no filter or a WHERE fragment, and take the first row when only one is
 * wanted.
 */
package com.lanvovia.qhmcc.db.repository;

import android.database.Cursor;

import com.lanvovia.qhmcc.db.dao.TabInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的页签（tab_info 表），按顺序排列；页签标识不分大小写
 */
public class TabRepository {

    private static final TabRepository instance = new TabRepository();

    public static TabRepository getInstance() {
        return instance;
    }

    /**
     * where is appended straight after tab_info, so it must be empty or begin with a space, as the
     * " WHERE ..." fragments below do.
     */
    private List<TabInfo> query(String where, String... args) {
        List<TabInfo> list = new ArrayList<TabInfo>();
        Cursor c = DatabaseManager.getInstance().query("SELECT id, tag, title, icon_name, fragment, url, need_login"
                + " FROM tab_info" + where + " ORDER BY sort", args);
        try {
            while (c.moveToNext()) {
                // A need_login of 1 becomes true; 0 or any other number becomes false.
                list.add(new TabInfo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                        c.getString(5), c.getInt(6) == 1));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public List<TabInfo> getAllTabs() {
        return query("");
    }

    public List<TabInfo> getTabs() {
        return getAllTabs();
    }

    public TabInfo findByTag(String tag) {
        // COLLATE NOCASE lets "Home" match a stored "home"; the first match by sort is returned,
        // or null if none match.
        List<TabInfo> list = query(" WHERE tag = ? COLLATE NOCASE", tag);
        return list.isEmpty() ? null : list.get(0);
    }

    public TabInfo findById(int id) {
        List<TabInfo> list = query(" WHERE id = ?", String.valueOf(id));
        return list.isEmpty() ? null : list.get(0);
    }
}
