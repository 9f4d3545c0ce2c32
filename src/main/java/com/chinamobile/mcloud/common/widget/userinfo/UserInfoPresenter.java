/*
 * Connects UserInfoDataManager, UserInfoViewController and UserInfoBroadcastHelper for the user
 * info panel. On construction it builds all three, shows the phone number, starts the portrait
 * request and queues the first disk-size fetch. Disk-size refreshes are triggered by broadcasts,
 * by the view's refresh action and at startup, and they pass through one runnable on the
 * main-thread handler that allows at most one request per GET_DISK_SIZE_DURATION. Data results are
 * posted to that handler before the view is touched. onDestroy unregisters the receiver.
 */
package com.chinamobile.mcloud.common.widget.userinfo;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKJumpUtil;
import com.chinamobile.mcloud.common.util.Util;
import com.huawei.tep.utils.Logger;

public class UserInfoPresenter implements UserInfoBroadcastHelper.Callback, UserInfoDataManager.DataCallback, UserInfoViewController.ViewCallback {

    private final String TAG = "UserInfoPresenter";

    private static final String URL_OLD_ACCOUNT = "#account#";
    private static final String URL_OLD_TOKEN = "#rcsToken#";
    private static final String URL_OLD_SOURCE = "#source#";

    private Context context;
    private UserInfoDataManager dataManager;
    private UserInfoViewController viewController;
    private UserInfoBroadcastHelper broadcastHelper;

    private Handler mainHandler;

    private Runnable updateDiskSizeRunnable;
    private final long GET_DISK_SIZE_DURATION = 1000;
    private boolean hasGetDiskSizeRunnableInQueue = false;
    private long lastGetDiskSizeTime = 0;

    public UserInfoPresenter(Context context) {
        this.context = context;
        initLogic();
        initView();
        // Created after initLogic but before the first request, so the data callbacks that post to
        // mainHandler always find it set.
        mainHandler = new Handler(Looper.getMainLooper());
        dataManager.requestUserInfo();
        mainHandler.post(updateDiskSizeRunnable);
    }

    private void initLogic() {
        dataManager = new UserInfoDataManager(context, this);
        broadcastHelper = new UserInfoBroadcastHelper(context, this);
        updateDiskSizeRunnable = new Runnable() {
            @Override
            public void run() {
                // Same throttle as the transfer badge: a trigger 400 ms after a request posts a
                // single retry 1000 ms later, and further triggers wait until that retry has run.
                if (System.currentTimeMillis() - lastGetDiskSizeTime > GET_DISK_SIZE_DURATION) {
                    Logger.i(TAG, "updateTaskCountRunnable updateTaskCount");
                    dataManager.requestDiskSize();
                    lastGetDiskSizeTime = System.currentTimeMillis();
                    hasGetDiskSizeRunnableInQueue = false;
                } else if (!hasGetDiskSizeRunnableInQueue) {
                    mainHandler.postDelayed(updateDiskSizeRunnable, GET_DISK_SIZE_DURATION);
                    hasGetDiskSizeRunnableInQueue = true;
                }
            }
        };
    }

    private void initView() {
        viewController = new UserInfoViewController(context, this);
        String phoneNumber = MCloudSDK.getPhoneNumber();
        viewController.setAccountInfo(phoneNumber);
    }

    public View getView() {
        return viewController.getView();
    }

    @Override
    public void onGetDiskSize(final boolean isSuccess, final int freeSize, final int totalSize) {
        Logger.i(TAG, "onGetDiskSize, isSuccess: " + isSuccess);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    int usedSize = totalSize - freeSize;
                    // Example: a total of 10000 and 9950 free give a ratio of 0.005, so the bar is
                    // drawn as 1/100 and the small usage stays visible; a ratio of 0.995 is drawn
                    // as 99/100 so the bar does not look full. A total of 0 gives a ratio of NaN,
                    // every comparison is false, and the bar gets 0/0 with the grey color.
                    float usedRatio = (float)usedSize / (float)totalSize;
                    if (usedRatio > 0 && usedRatio < 0.01) {
                        viewController.setDiskSizeProgress(1, 100);
                    } else if (usedRatio > 0.99 && usedRatio < 1) {
                        viewController.setDiskSizeProgress(99, 100);
                    } else {
                        viewController.setDiskSizeProgress(usedSize, totalSize);
                    }
                    // The text turns red from 99% used upward, including when the disk is exactly
                    // full.
                    if (usedRatio >= 0.99) {
                        viewController.setDisckInfoTextColor(Color.parseColor("#ff0000"));
                    } else {
                        viewController.setDisckInfoTextColor(Color.parseColor("#666666"));
                    }
                    viewController.setDiskSizeInfo("使用空间: " + Util.convertDiskSize(usedSize) + "/" + Util.convertDiskSize(totalSize));
                    // The disk-size result alone decides whether the success or the failure view
                    // is shown.
                    viewController.showLoginSucceedView();
                } else {
                    viewController.showLoginFailView();
                }
            }
        });
    }

    @Override
    public void onGetUserInfo(boolean isSuccess, final String iconUrl) {
        Logger.i(TAG, "onGetUserInfo isSuccess: " + isSuccess);
        // A failed request or an empty URL leaves the current icon unchanged.
        if (isSuccess && !TextUtils.isEmpty(iconUrl)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    viewController.updateUserIcon(iconUrl);
                }
            });
        }
    }

    @Override
    public void gotoMemberShip() {
        Logger.i(TAG, "gotoMemberShip");
        MCloudSDKJumpUtil.jumpVipCenter(context);
    }

    @Override
    public void refreshUserInfo() {
        Logger.i(TAG, "refreshUserInfo");
        // Only the disk size is fetched again; the portrait is requested once, at construction.
        mainHandler.post(updateDiskSizeRunnable);
    }

    @Override
    public void onDiskSizeChange() {
        Logger.i(TAG, "onDiskSizeChange");
        mainHandler.post(updateDiskSizeRunnable);
    }

    /**
     * Must be called by the owner, otherwise the receiver stays registered with the
     * LocalBroadcastManager.
     */
    public void onDestroy() {
        if (broadcastHelper != null) {
            broadcastHelper.unregisterReceiver();
        }
    }
}
