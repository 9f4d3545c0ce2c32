/*
 * Builds an AlertDialog with a fixed prompt title and cancel and settings buttons around the
 * message the caller passes in.
 */
package com.lanvovia.qhmcc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Tells the user that a permission is missing and offers the app's settings page.
 */
public class CheckPermissionsUtils {
    private final Activity activity;

    private CheckPermissionsUtils(Activity activity) {
        this.activity = activity;
    }

    public static CheckPermissionsUtils newInstance(Activity activity) {
        return new CheckPermissionsUtils(activity);
    }

    public void showPermissionDialog(String message) {
        // final so that both button listeners can close this same dialog instance.
        final AlertDialog dialog = new AlertDialog(activity).build();
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first keeps the dialog from still covering the activity when the user
                // comes back from settings.
                dialog.dismiss();
                // The package: URI built from this app's package name makes the settings screen
                // open this app's own details page.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        });
        dialog.show();
    }
}
