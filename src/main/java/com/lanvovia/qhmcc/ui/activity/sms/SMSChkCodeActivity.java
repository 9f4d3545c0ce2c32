/*
 * Lets a logged-in user request an SMS verification code for the application's stored mobile
 * number and then submit that code for checking. Tapping the get-code button sends a sendSmsCode
 * request and starts a countdown timer. Tapping the submit button or the code container checks the
 * input and sends a ckeckSmsCode request. Both network callbacks and the SMS broadcast receiver
 * report back through the one shared handler. The receiver is registered in onCreate and released
 * in onDestroy.
 */
package com.lanvovia.qhmcc.ui.activity.sms;

import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.broadcast.AutoMessageReceiver;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.login.callback.LoginResponseHandler;
import com.lanvovia.qhmcc.ui.activity.sms.callback.SmsCodeVerifyCallback;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

public class SMSChkCodeActivity extends BaseActivity implements View.OnClickListener {

    EditText codeInput;
    Button getCodeButton;

    ImageView clearButton;
    ImageView loadingImage;

    private Button submitButton;
    AnimationDrawable loadingAnimation;
    private CountDownTimer timer;

    private LinearLayout getCodeLayout;
    /**
     * onClick compares the get-code button's current text with this label; while they match, the
     * code treats no code as requested yet and refuses to verify.
     */
    private String idleButtonText = "点击获取";

    private AutoMessageReceiver smsReceiver;

    /**
     * Both request callbacks and the SMS receiver are given this handler, so all their results
     * reach this activity through it.
     */
    private final Handler handler = new SmsHandler(this);

    /**
     * 发送获取验证码的请求
     *
     * @param mobile 手机号码
     */
    private void requestSmsCode(String mobile) {
        // fillParams receives, in order, the mobile for @1 and empty strings for @2 and @3; the
        // response goes to LoginResponseHandler, which is built with the shared handler.
        String requestInfo = NetworkUtils.fillParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]", mobile, "", "");
        RequestSender.send(this, requestInfo, new LoginResponseHandler(handler));
    }

    /**
     * 调用校验验证码的接口
     *
     * @param mobile   手机号码
     * @param password 输入的验证码
     */
    private void verifySmsCode(String mobile, String password) {
        // The loading image is shown and animated before the request is sent, so it is visible for
        // the whole round trip; loadingAnimation must already be set by initViews or this throws
        // NullPointerException.
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimation.start();
        String requestInfo = NetworkUtils.fillParams("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\",},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]", mobile, password);
        RequestSender.send(this, requestInfo, new SmsCodeVerifyCallback(handler));
    }

    private void initViews() {
        codeInput = (EditText) findViewById(R.id.et_verification);
        getCodeButton = (Button) findViewById(R.id.bt_get_verification_code);
        getCodeLayout = (LinearLayout) findViewById(R.id.bt_get_verification_code_container);
        clearButton = (ImageView) findViewById(R.id.iv_clear);

        getCodeButton.setOnClickListener(this);
        getCodeLayout.setOnClickListener(this);

        loadingImage = (ImageView) findViewById(R.id.iv_loading_mateial);
        submitButton = (Button) findViewById(R.id.btn_submit_verification);
        submitButton.setOnClickListener(this);

        // The cast requires the iv_loading_mateial image to hold an AnimationDrawable, or it
        // throws ClassCastException; loadingImage must be looked up before this line.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.sms_title);
        titleWidget.setTitleButtonEvents(new SmsTitleEvents(this));
        codeInput.addTextChangedListener(new SmsTextWatcher(this));
        clearButton.setOnClickListener(this);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // With no stored mobile nothing happens: no request is sent, no timer starts and the user
        // gets no feedback.
        if (!TextUtils.isEmpty(MainApplication.getInstance().getMobile2())) {
            requestSmsCode(MainApplication.getInstance().getMobile2());
            // Each tap with a stored mobile creates a new timer, built with this activity and the
            // values 30000 and 1000, and stores it in timer in place of the earlier reference.
            timer = new SmsCountDownTimer(this, 30000L, 1000L);
            timer.start();
        }
    }

    /**
     * 注册 SMS 接收
     */
    public void registerSmsReceiver() {
        //注册广播器
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE asks for the highest priority among receivers of SMS_RECEIVED
        // broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        // The receiver is created once, holding the shared handler, and is then reused;
        // unregisterSmsReceiver sets the field back to null.
        if (null == smsReceiver) {
            smsReceiver = new AutoMessageReceiver(handler);
        }
        registerReceiver(smsReceiver, filter);
    }

    /**
     * 注销 SMS 接收服务
     */
    public void unregisterSmsReceiver() {
        // The null check makes repeated calls harmless, and clearing the field lets a later
        // registerSmsReceiver build a fresh receiver.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed finishes the activity, so the caller
        // receives 10116.
        setResult(10116);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; getCodeLayout takes the submit path, not the get-code
        // path.
        if (v == getCodeButton) {
            startCountDown();
        } else if (v == getCodeLayout || v == submitButton) {
            // Checks run in order: an empty code shows chk_code_isempty, then a code that was
            // never requested shows get_chk_code_first, and only after both pass is the code sent
            // with the stored mobile.
            if (TextUtils.isEmpty(codeInput.getText())) {
                MainApplication.getInstance().showLongToast(getString(R.string.chk_code_isempty));
            } else if (idleButtonText.equals(getCodeButton.getText())) {
                MainApplication.getInstance().showLongToast(getString(R.string.get_chk_code_first));
            } else {
                verifySmsCode(MainApplication.getInstance().getMobile2(), codeInput.getText().toString());
            }
        } else if (v == clearButton) {
            codeInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before the base class's onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smschkcode);
        //初始化布局
        initViews();
        // Registered after initViews; handler is set by a field initialiser, so it already exists
        // when the receiver is built.
        registerSmsReceiver();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and releases the receiver that holds the
        // handler.
        super.onDestroy();
        unregisterSmsReceiver();
    }
}
