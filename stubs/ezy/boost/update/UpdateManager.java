/*
 * Stand-in for the update library (ezy.boost, not served), under the obfuscated names the code
 * calls (real names in the comments). check (Builder.a()) runs the checker on the url, hands its
 * answer to the parser and, when the parsed info has an update, offers it in a dialog with the
 * version, size and content: "update" opens the package url for download (at once, without the
 * dialog, for a silent update); "later", not offered for a forced update, posts UpDataMessageEvent.
 * With no update, or when checking or parsing fails, nothing is shown.
 */
package ezy.boost.update;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import ezy.boost.bean.UpDataMessageEvent;

public final class UpdateManager {
    private static boolean debuggable;
    private static boolean wifiOnly;

    private UpdateManager() {
    }

    /** setDebuggable. */
    public static void b(boolean debug) {
        debuggable = debug;
    }

    /** setWifiOnly. */
    public static void a(boolean onlyWifi) {
        wifiOnly = onlyWifi;
    }

    /** create. */
    public static Builder a(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String url;
        private IUpdateChecker checker;
        private IUpdateParser parser;
        private boolean manual;
        private int notifyId;

        Builder(Context context) {
            this.context = context;
        }

        /** setUrl. */
        public Builder a(String url) {
            this.url = url;
            return this;
        }

        /** setChecker. */
        public Builder a(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        /** setManual. */
        public Builder a(boolean manual) {
            this.manual = manual;
            return this;
        }

        /** setNotifyId. */
        public Builder a(int notifyId) {
            this.notifyId = notifyId;
            return this;
        }

        /** setParser. */
        public Builder a(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        /** check. */
        public void a() {
            checker.a(info -> {
                UpdateInfo update;
                try {
                    update = parser.a(info);
                } catch (Exception e) {
                    Log.w("UpdateManager", "update info not read", e);
                    return;
                }
                if (update != null && update.a) {
                    offer(update);
                }
            }, url);
        }

        private void offer(final UpdateInfo info) {
            if (info.b) {
                download(info);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + (info.h == null ? "" : info.h))
                    .setMessage("大小：" + Formatter.formatShortFileSize(context, info.l) + "\n\n"
                            + (info.i == null ? "" : info.i))
                    .setCancelable(!info.c)
                    .setPositiveButton("立即更新", (d, which) -> download(info));
            if (!info.c) {
                dialog.setNegativeButton("以后再说", (d, which) -> EventBus.getDefault().post(new UpDataMessageEvent()));
            }
            dialog.show();
        }

        private void download(UpdateInfo info) {
            if (info.j == null) {
                return;
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.j))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Log.w("UpdateManager", "no app downloads " + info.j);
            }
        }
    }
}
