/*
 * Sends one transaction request for a business and reports the result to a handler. onStart shows
 * a progress dialog when a message id is set and the activity is still alive, and onFinish
 * dismisses it. send builds a fresh callback for every request.
 */
package com.lanvovia.qhmcc.ui.activity.business.callback;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.utils.DialogUtils;

import org.json.JSONObject;

/**
 * 办理、变更或退订业务（/business transactBusiness）：请求期间显示进度框，成功发 1，被拒发 2（都带服务端的提示）
 */
public class TransactCallback extends ResponseCallback {

    private final Activity activity;
    /**
     * 0 means no progress dialog.
     */
    private int messageResId;
    /**
     * Set only when onStart shows a dialog; it stays null otherwise.
     */
    private Dialog progress;

    public TransactCallback(Handler handler, Activity activity) {
        super(handler);
        this.activity = activity;
    }

    public void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    /**
     * 对一项业务提交 transactBusiness：operType 1 开通、2 退订、3 变更，type 为业务的办理方式
     */
    public static void send(Activity activity, Handler handler, BusinessInfo business, String operType, int messageResId) {
        // A new callback per call means two requests never share one progress dialog.
        TransactCallback callback = new TransactCallback(handler, activity);
        callback.setMessageResId(messageResId);
        // The template's @1, @2 and @3 slots line up with the three trailing arguments: the
        // business sid as busiNum, operType, and B_mold as type.
        RequestSender.send(activity, NetworkUtils.formatParams("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":"
                + "{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},"
                + "\"dynamicDataNodeName\":\"transactBusiness_node\"}]", business.getSid(), operType, business.getB_mold()), callback);
    }

    @Override
    public void onStart() {
        // The dialog is skipped for a finishing activity, so no dialog is attached to a closing
        // screen.
        if (messageResId != 0 && !activity.isFinishing()) {
            progress = DialogUtils.showProgressDialog(activity, messageResId);
        }
    }

    @Override
    public void onFinish() {
        // progress is null when no dialog was shown, and it is passed on either way.
        DialogUtils.dismissDialog(progress);
    }

    @Override
    protected void onNode(JSONObject node) {
        // Both outcomes carry resultDesc. TransactResultHandler and OperateHandler read 1 as
        // success and 2 as refused.
        sendMessage(isSuccess(node) ? 1 : 2, node.optString("resultDesc"));
    }
}
