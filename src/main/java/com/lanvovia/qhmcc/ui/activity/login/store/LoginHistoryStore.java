/*
 * Keeps login numbers as one comma-joined string in the "login_history" preferences and splits it
 * back into a mutable list on read.
 */
package com.lanvovia.qhmcc.ui.activity.login.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 登录过的号码，最近的在前
 */
public class LoginHistoryStore {

    private final SharedPreferences prefs;

    private LoginHistoryStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("login_history", Context.MODE_PRIVATE);
    }

    public static LoginHistoryStore getInstance(Context context) {
        return new LoginHistoryStore(context);
    }

    /**
     * A missing or empty string gives an empty list, and "a,b" gives [a, b]. Each call returns a
     * fresh ArrayList that callers may edit.
     */
    public List getAccounts() {
        String saved = prefs.getString("accounts", "");
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split(",")));
        }
        return list;
    }

    /** 把号码移到所给列表的最前并保存该列表 */
    public void addAccount(List accounts, String mobile) {
        // Removing first keeps a single copy: the list [a, b] with b becomes [b, a]. Only the
        // given list is written, so whatever it holds replaces the stored value.
        accounts.remove(mobile);
        accounts.add(0, mobile);
        save(accounts);
    }

    /**
     * Reads the stored list fresh, so the result does not depend on any caller's copy.
     */
    public void removeAccount(String mobile) {
        List accounts = getAccounts();
        accounts.remove(mobile);
        save(accounts);
    }

    private void save(List accounts) {
        prefs.edit().putString("accounts", TextUtils.join(",", accounts)).apply();
    }
}
