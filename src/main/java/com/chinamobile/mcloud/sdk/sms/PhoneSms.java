package com.chinamobile.mcloud.sdk.sms;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.huawei.mcs.cloud.msg.data.UniMsg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The phone's messages in its SMS provider, its inbox (type 1) and sent box (type 2), as the
 * cloud's UniMsg: direction 1 received from the contact, 2 sent to it, the time to the second.
 */
final class PhoneSms {
    private static final Uri SMS = Uri.parse("content://sms");
    private static final String TIME = "yyyyMMddHHmmss";

    private PhoneSms() {
    }

    static List<UniMsg> read(Context context, String user) {
        List<UniMsg> msgs = new ArrayList<UniMsg>();
        Cursor cursor = context.getContentResolver().query(SMS, new String[]{"address", "body", "date", "type"},
                "type IN (?, ?)", new String[]{"1", "2"}, "date");
        if (cursor == null) {
            return msgs;
        }
        try {
            while (cursor.moveToNext()) {
                UniMsg msg = new UniMsg();
                msg.drct = cursor.getInt(3);
                msg.snd = msg.drct == 2 ? user : cursor.getString(0);
                msg.rcv = msg.drct == 2 ? cursor.getString(0) : user;
                msg.txt = cursor.getString(1);
                msg.t = new SimpleDateFormat(TIME, Locale.US).format(new Date(cursor.getLong(2)));
                msgs.add(msg);
            }
        } finally {
            cursor.close();
        }
        return msgs;
    }

    /** False when the provider did not take it (this app is not the default SMS app). */
    static boolean write(Context context, UniMsg msg) {
        ContentValues values = new ContentValues();
        values.put("address", contact(msg));
        values.put("body", msg.txt);
        values.put("type", msg.drct);
        values.put("read", 1);
        try {
            values.put("date", new SimpleDateFormat(TIME, Locale.US).parse(msg.t).getTime());
        } catch (ParseException e) {
            values.put("date", System.currentTimeMillis());
        }
        return context.getContentResolver().insert(SMS, values) != null;
    }

    /** The other party: the sender of a received message, the receiver of a sent one. */
    static String contact(UniMsg msg) {
        return msg.drct == 2 ? msg.rcv : msg.snd;
    }

    /** What makes two messages the same: contact, direction, time and text. */
    static String key(UniMsg msg) {
        return contact(msg) + '|' + msg.drct + '|' + msg.t + '|' + msg.txt;
    }
}
