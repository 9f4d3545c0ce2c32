/*
 * Base activity that registers itself with ActivityCollector on creation and can send the user to
 * LoginActivity when not logged in. A result code of 100 carrying a LoginUserBean extra under
 * "loginUserBean" goes to onLoginResult, which calls onLoginSuccess only for request code 0. A
 * code-100 result without that bean finishes this activity unless shouldFinishOnResult is
 * overridden to return false.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.util.ActivityCollector;

public class BaseFragmentActiivity extends FragmentActivity {

	protected void requireLogin() {
		requireLoginForResult(0);
	}

	protected void requireLoginForResult(int requestCode) {
		// Does nothing when the user is already logged in, so no result follows.
		if (!MainApplication.getInstance().isLoggedIn()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 登录成功，在该方法中加载需要登陆后请求的数据
	 */
	protected void onLoginSuccess(LoginUserBean loginUserBean) {

	}

	/**
	 * 登录成功，回调该方法 还可以用来处理其他的回调处理
	 */
	protected void onLoginResult(LoginUserBean loginUserBean, int reqCode,
			int resCode) {
		if (reqCode == 0
				&& resCode == 100) { /*登录返回码*/
			onLoginSuccess(loginUserBean);
		}
	}

	protected void setNeedLogin(boolean needLogin) {
		this.needLogin = needLogin;
	}

	protected boolean needLogin;

	/**
	 * 返回true时关闭当前界面
	 */
	protected boolean shouldFinishOnResult(int requestCode, int resultCode,
			Intent data) {
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 100) { /*登录返回码*/
			if (data != null
					&& (data.getSerializableExtra("loginUserBean") instanceof LoginUserBean)) {
				onLoginResult(
						(LoginUserBean) data
								.getSerializableExtra("loginUserBean"),
						requestCode, resultCode); /*登陆后的回调处理*/
			} else {
				if (shouldFinishOnResult(requestCode, resultCode, data)) {
					finish(); // 关闭登陆界面的返回，直接关闭
				}
			}
		} else {
			// Every other result code goes to FragmentActivity's default handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityCollector.getInstance().addActivity(this);

		//需要登陆跳转
		setNeedLogin(needLogin);
		// needLogin is read during onCreate, so a subclass must set it before calling
		// super.onCreate for the login redirect to happen.
		if (needLogin) {
			requireLogin();
		}

	}

}
