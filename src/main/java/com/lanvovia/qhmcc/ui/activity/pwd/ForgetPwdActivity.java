/*
 * Resets a password with an SMS code: one button requests a code for the entered number, and the
 * other submits the number, code and new password. Both requests go through RequestSender, with
 * values filled into the @n placeholders by NetworkUtils.buildParams, and the responses arrive in
 * handleMessage.
 */
package com.lanvovia.qhmcc.ui.activity.pwd;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.login.callback.LoginResponseHandler;
import com.lanvovia.qhmcc.ui.activity.pwd.callback.ChangePwdCallback;

/**
 * 忘记密码：凭短信验证码设置新密码（changePwd 不核对原密码）
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileInput, codeInput, newPwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pwd_forget_old);
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        codeInput = (EditText) findViewById(R.id.sms_code_input);
        newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
        findViewById(R.id.request_sms_btn).setOnClickListener(this);
        findViewById(R.id.submit_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().trim();
        // Checked first for both buttons, so a short number blocks both requesting a code and
        // submitting; only the length is checked, so a 10-character entry is rejected.
        if (mobile.length() < 11) {
            showToast(R.string.mobile_digit_less);
        } else if (v.getId() == R.id.request_sms_btn) {
            // The number fills @1, and @2 and @3 are sent empty.
            RequestSender.send(this, NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                    mobile, "", ""), new LoginResponseHandler(handler));
        } else if (TextUtils.isEmpty(codeInput.getText()) || newPwdInput.length() < 6) {
            showToast(R.string.password_digit_less);
        } else {
            // @4 is "0" and @5 is empty, so no old password is sent.
            RequestSender.send(this, NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\",\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\",\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]",
                    mobile, "", codeInput.getText().toString().trim(), "0", "", newPwdInput.getText().toString().trim()),
                    new ChangePwdCallback(handler));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 10018 closes the screen, 10006 shows the server's text, and 88888 or 99999 show a
        // network error; other what values are ignored.
        if (msg.what == 10018) {
            showToast(R.string.pwd_modify_success);
            finish();
        } else if (msg.what == 10006) {
            showMessage((String) msg.obj);
        } else if (msg.what == 88888 || msg.what == 99999) {
            showToast(R.string.tip_network_error);
        }
    }
}
