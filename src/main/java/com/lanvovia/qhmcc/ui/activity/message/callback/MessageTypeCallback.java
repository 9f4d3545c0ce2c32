/*
 * Parses the message-type response into MsgTypeRecord objects, one per entry in its list array.
 */
package com.lanvovia.qhmcc.ui.activity.message.callback;

import android.os.Handler;

import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.net.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类型（/home queryMessagesType）：发 1，MsgTypeRecord 列表
 */
public class MessageTypeCallback extends ResponseCallback {

    public MessageTypeCallback(Handler handler) {
        super(handler);
    }

    @Override
    protected void onNode(JSONObject node) {
        List<MsgTypeRecord> types = new ArrayList<MsgTypeRecord>();
        JSONArray list = node.optJSONArray("list");
        // A missing list still sends an empty list, so the handlers still reload.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            MsgTypeRecord record = new MsgTypeRecord();
            record.setTypeId(item.optString("typeId"));
            record.setName(item.optString("name"));
            // Order is the entry's position in the response (the third entry gets 2), and it is
            // the column the loaders sort by.
            record.setOrder((long) i);
            types.add(record);
        }
        sendMessage(1, types);
    }
}
