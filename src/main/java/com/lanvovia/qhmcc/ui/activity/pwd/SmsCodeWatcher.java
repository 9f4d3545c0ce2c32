/*
 * Watches the SMS code field and, after every edit, passes the new text length, the clear button
 * and the input to the activity's setViewVisibility, so the button follows the field's content.
 */
package com.lanvovia.qhmcc.ui.activity.pwd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码框有内容时显示清除按钮
 */
class SmsCodeWatcher implements TextWatcher {

    private final PwdModifySecActivity activity;

    SmsCodeWatcher(PwdModifySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit has been applied, so s.length() is the final length, and 0 means the
        // field was just emptied.
        activity.setViewVisibility(s.length(), activity.clearButton, activity.smsCodeInput);
    }
}
