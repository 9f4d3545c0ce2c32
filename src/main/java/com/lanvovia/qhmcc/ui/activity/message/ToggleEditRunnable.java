/*
 * Sets the detail activity's editing flag, tells the adapter whether to show selection boxes, and
 * redraws, so the flag and the adapter change together.
 */
package com.lanvovia.qhmcc.ui.activity.message;

/**
 * 进入或退出编辑：编辑时每行显示选择框
 */
class ToggleEditRunnable implements Runnable {

    private final MsgCenterDetailActivity activity;
    private final boolean editing;

    ToggleEditRunnable(MsgCenterDetailActivity activity, boolean editing) {
        this.activity = activity;
        this.editing = editing;
    }

    @Override
    public void run() {
        activity.editing = editing;
        activity.detailAdapter.setIsShowFlag(editing);
        activity.refreshView();
    }
}
