/*
 * Maps HistoryRecord to the two-column HISTORY table for greenDAO. It binds an entity to a
 * statement, reads one back from a cursor, and writes the new row id into the entity after an
 * insert. Statement index n+1 and cursor offset n both stand for the Property with ordinal n.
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
 * 表 HISTORY 的 greenDAO 访问类
 */
public class HistoryDao extends AbstractDao<HistoryRecord, Long> {

    public static final String TABLENAME = "HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
    }

    public HistoryDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session);
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS HISTORY (_id INTEGER PRIMARY KEY, KEYWORD TEXT)");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryRecord entity) {
        // Clearing first leaves every unset parameter NULL. A null id therefore inserts a row
        // whose INTEGER PRIMARY KEY SQLite assigns, and a null keyword stores NULL.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getKeyword() != null) {
            stmt.bindString(2, entity.getKeyword());
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The value is checked for NULL first, so a missing id comes back as null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected HistoryRecord readEntity(Cursor cursor, int offset) {
        HistoryRecord entity = new HistoryRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, HistoryRecord entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setKeyword(cursor.getString(offset + 1));
    }

    /**
     * Copies SQLite's row id into the entity so that later updates and deletes by key find the
     * row.
     */
    @Override
    protected Long updateKeyAfterInsert(HistoryRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HistoryRecord entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
