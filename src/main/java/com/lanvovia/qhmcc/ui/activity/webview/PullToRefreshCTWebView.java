/*
 * Same browser view as the plain web-view wrapper, but the WebView is the refreshable child of a
 * PullToRefreshWebView, and that wrapper stays reachable through getRefreshView() for
 * pull-to-refresh handling. The constructors read the progress and menu flags. init() inflates the
 * pull-refresh layout, extracts the inner WebView, applies the flags and calls setWebview(), which
 * installs the Pull* chrome and page clients created with this view. Progress fields are reset
 * under syncObj by closeTimer(). setCookie() rebuilds the shared CookieManager contents and logs
 * failures instead of hiding them.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.config.DisplayConfig;
import com.lanvovia.qhmcc.net.cookie.UrlCookieStore;
import com.lanvovia.qhmcc.ui.session.LoginSession;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SetJavaScriptEnabled")
public class PullToRefreshCTWebView extends FrameLayout{
	/** 进度条 */
	protected RelativeLayout process;
	protected ProgressBar pBar;
	WebView webview;
	Timer wvTimer = new Timer();// 控制进度条相关的变量
	private PullToRefreshWebView refreshView;
	
	// 控制进度条相关的变量
	TimerTask progressTask = null;
    /**
     * Static, so every instance in the process shares this counter, and closeTimer() on one
     * instance zeroes it for all of them.
     */
    static int currentProgress = 0;
    boolean isProgressVisible = false;
    static int wvIncrease = 5;
    Map mapTitle = new HashMap<>();
	static int realProgress = 0;
	protected boolean mDidStopLoad = false;
    public static final int UPDATE_TITLE = 4097;
    public static final int PAGE_LOAD_FINISHED = 4098;
    private static final long REFRESHTIME = 350;
    /**
     * Lock for progressTask, currentProgress and isProgressVisible; closeTimer() resets them while
     * holding it, so timer code touching them must use the same lock.
     */
    protected Object syncObj = new Object();
    
    private final int LOADFINISH = 0;
    private final int ISLOADING = 1;
    private final int FINISH = 100;	    
    
	private LayoutInflater mInflater;
	Context ctx;

	private TypedArray attributes;

	/**
	 * Scaled by DisplayConfig.density when the strip is shown; at density 1.5 it gives 8 × 1.5 =
	 * 12 pixels.
	 */
	private int processHeight = 8; // 进度条的高度

	private boolean showProgressBar = true;
	private boolean showMenu = true;
	private LinearLayout layoutBottomMenu; // 底部菜单布局
	/**
	 * Created before the constructor body runs, so the listener holds this view before any child
	 * view has been inflated.
	 */
	private View.OnClickListener lsnBottomMenu = new PullMenuClickListener(this);
	Handler jsHandler = null;

	ImageButton refreshBtn;
    ImageButton goBackBtn;
    ImageButton forwardBtn;
    
    
    public ValueCallback mUploadMessage; 
    public ValueCallback mUploadMessageForAndroid5;
	
	/**
	 * 进度处理类
	 */
	Handler processhandler =  new PullProgressHandler(this);

	/**
	 * 网页处理类
	 */
	Handler webHandler = new PullWebHandler(this);
	
	public PullToRefreshCTWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ctx = context;
		attributes = ctx.obtainStyledAttributes(attrs,
				R.styleable.CustomWebView);
		// Index 0 is the progress-bar flag and index 1 the menu flag, both defaulting to true.
		// They must be read before init(), which applies them.
		showProgressBar = attributes.getBoolean(0, true);
		showMenu = attributes.getBoolean(1, true);

		init();
	}

	public PullToRefreshCTWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		attributes = ctx.obtainStyledAttributes(attrs,
				R.styleable.CustomWebView);
		showProgressBar = attributes.getBoolean(0, true);
		showMenu = attributes.getBoolean(1, true);
		init();
	}

	/**
	 * With no AttributeSet both flags stay true, so the strip and the menu are shown.
	 */
	public PullToRefreshCTWebView(Context context) {
		super(context);
		ctx = context;
		init();
	}
	
	@SuppressWarnings("deprecation")
	private void init() {
		// The Context has to be an Activity, or this cast throws ClassCastException.
		mInflater = ((Activity) ctx).getLayoutInflater();
		RelativeLayout customWebView = (RelativeLayout) mInflater.inflate(R.layout.pull_refresh_webview, null);
		
		refreshView = (PullToRefreshWebView) customWebView.findViewById(R.id.wv_view);
		// All settings, clients and loads go to this inner WebView, so pull gestures stay handled
		// by refreshView while page calls go to webview.
		webview = refreshView.getRefreshableView();
		layoutBottomMenu = (LinearLayout) customWebView.findViewById(R.id.layout_bottom_menu);
		refreshBtn = (ImageButton) customWebView.findViewById(R.id.btn_refresh);
        goBackBtn = (ImageButton) customWebView.findViewById(R.id.btn_back);
        forwardBtn = (ImageButton) customWebView.findViewById(R.id.btn_forward);
        
		process = (RelativeLayout) customWebView.findViewById(R.id.layout_process);
		pBar = (ProgressBar) customWebView.findViewById(R.id.pb_bar);		
		
		if (showProgressBar) {
			process.setVisibility(View.VISIBLE);
		} else {
			process.setVisibility(View.GONE);
		}
		
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layoutBottomMenu
				.getLayoutParams();
		// Collapsing by zero height matches setMenuVisibility(), so the menu stays VISIBLE in both
		// paths.
		if (showMenu) {
			layoutParam.height = LayoutParams.WRAP_CONTENT;
		} else {
			layoutParam.height = 0;
		}
		layoutBottomMenu.setLayoutParams(layoutParam);
		addView(customWebView);
		// Must follow the lookups above, because it dereferences webview.
		setWebview();
		refreshBtn.setOnClickListener(lsnBottomMenu);
		forwardBtn.setOnClickListener(lsnBottomMenu);
		goBackBtn.setOnClickListener(lsnBottomMenu);
	}
	
	private void setWebview() {
		webview.setWebChromeClient(new PullChromeClient(this));
		webview.setWebViewClient(new PullPageClient(this));
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSaveFormData(true);
		settings.setAllowFileAccess(true);
		settings.setLoadsImagesAutomatically(true);
		// LOAD_NO_CACHE sends each load to the network, even with app cache, DOM storage and
		// database storage enabled below.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		
		
		webview.setFocusable(true);
		webview.setFocusableInTouchMode(true);
		webview.requestFocusFromTouch();
		webview.requestFocus();
	}

	/**
	 * Page scripts can call object's exposed methods under name on every page, because JavaScript
	 * is enabled in setWebview().
	 */
	public void addJavascriptInterface(Object object, String name) {
		webview.addJavascriptInterface(object, name);
	}
	
	
	
	/**
	 * 关闭定时器
	 */
	protected void closeTimer() {
        // Calling this without a pending task just zeroes the bar and counters, so repeated calls
        // are harmless.
        synchronized (syncObj) {
            if(progressTask != null)
                progressTask.cancel();
            if(pBar != null){
            	pBar.setProgress(0);
            }            
            currentProgress = 0;
            isProgressVisible = false;
            progressTask = null;       
        }
    }
	
	public PullToRefreshWebView getRefreshView() {
		return refreshView;
	}

	public WebView getWebview() {
		return webview;
	}

	public void loadUrl(String url) {
		webview.loadUrl(url);
	}

	public boolean requestWebViewFocus() {
		return webview.requestFocus();
	}

	public boolean requestWebViewFocusFromTouch() {
		return webview.requestFocusFromTouch();
	}
	
	public void setCookie(String targetURL){
		try {
			// Cookies come from the store for one fixed client address and are then written to
			// targetURL and a second fixed address.
			String cookieStr = UrlCookieStore.getInstance().getCookie("http://203.0.113.10:8081/qhmccClient/action.dox");
			CookieSyncManager.createInstance(ctx);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			// Existing cookies are wiped first, so after a normal return only the values set below
			// remain.
			cookieManager.removeAllCookie();
			cookieManager.setCookie(targetURL, "VersionName=" + MainApplication.getInstance().getVersionName());
			try {
				cookieManager.setCookie(targetURL, "IMEI=" + ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
			} catch (SecurityException e) {
				Log.w("PullToRefreshCTWebView", "device id unavailable", e);
			}
			if (cookieStr != null) {
				// Session cookies are added only if the stored string lacks SmsNoPwdLoginCookie
				// and the session value is non-empty. With store string "a=1" and session value
				// "x", SSOCookie and SmsNoPwdLoginCookie=x go to both addresses.
				if (cookieStr.contains("SmsNoPwdLoginCookie") || (LoginSession.getInstance().getSmsNoPwdLoginCookie() == null || "".equals(LoginSession.getInstance().getSmsNoPwdLoginCookie()))) {
					//Do nothing
				} else{
					cookieManager.setCookie(targetURL, "SSOCookie=" + LoginSession.getInstance().getSsoCookie());
					cookieManager.setCookie(targetURL, "SmsNoPwdLoginCookie=" + LoginSession.getInstance().getSmsNoPwdLoginCookie());
					cookieManager.setCookie("http://203.0.113.10:8082/qhmccClientWap/","SSOCookie=" + LoginSession.getInstance().getSsoCookie());
					cookieManager.setCookie("http://203.0.113.10:8082/qhmccClientWap/","SmsNoPwdLoginCookie=" + LoginSession.getInstance().getSmsNoPwdLoginCookie());
				}
				// "a=1; JSESSIONID=2; b=3" yields "a=1", " JSESSIONID=2" and " b=3". The
				// JSESSIONID part is skipped and the others are set on both addresses, leading
				// space included.
				String str[] = cookieStr.split(";");
				for (int i = 0; i < str.length; i++) {
					if (str[i] != null) {
						if (str[i].indexOf("JSESSIONID") != -1) {
							continue;
						} else {
							cookieManager.setCookie(targetURL, str[i]);
							cookieManager.setCookie("http://203.0.113.10:8082/qhmccClientWap/", str[i]);
						}
					}
				}
			}			
			CookieSyncManager.getInstance().sync();
		} catch (Exception e) {
			// Any failure after removeAllCookie() leaves only the cookies written so far, and the
			// cause is logged.
			Log.w("PullToRefreshCTWebView", "setCookie failed", e);
		}
	
	}

	

	public void setJsHandler(Handler jsHandler) {
		this.jsHandler = jsHandler;
	}

	/**
	 * 设置底部菜单的visiblity
	 * 
	 * @param visibiltiy
	 */
	public void setMenuVisibility(boolean visibiltiy) {
		showMenu = visibiltiy;
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) layoutBottomMenu
				.getLayoutParams();
		if (showMenu) {
			layoutParam.height = LayoutParams.WRAP_CONTENT;
		} else {
			layoutParam.height = 0;
		}
		layoutBottomMenu.setLayoutParams(layoutParam);
	}

	/**
	 * 设置进度条的visibility
	 * 
	 * @param visibiltiy
	 */
	public void setProgressBarVisibility(boolean visibiltiy) {
		showProgressBar = visibiltiy;
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) process
				.getLayoutParams();
		if (showProgressBar) {
			// Made VISIBLE explicitly because init() may have set GONE. Hiding only zeroes the
			// height.
			process.setVisibility(View.VISIBLE);
			layoutParam.height = (int) (processHeight * DisplayConfig.density); // 按屏幕密度换算

		} else {
			layoutParam.height = 0;
		}
		process.setLayoutParams(layoutParam);
	}

	/**
	 * 设置webview的focus
	 * 
	 * @param focus
	 */
	public void setWebViewFocusable(boolean focus) {
		webview.setFocusable(focus);
	}

	/**
	 * 在toutch的环境下 设置webview的focus
	 * 
	 * @param focus
	 */
	public void setWebViewFocusableInTouchMode(boolean focus) {
		webview.setFocusableInTouchMode(focus);
	}

	/**
	 * 停止网络请求
	 */
	public void stop() {
		// about:blank replaces the current page, which ends an unfinished load and blanks the
		// view.
		webview.loadUrl("about:blank");
	}

}
