/*
 * Collects free-text feedback from a logged-in user and submits it with device details through
 * RequestSender. The trimmed text, device and subscriber IDs, phone model and screen density fill
 * a JSON request template. The response is routed to a FeedbackResponseListener that holds
 * handler20. Once sent, the submit button is replaced by a result layout. The user's mobile number
 * is shown at creation if a login already exists, and again when onUserLoggedIn fires.
 */
package com.lanvovia.qhmcc.ui.activity.product;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.product.listener.FeedbackResponseListener;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DeviceUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, TitleButtonListener {

	private EditText feedbackEdit;

	private TextView mobileView;
	Button submitButton;
	RelativeLayout resultLayout;
	private TitleWidget titleWidget;
	/**
	 * Created together with the activity and given to each response listener, so replies come back
	 * through this one handler.
	 */
	Handler handler20 = new FeedBackHandler(this);

	private void submitFeedback() {
		// The text is trimmed first, so input made only of whitespace counts as empty and sends
		// nothing.
		String feedbackStr = feedbackEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(feedbackStr)) {
			TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// @1~@5 依次由后面的参数替换
			String param = "jsonParam=[{\"dynamicURI\":\"/pub\",\"dynamicParameter\":{\"method\":\"addFeedbackNew\",\"content\":\"@1\",\"imei\":\"@2\",\"imsi\":\"@3\",\"model\":\"@4\",\"system\":\"android\",\"density\":\"@5\"},\"dynamicDataNodeName\":\"feedbackNew_node\"}]";

			// The placeholders are filled in order: @1 the feedback, @2 the device ID, @3 the
			// subscriber ID, @4 Build.MODEL and @5 the density from DeviceUtils.
			String fianlParam = NetworkUtils.buildParam(param, feedbackStr, telephonyMgr.getDeviceId(), telephonyMgr.getSubscriberId(), Build.MODEL,
					DeviceUtils.getDensity(FeedBackActivity.this));
			// The view switches right after sending, without waiting for the reply. Hiding the
			// button means this screen cannot send a second time.
			RequestSender.send(this, fianlParam, new FeedbackResponseListener(handler20));
			submitButton.setVisibility(View.GONE);
			resultLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean loginUser) {
		super.onUserLoggedIn(loginUser);
		// Covers the case where no login existed in onCreate, so the mobile line is filled once
		// login completes.
		mobileView.setText(loginUser.getMobile() + getResources().getString(R.string.cs_feed_back_mobile_sub));
	}

	@Override
	public void doTitleBtnEvent(View view) {
		// Only the back button is handled; any other title button does nothing.
		switch (view.getId()) {
		case R.id.title_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit_button:
			submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the base class sees it while it runs.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);

		feedbackEdit = (EditText) findViewById(R.id.feed_back_edit);

		mobileView = (TextView) findViewById(R.id.cs_top_ll_tttt);
		LoginUserBean loginUser = MainApplication.getInstance().getLoginUser();
		// When nobody is logged in, the mobile line stays as the layout left it until
		// onUserLoggedIn supplies a user.
		if (loginUser != null)
			mobileView.setText(loginUser.getMobile() + getResources().getString(R.string.cs_feed_back_mobile_sub));
		titleWidget = (TitleWidget) findViewById(R.id.feedback_title_lay);
		titleWidget.setTitleButtonEvents(this);

		submitButton = (Button) findViewById(R.id.feedback_submit_button);
		resultLayout = (RelativeLayout) findViewById(R.id.feedback_result_layout);
		submitButton.setOnClickListener(this);
		// Starts disabled. Nothing in this class enables it; the watcher added next receives every
		// text change.
		submitButton.setEnabled(false);
		feedbackEdit.addTextChangedListener(new FeedBackTextWatcher(this));
	}

}
