/*
 * Maps MsgRecord to the MESSAGE table: createTable builds the schema from COLUMNS, bindValues
 * writes an entity through values(), and readEntity reads it back by position. Three orders must
 * stay in step: COLUMNS, the values() array, and Property ordinals 1 to 9, with _id first and READ
 * last. Adding a column means changing all three together, plus the READ position in bindValues
 * and readEntity.
 */
package com.lanvovia.qhmcc.db.dao.localdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 表 MESSAGE 的 greenDAO 访问类；消息按时间（PrimarySortKey）再按编号（SecondarySortKey）排序
 */
public class MessageDao extends AbstractDao<MsgRecord, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * These are the nine text columns between _id and READ, in ordinal order; TIME comes last, so
     * it lands at ordinal 9 as PrimarySortKey declares.
     */
    private static final String[] COLUMNS = {"MESSAGE_ID", "CONTENT_ID", "TYPE_ID", "MOBILE", "TITLE", "CONTENT",
            "URL", "SOURCE", "TIME"};

    /**
     * Sort keys of the messages: the time, then the row id. Declared outside Properties because
     * greenDAO reads each Property declared there as a column of its own; Properties names the
     * same objects as its Time and Id, as greenDAO's queries accept only the DAO's own properties.
     */
    public static class SortKeys {
        /**
         * TIME is TEXT, so sorting by it compares strings: "9" sorts after "10". Times need a
         * fixed-width form for this order to follow time.
         */
        public final static Property PrimarySortKey = new Property(9, String.class, "time", false, "TIME");
        public final static Property SecondarySortKey = new Property(0, Long.class, "id", true, "_id");
    }

    public static class Properties extends SortKeys {
        public final static Property Id = SecondarySortKey;
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property ContentId = new Property(2, String.class, "contentId", false, "CONTENT_ID");
        public final static Property TypeId = new Property(3, String.class, "typeId", false, "TYPE_ID");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property Time = PrimarySortKey;
        public final static Property Read = new Property(10, boolean.class, "read", false, "READ");
    }

    public MessageDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    static void createTable(SQLiteDatabase db) {
        // This yields "_id INTEGER PRIMARY KEY, MESSAGE_ID TEXT, ... TIME TEXT, READ INTEGER NOT
        // NULL", eleven columns whose positions equal the ordinals.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS MESSAGE (_id INTEGER PRIMARY KEY");
        for (String column : COLUMNS) {
            sql.append(", ").append(column).append(" TEXT");
        }
        db.execSQL(sql.append(", READ INTEGER NOT NULL)").toString());
    }

    /**
     * The getters must be listed in COLUMNS order, because position i here is bound as parameter i
     * + 2.
     */
    private static String[] values(MsgRecord e) {
        return new String[]{e.getMessageId(), e.getContentId(), e.getTypeId(), e.getMobile(), e.getTitle(),
                e.getContent(), e.getUrl(), e.getSource(), e.getTime()};
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgRecord entity) {
        // After clearing, a null field stays unbound and is stored as NULL; a null id lets SQLite
        // assign the row id.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
        // With nine values, READ goes to parameter 11, as 1 for true and 0 for false; it is always
        // bound, which keeps the NOT NULL column satisfied.
        stmt.bindLong(values.length + 2, entity.isRead() ? 1 : 0);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected MsgRecord readEntity(Cursor cursor, int offset) {
        MsgRecord entity = new MsgRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Here offset is where this entity's columns start in the cursor. Each column is read at
     * offset plus its ordinal, so offset + 10 is READ, and any non-zero value counts as read.
     */
    @Override
    protected void readEntity(Cursor cursor, MsgRecord e, int offset) {
        e.setId(readKey(cursor, offset));
        e.setMessageId(cursor.getString(offset + 1));
        e.setContentId(cursor.getString(offset + 2));
        e.setTypeId(cursor.getString(offset + 3));
        e.setMobile(cursor.getString(offset + 4));
        e.setTitle(cursor.getString(offset + 5));
        e.setContent(cursor.getString(offset + 6));
        e.setUrl(cursor.getString(offset + 7));
        e.setSource(cursor.getString(offset + 8));
        e.setTime(cursor.getString(offset + 9));
        e.setRead(cursor.getInt(offset + 10) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(MsgRecord entity, long rowId) {
        // Copies SQLite's row id into the entity so that later updates and deletes by key find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(MsgRecord entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
