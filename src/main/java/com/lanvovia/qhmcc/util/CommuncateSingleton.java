/*
 * Keeps one lazily created instance whose loadContacts queries every phone row of the contacts
 * provider, reduces each number to digits and writes the whole map as JSON to ACache under
 * caimmunicate. init runs the load on a new thread with the application context. loadContacts is
 * synchronized, so overlapping loads run one after another, and the later load's map is the one
 * that stays cached.
 */
package com.lanvovia.qhmcc.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone's address book into the cache under "caimmunicate": a JSON map from mobile
 * number (digits only) to name, which the address-book screens read.
 */
public class CommuncateSingleton {
    private static CommuncateSingleton instance;

    public static synchronized CommuncateSingleton getInstance() {
        if (instance == null) {
            instance = new CommuncateSingleton();
        }
        return instance;
    }

    /** Preloads the contacts in the background (at start, once permissions are granted). */
    public void init(final Context context) {
        // The application context lets the background thread outlive the caller's own context.
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadContacts(app);
            }
        }).start();
    }

    /** Reads the contacts now and caches them; without the permission the cache stays as it is. */
    public synchronized void loadContacts(Context context) {
        // LinkedHashMap keeps provider order; a number that appears on two rows keeps the name
        // from its last row.
        Map<String, String> contacts = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number == null) {
                    continue;
                }
                number = number.replaceAll("[^0-9]", "");
                // A leading 86 is dropped only from 13-digit numbers, so an 11-digit mobile saved
                // with its country code matches its local form.
                if (number.startsWith("86") && number.length() == 13) {
                    number = number.substring(2);
                }
                if (!number.isEmpty()) {
                    contacts.put(number, cursor.getString(1));
                }
            }
        } catch (SecurityException e) {
            return;
        }
        ACache.get(context).put("caimmunicate", new Gson().toJson(contacts));
    }
}
