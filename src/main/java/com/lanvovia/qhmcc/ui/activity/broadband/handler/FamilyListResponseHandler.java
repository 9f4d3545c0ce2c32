/*
 * Parses the family member list reply and posts it to the handler; DONE is declared here but sent
 * only by FamilyAddResponseHandler.
 */
package com.lanvovia.qhmcc.ui.activity.broadband.handler;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvovia.qhmcc.net.ResponseCallback;
import com.lanvovia.qhmcc.ui.activity.broadband.bean.FamilyMember;

import org.json.JSONObject;

import java.util.List;

/**
 * 亲情号码列表（/familyNet getFamilyMemberList）：成功发 LIST（FamilyMember 列表），失败发 FAILED（提示）
 */
public class FamilyListResponseHandler extends ResponseCallback {

    public static final int LIST = 1;
    public static final int DONE = 2;
    public static final int FAILED = 3;

    public FamilyListResponseHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        if (isSuccess(node)) {
            // The anonymous TypeToken keeps the List<FamilyMember> element type at runtime. If the
            // node has no list array, String.valueOf yields "null", which Gson reads as null, so
            // LIST can carry null.
            List<FamilyMember> list = new Gson().fromJson(String.valueOf(node.optJSONArray("list")),
                    new TypeToken<List<FamilyMember>>() {
                    }.getType());
            sendMessage(LIST, list);
        } else {
            sendMessage(FAILED, node.optString("resultDesc"));
        }
    }
}
