/*
 * Runs a login screen with two modes, password and SMS code, which share one input field. onCreate
 * reads an optional "serPassword" extra, binds the views, wires the listeners, creates and
 * registers a push client, and registers an SMS broadcast receiver. Clicks go through onClick to
 * the toggles, to input checks, and to the request builders sendSmsCode and doLogin. The network
 * callbacks, the SMS receiver and the autocomplete adapter all hold the shared handler, so their
 * messages arrive in handleMessage. On success, handleMessage stores the account, the login flags
 * and the push binding, then returns to the caller with result code 100.
 */
package com.lanvovia.qhmcc.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.service.pushservice.PushClient;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.broadcast.AutoMessageReceiver;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.login.adapter.AutoCompleteAdapter;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginHistoryStore;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.activity.login.callback.LoginResponseHandler;
import com.lanvovia.qhmcc.ui.activity.login.callback.PwdLoginCallback;
import com.lanvovia.qhmcc.ui.activity.login.callback.SmsLoginCallback;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;
import com.lanvovia.qhmcc.ui.activity.pwd.ForgetPwdActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ActivityUtil;
import com.lanvovia.qhmcc.utils.CryptoUtils;
import com.lanvovia.qhmcc.utils.DeviceInfo;
import com.lanvovia.qhmcc.utils.DeviceUtils;
import analytics.event.track.EventTracker;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private LinearLayout pwdCheckLayout, smsCheckLayout, autoLoginLayout, rememberPwdLayout;
    private TextView switchModeText, forgetPwdButton;
    private ImageView pwdVisibilityToggle, autoLoginCheckbox, rememberPwdCheckbox, dropDownButton;
    ImageView clearMobileButton, clearPwdButton;
    private ImageView loadingIcon;
    Button sendSmsButton;
    private Button loginButton;
    private RelativeLayout passwordHintLayout, loadingLayout12;

    AutoCompleteTextView mobileInput;
    EditText pwdInput;
    /**
     * pwdText and smsText hold separate drafts of the shared pwdInput field. switchLoginMode saves
     * the outgoing mode's text into one and restores the other, so each mode keeps its own entry.
     */
    String pwdText, cachedMobile;
    /**
     * doLogin sets mobile and encryptedPwd when it sends a request, and handleMessage reads them
     * on success. An SMS login leaves encryptedPwd at whatever an earlier password attempt set.
     */
    private String smsText, mobile, encryptedPwd;

    private CountDownTimer smsCountDown;

    Dialog dialog;

    /**
     * These start true to match the checkboxes that initViews marks selected. The two toggle
     * methods keep rememberPwd true only while autoLogin is also true.
     */
    private boolean autoLogin = true, rememberPwd = true, dropDownShowing = false;

    /**
     * false means password mode. Only switchLoginMode flips it, and submitLogin and doLogin branch
     * on it.
     */
    boolean smsMode;

    private AutoMessageReceiver smsReceiver;

    private PushClient pushClient;

    private AnimationDrawable loadingAnimation;

    private List accountHistory = new ArrayList();

    /**
     * Taken from the intent's "serPassword" extra. When it stays null, initListeners starts the
     * screen in SMS mode.
     */
    public String password;

    @SuppressLint("InlinedApi")
    private void initViews() {
        forgetPwdButton = (TextView) findViewById(R.id.forget_pwd_button);

        // 外层容器
        pwdCheckLayout = (LinearLayout) findViewById(R.id.pwd_check_button);
        smsCheckLayout = (LinearLayout) findViewById(R.id.sms_check_button);
        autoLoginLayout = (LinearLayout) findViewById(R.id.auto_login_button);
        rememberPwdLayout = (LinearLayout) findViewById(R.id.remember_pwd_button);

        // 多选框
        autoLoginCheckbox = (ImageView) findViewById(R.id.auto_login_check);
        rememberPwdCheckbox = (ImageView) findViewById(R.id.remember_pwd_check);

        // 交替文字
        switchModeText = (TextView) findViewById(R.id.switch_mode_text);

        // 显示密码
        pwdVisibilityToggle = (ImageView) findViewById(R.id.pwd_toggle);
        pwdVisibilityToggle.setOnClickListener(this);

        // 下拉按钮
        dropDownButton = (ImageView) findViewById(R.id.drop_down_button);
        dropDownButton.setOnClickListener(this);

        // 获取验证码按钮
        sendSmsButton = (Button) findViewById(R.id.send_sms_button);

        // 清除按钮
        clearMobileButton = (ImageView) findViewById(R.id.clear_mobile);
        clearPwdButton = (ImageView) findViewById(R.id.clear_pwd);
        clearMobileButton.setOnClickListener(this);
        clearPwdButton.setOnClickListener(this);

        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        // The loading icon's drawable is cast to AnimationDrawable. submitLogin starts it and
        // handleMessage stops it.
        loadingAnimation = (AnimationDrawable) loadingIcon.getDrawable();

        // 输入框
        pwdInput = (EditText) findViewById(R.id.pwd_input);
        mobileInput = (AutoCompleteTextView) findViewById(R.id.mobile_input);
        passwordHintLayout = (RelativeLayout) findViewById(R.id.password_hint_layout);

        loginButton = (Button) findViewById(R.id.login_button);
        loadingLayout12 = (RelativeLayout) findViewById(R.id.loading_layout_1_2);

        // 0x02 is InputType.TYPE_CLASS_NUMBER. togglePwdVisibility compares against this exact
        // value, so the field must start with it for the eye button to switch anything.
        pwdInput.setInputType(0x02);

        autoLoginCheckbox.setSelected(true);
        rememberPwdCheckbox.setSelected(true);

        // The same list goes to the adapter and later to LoginHistoryStore.addAccount. The adapter
        // also receives the handler, so it can post messages back into handleMessage.
        accountHistory = LoginHistoryStore.getInstance(this).getAccounts();
        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(this, (ArrayList) accountHistory, 5,
                handler);
        mobileInput.setAdapter(autoCompleteAdapter);
        mobileInput.setDropDownWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);

        pwdInput.addTextChangedListener(new PhoneTextWatcher(this));
        mobileInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    private void initListeners() {
        ((TitleWidget) findViewById(R.id.title)).setTitleButtonEvents(new TitleButtonListener(this));
        forgetPwdButton.setOnClickListener(this);
        pwdCheckLayout.setOnClickListener(this);
        smsCheckLayout.setOnClickListener(this);
        switchModeText.setOnClickListener(this);

        // 短信登陆 免密码
        if (password == null) {
            // performClick runs onClick at once, so it needs the listener set a few lines above.
            // It calls switchLoginMode once, which moves the screen from password mode to SMS
            // mode.
            switchModeText.performClick();
        }

        sendSmsButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        pwdInput.setOnFocusChangeListener(this);

        autoLoginLayout.setOnClickListener(this);
        rememberPwdLayout.setOnClickListener(this);
    }

    /**
     * drop down dialog
     */
    private void toggleDropDown() {
        if (!dropDownShowing) {
            mobileInput.showDropDown();
            // Flips the flag so the next click takes the other branch. The flag tracks only the
            // calls made here.
            dropDownShowing = dropDownShowing ? false : true;
        } else {
            mobileInput.dismissDropDown();
            dropDownShowing = dropDownShowing ? false : true;
        }
    }

    /**
     * toggle pwd visibility
     */
    private void togglePwdVisibility() {
        // Only the exact types 0x02 (number, masked) and 0x01 (TYPE_CLASS_TEXT, shown) switch. Any
        // other type, such as the 0x0092 set in SMS mode, leaves the field as it is. Each branch
        // moves the cursor to the length of the trimmed text.
        if (pwdInput.getInputType() == 0x02) {
            pwdInput.setInputType(0x01);
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdInput.setSelection(pwdInput.getText().toString().trim().length());
            pwdVisibilityToggle.setImageResource(R.drawable.select_pwd_eye_open);
        } else if (pwdInput.getInputType() == 0x01) {
            pwdInput.setInputType(0x02);
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdInput.setSelection(pwdInput.getText().toString().trim().length());
            pwdVisibilityToggle.setImageResource(R.drawable.select_pwd_eye_close);
        }
    }

    /**
     * clear mobile
     */
    private void clearMobile() {
        mobileInput.setText("");
        if (mobileInput.isPopupShowing()) {
            mobileInput.dismissDropDown();
        }
    }

    /**
     * submit login form
     */
    private void submitLogin() {
        ActivityUtil.hideSoftInput(this);
        final String phoneNumText = mobileInput.getText().toString().trim();
        final String pwdText = pwdInput.getText().toString().trim();

        // check
        if (getResources().getString(R.string.send_sms_code).equals(
                sendSmsButton.getText().toString())
                && switchModeText.getText().toString()
                .equals(getResources().getString(R.string.sms_pwd_login))) {
            showToast(R.string.send_sms_code_warn);
            return;
        }

        // mobile
        if (TextUtils.isEmpty(phoneNumText)) {
            showToast(R.string.mobile_no_null);
            return;
        }
        // Any trimmed entry of 11 or more characters passes. For example, "12345" is rejected with
        // mobile_digit_less.
        if (phoneNumText.length() < 11) {
            showToast(R.string.mobile_digit_less);
            return;
        }

        // passwp
        if (TextUtils.isEmpty(pwdText)) {
            if (smsMode) {
                showToast(R.string.mobile_no_null);
            } else {
                showToast(R.string.pwd_null);
            }
            return;
        }

        // The six-character minimum applies only in password mode. An SMS code of any non-empty
        // length goes through.
        if (pwdText.length() < 6 && !smsMode) {
            showToast(R.string.password_digit_less);
            return;
        }

        // logining
        loginButton.setVisibility(View.GONE);
        loadingLayout12.setVisibility(View.VISIBLE);
        loadingAnimation.start();

        doLogin(smsMode, phoneNumText, pwdText);

    }

    /**
     * Requests an SMS code and starts the resend countdown.
     */
    private void requestSmsCode() {
        final String mobileNum = mobileInput.getText().toString().trim();
        if (TextUtils.isEmpty(mobileNum)) {
            showToast(R.string.mobile_no_null);
            return;
        }

        if (mobileNum.length() < 11) {
            showToast(R.string.mobile_digit_less);
            return;
        }

        sendSmsCode(mobileNum);

        // 30 * 1000 ms with 1000 ms ticks gives a 30-second countdown of about 30 ticks. The timer
        // is kept in a field so onDestroy can cancel it. The code request is sent before the timer
        // starts, and its reply comes back through LoginResponseHandler.
        smsCountDown = new SmsCountDownTimer(this, 30 * 1000, 1000).start();
    }

    /**
     * switch login mode
     */
    @SuppressLint("InlinedApi")
    final void switchLoginMode() {
        if (!smsMode) {
            // Example swap: with "abc123" typed in password mode, this branch saves it to pwdText
            // and shows smsText or an empty field. Switching back saves the SMS entry to smsText
            // and restores "abc123".
            pwdInput.setInputType(0x0092);
            smsMode = true;
            pwdVisibilityToggle.setVisibility(View.GONE);
            switchModeText.setText(R.string.sms_pwd_login);
            sendSmsButton.setVisibility(View.VISIBLE);
            passwordHintLayout.setVisibility(View.GONE);
            pwdText = pwdInput.getText().toString();
            if (!TextUtils.isEmpty(smsText)) {
                pwdInput.setHint(R.string.sms_pwd);
                pwdInput.setText(smsText);
                pwdInput.setSelection(smsText.length());
            } else {
                pwdInput.setText("");
                pwdInput.setHint(R.string.sms_pwd);
            }
        } else {
            // Restoring 0x02 returns the field to the value togglePwdVisibility expects, so the
            // eye button works again.
            pwdInput.setInputType(0x02);
            smsMode = false;
            pwdVisibilityToggle.setVisibility(View.VISIBLE);
            switchModeText.setText(R.string.pwd_login);
            sendSmsButton.setVisibility(View.GONE);
            passwordHintLayout.setVisibility(View.VISIBLE);
            smsText = pwdInput.getText().toString();
            if (!TextUtils.isEmpty(pwdText)) {
                pwdInput.setHint(R.string.pwd_text);
                pwdInput.setText(pwdText);
                pwdInput.setSelection(pwdText.length());
            } else {
                pwdInput.setText("");
                pwdInput.setHint(R.string.pwd_text);
            }
        }

    }

    /**
     * toggle remember pwd
     */
    private void toggleRememberPwd() {
        // Turning remember-password on also turns auto-login on, and toggleAutoLogin turns
        // remember-password off when auto-login goes off. Example: with both false, clicking
        // remember sets both true, and then clicking auto-login sets both false.
        if (!rememberPwd) {
            rememberPwd = true;
            if (!autoLogin) {
                autoLogin = true;
                autoLoginCheckbox.setSelected(autoLogin);
            }
        } else {
            rememberPwd = false;
        }

        rememberPwdCheckbox.setSelected(rememberPwd);
    }

    /**
     * toggle auto login
     */
    private void toggleAutoLogin() {
        // Only the off direction cascades. Turning auto-login back on leaves rememberPwd false.
        if (!autoLogin) {
            autoLogin = true;
        } else {
            autoLogin = false;
            if (rememberPwd) {
                rememberPwd = false;
                rememberPwdCheckbox.setSelected(rememberPwd);
            }
        }
        autoLoginCheckbox.setSelected(autoLogin);
    }

    private void initPushService() {

        // The screen size in pixels and the device details go into the PushClient constructor. An
        // empty or null stored mobile is passed as "".
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // create
        String mobile = MainApplication.getInstance().getMobile2();
        pushClient = new PushClient(this, screenWidth, screenHeight,
                TextUtils.isEmpty(mobile) ? "" : mobile, MainApplication
                .getInstance().getUserAreaNum2(), DeviceInfo.getDeviceId(),
                DeviceInfo.getDeviceModel(), DeviceInfo.getOsVersion(), DeviceInfo.getSdkVersion(), "cn",
                MessageConfig.getInstance(this).getPushSetting());

        // The enabled flag from MessageConfig is applied before register() is called.
        pushClient.setEnabled(MessageConfig.getInstance(this).isPushEnabled());

        // register
        pushClient.register();
    }

    /**
     * Binding happens only when push is enabled in MessageConfig. It uses the bean's mobile, which
     * handleMessage sets just before calling this method.
     */
    private void sendPushLogin(LoginUserBean bean) {
        boolean pushState = MessageConfig.getInstance(this).isPushEnabled();
        if (pushState) {
            pushClient.bindUser(bean.getMobile(), MainApplication.getInstance()
                    .getUserAreaNum2(), "cn", MessageConfig.getInstance(this).getPushSetting());
        }
    }

    /**
     * finish with user
     */
    private void finishWithUser(LoginUserBean bean) {
        ActivityUtil.hideSoftInput(LoginActivity.this);

        // Result code 100 is used in both cases. Only a non-null bean adds the "loginUserBean"
        // extra, so that extra alone separates a completed login from a cancel.
        if (bean != null) {
            Intent data = new Intent();
            data.putExtra("loginUserBean", bean);
            setResult(100, data);
        } else {
            setResult(100);
        }
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Order matters here. readIntentPassword must run before initListeners, which reads
        // password to pick the start mode. initViews must bind the views that initListeners
        // touches.
        readIntentPassword();
        initViews();
        initListeners();
        initPushService();
        registerSmsReceiver();
    }

    /**
     * 读取 intent 中传入的密码
     */
    private void readIntentPassword() {
        // password is left null when there are no extras or no "serPassword" string.
        if (getIntent().getExtras() != null) {
            String ser = getIntent().getExtras().getString("serPassword");
            showMessage("结果是~~~~~~~~");
            password = ser;
        }

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops the countdown from ticking on after the activity is gone.
        if (smsCountDown != null) {
            smsCountDown.cancel();
            smsCountDown = null;
        }

        // pushClient is created in onCreate, so it is non-null by the time this runs.
        pushClient.unregister();

        unregisterSmsReceiver();
    }



    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // The layout ids pwd_check_button and sms_check_button drive the auto-login and
        // remember-password toggles respectively.
        switch (v.getId()) {
            case R.id.drop_down_button:
                toggleDropDown();
                break;
            case R.id.pwd_check_button:
                toggleAutoLogin();
                break;
            case R.id.sms_check_button:
                toggleRememberPwd();
                break;
            case R.id.pwd_toggle:
                togglePwdVisibility();
                break;
            case R.id.login_button:
                submitLogin();
                break;
            case R.id.send_sms_button:
                requestSmsCode();
                break;
            case R.id.switch_mode_text:
                switchLoginMode();
                break;
            case R.id.clear_mobile:
                clearMobile();
                break;
            case R.id.clear_pwd:
                pwdInput.setText("");
                break;
            case R.id.forget_pwd_button:
                // Started with startActivity, not for a result, so this screen stays underneath
                // and its onResume runs again on return.
                Intent intent = new Intent();
                intent.setClass(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;

        }

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.
     * View, boolean)
     */
    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Each case passes the focus flag for the focused field's clear button and the opposite
        // flag for the other field's clear button.
        switch (v.getId()) {
            case R.id.pwd_input:
                setViewVisibility(hasFocus, clearPwdButton, pwdInput);
                setViewVisibility(hasFocus ? false : true, clearMobileButton, mobileInput);
                break;
            case R.id.mobile_input:
                setViewVisibility(hasFocus, clearMobileButton, mobileInput);
                setViewVisibility(hasFocus ? false : true, clearPwdButton, pwdInput);
                break;

        }
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        final int what = msg.what;
        Object result = msg.obj;
        // Every message, including the SMS-code and account-removal ones, first resets the login
        // button and stops the spinner. Any reply therefore ends the loading state that
        // submitLogin began.
        loginButton.setVisibility(View.VISIBLE);
        loadingLayout12.setVisibility(View.GONE);
        loadingAnimation.stop();
        if (what == 99999) {
            showMessage(getString(R.string.next_page_fail));
        }else if(what==88888){
        	showMessage(getString(R.string.get_network_fail));
        }else if (what == 10005) {
            if (result != null && result instanceof LoginUserBean) {
                final LoginUserBean bean = (LoginUserBean) result;
                // Saving runs only when doLogin recorded both a mobile and an encrypted password,
                // but the screen finishes with the bean either way. Client state 1 and the
                // encrypted password mark a password login, and the remember and auto-login flags
                // are stored alongside.
                if (!TextUtils.isEmpty(encryptedPwd) && !TextUtils.isEmpty(mobile)) {
                    LoginHistoryStore.getInstance(LoginActivity.this).addAccount(
                            accountHistory, mobile);
                    // 密码登录成功
                    bean.setClientLoginState(1);
                    bean.setMobile(mobile);
                    bean.setSecretPwd(encryptedPwd);
                    // 存账号数据
                    LoginUserStore.getInstance(LoginActivity.this)
                            .saveUser(bean);
                    // 记住密码
                    LoginUserStore.getInstance(LoginActivity.this)
                            .saveRememberPwd(rememberPwd, mobile, encryptedPwd);
                    LoginUserStore.getInstance(LoginActivity.this).saveAutoLogin(
                            autoLogin, mobile, encryptedPwd);
                    sendPushLogin(bean);
                }
                finishWithUser(bean);
                initPushService();
            }
			// The success event is logged for every message with this code, even when its result
			// is not a LoginUserBean.
			EventTracker.onEvent(this, "login_success", "", "event", 1);
        } else if (what == 10006) {
            if (result != null && result instanceof String) {
                showMessage((String) result);
            }
        } else if (what == 100007) {
            // Both codes open the same dialog. showResultDialog picks the layout by code and casts
            // msg.obj to String.
            showResultDialog(what, msg.obj);

        } else if (what == 100008) {
            showResultDialog(what, msg.obj);
        } else if (what == 10007) {
            // This branch uses client state 0 and an empty secret password, and it saves no
            // remember or auto-login flags. If mobile is empty, the screen stays open. A non-bean
            // result shows login_failed, and a null result shows nothing.
            if (result != null) {
                if (result instanceof LoginUserBean) {
                    if (!TextUtils.isEmpty(mobile)) {
                        LoginHistoryStore.getInstance(LoginActivity.this).addAccount(accountHistory,
                                mobile);
                        // 短信登录成功
                        final LoginUserBean bean = (LoginUserBean) result;
                        bean.setClientLoginState(0);
                        bean.setMobile(mobile);
                        bean.setSecretPwd("");
                        LoginUserStore.getInstance(LoginActivity.this)
                                .saveUser(bean);
                        sendPushLogin(bean);
                        finishWithUser(bean);
                        initPushService();
                    }
                } else {
                    showToast(R.string.login_failed);
                }
            }
        } else if (what == 10008) {
            if (result != null && result instanceof String) {
                showMessage((String) result);
            } else {
                showToast(R.string.login_failed);
            }
        } else if (what == 17) {
            if (result != null && result instanceof String) {
                // A non-empty String posted under this code is written into the password field,
                // and the field is focused with the cursor at its end. Empty strings are ignored.
                final String pwd = (String) result;

                if (!TextUtils.isEmpty(pwd)) {
                    try {
                        pwdInput.setText(pwd);
                        pwdInput.requestFocus();
                        pwdInput.setSelection(pwd.length());
                    } catch (Exception e) {
                        showMessage(getString(R.string.key_password_error));
                    }
                }
            }
        }
        else if (what == 1118481) {
        	// The cast assumes the sender posted a String holding the account to drop from the
        	// history store.
        	String accountStr = (String) result;
            LoginHistoryStore.getInstance(LoginActivity.this).removeAccount(accountStr);
        }
    }

    /**
     * 监听键盘事件
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back sets result 100 with no data and finishes, then still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithUser(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        mobileInput.requestFocus();
        // This runs on every resume, so a stored last mobile overwrites whatever the field held,
        // for example after returning from ForgetPwdActivity.
        String mobile = LoginUserStore.getInstance(this).getLastMobile();
        if (!TextUtils.isEmpty(mobile)) {
            mobileInput.setText(mobile);
            mobileInput.setSelection(mobile.length());
        }
    }

    /**
     * Sends the request for an SMS login code to the given number.
     */
    private void sendSmsCode(String phoneNum) {
        // ip stays null if the address lookup throws, and the request is still sent.
        String ip = null;

        try {
            ip = DeviceUtils.getLocalIpAddress();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        // The JSON template names the sendSSOSmsCode method and marks the number slot as @1. The
        // phone number, two empty strings and the IP follow it into NetworkUtils.buildParams.
        String param = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSSOSmsCode\",\"busiNum\":\"SSO_SENDSMS\",\"number\":\"@1\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
        param = NetworkUtils.buildParams(param, phoneNum, "", "", ip);

        RequestSender.send(this, param, new LoginResponseHandler(handler));
    }

    /**
     * Sends a password login or an SMS code login request.
     */
    private void doLogin(boolean isSMS, String phoneNumText, String pwdText) {

        String ip = null;

        try {
            ip = DeviceUtils.getLocalIpAddress();
        } catch (SocketException e) {
            e.printStackTrace();
        }

        if (!isSMS) {

            // Only the password path encrypts. The value from CryptoUtils goes into the request
            // and is also kept in encryptedPwd for storage on success.
            String secretPwd = CryptoUtils.encrypt(pwdText);
            String paramPwd = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\",\"ipaddress\":\"@4\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]";
            paramPwd = NetworkUtils.buildParams(paramPwd, phoneNumText, secretPwd, "", ip);
            RequestSender.send(this, paramPwd, new PwdLoginCallback(
                    handler));

            // handleMessage reads these fields when the reply arrives, so they always describe the
            // latest request sent.
            encryptedPwd = secretPwd;
            mobile = phoneNumText;
        } else {

            // The SMS code goes in as typed, after the number, and encryptedPwd is left untouched.
            String paramSms = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"smsLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
            paramSms = NetworkUtils.buildParams(paramSms, phoneNumText, pwdText, "", ip);
            RequestSender.send(this, paramSms, new SmsLoginCallback(
                    handler));
            mobile = phoneNumText;
        }
    }

    private void showResultDialog(final int code, Object obj) {
        dialog = new Dialog(LoginActivity.this, R.style.Theme_Custom_Dialog);
        dialog.setContentView(R.layout.dialog_open_vip_tip);
        LinearLayout layout_1_3_open_vip = (LinearLayout) dialog
                .findViewById(R.id.layout_1_3_open_vip);
        LinearLayout layout_1_2_open_vip = (LinearLayout) dialog
                .findViewById(R.id.layout_1_2_open_vip);
        Button btn_for_more_five = (Button) dialog
                .findViewById(R.id.btn_for_more_five);
        TextView tv_tip_info = (TextView) dialog
                .findViewById(R.id.tv_tip_info);
        Button btn_for_abnormal = (Button) dialog
                .findViewById(R.id.btn_for_abnormal);
        Button btn_for_normal = (Button) dialog
                .findViewById(R.id.btn_for_normal);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        // For example, on a 1080 × 1920 display the dialog is 810 wide and 1075 tall, since the
        // int cast truncates 1075.2.
        lp.height = (int) (d.getHeight() * 0.56); // 高度设置为屏幕的0.56
        lp.width = (int) (d.getWidth() * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);

        // obj must be a String. It is shown as given.
        tv_tip_info.setText((String) obj);
        // 100007 shows the layout with two buttons, wired to OnSmsCancelClick and
        // OnDialogConfirmClick. 100008 shows the single-button layout, wired to
        // OnDialogDismissClick. The dialog stays referenced in the dialog field.
        if (code == 100007) {
            layout_1_3_open_vip.setVisibility(View.VISIBLE);
            layout_1_2_open_vip.setVisibility(View.GONE);
            btn_for_abnormal.setOnClickListener(new OnSmsCancelClick(this));
            btn_for_normal.setOnClickListener(new OnDialogConfirmClick(this));
        } else if (code == 100008) {
            layout_1_3_open_vip.setVisibility(View.GONE);
            layout_1_2_open_vip.setVisibility(View.VISIBLE);
            btn_for_more_five.setOnClickListener(new OnDialogDismissClick(this));
        }
        dialog.show();
    }



    public void registerSmsReceiver() {
        // 注册短信监听
        IntentFilter filter = new IntentFilter();
        // The filter matches the system SMS_RECEIVED broadcast at the highest priority. The
        // receiver is built once with the shared handler and reused for later registrations.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(Integer.MAX_VALUE);
        if (smsReceiver == null) {
            smsReceiver = new AutoMessageReceiver(handler);
        }

        registerReceiver(smsReceiver, filter);
    }

    public void unregisterSmsReceiver() {
        // Nulling the field makes a second call do nothing and lets registerSmsReceiver build a
        // fresh receiver next time.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}
