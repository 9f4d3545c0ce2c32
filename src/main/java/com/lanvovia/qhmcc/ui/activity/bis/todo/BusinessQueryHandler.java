/*
 * Plain Handler used for posting tasks later; the activity argument is not stored.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.os.Handler;

/**
 * 只用来延时执行查询
 */
class BusinessQueryHandler extends Handler {

    BusinessQueryHandler(SimpleListBusinessBisActivity activity) {
    }
}
