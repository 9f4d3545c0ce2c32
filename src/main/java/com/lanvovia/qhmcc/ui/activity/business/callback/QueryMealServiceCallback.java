/*
 * Reuses the parent's parsing unchanged and only swaps the success code.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.os.Handler;

/**
 * 已开通的套餐（queryOpenService ZZMW）：成功发 MEAL，其余同 QueryBasicServiceCallback
 */
public class QueryMealServiceCallback extends QueryBasicServiceCallback {

    public QueryMealServiceCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected int successWhat() {
        // Overrides the BASIC code, so LoadHandler sets listMode 0 for this reply.
        return MEAL;
    }
}
