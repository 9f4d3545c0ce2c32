/*
 * Stand-in for the contact-sync SDK's access to the phone's contacts (com.chinamobile.icloud, not
 * served), through the contacts provider: each raw contact as a name and its phone numbers.
 */
package com.chinamobile.icloud.im.sync.data;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactAccessor {
    private static final ContactAccessor INSTANCE = new ContactAccessor();

    public static ContactAccessor getInstance() {
        return INSTANCE;
    }

    public int getLocalContactsCount(Context context) {
        return readAll(context).size();
    }

    /** Every raw contact that has a name or a phone number, in id order. */
    public List<Contact> readAll(Context context) {
        Map<Long, Contact> byId = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(Data.CONTENT_URI,
                new String[]{Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.DATA1},
                Data.MIMETYPE + "=? OR " + Data.MIMETYPE + "=?",
                new String[]{StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE}, Data.RAW_CONTACT_ID)) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                Contact contact = byId.get(id);
                if (contact == null) {
                    contact = new Contact(id, null, new ArrayList<String>());
                    byId.put(id, contact);
                }
                if (StructuredName.CONTENT_ITEM_TYPE.equals(c.getString(1))) {
                    contact.name = c.getString(2);
                } else if (c.getString(2) != null) {
                    contact.phones.add(c.getString(2));
                }
            }
        }
        return new ArrayList<>(byId.values());
    }

    public void insert(Context context, Contact contact) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, contact.name)
                .build());
        for (String phone : contact.phones) {
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, phone)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build());
        }
        context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** Replaces the phone numbers of the raw contact. */
    public void updatePhones(Context context, long rawContactId, List<String> phones) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        String id = String.valueOf(rawContactId);
        resolver.delete(Data.CONTENT_URI, Data.RAW_CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                new String[]{id, Phone.CONTENT_ITEM_TYPE});
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (String phone : phones) {
            ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                    .withValue(Data.RAW_CONTACT_ID, rawContactId)
                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                    .withValue(Phone.NUMBER, phone)
                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                    .build());
        }
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /** Removes the raw contact for good (as a sync adapter does), with its data. */
    public void delete(Context context, long rawContactId) {
        Uri uri = RawContacts.CONTENT_URI.buildUpon()
                .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
        context.getContentResolver().delete(uri, RawContacts._ID + "=?", new String[]{String.valueOf(rawContactId)});
    }

    public static class Contact {
        /** The raw contact id; -1 for one that is not on the phone. */
        public final long id;
        public String name;
        public final List<String> phones;

        public Contact(long id, String name, List<String> phones) {
            this.id = id;
            this.name = name;
            this.phones = phones;
        }

        /** What matches a contact on the phone with one on the server: its name, else its first number. */
        public String key() {
            return name != null ? name : phones.isEmpty() ? "" : phones.get(0);
        }
    }
}
