/*
 * Title-bar button handler for the user-info screen: any title button press closes the activity,
 * with no other checks.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.view.View;

import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;

class UserInfoTitleEvents implements TitleButtonListener {

    private final UserInfoActivity activity;

    UserInfoTitleEvents(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.finish();
    }
}
