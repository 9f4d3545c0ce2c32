/*
 * Result 204 is set before finish, so the launching screen receives it in onActivityResult when
 * this one closes.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.view.View;

/**
 * 办理成功的确定：告诉打开本页的界面（结果 204，让它重新查询）并关闭
 */
class ChoosedMultiSuccessListener implements View.OnClickListener {

    private final ChoosedMultiActivity activity;

    ChoosedMultiSuccessListener(ChoosedMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(204);
        activity.finish();
    }
}
