/*
 * Stores the album backup's file lists in a local SQLite database, with one table for pictures and
 * one for videos, chosen from an int type by getTableName. Each public method gets the database
 * through AlbumBackupDbHelper, keyed by the phone number kept in Preferences, so all records read
 * and written belong to the current number's database file. replaceFileRecords swaps a table's
 * whole content, updateFileRecord rewrites the rows matched by content ID and digest, and
 * queryFileRecords reads rows back into FileBase objects. buildContentValues and the cursor reads
 * in queryFileRecords map the same set of columns, so a column added to one must also be added to
 * the other.
 */
package com.chinamobile.mcloud.sdk.album.main.backupdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.preference.Preferences;

import java.util.ArrayList;
import java.util.List;

public class AlbumBackupDao {
    /**
     * 更新文件记录
     */
    public static boolean updateFileRecord(Context context, int type, FileBase file) {
        // The helper is looked up on every call, so if the stored phone number has changed, the
        // previous number's helper is closed and this write goes to the new number's database.
        SQLiteDatabase db = AlbumBackupDbHelper.getInstance(context, Preferences.getInstance(context).getPhoneNumber()).getWritableDatabase();

        String table = getTableName(type);

        ContentValues cv = buildContentValues(file);

        // Every column from buildContentValues is written, so a matched row takes all of the
        // file's fields, not only the changed ones. A row matches only when both its contentID and
        // its digest equal the file's.
        int rows = db.update(table, cv, "contentID =? and digest =?", new String[] {file.getContentID(), file.getDigest()});

        cv.clear();
        return rows != -1;
    }

    /**
     * Keeps these files as the records of the type's table, in their order, in place of those
     * kept before.
     */
    public static void replaceFileRecords(Context context, int type, List<FileBase> files) {
        SQLiteDatabase db = AlbumBackupDbHelper.getInstance(context, Preferences.getInstance(context).getPhoneNumber()).getWritableDatabase();
        String table = getTableName(type);
        // The delete and the inserts run in one transaction: if any of them throws, endTransaction
        // runs without setTransactionSuccessful and the earlier records stay. An empty list leaves
        // the table empty.
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            for (FileBase file : files) {
                db.insert(table, null, buildContentValues(file));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The records of the type's table, in the order they were kept.
     */
    public static ArrayList<FileBase> queryFileRecords(Context context, int type) {
        SQLiteDatabase db = AlbumBackupDbHelper.getInstance(context, Preferences.getInstance(context).getPhoneNumber()).getReadableDatabase();
        ArrayList<FileBase> files = new ArrayList<FileBase>();
        // Rows come back in _ID order. The key is autoincrement, so rows inserted after a replace
        // get larger IDs than any deleted ones, and the order matches the list last passed to
        // replaceFileRecords.
        Cursor c = db.query(getTableName(type), null, null, null, null, null, AlbumBackupTable.Columns._ID);
        try {
            while (c.moveToNext()) {
                FileBase file = new FileBase();
                // Each column is looked up by name, so these reads do not depend on the column
                // order in the create statement; the file's path is read from localPath.
                file.setBigThumbnailUrl(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.BIG_THUMBNAIL_URL)));
                file.setContentID(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.CONTENT_ID)));
                file.setDigest(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.DIGEST)));
                file.setPath(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.LOCAL_PATH)));
                file.setName(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.NAME)));
                file.setParentCatalogID(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.PARENT_CATALOG_ID)));
                file.setPresentHURL(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.PRESENT_HURL)));
                file.setPresentLURL(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.PRESENT_LURL)));
                file.setPresentURL(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.PRESENT_URL)));
                file.setSize(c.getLong(c.getColumnIndex(AlbumBackupTable.Columns.SIZE)));
                file.setThumbnailUrl(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.THUMBNAIL_URL)));
                file.setUpdateTime(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.UPDATE_TIME)));
                file.setState(c.getInt(c.getColumnIndex(AlbumBackupTable.Columns.TRANSFER_STATE)));
                file.setFileType(c.getString(c.getColumnIndex(AlbumBackupTable.Columns.FILE_TYPE)));
                files.add(file);
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            c.close();
        }
        return files;
    }

    /**
     * 为增删改查构造ContentValues
     */
    private static ContentValues buildContentValues(FileBase downloadFileBase) {
        ContentValues cv = new ContentValues();
        cv.put(AlbumBackupTable.Columns.BIG_THUMBNAIL_URL, downloadFileBase.getBigThumbnailUrl());
        cv.put(AlbumBackupTable.Columns.CONTENT_ID, downloadFileBase.getContentID());
        cv.put(AlbumBackupTable.Columns.DIGEST, downloadFileBase.getDigest());
        cv.put(AlbumBackupTable.Columns.LOCAL_PATH, downloadFileBase.getPath());
        cv.put(AlbumBackupTable.Columns.NAME, downloadFileBase.getName());
        cv.put(AlbumBackupTable.Columns.PARENT_CATALOG_ID, downloadFileBase.getParentCatalogID());
        cv.put(AlbumBackupTable.Columns.PRESENT_HURL, downloadFileBase.getPresentHURL());
        cv.put(AlbumBackupTable.Columns.PRESENT_LURL, downloadFileBase.getPresentLURL());
        cv.put(AlbumBackupTable.Columns.PRESENT_URL, downloadFileBase.getPresentURL());
        cv.put(AlbumBackupTable.Columns.SIZE, downloadFileBase.getSize());
        cv.put(AlbumBackupTable.Columns.THUMBNAIL_URL, downloadFileBase.getThumbnailUrl());
        cv.put(AlbumBackupTable.Columns.UPDATE_TIME, downloadFileBase.getUpdateTime());
        cv.put(AlbumBackupTable.Columns.TRANSFER_STATE, downloadFileBase.getState());
        cv.put(AlbumBackupTable.Columns.FILE_TYPE, downloadFileBase.getFileType());
        return cv;
    }


    /**
     * 根据fileType解析表
     */
    private static String getTableName(int fileType) {
        // Type 1 gives the picture table and 3 the video table; 2 and every other value leave the
        // name null.
        String tableName = null;
        switch (fileType) {
            case 1:
                tableName = AlbumBackupTable.PICTURE_TABLE;
                break;
            case 2:
                break;
            case 3:
                tableName = AlbumBackupTable.VIDEO_TABLE;
                break;
            default:
                break;
        }
        return tableName;
    }
}
