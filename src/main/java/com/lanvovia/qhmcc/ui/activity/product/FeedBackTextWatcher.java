/*
 * Enables the feedback submit button only while the text holds a non-whitespace character; the
 * other two callbacks do nothing.
 */
package com.lanvovia.qhmcc.ui.activity.product;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 写了内容才能提交
 */
class FeedBackTextWatcher implements TextWatcher {

    private final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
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
        // Because of the trim, input of only spaces such as "   " keeps the button disabled.
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
