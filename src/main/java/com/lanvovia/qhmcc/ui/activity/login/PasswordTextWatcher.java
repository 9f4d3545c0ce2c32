/*
 * After every edit, passes the new text length, the mobile clear button and the mobile input to
 * setViewVisibility, which decides whether the button shows.
 */
package com.lanvovia.qhmcc.ui.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 号码框有内容时显示其清除按钮
 */
class PasswordTextWatcher implements TextWatcher {

    private final LoginActivity activity;

    PasswordTextWatcher(LoginActivity activity) {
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
        // Runs after the change is applied, so s.length() is the final length, which is 0 once the
        // field is cleared.
        activity.setViewVisibility(s.length(), activity.clearMobileButton, activity.mobileInput);
    }
}
