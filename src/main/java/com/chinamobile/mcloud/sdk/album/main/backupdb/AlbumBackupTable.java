/*
 * Declares the column names, the two table names and the create statements for the album backup
 * database. Both tables are built from the same column list, so a picture row and a video row hold
 * the same fields, and AlbumBackupDao can map either one with a single set of column reads.
 */
package com.chinamobile.mcloud.sdk.album.main.backupdb;

import android.provider.BaseColumns;

public interface AlbumBackupTable {
    /**
     * Extends BaseColumns to take _ID, which both create statements use as the autoincrement
     * primary key and which the DAO orders its reads by.
     */
    interface Columns extends BaseColumns {
        String CONTENT_ID = "contentID";
        String NAME = "name";
        /**
         * The DAO stores FileBase.getPath in localPath; path and uploadPath appear in the create
         * statements but AlbumBackupDao does not write them.
         */
        String PATH = "path";
        String UPDATE_TIME = "updateTime";
        String PARENT_CATALOG_ID = "parentCatalogID";
        String SIZE = "size";
        String BIG_THUMBNAIL_URL = "bigThumbnailUrl";
        String THUMBNAIL_URL = "thumbnailURL";
        String DIGEST = "digest";
        String LOCAL_PATH = "localPath";
        String PRESENT_HURL = "presentHURL";
        String PRESENT_LURL = "presentLURL";
        String PRESENT_URL = "presentURL";
        String TRANSFER_STATE = "transferstate";
        String FILE_TYPE = "fileType";
        String UPLOAD_PATH = "uploadPath";
    }

    String PICTURE_TABLE = "album_backup_picture_table";
    String VIDEO_TABLE = "album_backup_video_table";

    /**
     * A change to these statements takes effect only when a new database file is created, since
     * DB_VERSION is 1 and onUpgrade does nothing.
     */
    String CREATE_PICTURE_TABLE_SQL = "create table " + PICTURE_TABLE + "("
            + Columns._ID + " INTEGER primary key autoincrement,"
            + Columns.PARENT_CATALOG_ID + " text," + Columns.CONTENT_ID + " text,"
            + Columns.PATH + " text," + Columns.NAME + " text," + Columns.UPDATE_TIME + " long,"
            + Columns.SIZE + " long," + Columns.BIG_THUMBNAIL_URL + " text,"
            + Columns.THUMBNAIL_URL + " text," + Columns.DIGEST + " text,"
            + Columns.LOCAL_PATH + " text," + Columns.PRESENT_HURL + " text,"
            + Columns.PRESENT_LURL + " text," + Columns.PRESENT_URL + " text,"
            + Columns.FILE_TYPE + " text," + Columns.UPLOAD_PATH + " text,"
            + Columns.TRANSFER_STATE + " integer)";

    String CREATE_VIDEO_TABLE_SQL = "create table " + VIDEO_TABLE + "("
            + Columns._ID + " INTEGER primary key autoincrement,"
            + Columns.PARENT_CATALOG_ID + " text," + Columns.CONTENT_ID + " text,"
            + Columns.PATH + " text," + Columns.NAME + " text," + Columns.UPDATE_TIME + " long,"
            + Columns.SIZE + " long," + Columns.BIG_THUMBNAIL_URL + " text,"
            + Columns.THUMBNAIL_URL + " text," + Columns.DIGEST + " text,"
            + Columns.LOCAL_PATH + " text," + Columns.PRESENT_HURL + " text,"
            + Columns.PRESENT_LURL + " text," + Columns.PRESENT_URL + " text,"
            + Columns.FILE_TYPE + " text," + Columns.UPLOAD_PATH + " text,"
            + Columns.TRANSFER_STATE + " integer)";

}
