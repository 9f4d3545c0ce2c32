/*
 * Confirm handler for a home notice dialog: if the notice has a url and the fragment is still
 * attached, it opens the url through JumpUtils without requiring login.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.text.TextUtils;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.home.model.DialogItem;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.JumpUtils;

/**
 * 确认首页公告：有链接时打开
 */
class ConfirmCallback implements View.OnClickListener {

    private final MainFragment fragment;
    private final DialogItem item;

    ConfirmCallback(MainFragment fragment, ConfirmDialog dialog, DialogItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, so this check stops a jump that
        // has no context.
        if (!TextUtils.isEmpty(item.getUrl()) && fragment.getActivity() != null) {
            JumpUtils.jump(fragment.getActivity(), item.getJumps(), item.getUrl(), false);
        }
    }
}
