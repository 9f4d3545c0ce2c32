/*
 * Handler bound to the given looper. It keeps no reference to the activity and overrides nothing,
 * so it only queues work on that looper.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程依次执行消息列表的读取、标记和删除
 */
class MsgDetailHandler extends Handler {

    MsgDetailHandler(MsgCenterDetailActivity activity, Looper looper) {
        super(looper);
    }
}
