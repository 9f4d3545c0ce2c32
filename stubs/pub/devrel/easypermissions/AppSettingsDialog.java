/*
 * Stand-in for EasyPermissions' settings dialog (pub.devrel.easypermissions, support-library era,
 * not served in that form). It tells why permissions are needed; its positive button opens this
 * app's page of the system settings for a result with DEFAULT_SETTINGS_REQ_CODE, which the host
 * reads back in onActivityResult.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object host;
    private final String title;
    private final String rationale;
    private final String positive;
    private final String negative;

    private AppSettingsDialog(Builder b) {
        host = b.host;
        title = b.title;
        rationale = b.rationale;
        positive = b.positive;
        negative = b.negative;
    }

    public void show() {
        final Context context = EasyPermissions.context(host);
        // An unset title or rationale shows as none here; EasyPermissions falls back to its own
        // default strings.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positive != null ? positive : context.getString(android.R.string.ok), (dialog, which) -> {
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    if (host instanceof Fragment) {
                        ((Fragment) host).startActivityForResult(settings, DEFAULT_SETTINGS_REQ_CODE);
                    } else {
                        ((Activity) host).startActivityForResult(settings, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(negative != null ? negative : context.getString(android.R.string.cancel), null)
                .show();
    }

    public static class Builder {
        private final Object host;
        private String title;
        private String rationale;
        private String positive;
        private String negative;

        public Builder(Activity activity) {
            host = activity;
        }

        public Builder(Fragment fragment) {
            host = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negative = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
