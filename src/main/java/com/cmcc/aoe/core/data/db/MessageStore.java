/*
 * Keeps rich messages in one SQLite table keyed by msgId. ServiceImplement's deliver saves each
 * type-5 message, and queryMessages returns an app's messages as RichPushData objects, newest
 * first, for the message box.
 */
package com.cmcc.aoe.core.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.aoe.richpush.RichPushData;

import java.util.ArrayList;

/**
 * The rich messages that arrived, per app id, for the message box (newest first).
 */
public class MessageStore extends SQLiteOpenHelper {

    public MessageStore(Context context) {
        super(context, "aoe_messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msgId is the primary key, so each message id has at most one row.
        db.execSQL("CREATE TABLE messages (msgId TEXT PRIMARY KEY, appId TEXT, url TEXT, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveMessage(String appId, RichPushData data) {
        ContentValues values = new ContentValues();
        values.put("msgId", data.msgId);
        values.put("appId", appId);
        values.put("url", data.url);
        values.put("title", data.title);
        values.put("time", data.time);
        // CONFLICT_REPLACE means a message that arrives again with the same msgId replaces its row
        // and gets the newer arrival time instead of a duplicate.
        getWritableDatabase().insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The raw list holds RichPushData objects only, and is empty when the app has no messages.
     */
    public ArrayList queryMessages(String appId) {
        ArrayList<RichPushData> messages = new ArrayList<RichPushData>();
        Cursor cursor = getReadableDatabase().query("messages", new String[]{"msgId", "url", "title", "time"},
                "appId = ?", new String[]{String.valueOf(appId)}, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                RichPushData data = new RichPushData();
                data.msgId = cursor.getString(0);
                data.url = cursor.getString(1);
                data.title = cursor.getString(2);
                data.time = cursor.getLong(3);
                messages.add(data);
            }
        } finally {
            // The cursor is closed even if a read throws.
            cursor.close();
        }
        return messages;
    }
}
