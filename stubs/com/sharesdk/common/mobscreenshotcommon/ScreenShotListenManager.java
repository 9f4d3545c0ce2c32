/*
 * Stand-in for the share module's screenshot watcher (not served). It watches the media store's
 * images and reports each new image whose path names a screenshot to the listener; setting the
 * listener starts the watch. b() keeps the obfuscated name the code calls: its real name is not
 * known.
 */
package com.sharesdk.common.mobscreenshotcommon;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

public class ScreenShotListenManager {
    private final Context context;
    private OnScreenShotListener listener;
    private String lastPath;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkNewest();
        }
    };
    private boolean watching;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    /** Also starts watching. */
    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
        if (!watching) {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            watching = true;
        }
    }

    public void stopListen() {
        if (watching) {
            context.getContentResolver().unregisterContentObserver(observer);
            watching = false;
        }
    }

    /** Stop for good: stop watching and drop the listener. */
    public void b() {
        stopListen();
        listener = null;
    }

    private void checkNewest() {
        String path = null;
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst()) {
                path = c.getString(0);
            }
        } catch (RuntimeException e) {
            return;
        }
        if (path != null && !path.equals(lastPath) && listener != null
                && path.toLowerCase(Locale.ROOT).contains("screenshot")) {
            lastPath = path;
            listener.onShot(path);
        }
    }

    public interface OnScreenShotListener {
        /** path: the screenshot file's path. */
        void onShot(String path);
    }
}
