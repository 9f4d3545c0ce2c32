/*
 * Shows the scan-login outcome as a toast and then always finishes the scan screen, whatever the
 * message.
 */
package com.lanvovia.qhmcc.qrcode.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvovia.qhmcc.R;

/**
 * 扫码登录的结果：提示后关闭扫码界面
 */
class DecodeHandler extends Handler {

    private final CaptureActivity activity;

    DecodeHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Non-empty text in obj wins. Otherwise what 1 picks the success string, and any other
        // what, such as 2 with an empty resultDesc, 88888 or 99999, picks the network error
        // string.
        String text = msg.obj instanceof String && !TextUtils.isEmpty((String) msg.obj) ? (String) msg.obj
                : activity.getString(msg.what == 1 ? R.string.scan_login_success : R.string.tip_network_error);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
