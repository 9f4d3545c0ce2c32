/*
 * Static helpers over three stores: the data_version table through DatabaseManager, a private
 * preferences file of records already shown, and the message table through the DAO session.
 * Message lookups match the given mobile or rows with an empty or null mobile, so messages without
 * a number count for every number. Nothing is cached; each call reads or writes the database or
 * preferences directly.
 */
package com.lanvovia.qhmcc.ui.activity.message.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.db.dao.localdb.MessageDao;
import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;


/**
 * 本机数据的版本与记录：数据库脚本的版本、已显示过的公告、收到的消息及其已读状态
 */
public class DataVersionStore {

    /** 数据的版本（data_version 表），没有时为 null */
    public static String getVersion(String name) {
        Cursor c = DatabaseManager.getInstance().query("SELECT version FROM data_version WHERE name = ?", name);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // Closing in finally releases the cursor even when reading throws.
            c.close();
        }
    }

    public static void setVersion(String name, String version) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("version", version);
        // replace inserts the row, or replaces an existing row that conflicts on a unique
        // constraint.
        DatabaseManager.getInstance().getWritableDatabase().replace("data_version", null, values);
    }

    /** 某类记录（type 可为 null）里是否已有该编号 */
    public static boolean exists(String type, String id) {
        // The key is type, a colon and id; a null type is concatenated as "null", so (null, "7")
        // reads the key "null:7".
        return MainApplication.getInstance().getSharedPreferences("shown_records", Context.MODE_PRIVATE)
                .getBoolean(type + ":" + id, false);
    }

    public static void save(String type, String id) {
        MainApplication.getInstance().getSharedPreferences("shown_records", Context.MODE_PRIVATE).edit()
                .putBoolean(type + ":" + id, true).apply();
    }

    /** 号码的未读消息数（含不分号码的消息） */
    public static int getUnreadCount(String mobile) {
        // A null mobile is passed as an empty string, and then only messages without a number are
        // counted.
        return (int) DatabaseUtils.queryNumEntries(DaoManager.getInstance().getDaoSession().getDatabase(),
                MessageDao.TABLENAME, "READ = 0 AND (MOBILE = ? OR MOBILE = '' OR MOBILE IS NULL)",
                new String[]{mobile == null ? "" : mobile});
    }

    public static boolean containsMessage(String mobile, String contentId) {
        // True once at least one row with this content id exists for the number or for no number.
        return DatabaseUtils.queryNumEntries(DaoManager.getInstance().getDaoSession().getDatabase(),
                MessageDao.TABLENAME, "CONTENT_ID = ? AND (MOBILE = ? OR MOBILE = '' OR MOBILE IS NULL)",
                new String[]{contentId, mobile == null ? "" : mobile}) > 0;
    }

    /** 保存一条消息，返回其行号 */
    public static long saveMessage(String contentId, String title, String content, String url, String source,
            boolean read, String messageId, String mobile, String typeId) {
        MsgRecord record = new MsgRecord();
        record.setContentId(contentId);
        record.setTitle(title);
        record.setContent(content);
        record.setUrl(url);
        record.setSource(source);
        record.setRead(read);
        record.setMessageId(messageId);
        record.setMobile(mobile);
        record.setTypeId(typeId);
        // Time is the moment of saving, in epoch milliseconds as a string, not any time carried by
        // the message.
        record.setTime(String.valueOf(System.currentTimeMillis()));
        // insert returns the new row id.
        return DaoManager.getInstance().getMessageDao().insert(record);
    }

    /** 改一条消息的已读状态，返回改动的条数 */
    public static long updateReadState(String messageId, boolean read) {
        ContentValues values = new ContentValues();
        values.put("READ", read ? 1 : 0);
        // Updates every row with this message id and returns how many changed, which is 0 when
        // none match.
        return DaoManager.getInstance().getDaoSession().getDatabase().update(MessageDao.TABLENAME, values,
                "MESSAGE_ID = ?", new String[]{messageId});
    }

    /** 消息类型，没有时新建（未保存） */
    public static MsgTypeRecord getMsgType(String typeId) {
        // load looks the type up by primary key; a new record is returned unsaved, so callers must
        // insert it to keep it.
        MsgTypeRecord record = DaoManager.getInstance().getDaoSession().load(MsgTypeRecord.class, typeId);
        if (record == null) {
            record = new MsgTypeRecord();
            record.setTypeId(typeId);
        }
        return record;
    }
}
