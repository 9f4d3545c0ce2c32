/*
 * Maps MsgTypeRecord to MSG_TYPE, whose key is the text TYPE_ID rather than a row id, so the key
 * always comes from the entity and never from SQLite.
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
 * 表 MSG_TYPE 的 greenDAO 访问类
 */
public class MsgTypeDao extends AbstractDao<MsgTypeRecord, String> {

    public static final String TABLENAME = "MSG_TYPE";

    public static class Properties {
        public final static Property TypeId = new Property(0, String.class, "typeId", true, "TYPE_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The column is named SORT_ORDER because ORDER is a reserved SQL word and would need
         * quoting in the table definition and in queries.
         */
        public final static Property Order = new Property(2, Long.class, "order", false, "SORT_ORDER");
    }

    public MsgTypeDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    static void createTable(SQLiteDatabase db) {
        // A second insert with the same TYPE_ID violates the primary key; an insert-or-replace
        // overwrites the existing row instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS MSG_TYPE (TYPE_ID TEXT PRIMARY KEY NOT NULL, NAME TEXT, SORT_ORDER INTEGER)");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MsgTypeRecord entity) {
        stmt.clearBindings();
        // This is bound without a null check, so typeId must be set, since the column is the key
        // and NOT NULL.
        stmt.bindString(1, entity.getTypeId());
        if (entity.getName() != null) {
            stmt.bindString(2, entity.getName());
        }
        if (entity.getOrder() != null) {
            stmt.bindLong(3, entity.getOrder());
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    protected MsgTypeRecord readEntity(Cursor cursor, int offset) {
        MsgTypeRecord entity = new MsgTypeRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MsgTypeRecord entity, int offset) {
        entity.setTypeId(cursor.getString(offset));
        entity.setName(cursor.getString(offset + 1));
        // The value is checked for NULL first, so a missing order stays null rather than taking
        // whatever getLong returns for NULL.
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /**
     * The row id SQLite returns is ignored, because the key is the entity's own typeId.
     */
    @Override
    protected String updateKeyAfterInsert(MsgTypeRecord entity, long rowId) {
        return entity.getTypeId();
    }

    @Override
    protected String getKey(MsgTypeRecord entity) {
        return entity == null ? null : entity.getTypeId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
