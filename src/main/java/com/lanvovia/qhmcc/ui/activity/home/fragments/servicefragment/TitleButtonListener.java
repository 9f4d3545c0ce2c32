/*
 * Title-bar handler for the service tab: only the menu button reacts, opening
 * MoreServicesActivity. It names the widget interface in full because this class has the same
 * simple name.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.R;

import com.lanvovia.qhmcc.ui.activity.home.MoreServicesActivity;

/**
 * 标题栏菜单：打开更多服务
 */
class TitleButtonListener implements com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener {

    private final ServiceFragment fragment;

    TitleButtonListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        // A click from any other title button gets no action.
        if (view.getId() == R.id.title_btn_menu) {
            fragment.startActivity(new Intent(fragment.getActivity(), MoreServicesActivity.class));
        }
    }
}
