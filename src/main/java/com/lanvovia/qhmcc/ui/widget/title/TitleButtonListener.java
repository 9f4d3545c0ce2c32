/*
 * Implementations tell the title-bar buttons apart by the clicked view's id.
 */
package com.lanvovia.qhmcc.ui.widget.title;

import android.view.View;

/**
 * 标题栏按钮（后退、刷新、菜单）的点击事件
 */
public interface TitleButtonListener {
    void doTitleBtnEvent(View view);
}
