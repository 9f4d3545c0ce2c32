/*
 * Opens the album backup database for a phone number and keeps one shared helper for it.
 * getInstance holds a single static helper; when it is asked for a different number, it closes the
 * current helper and builds a new one whose database file name is the prefix followed by that
 * number. onCreate then creates the picture and video tables from AlbumBackupTable.
 */
package com.chinamobile.mcloud.sdk.album.main.backupdb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

public class AlbumBackupDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "AlbumBackupSQLOpenHelper";
    private static final String DB_NAME_PREFIX = "ALBUM_BACKUP_DB";
    private static final int DB_VERSION = 1;

    private static AlbumBackupDbHelper instance;
    private String phoneNumber;

    private static final String UPGRADE_VERSION_KEY = "upgradeVersion";

    public static synchronized AlbumBackupDbHelper getInstance(Context context, String phoneNumber) {
        if (instance == null || !phoneNumber.equals(instance.phoneNumber)) {
            if (instance != null) {
                instance.close();
            }
            // An Activity context is swapped for the application context before construction,
            // since the static instance outlives this call.
            if (context instanceof Activity) {
                context = context.getApplicationContext();
            }
            instance = new AlbumBackupDbHelper(context, phoneNumber);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AlbumBackupTable.CREATE_PICTURE_TABLE_SQL);
        db.execSQL(AlbumBackupTable.CREATE_VIDEO_TABLE_SQL);
    }

    @SuppressLint("NewApi")
    private AlbumBackupDbHelper(Context context, String phoneNumber) {
        super(context, DB_NAME_PREFIX + phoneNumber, null, DB_VERSION);
        this.phoneNumber = phoneNumber;
        // The constructor opens the database for writing right away, which runs onCreate on first
        // use, and turns on write-ahead logging on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWritableDatabase().enableWriteAheadLogging();
        }
    }

    public AlbumBackupDbHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
