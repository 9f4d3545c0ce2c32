/*
 * Title back button handler. The result is set before finish() because a result set afterwards is
 * no longer delivered to the caller.
 */
package com.lanvovia.qhmcc.ui.activity.login;

import android.view.View;

/**
 * 标题栏后退：与返回键相同，以结果码 100、不带用户关闭登录界面
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final LoginActivity activity;

    TitleButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.setResult(100);
        activity.finish();
    }
}
