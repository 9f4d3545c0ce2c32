/*
 * Keeps user values in two private preference files, a general one and one for the contact module,
 * both opened once by a lazily built, synchronized singleton. Contact wraps the second file.
 * clearUserData empties both files when the stored account differs from the given one, and the
 * getters fall back to the empty string.
 */
package com.chinamobile.mcloud.common.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's stored values about the signed-in user, and the contact module's. */
public final class Preferences {
    private static Preferences instance;
    private final SharedPreferences prefs;
    private final Contact contact;

    private Preferences(Context context) {
        prefs = context.getSharedPreferences("mcloud_sdk_preferences", Context.MODE_PRIVATE);
        contact = new Contact(context.getSharedPreferences("mcloud_sdk_contact_preferences", Context.MODE_PRIVATE));
    }

    public static synchronized Preferences getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, and its application context keeps the
            // singleton from holding an activity.
            instance = new Preferences(context.getApplicationContext());
        }
        return instance;
    }

    /** Forgets what was stored for another account than this one. */
    public void clearUserData(String account) {
        // The stored account defaults to the given one, so with no account saved nothing is
        // cleared. With "a" stored and "b" given, both files are cleared. The new account is not
        // written here; putAccount does that.
        if (!account.equals(prefs.getString("account", account))) {
            prefs.edit().clear().apply();
            contact.prefs.edit().clear().apply();
        }
    }

    public void putAccount(String account) {
        prefs.edit().putString("account", account).apply();
    }

    public void putPhoneNumber(String phoneNumber) {
        prefs.edit().putString("phone_number", phoneNumber).apply();
    }

    public String getPhoneNumber() {
        return prefs.getString("phone_number", "");
    }

    public Contact optContact() {
        return contact;
    }

    /** The contact module's stored values. */
    public static final class Contact {
        private final SharedPreferences prefs;

        Contact(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putLoginRcsToken(String token) {
            prefs.edit().putString("login_rcs_token", token).apply();
        }

        public String getLoginRcsToken() {
            return prefs.getString("login_rcs_token", "");
        }
    }
}
