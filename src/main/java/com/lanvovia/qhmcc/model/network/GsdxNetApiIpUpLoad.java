/*
 * Builds the parts of a GET request to /qhmcc_client/heartinfo/index.json on the main API host.
 * One part is an OkHttpClient with 60-second timeouts. The other is a Request carrying device,
 * app-version and user headers plus the login cookie. The two methods are independent, and each
 * call returns a new object.
 */
package com.lanvovia.qhmcc.model.network;

import android.os.Build;
import android.text.TextUtils;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.util.DeviceInfoUtils;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.RSAUtil;
import com.lanvovia.qhmcc.util.UniquePsuedoID;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GsdxNetApiIpUpLoad {
    public static GsdxNetApiIpUpLoad instance;

    /**
     * Creates the instance on the first call and returns the same one afterwards, as long as
     * nothing reassigns the public field.
     */
    public static GsdxNetApiIpUpLoad getInstance() {
        if (instance == null) {
            instance = new GsdxNetApiIpUpLoad();
        }
        return instance;
    }

    /**
     * Every call builds a separate client with its own connection pool. Connect, read and write
     * timeouts are each 60000 ms, and retry on connection failure is enabled.
     */
    public OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true).build();
    }

    public Request createRequest() {
        DeviceInfoUtils deviceInfoUtils = new DeviceInfoUtils();
        // Prefers the id from DeviceInfoUtils and falls back to UniquePsuedoID only when that id
        // is null or empty.
        String uuid = deviceInfoUtils.getDeviceId(DaggerApplication.getInstance());
        if (TextUtils.isEmpty(uuid)) {
            uuid = UniquePsuedoID.getUniquePsuedoID();
        }
        String mobile = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "mobile", "");
        // An empty or missing mobile number is sent as the literal NO, so the mobile header is
        // never blank.
        if (TextUtils.isEmpty(mobile)) {
            mobile = "NO";
        }
        // Unlike GsdxNetApi, the stored value goes into the Cookie header as is, with no
        // USER_TOKEN= prefix.
        String loginCookie = getLoginCookie();
        return new Request.Builder()
                .addHeader("Accept","text/html,application/xhtml+xml,application/xml;charset=utf-8;q=0.9,*/*;q=0.8")
                .addHeader("Connection", "Keep-Alive")
                .addHeader("platform", "android")
                .addHeader("versionChannel", Utils.getMetaData("JPUSH_CHANNEL"))
                .addHeader("versionCode", String.valueOf(Utils.getVersionCode(DaggerApplication.getInstance().getAppContext())))
                .addHeader("versionName", String.valueOf(Utils.getVersionName(DaggerApplication.getInstance().getAppContext())))
                .addHeader("systemTime", Utils.getCurrentTime())
                .addHeader("rasUUID", RSAUtil.encrypt(EncryptUtil.key))
                .addHeader("systemVersion", Build.DISPLAY)
                .addHeader("uuid", uuid)
                .addHeader("phoneModel", Build.MODEL)
                .addHeader("mobile", mobile)
                .addHeader("Cookie", loginCookie)
                .url(System.getProperty("qhmcc.mainApi", "https://www.app.carrier.example") + "/qhmcc_client/heartinfo/index.json")
                .get()
                .build();
    }

    private String getLoginCookie() {
        return (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "logincookie", "");
    }
}
