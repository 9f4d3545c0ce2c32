/*
 * Dispatches family-number replies by message code; the codes come from FamilyListResponseHandler
 * and are shared with FamilyAddResponseHandler.
 */
package com.lanvovia.qhmcc.ui.activity.broadband;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.qhmcc.ui.activity.broadband.handler.FamilyListResponseHandler;
import com.lanvovia.qhmcc.ui.widget.LoadingState;

/**
 * 亲情号码的应答：列表显示出来；添加或删除的结果和被拒的原因以提示框告知，成功后重新查询列表；网络失败显示出错
 */
class FamilyHandler extends Handler {

    private final FamilyActivity activity;

    FamilyHandler(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FamilyListResponseHandler.LIST) {
            activity.loadingLayout8.setLoadingState(LoadingState.FINISH);
            activity.onMembersResult(msg.obj);
        } else if (msg.what == FamilyListResponseHandler.DONE) {
            // After a successful add or delete the message is shown and the list is fetched again,
            // so it reflects the change.
            activity.showMessageDialog(msg.obj);
            activity.loadMemberList();
        } else if (msg.what == FamilyListResponseHandler.FAILED) {
            // A refusal only shows the message; the loading area and the list stay as they were.
            activity.showMessageDialog(msg.obj);
        } else {
            // Any code outside the three constants shows the error state.
            activity.loadingLayout8.setLoadingState(LoadingState.ERROR);
        }
    }
}
