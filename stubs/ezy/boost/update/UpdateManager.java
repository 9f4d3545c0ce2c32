/*
 * Stand-in for the update library (ezy.boost, not served). Builder.check() runs the checker on the
 * url, hands its answer to the parser and, when the parsed info has an update, offers it in a
 * dialog with the version, size and content: "update" opens the package url for download (at once,
 * without the dialog, for a silent update); "later", not offered for a forced update, posts
 * UpDataMessageEvent. With no update, or when checking or parsing fails, nothing is shown.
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

    public static void setDebuggable(boolean debug) {
        debuggable = debug;
    }

    /**
     * Stored but read nowhere in this stub, so updates are offered on any network; the library
     * then checks on Wi-Fi only.
     */
    public static void setWifiOnly(boolean onlyWifi) {
        wifiOnly = onlyWifi;
    }

    public static Builder create(Context context) {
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

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        /**
         * Kept but never read here, so no answer is shown when nothing is found; the library tells
         * a manual checker so.
         */
        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public Builder setNotifyId(int notifyId) {
            this.notifyId = notifyId;
            return this;
        }

        public Builder setParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void check() {
            checker.check(info -> {
                UpdateInfo update;
                try {
                    update = parser.parse(info);
                } catch (Exception e) {
                    Log.w("UpdateManager", "update info not read", e);
                    return;
                }
                if (update != null && update.hasUpdate) {
                    offer(update);
                }
            }, url);
        }

        private void offer(final UpdateInfo info) {
            if (info.isSilent) {
                download(info);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + (info.versionName == null ? "" : info.versionName))
                    .setMessage("大小：" + Formatter.formatShortFileSize(context, info.size) + "\n\n"
                            + (info.updateContent == null ? "" : info.updateContent))
                    .setCancelable(!info.isForce)
                    .setPositiveButton("立即更新", (d, which) -> download(info));
            if (!info.isForce) {
                dialog.setNegativeButton("以后再说", (d, which) -> EventBus.getDefault().post(new UpDataMessageEvent()));
            }
            dialog.show();
        }

        /**
         * The library downloads and installs the package itself; this stub hands its url to any
         * viewing app.
         */
        private void download(UpdateInfo info) {
            if (info.url == null) {
                return;
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                Log.w("UpdateManager", "no app downloads " + info.url);
            }
        }
    }
}
