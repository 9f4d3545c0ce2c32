/*
 * Shows a web page in a CustomWebView, taking its address from the launching Intent's "url" extra
 * and, when "isNeedLogin" is set and nobody is logged in, waiting for login first. Once access is
 * allowed, in onCreate or later in onLoginResult, it sets cookies, attaches the JS handler and
 * named bridges, adjusts certain URLs, then loads the page. Results from the share screen, file
 * choosers and a phone-number screen go back into the page through javascript: URLs or the web
 * view's upload callbacks.
 */
package com.lanvovia.qhmcc.ui.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.share.ShareActivity;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.Map;

public class WebViewAcitivty extends BaseActivity {
	CustomWebView webView;
	String url = null;
	/**
	 * Share data keyed by page URL; openShareActivity uses the entry for the current url when it
	 * is given no bean.
	 */
	Map shareBeans = new HashMap();
	private WebJsHandler jsHandler = new WebJsHandler(this);
	String extraValue = "";
	TitleWidget titleWidget;
	Handler handler;
	com.e.a.b.g.a_2 loader;
	Vibrator vibrator;

	private void readExtras(Bundle extras) {
		if (extras != null) {
			needLoginCheck = extras.getBoolean("isNeedLogin", false);
			url = extras.getString("url");
		}
	}
	
	private void initTitle() {
		titleWidget = ((TitleWidget) findViewById(R.id.title_widget));
		titleWidget.invisibleMenuBtn();
		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));
		handler = new UiHandler(this);
	}
	
	private void registerJsInterfaces() {
		// Each bridge receives this activity and is exposed to page scripts under the quoted name,
		// so the page reaches them as globals such as business or zfb.
		webView.addJavascriptInterface(new BusinessBridge(this), "business");
		webView.addJavascriptInterface(new ShareBridge(this), "jumpShare");
		webView.addJavascriptInterface(new VibratorBridge(this), "vibrator");
		webView.addJavascriptInterface(new NativeHelperBridge(this), "nativeHelper");
		webView.addJavascriptInterface(new AlipayBridge(this), "zfb");
		webView.addJavascriptInterface(new ZdBridge(this), "zd");
		webView.addJavascriptInterface(new TencentPayBridge(this), "TencentPay");
	}

	public void openShareActivity(ShareBean shareBean) {
		// An explicit bean wins; a null one falls back to the stored bean for the current url, and
		// if neither exists no screen is opened.
		if ((shareBean == null) && (this.shareBeans.containsKey(this.url))) {
			shareBean = (ShareBean) this.shareBeans.get(this.url);
		}

		if (shareBean != null) {
			Bundle extras = new Bundle();
			extras.putParcelable("share_bean", shareBean);
			openActivityForResult(ShareActivity.class, extras, 8738);
		}
	}

	@Override
	protected void onLoginResult(LoginUserBean user, int requestCode,
			int resultCode) {
		// Repeats the tail of onCreate once login succeeds; a null user leaves the page unloaded.
		if (user != null) {
			webView.setCookie(url);
			webView.setJsHandler(jsHandler);
			registerJsInterfaces();
			
			// At most one rewrite applies: a URL ending in mobile= gets the stored mobile number
			// appended, and one ending in recharge.html becomes recharge.html?imei= followed by
			// the device ID.
			if (this.url.endsWith("mobile=")) {
				String mobile = MainApplication.getInstance().getMobile2();
				this.url += mobile;
			} else if ((this.url.endsWith("rechargeActivity.html"))
					|| (this.url.endsWith("recharge.html"))) {
				TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String imei = tm.getDeviceId();
				this.url = (this.url + "?imei=" + imei);
			}

			this.webView.loadUrl(this.url);
		}
	}

	@Override
	protected boolean shouldFinishOnResult(int requestCode, int resultCode,
			Intent data) {
		// Only result code 100 defers to the base decision; every other result keeps this page
		// open.
		if (resultCode == 100) {
			return super.shouldFinishOnResult(requestCode, resultCode, data);
		}
		
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 8738) {
			String callback;

			if (resultCode == 1) {
				callback = data.getStringExtra("call_back");
				data.getStringExtra("share_id");
				int success = data.getIntExtra("SUCCESS", 0);
				// With callback onShare and success 1 this loads javascript:onShare('1'), calling
				// the page's named function with the outcome.
				String jsUrl = "javascript:" + callback + "('" + success + "')";
				this.webView.loadUrl(jsUrl);
				if (success == 1)
					showToast(R.string.toast_share_success);
				else
					showToast(R.string.toast_share_fail);
			}
		} else if (requestCode == 1) {
			if (this.webView.mUploadMessage != null) {
				// -1 is Activity.RESULT_OK; a cancelled or empty pick passes null, and the
				// callback is cleared afterwards so it is answered only once.
				Uri result = (data == null) || (resultCode != -1) ? null
						: data.getData();
				this.webView.mUploadMessage.onReceiveValue(result);
				this.webView.mUploadMessage = null;
			}
		} else if (requestCode == 2) {
			if (this.webView.mUploadMessageForAndroid5 != null) {
				Uri result = (data == null) || (resultCode != -1) ? null
						: data.getData();
				// This callback takes an array, so a cancelled pick answers with an empty array
				// instead of null.
				if (result != null)
					this.webView.mUploadMessageForAndroid5
							.onReceiveValue(new Uri[] { result });
				else {
					this.webView.mUploadMessageForAndroid5
							.onReceiveValue(new Uri[0]);
				}
				this.webView.mUploadMessageForAndroid5 = null;
			}
		} else if (resultCode == 8197) {
			String phone = data.getStringExtra("phone");
			this.webView.loadUrl("javascript:inputPhone('" + phone + "')");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		loader = com.e.a.b.g.c.a(this, null);
		initTitle();
		webView = ((CustomWebView) findViewById(R.id.webview_content));
		Bundle extras = getIntent().getExtras();
		readExtras(extras);
		
		if (extras != null) {
			boolean isNeedLogin = extras.getBoolean("isNeedLogin");
			super.setNeedLoginCheck(isNeedLogin);
			// A required but absent login starts the login flow and returns before anything loads;
			// onLoginResult completes the setup.
			if ((isNeedLogin) && (!MainApplication.getInstance().isLoggedIn())) {
				super.requireLoginIfNeeded();
				return;
			}
		}
		
		webView.setCookie(url);
		webView.setJsHandler(jsHandler);
		registerJsInterfaces();

		if (this.url.endsWith("mobile=")) {
			String mobile = MainApplication.getInstance().getMobile2();
			this.url += mobile;
		} else if ((this.url.endsWith("rechargeActivity.html"))
				|| (this.url.endsWith("recharge.html"))) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			this.url = (this.url + "?imei=" + imei);
		}
		
		webView.loadUrl(this.url);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the inner WebView so its resources go with the activity.
		if (webView != null)
			webView.getWebview().destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Key code 4 is KEYCODE_BACK: it steps back through page history and closes the screen
		// only when there is none; other keys go to the base class.
		if ((keyCode == 4) && (webView.getWebview().canGoBack())) {
			webView.getWebview().goBack();
		} else if (keyCode == 4) {
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
