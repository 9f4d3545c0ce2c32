package com.chinamobile.mcloud.sdk.album.main.backupdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.preference.Preferences;

public class AlbumBackupDao {
    /**
     * 更新文件记录
     */
    public static boolean updateFileRecord(Context context, int type, FileBase file) {
        SQLiteDatabase db = AlbumBackupDbHelper.getInstance(context, Preferences.getInstance(context).getPhoneNumber()).getWritableDatabase();

        // type 1 maps to the picture table and 3 to the video table. Any other type gives a null
        // table name.
        String table = getTableName(type);

        // Every mapped column is written, including ones the caller left unset.
        ContentValues cv = buildContentValues(file);

        int rows = db.update(table, cv, "contentID =? and digest =?", new String[] {file.getContentID(), file.getDigest()});

        cv.clear();
        return rows != -1;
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
