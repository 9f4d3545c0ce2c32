/*
 * After each edit, sets the clear icon from the text length: visible when the field holds text,
 * gone when it is empty.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 输入框有内容时显示其清除按钮
 */
class InputTextWatcher implements TextWatcher {

    private final ImageView clearIcon;

    InputTextWatcher(ContactWeActivity activity, ImageView clearIcon) {
        this.clearIcon = clearIcon;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Focus is not checked here, so text set on an unfocused field also shows the icon. It
        // stays visible until FocusChangeListener hides it on a later focus change.
        clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
