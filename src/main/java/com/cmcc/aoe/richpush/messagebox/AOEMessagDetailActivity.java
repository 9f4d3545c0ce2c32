/*
 * Shows one rich push message in a WebView, taking a RichPushData from the launching intent's
 * extras under "RichPushData". onCreate first looks for a local HTML file named after the message
 * id, then falls back to the message URL, and finishes the activity when there is neither. Only
 * the local page gets a JavaScript bridge named "aoe". While customView is non-null, the back key
 * asks webChromeClient to hide it instead of leaving the activity.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.aoe.log.AOELog;
import com.cmcc.aoe.core.AppInfoUtil;
import com.cmcc.aoe.util.AppTokenUtil;
import com.cmcc.aoe.util.ResourceUtil;
import com.cmcc.aoe.richpush.RichPushData;

import java.io.File;

/**
 * 消息详细页面。
 * 
 */
public class AOEMessagDetailActivity extends Activity {
	/**标题*/
	private TextView titleView;
	/**返回按钮*/
	private Button backButton;
	/**
	 * Made visible each time onCreate starts a page load; nothing in this class hides it again.
	 */
	ProgressBar loadingBar;
	WebView webView;
	/**可承载全屏的View组件，用于承载HTTP视频等全屏View。*/
	View customView = null;
	WebChromeClient.CustomViewCallback customViewCallback = null;
	/**富媒体图文消息数据*/
	private RichPushData richPushData = null;
	/**当前AppId的token值*/
	private String appToken;
	
	/**WebViewClient对象*/
	private WebViewClient webViewClient = new DetailWebViewClient(this);
	
	/**WebChromeClient对象。暨浏览器中的JavaScript、网页样式（回退、前进、状态栏、标题栏等）、对话框
	 * （选择文件、对话框样式等）等多媒体相关内容*/
	WebChromeClient  webChromeClient= new DetailChromeClient(this);
	
	@Override
	public void onBackPressed() {
		//如果存在全屏的自定义View，则隐藏他，否则让点击【返回】按钮退出本Activity 
		if(customView == null) {
			super.onBackPressed();
		}else{
			webChromeClient.onHideCustomView();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout and view ids are looked up by name at runtime, so these names must exist in the
		// host app's resources.
		setContentView(ResourceUtil.getLayoutId(this, "aoemessagedetail"));
		
		webView = (WebView) findViewById(ResourceUtil.getViewId(this, "wVMsgDetail"));
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setPluginState(WebSettings.PluginState.ON);
		set.setPluginsEnabled(true);
		set.setDefaultTextEncodingName("UTF-8");
		// Uses a cached copy whenever one exists, even if stale, and goes to the network only when
		// nothing is cached.
		set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Both clients are installed before any loadUrl call, so the first load already passes
		// through them.
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		
		backButton = (Button) findViewById(ResourceUtil.getViewId(this, "btnAOEMsgBoxLeft"));
		titleView = (TextView)  findViewById(ResourceUtil.getViewId(this, "txtAOEMsgBoxTitle"));
		loadingBar = (ProgressBar) findViewById(ResourceUtil.getViewId(this, "pbLoading"));
		
		backButton.setOnClickListener(new BackClickListener(this));
		
		boolean failure = false;
		boolean localPage = false;
		Bundle bundle = getIntent().getExtras(); 
		if(bundle !=null){
			richPushData = (RichPushData)bundle.getSerializable("RichPushData");
		}
		if(richPushData != null){
			//优先使用HTML文件
			String htmlFilePath = AppInfoUtil.getAppDataPath(this) +"files/html/"+richPushData.msgId+".html";
			File htmlFile = new File(htmlFilePath);
			if(htmlFile.exists()){
				AOELog.debug("AOEMESSAGEBOX", "LOAD HTML FILE: "+htmlFilePath);
				webView.loadUrl("file://"+htmlFilePath);
				loadingBar.setVisibility(View.VISIBLE);
				localPage = true;
			}else{
				// A null url and an empty url are treated alike, as having nothing to show.
				if(richPushData.url != null && richPushData.url.length()>0){
					//没有HTML文件，就加载URL地址
					AOELog.debug("AOEMESSAGEBOX", "LOAD URL: "+richPushData.url);
					webView.loadUrl(richPushData.url);
					loadingBar.setVisibility(View.VISIBLE);
				}else{
					failure = true;
				}
			}
		}else{
			failure = true;
		}
		
		// Reached with failure set when there are no extras, no RichPushData, or neither a local
		// file nor a URL.
		if(failure){
			finish();
		}
		
		// The bridge is added only when the local HTML file was chosen, never for a remote URL.
		if(localPage){
			webView.addJavascriptInterface(new DetailJsBridge(this), "aoe");
		}
		
		appToken = AppTokenUtil.getToken(this, AppInfoUtil.getAppId(this));
		AOELog.debug("AOEMESSAGEBOX", "Appid token loaded");
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.loadUrl("");
	}
	
}
