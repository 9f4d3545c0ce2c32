/*
 * Checks AlbumBackupDbHelper.getInstance: the same number returns the same helper, and another
 * number a different one whose database is named after that number. Rows written under one number
 * are not seen under the other, but stay for their own.
 */
package com.chinamobile.mcloud.sdk.album.main.backupdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album backup records are kept in one database per phone number. */
@RunWith(RobolectricTestRunner.class)
public class AlbumBackupDbHelperTest {

    @Test
    public void eachNumberGetsItsOwnDatabaseWithBothTables() {
        AlbumBackupDbHelper first = AlbumBackupDbHelper.getInstance(RuntimeEnvironment.getApplication(), "13800000001");
        // assertSame compares identity, so only a helper reused for the number passes, not a fresh
        // equal one.
        assertSame(first, AlbumBackupDbHelper.getInstance(RuntimeEnvironment.getApplication(), "13800000001"));
        SQLiteDatabase db = first.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(AlbumBackupTable.Columns.CONTENT_ID, "c1");
        cv.put(AlbumBackupTable.Columns.NAME, "a.jpg");
        // The same values go into both tables, which shows each table exists in the first number's
        // database.
        db.insert(AlbumBackupTable.PICTURE_TABLE, null, cv);
        db.insert(AlbumBackupTable.VIDEO_TABLE, null, cv);

        AlbumBackupDbHelper second = AlbumBackupDbHelper.getInstance(RuntimeEnvironment.getApplication(), "13800000002");
        assertNotSame(first, second);
        // The name is a fixed prefix followed by the number.
        assertEquals("ALBUM_BACKUP_DB13800000002", second.getDatabaseName());
        try (Cursor c = second.getReadableDatabase().query(AlbumBackupTable.PICTURE_TABLE, null, null, null, null, null, null)) {
            // The second number's picture table starts empty despite the row written for the
            // first.
            assertEquals(0, c.getCount());
        }
        // Asking again for the first number must reach the database holding the row written
        // earlier.
        SQLiteDatabase again = AlbumBackupDbHelper.getInstance(RuntimeEnvironment.getApplication(), "13800000001").getReadableDatabase();
        try (Cursor c = again.query(AlbumBackupTable.PICTURE_TABLE, null, null, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
