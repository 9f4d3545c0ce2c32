/*
 * Base fragment activity that, on creation, requests landscape or portrait from the display's
 * current width and height and registers itself with ActivityCollector, and reports every pause
 * and resume to EventTracker. Subclasses get a handler bound to this activity, a handleMessage
 * hook that is empty here, and handleErrorCode, which turns a server error string into either the
 * SMS check screen or ActivityLauncher's handling.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.lanvovia.qhmcc.util.ActivityCollector;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;

import java.util.ArrayList;

import analytics.tracker.core.EventTracker;

public class BaseServiceFragmentActivity extends FragmentActivity {
	private static final String TAG = BaseServiceFragmentActivity.class.getName();
	
	private String pendingText = "";
	private ArrayList items = new ArrayList();
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new BaseServiceHandler(this);
	
	/**
	 * Empty by default; a subclass overrides it to act on messages.
	 */
	public void handleMessage(Message m) {
		
	};
	
	// 需要验证短信验证码
	private void onSmsCodeRequired() {
		startSmsCheckActivity();
	}
	
	private void startSmsCheckActivity() {
		startActivity(new Intent(this, SMSChkCodeActivity.class));
	}

	// 处理各种错误代码
	protected void handleErrorCode(String errcode) {
		try {
			// A null or non-numeric code throws here and is only logged; exceptions from the
			// branches below are caught and logged the same way.
			int code = Integer.parseInt(errcode);

			switch (code) {
			case 2002: // 需要短信验证码
				onSmsCodeRequired();
				break;
			default:
				ActivityLauncher.handleErrorCode(this, code, null);
				break;
			}

		} catch (Exception e) {
			Logger.d(TAG, e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager wm = this.getWindowManager();
		// Orientation follows the longer side: 1280x720 gives landscape, while 720x1280 and a
		// square display give portrait.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		if (width > height) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		ActivityCollector.getInstance().addActivity(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		EventTracker.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		EventTracker.onResume(this);
	}

	
}
