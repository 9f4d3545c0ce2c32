/*
 * Shared click handler for home section entries: it reads the HomeItem stored in the clicked
 * view's tag and opens it through JumpUtils.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.listener;

import android.content.Context;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.home.model.HomeItem;
import com.lanvovia.qhmcc.utils.JumpUtils;

/**
 * 点首页区块里的一项（其 HomeItem 存在视图的 tag 上）：打开它的链接
 */
public class WidgetClickListener implements View.OnClickListener {

    private final Context context;

    public WidgetClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is missing or not a HomeItem are ignored, so the listener can be
        // attached before data is bound.
        if (v.getTag() instanceof HomeItem) {
            HomeItem item = (HomeItem) v.getTag();
            JumpUtils.jump(context, item.getJumps(), item.getUrl(), item.isNeedLogin());
        }
    }
}
