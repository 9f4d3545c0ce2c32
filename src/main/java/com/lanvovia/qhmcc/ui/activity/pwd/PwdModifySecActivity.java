/*
 * Second step of a password change: the old and new passwords arrive as intent extras, the user
 * requests an SMS code, and submitting that code sends the change request. The request-code button
 * sends an "sendSmsCode" request and starts a 30-second countdown. The submit button sends
 * "changePwd" with the account number, the code and both passwords. Both network callbacks and the
 * SMS receiver post to the one PwdModifyHandler, so every result and incoming message is handled
 * in one place. The receiver is registered in onCreate and released, with the timer, in onDestroy.
 */
package com.lanvovia.qhmcc.ui.activity.pwd;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.broadcast.AutoMessageReceiver;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.login.callback.LoginResponseHandler;
import com.lanvovia.qhmcc.ui.activity.pwd.callback.ChangePwdCallback;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

/**
 * 密码修改 第二步
 */
public class PwdModifySecActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener,TitleButtonListener {
	

    /** 标题 */
    private TitleWidget titleWidget;
    /** 请求验证码按钮 */
    Button requestCodeButton;
    /** 提交密码按钮 */
    Button submitButton;
    /** 加载层 */
    RelativeLayout progressLayout;
    /** 短信验证码输入 */
    EditText smsCodeInput;
    /** 清除验证码按钮 */
    ImageView clearButton;
    /** 定时器 */
    private CountDownTimer countDownTimer;
    /** 短信自动接受广播 */
    private AutoMessageReceiver smsReceiver;

    private String oldPassword;

    private String newPassword;

    // 请求结果与短信消息处理
    private Handler handler = new PwdModifyHandler(this);

    /**
     * 请求验证码
     * <p>拼装参数，并发送请求</p>
     * @param mobile 手机号
     */
    private void sendSmsCode(String mobile) {
        // The values after the template are given in placeholder order: @1 is the account number,
        // and @2 (getTempMobil) and @3 (busiNum) are sent as empty strings.
        String parameter = NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\","
                + "\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]", mobile, "",
                "");
        // LoginResponseHandler wraps the shared handler, so the outcome of the code request
        // arrives in PwdModifyHandler like every other result.
        RequestSender.send(PwdModifySecActivity.this,
                parameter, new LoginResponseHandler(handler));
    }

    /**
     * 发送密码修改请求
     * @param mobile 手机号
     * @param smsCode 验证码
     */
    private void changePassword(String mobile, String smsCode) {
        // Quietly does nothing if the activity was started without either password extra: no
        // message is shown and the UI is unchanged.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            return;
        }
        // Hiding the submit button while the progress layer shows keeps it from being tapped again
        // while this request is pending.
        submitButton.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // Six placeholders in order: account number, empty busiNum, the SMS code, checkOld fixed
        // at "1", then the old and new passwords.
        String parameter = NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"changePwd\",\"mobile\":\"@1\","
                + "\"busiNum\":\"@2\",\"smsCode\":\"@3\",\"checkOld\":\"@4\",\"oldPwd\":\"@5\","
                + "\"newPwd\":\"@6\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]", mobile, "", smsCode, "1",
                oldPassword,
                newPassword);
        RequestSender.send(this, parameter, new ChangePwdCallback(handler));
    }

    /**
     * 短信验证码提交
     */
    private void submitSmsCode() {
        // Trimming means input of spaces only counts as empty and gets the prompt instead of a
        // request.
        String smsCode = smsCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            showMessage("短信验证码为空，请重新输入！");
        } else {
            // With no stored account number the submit tap does nothing and shows no message.
            String account = MainApplication.getInstance().getMobile2();
            if (!TextUtils.isEmpty(account)) {
                changePassword(account, smsCode);
            }
        }
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // The countdown starts only when a request was actually sent, so an empty account number
        // leaves the button and timer untouched.
        String account = MainApplication.getInstance().getMobile2();
        if (!TextUtils.isEmpty(account)) {
            sendSmsCode(account);
            // 30 * 1000 ms in total with a 1000 ms interval, so the timer ticks about once a
            // second for 30 seconds.
            countDownTimer = new CodeCountDownTimer(this, 30 * 1000, 1000);
            countDownTimer.start();
        }
    }
    
    

    // 取消计数器
    private void cancelCountDown() {
        // Clearing the reference after cancelling makes a second call a no-op, so onDestroy can
        // call this whether or not a countdown ever ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 注册短信接受广播
     *
     */
    public void registerSmsReceiver() {
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE is the highest priority an IntentFilter can carry, so this receiver is
        // ordered ahead of lower-priority receivers of SMS_RECEIVED.
        smsFilter.setPriority(Integer.MAX_VALUE);
        // The receiver object is created once and keeps a reference to the shared handler, so SMS
        // content is delivered through the same path as the network results.
        if (smsReceiver == null) {
            smsReceiver = new AutoMessageReceiver(handler);
        }
        registerReceiver(smsReceiver, smsFilter);
    }

    /**
     * 注销短信接受广播
     *
     */
    public void unregisterSmsReceiver() {
        // The null check, with the reset below, keeps a repeated call from unregistering a
        // receiver that is no longer registered, which Android rejects with
        // IllegalArgumentException.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }




    @Override
    public void doTitleBtnEvent(View v) {
        // Only the back button is handled; it closes this step.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 按钮点击事件
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_button:
			smsCodeInput.setText("");
			break;
		case R.id.submit_button:
			submitSmsCode();
			break;
		case R.id.request_sms_btn:
			requestSmsCode();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwd_modify_sec);
		
		// Missing extras leave the passwords null, which changePassword later treats as a reason
		// not to send.
		if(getIntent() != null) {
		    Intent intent=getIntent();
		    oldPassword = intent.getStringExtra("oldPwd");
		    newPassword = intent.getStringExtra("newPwd");
		}
		
	    requestCodeButton = (Button) findViewById(R.id.request_sms_btn);
	    submitButton = (Button) findViewById(R.id.submit_button);
	    progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
	    titleWidget = (TitleWidget) findViewById(R.id.pwd_title_widget);
	    smsCodeInput = (EditText) findViewById(R.id.sms_code_input);
	    clearButton = (ImageView) findViewById(R.id.clear_button);

	    smsCodeInput.addTextChangedListener(new SmsCodeWatcher(this));

	    requestCodeButton.setOnClickListener(this);
	    submitButton.setOnClickListener(this);
	    
	    titleWidget.setTitleButtonEvents(PwdModifySecActivity.this);

	    clearButton.setOnClickListener(this);
	    // Focus on the code field drives the clear button's visibility through setViewVisibility.
	    smsCodeInput.setOnFocusChangeListener(this);

	    // 注册短信接收器
	    registerSmsReceiver();
		
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The countdown is cancelled first so it cannot tick against a screen that is being torn
		// down.
		cancelCountDown();
		// 关闭界面时把请求验证码按钮恢复为可点击
        requestCodeButton.setEnabled(true);
		// 删除短信接受器
        unregisterSmsReceiver();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
        case R.id.sms_code_input:
            setViewVisibility(hasFocus, clearButton, smsCodeInput);
            break;
        default:
            break;
    }
		
	}
	

}
