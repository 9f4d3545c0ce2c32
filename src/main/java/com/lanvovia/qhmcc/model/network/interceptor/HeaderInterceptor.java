/*
 * Adds a fixed set of client headers to each request passing through it, then inspects the
 * response on the way back. The stored mobile number and a device id are read on every call, each
 * with a fallback when empty, before the request is rebuilt and sent down the chain. From the
 * response, the first Set-Cookie value is cut at its first semicolon and saved under the
 * preference key smscookie. The body is then read into a string, logged and swapped for an equal
 * body so later readers still get the content.
 */
package com.lanvovia.qhmcc.model.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.util.DeviceInfoUtils;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.RSAUtil;
import com.lanvovia.qhmcc.util.UniquePsuedoID;
import com.lanvovia.qhmcc.util.Utils;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * description:统一header处理
 */

public final class HeaderInterceptor implements Interceptor {


  @Override public Response intercept(Chain chain) throws IOException {

    Request originalRequest = chain.request();
    // The stored value defaults to an empty string, which becomes "NO" so the mobile header is
    // never blank.
    String phoneNum = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(),"mobile","");
    if(TextUtils.isEmpty(phoneNum)) {
      phoneNum="NO";
    }
    DeviceInfoUtils deviceInfoUtils = new DeviceInfoUtils();
    String devid = deviceInfoUtils.getDeviceId(DaggerApplication.getInstance());
    if(TextUtils.isEmpty(devid)) {
      devid = UniquePsuedoID.getUniquePsuedoID();
    }

    // addHeader appends rather than replaces, so a header of the same name already on the request
    // stays alongside these.
    Request request = originalRequest.newBuilder()
        .addHeader("platform", "android")
        .addHeader("versionChannel", Utils.getMetaData("JPUSH_CHANNEL"))
        .addHeader("versionCode", String.valueOf(Utils.getVersionCode(DaggerApplication.getInstance().getAppContext())))
        .addHeader("versionName",String.valueOf(Utils.getVersionName(DaggerApplication.getInstance().getAppContext())))
        .addHeader("systemTime", Utils.getCurrentTime())
        .addHeader("rasUUID", RSAUtil.encrypt(EncryptUtil.key))
        .addHeader("systemVersion", Build.DISPLAY)
        .addHeader("uuid", devid)
        .addHeader("phoneModel", Build.MODEL)
        .addHeader("mobile", phoneNum)
        .build();

    Timber.d("requesturl:%s", request.url().toString());
    Response originalResponse = chain.proceed(request);
    Headers headers = originalResponse.headers();
    Timber.d("info_headers:%s", "header "+headers.names());
    List<String> h = headers.values("Set-Cookie");
    if (h.size()>0){
      String jsessionid;
      String  cookiestr1 = h.get(0);
      int index = cookiestr1.indexOf(";");
      // Keeps only the name=value part, e.g. "JSESSIONID=abc; Path=/" gives "JSESSIONID=abc"; a
      // value with no semicolon is kept whole.
      jsessionid = index >= 0 ? cookiestr1.substring(0, index) : cookiestr1;
      PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "smscookie", jsessionid);
    }

    // the body can only be read once, so a new one is built from the read content
    String content = originalResponse.body().string();
    Timber.d("requesturl:%s", "content:"+content);
    MediaType mediaType = originalResponse.body().contentType();
    return originalResponse.newBuilder().body(ResponseBody.create(mediaType, content)).build();
  }
}
