/*
 * After each edit of the code input, shows the clear button for any non-empty text and uses GONE,
 * not INVISIBLE, when it is empty, so the button gives up its layout space.
 */
package com.lanvovia.qhmcc.ui.activity.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有输入时显示清除按钮
 */
class SmsTextWatcher implements TextWatcher {

    private final SMSChkCodeActivity activity;

    SmsTextWatcher(SMSChkCodeActivity activity) {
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
        // afterTextChanged also fires for setText calls made in code, so filling the field
        // programmatically shows the button as well.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
