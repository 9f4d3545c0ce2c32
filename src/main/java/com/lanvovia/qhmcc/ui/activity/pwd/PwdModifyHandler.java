/*
 * Updates the second password step from messages on the looper of the thread that creates it.
 */
package com.lanvovia.qhmcc.ui.activity.pwd;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 改密码第二步的消息：自动填入验证码（17）、失败提示（10006）、修改成功（10018，以 RESULT_OK 关闭）
 */
class PwdModifyHandler extends Handler {

    private final PwdModifySecActivity activity;

    PwdModifyHandler(PwdModifySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                // 17 carries a code string that replaces the input's text.
                activity.smsCodeInput.setText((String) msg.obj);
                break;
            case 10018:
                activity.showToast(R.string.pwd_modify_success);
                // Setting RESULT_OK before finishing lets a caller that started this screen for a
                // result see that the change succeeded.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case 10006:
            case 88888:
            case 99999:
                // Every failure code brings back the submit button and hides the progress layout
                // so the user can retry; only 10006 shows the server's text, and the others show a
                // network error.
                activity.submitButton.setVisibility(View.VISIBLE);
                activity.progressLayout.setVisibility(View.GONE);
                activity.showMessage(msg.what == 10006 ? (String) msg.obj : activity.getString(R.string.tip_network_error));
                break;
            default:
                break;
        }
    }
}
