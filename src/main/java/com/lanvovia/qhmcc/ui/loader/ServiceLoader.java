/*
 * Opens the local database through DatabaseManager so that it exists before plug items are read;
 * the returned handle is not kept.
 */
package com.lanvovia.qhmcc.ui.loader;

import com.lanvovia.qhmcc.db.manager.DatabaseManager;

/**
 * 打开本地数据库（首次打开时建库），供随后读取功能入口
 */
public class ServiceLoader {

    public void load() {
        DatabaseManager.getInstance().getReadableDatabase();
    }
}
