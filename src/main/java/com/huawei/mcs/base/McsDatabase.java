/*
 * Creates the MCS layer's tables from model classes by reflection and maps rows to and from them.
 * get hands out the writable database of one process-wide helper; create and fields turn each
 * model's public String, int and long fields into TEXT and INTEGER columns; values and query
 * convert between model objects and rows by column name. replace and query are the entry points
 * for writing and reading.
 */
package com.huawei.mcs.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.mcs.cloud.file.base.db.model.FolderViewFolderCacheModel;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListCustModel;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListModel;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkUploadTaskModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The MCS layer's database: the transfer list and its extra rows, upload tasks and the cached
 * folders and files of the cloud disk. Each table has one column per public field of its model
 * class (String, int or long), and rows are read back into that class.
 */
public final class McsDatabase extends SQLiteOpenHelper {
    public static final String FOLDER_CACHE = "folder_view_folder_cache";
    public static final String FILE_CACHE = "folder_view_file_cache";
    public static final String TRANS_LIST = "hicloud_sdk_trans_list";
    public static final String TRANS_LIST_CUST = "hicloud_sdk_trans_list_cust";
    public static final String UPLOAD_TASK = "hicloud_sdk_upload_task";

    /**
     * The single helper, created lazily under get's lock.
     */
    private static McsDatabase instance;

    private McsDatabase(Context context) {
        super(context, "mcs_sdk.db", null, 1);
    }

    public static synchronized SQLiteDatabase get(Context context) {
        if (instance == null) {
            // The application context keeps the long-lived helper from holding on to an activity.
            instance = new McsDatabase(context.getApplicationContext());
        }
        // Every call returns the helper's writable database, which the helper opens on the first
        // call and reuses afterwards.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        create(db, FOLDER_CACHE, FolderViewFolderCacheModel.class, "catalogID");
        // The file cache uses the folder-cache model, so both tables have the same columns, keyed
        // by catalogID.
        create(db, FILE_CACHE, FolderViewFolderCacheModel.class, "catalogID");
        create(db, TRANS_LIST, HiCloudSdkTransListModel.class, "transID");
        create(db, TRANS_LIST_CUST, HiCloudSdkTransListCustModel.class, "transID");
        // A null key gives the upload-task table no primary key, so replace always adds a new row
        // there.
        create(db, UPLOAD_TASK, HiCloudSdkUploadTaskModel.class, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * For a model with fields String a, int b and long c and key "a", this builds "CREATE TABLE t
     * (a TEXT PRIMARY KEY, b INTEGER, c INTEGER)". A key that names no field leaves the table
     * without a primary key.
     */
    private static void create(SQLiteDatabase db, String table, Class<?> model, String key) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        String separator = "";
        for (Field field : fields(model)) {
            sql.append(separator).append(field.getName())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            if (field.getName().equals(key)) {
                sql.append(" PRIMARY KEY");
            }
            separator = ", ";
        }
        db.execSQL(sql.append(")").toString());
    }

    private static List<Field> fields(Class<?> model) {
        List<Field> fields = new ArrayList<Field>();
        // getFields includes inherited public fields and returns them in no fixed order; this is
        // harmless because query finds columns by name.
        for (Field field : model.getFields()) {
            Class<?> type = field.getType();
            // Static fields and fields of any other type get no column and are never read or
            // written.
            if (!Modifier.isStatic(field.getModifiers())
                    && (type == String.class || type == int.class || type == long.class)) {
                fields.add(field);
            }
        }
        return fields;
    }

    public static ContentValues values(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(row.getClass())) {
                Object value = field.get(row);
                // A null String field fails instanceof and is left out, so a replaced row gets
                // NULL in that column.
                if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                }
            }
        } catch (IllegalAccessException e) {
            // Public fields are read, so this is not expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Inserts the row, replacing the one with the same key. */
    public static void replace(Context context, String table, Object row) {
        get(context).insertWithOnConflict(table, null, values(row), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The rows that match, in the order given (orderBy may be null). */
    public static <T> List<T> query(Context context, String table, Class<T> model, String selection,
            String[] args, String orderBy) {
        List<T> rows = new ArrayList<T>();
        // A null column list fetches every column of the table.
        Cursor cursor = get(context).query(table, null, selection, args, null, null, orderBy);
        try {
            List<Field> fields = fields(model);
            while (cursor.moveToNext()) {
                // The model needs a public no-argument constructor.
                T row = model.newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndex(field.getName());
                    // A missing or NULL column leaves the field at its default value: null, 0 or
                    // 0L.
                    if (column < 0 || cursor.isNull(column)) {
                        continue;
                    }
                    if (field.getType() == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (field.getType() == int.class) {
                        field.setInt(row, cursor.getInt(column));
                    } else {
                        // fields admits only String, int and long, so anything else here is long.
                        field.setLong(row, cursor.getLong(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            // The cursor is closed even when reflection fails.
            cursor.close();
        }
        return rows;
    }
}
