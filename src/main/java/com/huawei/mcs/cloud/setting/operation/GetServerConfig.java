/*
 * Fetches the common server configuration and caches it in McsConfig. exec sends a GetCommConfig
 * request with this object as its listener, passing the stored ComConf_Version unless a reset was
 * asked for. mcsCallback handles that request's events: it saves the returned pairs on a zero
 * result code and sends failures through dealError. pause and cancel stop the pending request and
 * notify the listener directly, and every outcome reaches the ConfCallback through the overridden
 * callback.
 */
package com.huawei.mcs.cloud.setting.operation;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.setting.data.getCommConfig.ConfigInfo;
import com.huawei.mcs.cloud.setting.data.getCommConfig.GetCommConfigInput;
import com.huawei.mcs.cloud.setting.data.getCommConfig.GetCommConfigOutput;
import com.huawei.mcs.cloud.setting.request.GetCommConfig;
import com.huawei.tep.utils.Logger;

import java.util.Map;

public class GetServerConfig extends McsOperation
{
    private static final String TAG = "GetServerConfig";

    /**
     * This field lets mcsCallback ignore events from other requests and lets pause and cancel stop
     * the pending request. It stays null until exec runs.
     */
    private GetCommConfig request;

    private ConfCallback mCallback;

    private boolean mReset;

    public GetServerConfig(Object invoker, ConfCallback mcsCallback, boolean reset)
    {
        init(invoker, mcsCallback, reset);
    }

    public void init(Object invoker, ConfCallback mcsCallback, boolean reset) {
        this.mCallback = mcsCallback;
        this.mInvoker = invoker;
        this.mReset = reset;
    }


    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param)
    {
        if (req == request)
        {
            // result is taken from the request before the switch so that dealError and callback
            // work on that request's error state.
            result = request.result;
            switch (event)
            {
                case success:
                    GetCommConfigOutput output = request.output;
                    // A success event is not enough: only resultCode 0 counts as success. saveConf
                    // runs before the listener is told, so the listener already sees the new
                    // values.
                    if (output.resultCode == 0)
                    {
                        saveConf(output.configInfo);

                        //进了这里才认为是成功
                        callback(event, null, "success", null);
                    }
                    else
                    {
                        String mcsDesc = "GetServerConfig failed. resultCode = "
                                + output.resultCode;
                        dealError(mcsDesc);
                    }
                    break;

                case error:
                    dealError("GetServerConfig failed.");
                    break;
                default:
                    break;
            }
        }

        return 0;
    }

    @Override
    public void exec()
    {
        if (!preExec())
        {
            return;
        }

        GetCommConfigInput input = new GetCommConfigInput();

        // 重置时不带本地版本号，拉取全量配置
        if (!mReset)
        {
            String version = McsConfig.get("ComConf_Version");
            input.version = version;
        }

        request = new GetCommConfig(this.mInvoker, this);
        request.input = input;
        request.send();
    }

    @Override
    public void pause()
    {
        if (!prePause())
        {
            return;
        }

        if (request != null)
        {
            request.cancel();
        }

        // 完成通知
        callback(McsEvent.paused, null, null, null);
    }

    @Override
    public void cancel()
    {
        if (!preCancel())
        {
            return;
        }

        if (request != null)
        {
            request.cancel();
        }

        // 完成通知
        callback(McsEvent.canceled, null, null, null);
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param)
    {
        // Only error events store mcsError and mcsDesc on result. The descriptions passed for
        // success, paused and canceled are dropped, and the listener always receives a null param.
        if (event == McsEvent.error)
        {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }

        if (mCallback != null)
        {
            mCallback.confCallback(this.mInvoker, this, event, null);
        }
        Logger.d(TAG, "callback: this.mInvoker" + this.mInvoker + " mcsEvent: " + event);
    }

    private void saveConf(ConfigInfo configInfo)
    {
        // Keys are prefixed with ComConf_, e.g. a pair (maxSize, 10) is stored as ComConf_maxSize
        // = 10. The version goes under ComConf_Version, which exec reads on the next run without a
        // reset.
        McsConfig.setString("ComConf_Version", configInfo.version);
        if (configInfo.pairsItemList != null)
        {
            for (Map.Entry<String, String> entry : configInfo.pairsItemList.entrySet())
            {
                McsConfig.setString("ComConf_" + entry.getKey(), entry.getValue());
            }
        }
    }

    private void dealError(String mcsDesc)
    {
        // When the request fails with stateError while status is canceled, only a warning is
        // logged. A listener that cancel has already notified therefore does not also receive an
        // error.
        if (result.mcsError == McsError.stateError && this.status == McsStatus.canceled)
        {
            Logger.w(TAG, "event = error, mcsError = stateError and this.status == McsStatus.canceled");
        }
        else
        {
            // Any other failure is reported with the generic McsError.McsError, and status is set
            // to failed before the listener is called.
            McsError tmpMcsError = McsError.McsError;
            status = McsStatus.failed;
            callback(McsEvent.error, tmpMcsError, mcsDesc, null);
        }
    }
}
