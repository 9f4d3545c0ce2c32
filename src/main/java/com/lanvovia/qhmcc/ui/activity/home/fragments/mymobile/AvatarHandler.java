/*
 * Handles replies on the avatar screen: message 2 fills the choice grid, 3 and 4 show resultDesc
 * as a toast, and 3 also returns RESULT_OK and closes the screen.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 头像界面的应答：可选头像（2）填入表格；更换成功（3）提示后关闭，失败（4）只提示
 */
class AvatarHandler extends Handler {

    private final HeadActivity activity;

    AvatarHandler(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            activity.showAvatars(msg.obj);
        } else if (msg.what == 3 || msg.what == 4) {
            // Empty text is not shown; obj must be a String for codes 3 and 4, and message 1 is
            // ignored here.
            if (!TextUtils.isEmpty((String) msg.obj)) {
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 3) {
                activity.setResult(HeadActivity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
