/*
 * Shows the clear icon only while the field has focus and holds text, and hides it when focus
 * leaves. InputTextWatcher updates the same icon as the text changes.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * 只有获得焦点且有内容的输入框显示清除按钮
 */
class FocusChangeListener implements View.OnFocusChangeListener {

    private final ImageView clearIcon;

    FocusChangeListener(ContactWeActivity activity, ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires this listener to be attached to an EditText.
        clearIcon.setVisibility(hasFocus && ((EditText) v).length() > 0 ? View.VISIBLE : View.GONE);
    }
}
