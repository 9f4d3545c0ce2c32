/*
 * Reads rows of the plug_item table into PlugItem objects through DatabaseManager, always ordered
 * by the sort column. Every lookup goes through the private query, which runs one statement with a
 * single bound argument and closes the cursor. The public finders either take the first row or
 * return the whole list, and several are plain aliases of one another.
 */
package com.lanvovia.qhmcc.db.manager;

import android.database.Cursor;

import com.lanvovia.qhmcc.db.dao.PlugItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能入口（plug_item 表）：按编码、编号或所在位置（0 首页宫格，1 更多服务）查询
 */
public class ServiceItemDao {

    private static final ServiceItemDao instance = new ServiceItemDao();

    public static ServiceItemDao getInstance() {
        return instance;
    }

    /**
     * The where fragment is pasted into the SQL text while arg is bound to its one ?, so callers
     * pass only fixed fragments. The column order here must match the PlugItem constructor
     * arguments read below.
     */
    private List<PlugItem> query(String where, String arg) {
        List<PlugItem> list = new ArrayList<PlugItem>();
        Cursor c = DatabaseManager.getInstance().query(
                "SELECT id, code, name, icon, type, url FROM plug_item WHERE " + where + " ORDER BY sort", arg);
        try {
            while (c.moveToNext()) {
                list.add(new PlugItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4),
                        c.getString(5)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public PlugItem findByCode(String code) {
        List<PlugItem> list = query("code = ?", code);
        // If several rows share a code, the one with the lowest sort wins; if no row matches, the
        // result is null.
        return list.isEmpty() ? null : list.get(0);
    }

    public PlugItem getPlugItem(String code) {
        return findByCode(code);
    }

    public PlugItem queryPlugItem(String code) {
        return findByCode(code);
    }

    public PlugItem findById(String id) {
        List<PlugItem> list = query("id = ?", id);
        return list.isEmpty() ? null : list.get(0);
    }

    public List queryItems(int location) {
        // location is bound as text, so 0 becomes "0" before it is compared.
        return query("location = ?", String.valueOf(location));
    }

    public List queryByType(int location) {
        return queryItems(location);
    }
}
