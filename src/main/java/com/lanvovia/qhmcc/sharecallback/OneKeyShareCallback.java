/*
 * Turns ShareSDK share outcomes into a JSON message for subscribers of the default EventBus. Each
 * callback builds a ShareCallbackBean with a status code ("1" success, "0" failure, "2"
 * cancelled), the platform name and a message. It serialises the bean with Utils.toJson and posts
 * it inside a WebMessageEvent constructed with 1. An empty platform name or empty JSON ends the
 * callback early with nothing posted.
 */
package com.lanvovia.qhmcc.sharecallback;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.bean.share.ShareCallbackBean;
import com.lanvovia.qhmcc.util.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class OneKeyShareCallback implements PlatformActionListener {
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        String platformName = platform.getName();
        // Without a platform name there is nothing to report, so no log, event or toast follows.
        if (TextUtils.isEmpty(platformName)) {
            return;
        }
        Timber.d("OneKeyShareCallback>>>:%s", (platformName + "分享成功！"));
        String json = Utils.toJson(new ShareCallbackBean("1", platformName, "分享成功！"));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WebMessageEvent mWebMessageEvent = new WebMessageEvent(1);
        mWebMessageEvent.setData(json);
        EventBus.getDefault().post(mWebMessageEvent);
        // Success on the ShortMessage platform posts the event but shows no toast; every other
        // platform gets the success toast.
        if (!TextUtils.equals(platformName, "ShortMessage")) {
            Utils.showToast(DaggerApplication.getInstance().getAppContext(), "分享成功！");
        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        String platformName = platform.getName();
        if (TextUtils.isEmpty(platformName)) {
            return;
        }
        Timber.d("OneKeyShareCallback>>>:%s", (platformName + "分享失败！"));
        String json = Utils.toJson(new ShareCallbackBean("0", platformName, "分享失败！"));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WebMessageEvent mWebMessageEvent = new WebMessageEvent(1);
        mWebMessageEvent.setData(json);
        EventBus.getDefault().post(mWebMessageEvent);
        // The failure toast is shown for every platform, unlike the success path.
        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "分享失败！");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        String platformName = platform.getName();
        if (TextUtils.isEmpty(platformName)) {
            return;
        }
        Timber.d("OneKeyShareCallback>>>:%s", (platformName + "取消分享！"));
        String json = Utils.toJson(new ShareCallbackBean("2", platformName, "取消分享！"));
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WebMessageEvent mWebMessageEvent = new WebMessageEvent(1);
        mWebMessageEvent.setData(json);
        // Cancellation posts the event but shows no toast at all.
        EventBus.getDefault().post(mWebMessageEvent);
    }
}
