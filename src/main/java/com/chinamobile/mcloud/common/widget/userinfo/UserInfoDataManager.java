/*
 * Sends two cloud requests, each started on a ThreadManager worker: one for the user's extended
 * info, from which it takes a portrait URL, and one for the disk size. Both report through
 * DataCallback, which must not be null. The response handlers call DataCallback from inside the
 * request library's callbacks, so UserInfoPresenter posts the results to the main thread before
 * touching views. Failure paths report false with a null URL or zero sizes.
 */
package com.chinamobile.mcloud.common.widget.userinfo;

import android.content.Context;
import android.text.TextUtils;

import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.operation.GetDiskSize;
import com.huawei.mcs.cloud.setting.data.userExt.QryUserExternInfoReq;
import com.huawei.mcs.cloud.setting.request.QryUserExternInfo;
import com.huawei.tep.utils.Logger;

/**
 * 用户信息网络请求管理类
 */
class UserInfoDataManager {

    private final String TAG = "UserInfoDataManager";

    interface DataCallback {
        void onGetUserInfo(boolean isSuccess, String iconUrl);
        void onGetDiskSize(boolean isSuccess, int freeSize, int totalSize);
    }

    private Context context;
    /**
     * A result code that is logged on its own, but it is reported with the same false and zero
     * sizes as any other failure.
     */
    private final int SYSTEM_OVERCHARGE = 200000503;
    private DataCallback dataCallback;

    /**
     * A null callback fails fast here, which is why the response handlers call dataCallback
     * without a null check.
     */
    UserInfoDataManager(Context context, DataCallback dataCallback) {
        this.context = context;
        if (dataCallback == null) {
            Logger.e(TAG, "dataCallback null");
            throw new IllegalArgumentException("dataCallback is not set");
        }
        this.dataCallback = dataCallback;
    }

    void requestUserInfo() {
        Logger.i(TAG, "requestUserInfo");
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Here "this" is the enclosing Runnable, passed as the request's invoker object.
                QryUserExternInfo qryUserExternInfo = new QryUserExternInfo(this, getRequestUserInfoCallback());
                QryUserExternInfoReq qryUserExternInfoReq = new QryUserExternInfoReq();
                // The account queried is the phone number currently held by the SDK.
                qryUserExternInfoReq.account = MCloudSDK.getPhoneNumber();
                qryUserExternInfo.input = qryUserExternInfoReq;
                qryUserExternInfo.send();
            }
        });
    }

    void requestDiskSize() {
        Logger.i(TAG, "requestDiskSize");
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The disk-size response goes through parseGetDiskSizeResult; the value this
                // callback returns is always 0.
                GetDiskSize getDiskSize = new GetDiskSize(null, new FileCallback() {
                    @Override
                    public int fileCallback(Object invoker, McsOperation taskResult, McsEvent event,
                                            McsParam param, FileNode... nodes) {
                        parseGetDiskSizeResult(invoker, taskResult, event, param, nodes);
                        return 0;
                    }
                });
                getDiskSize.withChannel(false);
                getDiskSize.exec();
            }
        });
    }

    private void parseGetDiskSizeResult(Object invoker, McsOperation taskResult, McsEvent event, McsParam param,
                                        FileNode... nodes) {
        Logger.i(TAG, "parseGetDiskSizeResult");
        switch (event) {

            case success: {
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent success");
                // On a success event, only a GetDiskSize result is handled; any other operation
                // type produces no callback.
                if (taskResult instanceof GetDiskSize) {
                    // Stays -1 when the result or its code is missing, which sends the response to
                    // the error branch.
                    int resultCode = -1;
                    if (taskResult.result != null && taskResult.result.mcsCode != null) {
                        resultCode = Integer.parseInt(taskResult.result.mcsCode);
                    }
                    if (resultCode == 0) {
                        Logger.i(TAG, "parseGetDiskSizeResult resultCode success");
                        // paramLong[0] is the total and paramLong[1] the used size, so the free
                        // size is their difference. Each is narrowed to int.
                        dataCallback.onGetDiskSize(true, (int) (param.paramLong[0] - param.paramLong[1]), (int) param.paramLong[0]);
                    } else if (resultCode == SYSTEM_OVERCHARGE) {
                        Logger.i(TAG, "parseGetDiskSizeResult resultCode SYSTEM_OVERCHARGE");
                        dataCallback.onGetDiskSize(false, 0, 0);
                    } else {
                        Logger.e(TAG, "error code:" + resultCode);
                        dataCallback.onGetDiskSize(false, 0, 0);
                    }
                }
                break;
            }
            // Any event other than success reports failure first; the check after it only adds a
            // log line for the code above.
            default: {
                Logger.i(TAG, "parseGetDiskSizeResult mcsEvent default");
                dataCallback.onGetDiskSize(false, 0, 0);
                if (taskResult.result.mcsError == McsError.McsError) {
                    if (taskResult.result.mcsCode != null && SYSTEM_OVERCHARGE == Integer.parseInt(taskResult.result.mcsCode)) {
                        Logger.i(TAG, "parseGetDiskSizeResult resultCode SYSTEM_OVERCHARGE");
                    }
                }
                break;
            }
        }
    }

    /**
     * A null event returns -1 without calling back. On success with output resultCode 0,
     * portraitUrl is used, with bigPortraitUrl as a fallback when it is empty. The URL passed on
     * may still be empty, and UserInfoPresenter ignores an empty URL.
     */
    private McsCallback getRequestUserInfoCallback() {
        return new McsCallback() {
            @Override
            public int mcsCallback(Object o, McsRequest req, McsEvent event, McsParam param) {
                if(event == null){
                    Logger.e(TAG, "getRequestUserInfoCallback event null");
                    return -1;
                }

                switch (event) {
                    case success: {
                        // A request that is not a QryUserExternInfo, or an output with a nonzero
                        // resultCode, is reported as failure with a null URL.
                        if (req != null && req instanceof QryUserExternInfo) {
                            QryUserExternInfo qryUserExternInfo = (QryUserExternInfo) req;
                            if (qryUserExternInfo.output != null && qryUserExternInfo.output.resultCode == 0) {
                                String url = qryUserExternInfo.output.qryUserExternInfoRsp.portraitUrl;
                                if (TextUtils.isEmpty(url)) {
                                    url = qryUserExternInfo.output.qryUserExternInfoRsp.bigPortraitUrl;
                                }
                                dataCallback.onGetUserInfo(true, url);
                            } else {
                                Logger.i(TAG, "getRequestUserInfoCallback output invalid");
                                dataCallback.onGetUserInfo(false, null);
                            }
                        } else {
                            Logger.i(TAG, "getRequestUserInfoCallback request invalid");
                            dataCallback.onGetUserInfo(false, null);
                        }
                    }
                        break;

                    default: {
                        Logger.e(TAG, "getRequestUserInfoCallback switch to default");
                        dataCallback.onGetUserInfo(false, null);
                        break;
                    }
                }
                return 0;
            }
        };
    }

}
