/*
 * Requires login, then asks the server for the PUK code and shows it. The query runs at create
 * time when the user is already logged in, and otherwise once the base class reports a login
 * through onUserLoggedIn. PukCallback sends 1 with the code or 2 on failure.
 */
package com.lanvovia.qhmcc.ui.activity.puk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;

import org.json.JSONObject;

/**
 * PUK 码查询：显示登录号码 SIM 卡的 PUK 码（/persInfoService queryPUK）
 */
public class PUKActivity extends BaseActivity {

    private TextView pukText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees it while creating.
        needLoginCheck = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puk_old);
        pukText = (TextView) findViewById(R.id.puk_text);
        if (MainApplication.getInstance().isLoggedIn()) {
            query();
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean user) {
        query();
    }

    private void query() {
        RequestSender.send(this, "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryPUK\"},\"dynamicDataNodeName\":\"queryPUK_node\"}]",
                new PukCallback(handler));
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what other than 1 shows the network error, so a failed query looks the same as any
        // other message.
        pukText.setText(msg.what == 1 ? (String) msg.obj : getString(R.string.tip_network_error));
    }

    /**
     * Static, so it holds a reference to the handler only and not to the activity.
     */
    private static class PukCallback extends ResponseCallback {
        PukCallback(Handler handler) {
            super(handler);
        }

        @Override
        protected void onNode(JSONObject node) {
            if (isSuccess(node)) {
                sendMessage(1, node.optString("puk"));
            } else {
                sendMessage(2, null);
            }
        }
    }
}
