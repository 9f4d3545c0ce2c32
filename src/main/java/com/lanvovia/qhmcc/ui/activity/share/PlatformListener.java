/*
 * The ShareSDK callbacks only post messages to a Handler bound to the main looper, so
 * HandlerCallback's UI work runs on the main thread whichever thread reports the outcome.
 */
package com.lanvovia.qhmcc.ui.activity.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 分享平台的结果转到主线程，交给 HandlerCallback：what 1 成功，0 失败，-1 取消；obj 为平台名
 */
class PlatformListener implements PlatformActionListener {

    private final Handler handler;

    PlatformListener(final ShareActivity activity) {
        // the activity makes this listener before its handlerCallback, so that is looked up per message
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return activity.handlerCallback.handleMessage(msg);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // action and result are not used; only the outcome code and the platform name are passed
        // on.
        handler.obtainMessage(1, platform.getName()).sendToTarget();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        handler.obtainMessage(0, platform.getName()).sendToTarget();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel still reaches HandlerCallback, which only finishes the activity for -1.
        handler.obtainMessage(-1, platform.getName()).sendToTarget();
    }
}
