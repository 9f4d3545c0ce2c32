/*
 * Shows the payment screen and moves payment work off the main thread. pay starts an
 * AliPayOrderTask with the amount from PayConfig.fee, and check starts an AliPayCheckTask. Each
 * runs on a new thread with this activity passed in.
 */
package com.lanvovia.qhmcc.alipay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.alipay.config.PayConfig;

public class AliPayActivity extends FragmentActivity {
	Activity activity;
	Handler handler;

	public AliPayActivity() {
	}

	public AliPayActivity(Activity activity, Handler aHandler) {
		super();
		this.activity = activity;
		this.handler = aHandler;
	}

	/**
	 * The View parameter lets this method serve as a layout onClick handler. Each call starts a
	 * separate thread, so repeated taps run checks at the same time.
	 */
	public void check(View v) {
		Runnable checkRunnable = new AliPayCheckTask(AliPayActivity.this);
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_main);
	}

	public void pay(String fee) {
		//TODO fee应该为读取的后台数据
		String fe=PayConfig.fee; 
		// The task gets the amount read from PayConfig.fee, together with this activity.
		Runnable payRunnable = new AliPayOrderTask(AliPayActivity.this,fe);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
