/*
 * Backs content URIs with an in-memory SQLite database. table() picks the table from the path, and
 * query, insert and update pass straight through to it. Deleting from raw_contacts also removes
 * those contacts' data rows.
 */
package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The contacts provider's raw_contacts and data tables, as far as the contact-sync SDK uses them,
 * and its phone numbers with their contact's name (data/phones), as the address book reads them.
 */
public class FakeContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        // Each phone row is joined with its raw contact's name row; the LEFT JOIN keeps a phone
        // with no name, whose display_name is then null.
        db.execSQL("CREATE VIEW phones AS SELECT p._id, p.raw_contact_id, p.data1, n.data1 AS display_name FROM data p"
                + " LEFT JOIN data n ON n.raw_contact_id = p.raw_contact_id AND n.mimetype = 'vnd.android.cursor.item/name'"
                + " WHERE p.mimetype = 'vnd.android.cursor.item/phone_v2'");
        return true;
    }

    /**
     * The authority is not a path segment: data/phones gives "phones", while raw_contacts/5 gives
     * "raw_contacts" and the id in the URI plays no part, so only the selection chooses rows.
     */
    private static String table(Uri uri) {
        return uri.getPathSegments().size() > 1 && uri.getPathSegments().get(1).equals("phones") ? "phones" : uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // db.insert returns the new row id, or -1 on failure, which is appended as the URI's last
        // segment.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (table(uri).equals("raw_contacts")) {
            // Data rows go first, while the raw_contacts rows still match the selection; the
            // selection is spliced into the SQL and its args are bound.
            db.execSQL("DELETE FROM data WHERE raw_contact_id IN (SELECT _id FROM raw_contacts WHERE " + selection + ")", args);
        }
        return db.delete(table(uri), selection, args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
