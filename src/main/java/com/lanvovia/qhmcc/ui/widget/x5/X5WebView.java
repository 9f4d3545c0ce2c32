/*
 * A WebView on the X5 SDK that turns on JavaScript, caching and zoom, adds a device id to the user
 * agent, and exposes a JavaScript bridge named AndroidWebView. A thin progress bar is added as a
 * child view. Pages load through setHeadAndLoadUrl, which adds version and model headers, plus the
 * stored login token for portal hosts. loadUrlWithTitle and loadUrlWithCookies write the
 * USER_TOKEN cookie first and then load. The page client sends links from MainActivity to a
 * separate web activity and hands some URL schemes to other apps. The chrome client handles
 * fullscreen video, titles, progress and file choosers, storing the chooser callbacks in public
 * fields for WebActivity.
 */
package com.lanvovia.qhmcc.ui.widget.x5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.jsinterface.AndroidJsInterface;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;
import com.lanvovia.qhmcc.util.DeviceInfoUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.UniquePsuedoID;
import com.lanvovia.qhmcc.util.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

public class X5WebView extends WebView implements DownloadListener {

    /**
     * Used to start intents and cast to Activity. The fullscreen handlers cast it without
     * checking, so they need an Activity context.
     */
    Context context;
    ProgressBar progressBar;
    TextView titleView;
    /**
     * True between onPageStarted and onPageFinished. shouldOverrideUrlLoading opens a new screen
     * only when this is false.
     */
    boolean pageLoading = false;

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // The progress bar is added first, before the clients and settings. pageClient and
        // chromeClient are field initializers, which run after super() returns, so they are
        // already set here.
        setProgressbar(context);
        setWebViewClient(pageClient);
        setWebChromeClient(chromeClient);
        initSettings();
        getView().setClickable(true);
        initLongClickListener();
    }

    public X5WebView(Context context) {
        // The two-argument constructor has already done the full setup. The long-click listener
        // set below replaces the identical one it installed.
        this(context, null);
        this.context = context;
        this.setBackgroundColor(85621);
        this.initLongClickListener();
    }

    void setProgressbar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A full-width bar 10 pixels tall.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 10, 0);
        progressBar.setLayoutParams(params);
        Drawable drawable = context.getResources().getDrawable(R.drawable.shape_progressbar_bg);
        progressBar.setProgressDrawable(drawable);
        // The maximum of 100 matches the percentage that onProgressChanged reports.
        progressBar.setMax(100);
        this.addView(progressBar);
    }

    /**
     * 有大量的设置工作要做
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginsEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setSavePassword(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The cache mode is chosen once, when the view is created: with a network the default mode
        // is used, and offline the cache is preferred before the network.
        if (Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // insecure scripts are blocked on secure pages; insecure images still load
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        DeviceInfoUtils utils = new DeviceInfoUtils();
        // If no device id is available, a generated pseudo-unique id is used. The result is
        // appended as "<default UA> ysapp_android uuid=<id>".
        String ua = utils.getDeviceId(getContext());
        if (TextUtils.isEmpty(ua)) {
            ua = UniquePsuedoID.getUniqueId();
        }
        String userAgent = settings.getUserAgentString();
        settings.setUserAgentString(userAgent + " ysapp_android uuid=" + ua);
        setHorizontalScrollBarEnabled(false);//水平不显示小方块
        setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // This logs the default user agent, from before the suffix was appended.
        Timber.d("userAgent>>>>>:%s", userAgent);
        this.addJavascriptInterface(new AndroidJsInterface(context), "AndroidWebView");

        // Downloads the page starts are handled by onDownloadStart.
        this.setDownloadListener(this);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    public void loadUrlWithTitle(final Context context, final String webUrl, TextView titleView) {
        // 1.刷新状态栏的title
        this.titleView = titleView;
        // For the online-service page inside WebActivity, the customer-service button is hidden
        // 600 ms later. new Handler() binds to the calling thread's looper, so this call needs a
        // thread that has one.
        if (webUrl.contains("qhmccClientWap/onlineService/index.do")) {
            if(context instanceof WebActivity){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            ((WebActivity) context).hideCustomerServiceButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }
        }
        // 2.设置浏览器cookie

        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);



        // The page loads from inside setLoginCookie, so nothing loads if the portal host is empty
        // or the URL is malformed. On API 21 and above the cookie is written and flushed at once.
        // Below that, it is written 500 ms later on an RxJava timer thread and then synced.
        if (Build.VERSION.SDK_INT >= 21) {
            setLoginCookie(cookieManager, webUrl);
            cookieManager.flush();
        } else {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setLoginCookie(cookieManager, webUrl);
                            // 3.同步cookies
                            CookieSyncManager.getInstance().sync();
                        }
                    });
        }

    }

    /**
     * The same cookie-then-load sequence as loadUrlWithTitle, without the title or button
     * handling.
     */
    public void loadUrlWithCookies(Context context, final String webUrl) {

        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (Build.VERSION.SDK_INT >= 21) {
            setLoginCookie(cookieManager, webUrl);
            cookieManager.flush();
        } else {
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setLoginCookie(cookieManager, webUrl);
                            // 3.同步cookies
                            CookieSyncManager.getInstance().sync();
                        }
                    });
        }
    }

    private static final String PORTAL_URL = "https://www.portal.example";

    /**
     * Compares hosts without regard to case. It matches the portal host itself and any subdomain:
     * with portal host h, "a.h" matches, but "xh" does not, because the dot is required.
     */
    private static boolean isPortalUrl(String url) {
        String host = Uri.parse(url).getHost();
        String portalHost = Uri.parse(PORTAL_URL).getHost();
        // URLs without a host, such as mailto: links, never count as portal URLs.
        if (host == null || portalHost == null) {
            return false;
        }
        host = host.toLowerCase();
        portalHost = portalHost.toLowerCase();
        return host.equals(portalHost) || host.endsWith("." + portalHost);
    }

    /**
     * The cookie is always scoped to the portal host rather than to webUrl's host, and it expires
     * 86400000 ms (24 hours) from now. With a stored token abc it reads
     * USER_TOKEN="abc";domain=<host>;path=/;expires=<GMT date>. A missing token gives an empty
     * value. webUrl is loaded whichever host it points to.
     */
    private void setLoginCookie(CookieManager cookieManager, String webUrl) {
        try {
            URL url = new URL(PORTAL_URL);
            String domain = url.getHost();
            if (!TextUtils.isEmpty(domain)) {
                Date currentDate = new Date();
                currentDate.setTime(currentDate.getTime() + 86400000); //一天后过期
                String logincookie = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "logincookie", "");
                String mobile = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "mobile", "");
                String dataString = "USER_TOKEN=\"%s\";domain=" + domain + ";path=/;expires=" + currentDate.toGMTString();
                String cookie = String.format(dataString, logincookie, logincookie);
                cookieManager.setCookie(domain, cookie);
                setHeadAndLoadUrl(webUrl);
            }
        } catch (MalformedURLException e) {
            // A malformed portal URL only prints the stack trace; no page is loaded.
            e.printStackTrace();
        }
    }

    /**
     * Every load sends versionCode, versionName and phoneModel headers. The USER_TOKEN header is
     * added only when the target host is the portal host or one of its subdomains.
     */
    public void setHeadAndLoadUrl(final String url) {
        // 设置请求头
        final Map<String, String> params = new HashMap<String, String>();
        params.put("versionCode", String.valueOf(Utils.getVersionCode(DaggerApplication
                .getInstance().getAppContext())));
        params.put("versionName", String.valueOf(Utils.getVersionName(DaggerApplication
                .getInstance().getAppContext())));
        params.put("phoneModel", Build.MODEL);
        if (url != null && isPortalUrl(url)) {
            params.put("USER_TOKEN", (String) PreferencesUtils
                    .get(DaggerApplication.getInstance().getAppContext(), "logincookie", ""));
        }

        // Posted to the view's thread because callers include the cookie timer, which runs on an
        // RxJava worker thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(url, params);
            }
        });
    }

    /**
     * 返回上一页面
     */
    public void goBackOrFinish(final Activity activity) {
        Utils.hideKeyboard(activity);
        // When there is history, the cache is preferred before going back. In WebActivity the
        // customer-service button is shown again 600 ms later. Without history the activity is
        // finished.
        if (this != null && canGoBack()) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            goBack();
            if(activity instanceof  WebActivity){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            ((WebActivity) activity).showCustomerServiceButton();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);
            }
        } else if (activity != null) {
            activity.finish();
        }
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Timber.d("X5WebView>>>:%s", "shouldOverrideUrlLoading:" + url);
            // Checks run in this order. First, inside MainActivity with no page loading, the URL
            // opens in the "/activity/web" route with the URL in a bundle. Next come external app
            // schemes. Last, http(s) URLs are reloaded through setHeadAndLoadUrl so the headers
            // are attached.
            if (!pageLoading && context instanceof MainActivity) {
                webView.stopLoading();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ARouter.getInstance().build("/activity/web").with(bundle).navigation();
                return true;
            }

            if (handleExternalUrl(url)) {
                return true;
            }

            if (url.startsWith("http:") || url.startsWith("https:")) {
                setHeadAndLoadUrl(url);
                return true;
            }
            // Every branch returns true, so the view never follows a link by itself, and links
            // with any other scheme are dropped.
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Timber.d("X5WebView>>>:%s", "onPageStarted");
            // MyProgressDialogView.dialog is a static field, so a loading dialog is shown only
            // when none is already showing.
            if (MyProgressDialogView.dialog == null) {
                MyProgressDialogView.show(context, getResources().getString(R.string.loading_progress_text), 2);
            }
            super.onPageStarted(webView, s, bitmap);
            pageLoading = true;
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            MyProgressDialogView.dismiss();
            Timber.d("X5WebView>>>:%s", "onPageFinished");
            pageLoading = false;
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // A second fullscreen request while one is showing is rejected at once through its
            // callback. Otherwise the view goes to landscape inside a FullscreenHolder added to
            // the decor view, and the callback is kept for onHideCustomView.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
            fullscreenContainer = new FullscreenHolder((Activity) context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            fullscreenContainer.addView(view, params);
            decor.addView(fullscreenContainer, params);
            customView = view;
            customViewCallback = callback;

        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView and always forces portrait, whatever the orientation was
            // before.
            if (customView == null)
                return;
            ((Activity) context).setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();

            decor.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            customViewCallback.onCustomViewHidden();
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // The title is cut at the first underscore, so "Bill_Query" shows as "Bill". A title
            // without an underscore is shown whole, and an empty one leaves the title view
            // unchanged.
            if (!TextUtils.isEmpty(s)) {
                int index = s.indexOf("_");
                if (index < 0) {
                    index = s.length();
                }
                if (titleView != null) {
                    titleView.setText(s.substring(0, index));
                }
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int p) {
            if (progressBar == null) {
                return;
            }
            // The bar is hidden from 90 percent onwards rather than at 100. It appears again when
            // a later load reports less than 90.
            if (p >= 90) {
                progressBar.setVisibility(GONE);
            } else {
                if (GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(p);
            }
            Timber.d("onProgressChanged:%s", "I:" + p);
            super.onProgressChanged(webView, p);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            chooseFile(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A pending callback from an earlier chooser is answered with null before the new one
            // is stored. The method always returns true, even when the context is not a
            // WebActivity.
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;
            if (context instanceof WebActivity) {
                ((WebActivity) context).openFileChooser(null, uploadMessageAboveL);
            }
            return true;
        }

        public void chooseFile(ValueCallback<Uri> uploadMsg, String acceptType) {
            Timber.i("x5web：%s", "openFileChooser");
            // A new chooser request on this older path is ignored while uploadMessage is still
            // set.
            if (uploadMessage != null) {
                return;
            }
            uploadMessage = uploadMsg;
            if (context instanceof WebActivity) {
                ((WebActivity) context).openFileChooser(uploadMessage, null);
            }
        }
    };

    /**
     * A non-null customView means fullscreen video is showing. onShowCustomView and
     * onHideCustomView share these three fields.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * 处理外部app接入
     */
    boolean handleExternalUrl(String url) {
        try {
            boolean isAlipayExsit = Utils.isPackageInstalled(DaggerApplication.getInstance(),
                    "com.eg.android.AlipayGphone");
            boolean isWexExsit = Utils.isPackageInstalled(DaggerApplication.getInstance(), "com.tencent.mm");
            if (url.startsWith("weixin://wap/pay?")) {
                if (isWexExsit) {
                    openExternalApp(url);
                    return true;
                }
            } else if (url.startsWith("alipays://")) {
                if (isAlipayExsit) {
                    openExternalApp(url);
                    return true;
                }
            } else if (url.startsWith("mailto://") || url.startsWith("tel://") || url.startsWith("tel:") || url.startsWith("dianping://")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    private void openExternalApp(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        context.startActivity(intent);
    }

    /**
     * 下载应用的点击回调
     */
    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        // Only the download URL is used; it is handed to the system as an ACTION_VIEW intent. The
        // user agent, content disposition, MIME type and length arguments are ignored.
        Uri uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 长按事件监听的初始化
     */
    void initLongClickListener() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only long presses on images are handled. They need mounted external storage and
                // a non-empty image URL, which WebActivity then saves. Returning false leaves the
                // long press unconsumed, so the default handling still runs.
                HitTestResult result = getHitTestResult();
                if (result.getType() == HitTestResult.IMAGE_TYPE) {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请先确认内存卡是否安装正常！");
                        return false;
                    }

                    String url = result.getExtra();
                    Timber.d("webviewlongClick:%s", url);
                    if (!TextUtils.isEmpty(url)) {
                        if (context instanceof WebActivity) {
                            ((WebActivity) context).prepareImageSave(url);
                        }
                    } else {
                        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "图片不支持下载");
                    }
                }
                return false;
            }
        });
    }


    /**
     * 在ui线程加载url
     */
    public void loadUrlOnUiThread(final String weburl) {
        // Null or empty URLs are ignored. Unlike setHeadAndLoadUrl, this load sends no extra
        // headers.
        if(TextUtils.isEmpty(weburl)){
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(weburl);
            }
        });
    }

    /**
     * 全屏容器界面
     *
     */
    class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Activity ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch the video view does not handle keeps touches from reaching the
            // page underneath.
            return true;
        }
    }

    /**
     * Public so that WebActivity can deliver the chosen file or files back to the page.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
}
