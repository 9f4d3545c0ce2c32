/*
 * Handles the SMS screen's messages on the handler's looper; codes 10017, 88888 and 99999 all stop
 * the loading animation and hide its image first, and codes not listed are ignored.
 */
package com.lanvovia.qhmcc.ui.activity.sms;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

/**
 * 验证码界面的消息：自动填入短信里的验证码（17）、下发失败的提示（10006）、校验结果（10017）。
 * 校验通过后用户成为客户端登录状态（1），界面以 RESULT_OK 关闭。
 */
class SmsHandler extends Handler {

    private final SMSChkCodeActivity activity;

    SmsHandler(SMSChkCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                activity.codeInput.setText((String) msg.obj);
                // Puts the cursor after the filled code so further typing appends to it.
                activity.codeInput.setSelection(activity.codeInput.length());
                break;
            case 10006:
                activity.showMessage((String) msg.obj);
                break;
            case 10017:
                activity.loadingAnimation.stop();
                activity.loadingImage.setVisibility(View.GONE);
                // "1" is the success string from SmsCodeVerifyCallback; comparing with the literal
                // also copes with a null obj.
                if ("1".equals(msg.obj)) {
                    LoginUserBean user = MainApplication.getInstance().getLoginUser();
                    // With no login user, only the result and finish happen and the stored user
                    // stays unchanged.
                    if (user != null) {
                        user.setClientLoginState(1);
                        // Saved after the state change, so the stored copy has clientLoginState 1.
                        LoginUserStore.getInstance(activity).saveUser(user);
                    }
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // The screen stays open on a wrong code so the user can enter it again.
                    activity.showToast(R.string.sms_verify_code_error);
                }
                break;
            case 88888:
            // 88888 and 99999 share the same network error toast.
            case 99999:
                activity.loadingAnimation.stop();
                activity.loadingImage.setVisibility(View.GONE);
                activity.showToast(R.string.tip_network_error);
                break;
            default:
                break;
        }
    }
}
