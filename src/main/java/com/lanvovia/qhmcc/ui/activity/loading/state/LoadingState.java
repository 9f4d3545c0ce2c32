/*
 * Reads and writes the first-run flag in the private "loading_state" preferences; the flag reads
 * true until setFirstRun(false) has been stored.
 */
package com.lanvovia.qhmcc.ui.activity.loading.state;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvovia.qhmcc.MainApplication;

/**
 * 是否首次运行（首次运行时欢迎界面显示引导页）
 */
public class LoadingState {

    private final SharedPreferences prefs;

    private LoadingState() {
        prefs = MainApplication.getInstance().getSharedPreferences("loading_state", Context.MODE_PRIVATE);
    }

    /**
     * Returns a new wrapper on each call; all instances read the same preferences file.
     */
    public static LoadingState getInstance() {
        return new LoadingState();
    }

    public boolean isFirstRun() {
        return prefs.getBoolean("first_run", true);
    }

    public void setFirstRun(boolean firstRun) {
        prefs.edit().putBoolean("first_run", firstRun).apply();
    }
}
