/*
 * Inflates the user info layout once and holds its account text, disk text, disk progress bar and
 * portrait. The owner hears, through ViewCallback, a tap on the disk text as a request to refresh
 * and a tap on the vip view as a request to open the member centre. The setters only write into
 * these views, so the owner decides what to show after sign-in succeeds or fails. The portrait
 * loads through GlideImageLoader with a built-in drawable.
 */
package com.chinamobile.mcloud.common.widget.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.util.imageloader.GlideImageLoader;

/**
 * The user header of the SDK's start screen: account, portrait, disk use and a way to the member
 * centre. A tap on the disk line asks for fresh numbers.
 */
class UserInfoViewController {
    private final View view;
    private final TextView accountText;
    private final TextView diskText;
    private final ProgressBar diskProgress;
    private final ImageView icon;

    /**
     * Implemented by the owner; both methods are called from click listeners, so they run on the
     * main thread.
     */
    interface ViewCallback {
        void gotoMemberShip();

        void refreshUserInfo();
    }

    UserInfoViewController(Context context, final ViewCallback callback) {
        // Inflated without a parent, so the layout attributes of its root are not applied until
        // the owner adds getView() to a container.
        view = LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_common_user_info, null);
        accountText = (TextView) view.findViewById(R.id.mcloud_sdk_common_user_account);
        diskText = (TextView) view.findViewById(R.id.mcloud_sdk_common_user_disk);
        diskProgress = (ProgressBar) view.findViewById(R.id.mcloud_sdk_common_user_disk_progress);
        icon = (ImageView) view.findViewById(R.id.mcloud_sdk_common_user_icon);
        diskText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.refreshUserInfo();
            }
        });
        view.findViewById(R.id.mcloud_sdk_common_user_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.gotoMemberShip();
            }
        });
    }

    View getView() {
        return view;
    }

    void setAccountInfo(String account) {
        accountText.setText(account);
    }

    void setDiskSizeInfo(String info) {
        diskText.setText(info);
    }

    void setDisckInfoTextColor(int color) {
        diskText.setTextColor(color);
    }

    /**
     * The maximum is set before the progress, so the new value is not clamped to an older, smaller
     * maximum; 300 used of 1000 fills 30 percent.
     */
    void setDiskSizeProgress(int used, int total) {
        diskProgress.setMax(total);
        diskProgress.setProgress(used);
    }

    void showLoginSucceedView() {
        // Only the bar is shown again; the disk text comes from setDiskSizeInfo.
        diskProgress.setVisibility(View.VISIBLE);
    }

    /** Without the disk numbers the line says that they could not be had. */
    void showLoginFailView() {
        diskProgress.setVisibility(View.GONE);
        diskText.setText(R.string.mcloud_sdk_common_disk_fail);
    }

    void updateUserIcon(String url) {
        GlideImageLoader.create(icon).loadImage(url, R.drawable.mcloud_sdk_common_user_icon);
    }
}
