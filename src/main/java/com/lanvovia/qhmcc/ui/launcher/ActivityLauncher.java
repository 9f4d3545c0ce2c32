/*
 * Maps numeric page codes to plug items in ServiceItemDao and starts them through
 * ServiceItemLauncher. It also builds plain Intents with optional extras.
 */
package com.lanvovia.qhmcc.ui.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;

import java.util.ArrayList;

/**
 * 按页面编号打开界面：编号即功能入口（plug_item）的编号，未知的编号不打开任何界面
 */
public class ActivityLauncher {

    /** @return 是否找到该编号的界面 */
    public static boolean launch(Context context, int code, ArrayList params) {
        // The int code is looked up as a string id, so code 12 searches for id "12".
        PlugItem item = ServiceItemDao.getInstance().findById(String.valueOf(code));
        if (item == null) {
            return false;
        }
        ServiceItemLauncher.launch(context, item, params);
        return true;
    }

    /**
     * Delegates to launch and drops its boolean result, so callers cannot tell whether a screen
     * opened.
     */
    public static void handleErrorCode(Context context, int code, ArrayList params) {
        launch(context, code, params);
    }

    public static Intent createIntent(Context context, Class cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
