/*
 * Runs a contact-us form that collects a phone number, SMS code, name, email, address, feedback
 * text and one of four content types, then sends the feedback to the server. Pressing submit
 * starts the loading animation, and submit() checks the fields in a fixed order. If they all pass,
 * it asks the server to verify the SMS code. The server's answers come back through handleMessage,
 * keyed by msg.what. A verification result of "1" chains into submitFeedback, and that request's
 * answer opens a confirmation dialog. An SMS receiver, registered in initViews and unregistered in
 * onDestroy, posts message text that is written into the code field.
 */
package com.lanvovia.qhmcc.ui.activity.contantwe;

import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.broadcast.AutoMessageReceiver;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.contantwe.callback.FeedbackSubmitCallback;
import com.lanvovia.qhmcc.ui.activity.login.callback.LoginResponseHandler;
import com.lanvovia.qhmcc.ui.activity.sms.callback.SmsCodeVerifyCallback;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.regex.Pattern;

/**
 * One click listener serves every button, clear icon and option row; onClick tells them apart by
 * view id.
 */
public class ContactWeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These hold the trimmed values read during submit(). submitFeedback reads them later, when
     * the verification answer arrives, so they must already be set by then.
     */
    private String phoneNumber;
    private String smsCode;
    private String userName;
    private String userEmail;
    private String userAddress;
    private String feedbackContent;

    // 手机号码
    private EditText phoneInput;
    private ImageView phoneClearIcon;
    // 验证码
    private EditText codeInput;
    private ImageView codeClearIcon;
    Button sendCodeButton;
    /**
     * Set by requestSmsCode when a code is sent, and cancelled and cleared by cancelCountDown.
     */
    private CountDownTimer countDownTimer;
    // 姓名
    private EditText nameInput;
    private ImageView nameClearIcon;
    // 邮箱
    private EditText emailInput;
    private ImageView emailClearIcon;
    // 地址
    private EditText addressInput;
    private ImageView addressClearIcon;

    // 内容
    private EditText contentInput;
    /**
     * The four option rows form a single choice. Each icon keeps its checked state as a Boolean
     * tag, which selectOption, deselectOptions and getContentType read.
     */
    private LinearLayout option1Layout;
    private ImageView option1Icon;
    private LinearLayout option2Layout;
    private ImageView option2Icon;
    private LinearLayout option3Layout;
    private ImageView option3Icon;
    private LinearLayout option4Layout;
    private ImageView option4Icon;

    // 提交
    private RelativeLayout submitContainer;
    private Button submitButton;

    // 正在加载
    private ImageView loadingView;
    /**
     * Taken from loadingView's drawable. It is started when submit is pressed and stopped on every
     * error branch and whenever a server result ends the flow.
     */
    private AnimationDrawable loadingAnimation;

    // 短信自动获取
    private AutoMessageReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_we_activity_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running code countdown so that it does not keep ticking after the screen is
        // gone.
        cancelCountDown();
        sendCodeButton.setEnabled(true);
        // Pairs with registerSmsReceiver in initViews, so the receiver does not stay registered
        // after the activity is destroyed.
        unregisterSmsReceiver();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int event = msg.what;
        Object object = msg.obj;
        if (event == 99999) { // 系统异常
            loadingAnimation.stop();
            loadingView.setVisibility(View.GONE);
            showMessage(getString(R.string.tip_system_error));

        } else if (event == 88888) { // 网络异常
            loadingAnimation.stop();
            loadingView.setVisibility(View.GONE);
            showMessage(getString(R.string.tip_network_error));

        } else if (event == 10017) { // 数据校验结果
            // 根据验证码的验证结果提示用户与提交反馈信息
            if (object instanceof String) {
                String status = (String) object;
                if (status.equals("1")) { // 验证码验证成功，提交反馈
                    // The loading animation keeps running here because the feedback request
                    // follows at once.
                    submitFeedback();
                } else { // 验证失败，提示用户重新输入
                    loadingAnimation.stop();
                    loadingView.setVisibility(View.GONE);
                    showMessage(getString(R.string.sms_verify_code_error));
                }
            } else {
                loadingAnimation.stop();
                loadingView.setVisibility(View.GONE);
                showMessage(getString(R.string.tip_server_error));
            }

        } else if (event == 10099) { // 提交反馈信息响应
            loadingAnimation.stop();
            loadingView.setVisibility(View.GONE);
            // If the result is not a String, the loading animation is hidden and no message is
            // shown.
            if (object instanceof String) {
                String status = (String) object;
                if (status.equals("1")) { // 提交反馈信息成功
                    ConfirmDialog dialog = new ConfirmDialog("您已反馈成功，我们会尽快处理。感谢您的关注和支持。");
                    dialog.setOnConfirmListener(new FeedbackDialogConfirmListener(this, dialog));
                    dialog.setOnDismissListener(new FeedbackDialogDismissListener(this));
                    DialogUtils.showDialog(this, dialog);
                } else { // 提交反馈信息失败
                    loadingAnimation.stop();
                    loadingView.setVisibility(View.GONE);
                    showMessage(getResources().getString(R.string.failed_submit_feedback));
                }
            }

        } else if (event == 17) { // 短信自动填充验证码
            // Only non-empty text is written. The cursor is then put at the end; for the text
            // "123456" the selection is set to 6.
            if (msg.obj != null && msg.obj instanceof String) {
                String smsContent = (String) msg.obj;
                if (!TextUtils.isEmpty(smsContent)) {
                    codeInput.setText(smsContent);
                    codeInput.requestFocus();
                    codeInput.setSelection(smsContent.length());
                }
            }
        }
    }

    // 初始化视图
    private void initViews() {
        // 标题栏
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.title);
        titleWidget.setTitleButtonEvents(new TitleButtonListener(this));

        // 手机号码
        phoneInput = (EditText) findViewById(R.id.phone_input);
        phoneClearIcon = (ImageView) findViewById(R.id.phone_clear);
        phoneClearIcon.setOnClickListener(this);
        // Every input with a clear icon gets the same pair: a text watcher and a focus listener,
        // both given that icon.
        bindTextWatcher(phoneInput, phoneClearIcon);
        bindFocusListener(phoneInput, phoneClearIcon);

        // 验证码
        codeInput = (EditText) findViewById(R.id.code_input);
        codeClearIcon = (ImageView) findViewById(R.id.code_clear);
        codeClearIcon.setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.check_code);
        sendCodeButton.setOnClickListener(this);
        bindTextWatcher(codeInput, codeClearIcon);
        bindFocusListener(codeInput, codeClearIcon);

        // 姓名
        nameInput = (EditText) findViewById(R.id.name_input);
        nameClearIcon = (ImageView) findViewById(R.id.name_clear);
        nameClearIcon.setOnClickListener(this);
        bindTextWatcher(nameInput, nameClearIcon);
        bindFocusListener(nameInput, nameClearIcon);

        // 邮箱
        emailInput = (EditText) findViewById(R.id.email_input);
        emailClearIcon = (ImageView) findViewById(R.id.email_clear);
        emailClearIcon.setOnClickListener(this);
        bindTextWatcher(emailInput, emailClearIcon);
        bindFocusListener(emailInput, emailClearIcon);

        // 地址
        addressInput = (EditText) findViewById(R.id.address_input);
        addressClearIcon = (ImageView) findViewById(R.id.address_clear);
        addressClearIcon.setOnClickListener(this);
        bindTextWatcher(addressInput, addressClearIcon);
        bindFocusListener(addressInput, addressClearIcon);

        // 内容
        contentInput = (EditText) findViewById(R.id.content_input);
        option1Layout = (LinearLayout) findViewById(R.id.contact_option_1);
        option1Layout.setOnClickListener(this);
        option1Icon = (ImageView) findViewById(R.id.contact_option_1_icon);
        // Option 1 starts out checked, which matches the "1" that getContentType falls back to.
        option1Icon.setImageResource(R.drawable.checkbox_checked);
        // All four tags must be set here before any click. selectOption and getContentType cast
        // getTag() to Boolean and unbox it, and a missing tag would throw a NullPointerException.
        option1Icon.setTag(true);
        option2Layout = (LinearLayout) findViewById(R.id.contact_option_2);
        option2Layout.setOnClickListener(this);
        option2Icon = (ImageView) findViewById(R.id.contact_option_2_icon);
        option2Icon.setTag(false);
        option3Layout = (LinearLayout) findViewById(R.id.contact_option_3);
        option3Layout.setOnClickListener(this);
        option3Icon = (ImageView) findViewById(R.id.contact_option_3_icon);
        option3Icon.setTag(false);
        option4Layout = (LinearLayout) findViewById(R.id.contact_option_4);
        option4Layout.setOnClickListener(this);
        option4Icon = (ImageView) findViewById(R.id.contact_option_4_icon);
        option4Icon.setTag(false);

        // 提交
        submitContainer = (RelativeLayout) findViewById(R.id.submit_container);
        submitContainer.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        setSubmitEnabled(true);

        // 请求数据加载指示图
        loadingView = (ImageView) findViewById(R.id.loading_view);
        // This cast assumes the layout gives loading_view an AnimationDrawable; any other drawable
        // type throws a ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

        // 注册短信接收者
        registerSmsReceiver();
    }

    // 绑定文本输入监听
    public void bindTextWatcher(EditText editText, final ImageView clearIcon) {
        editText.addTextChangedListener(new InputTextWatcher(this, clearIcon));
    }

    // 绑定输入框得到焦点的监听
    private void bindFocusListener(EditText editText, final ImageView clearIcon) {
        editText.setOnFocusChangeListener(new FocusChangeListener(this, clearIcon));
    }

    /**
     * 验证一个字符串是否规范的邮箱
     *
     * @param inStr 输入的字符串
     * @return 是否规范的邮箱地址
     */
    public boolean isValidEmail(String inStr) {
        /** 通过正则表达式判断邮箱地址是否规范 */
        String emailRegex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern emailPattern = Pattern.compile(emailRegex);
        return emailPattern.matcher(inStr).matches();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_clear:
                clearText(phoneInput);
                break;

            case R.id.code_clear:
                clearText(codeInput);
                break;

            case R.id.name_clear:
                clearText(nameInput);
                break;

            case R.id.email_clear:
                clearText(emailInput);
                break;

            case R.id.address_clear:
                clearText(addressInput);
                break;

            case R.id.check_code:
                requestSmsCode();
                break;

            // Each option click checks one icon and unchecks the other three, so exactly one
            // content type stays checked.
            case R.id.contact_option_1:
                selectOption(option1Icon);
                deselectOptions(option2Icon, option3Icon, option4Icon);
                break;

            case R.id.contact_option_2:
                selectOption(option2Icon);
                deselectOptions(option1Icon, option3Icon, option4Icon);
                break;

            case R.id.contact_option_3:
                selectOption(option3Icon);
                deselectOptions(option2Icon, option1Icon, option4Icon);
                break;

            case R.id.contact_option_4:
                selectOption(option4Icon);
                deselectOptions(option2Icon, option3Icon, option1Icon);
                break;

            case R.id.submit_container: // 提交
            case R.id.submit_button:
                // 显示正在加载图标
                loadingView.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                submit();
                break;
        }
    }

    /**
     * 选择某个选项
     *
     * @param option
     */
    private void selectOption(ImageView option) {
        // The image and tag change only when the option is not already checked.
        if (!(Boolean) option.getTag()) {
            option.setImageResource(R.drawable.checkbox_checked);
            option.setTag(true);
        }
    }

    /**
     * 取消某选项的选择
     */
    private void deselectOptions(ImageView option1, ImageView option2, ImageView option3) {
        option1.setImageResource(R.drawable.checkbox_uncheck);
        option1.setTag(false);
        option2.setImageResource(R.drawable.checkbox_uncheck);
        option2.setTag(false);
        option3.setImageResource(R.drawable.checkbox_uncheck);
        option3.setTag(false);
    }

    // 获取选项的内容类型值
    private String getContentType(ImageView option1, ImageView option2, ImageView option3, ImageView option4) {
        // The first checked icon wins, in the order 1 to 4. If none is checked, the result is "1".
        String contentType = "1";
        if ((Boolean) option1.getTag()) {
            contentType = "1";
        } else if ((Boolean) option2.getTag()) {
            contentType = "2";
        } else if ((Boolean) option3.getTag()) {
            contentType = "3";
        } else if ((Boolean) option4.getTag()) {
            contentType = "4";
        }
        return contentType;
    }

    // 清除输入内容
    private void clearText(EditText input) {
        input.setText("");
    }

    // 请求短信验证码
    private void requestSmsCode() {
        // The number is checked only for being empty and for length, not for digits. "12345" gets
        // the length tip, while any trimmed input of 11 or more characters is sent.
        phoneNumber = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showErrorTip(R.string.tip_phone_nu);
        } else {
            if (phoneNumber.length() < 11) {
                showErrorTip(R.string.tip_phone_number_length);
            } else {
                sendSmsCode(phoneNumber);
                // 开始倒计时
                countDownTimer = new SmsCountDownTimer(this, 30000, 1000).start();
            }
        }
    }

    // 提交信息
    private void submit() {
        // 手机号码校验
        phoneNumber = phoneInput.getText().toString().trim();
        // The fields are checked in this order: phone, code, name, email, address, content. The
        // first failure shows its tip and stops the chain. An empty code fails the check below
        // that requires at least 6 characters.
        if (TextUtils.isEmpty(phoneNumber)) {
            showErrorTip(R.string.tip_phone_number);
        } else if (phoneNumber.length() < 11) {
            showErrorTip(R.string.tip_phone_number_length);
        } else {
            // 验证码校验
            smsCode = codeInput.getText().toString().trim();
            if (smsCode.length() < 6) {
                showErrorTip(R.string.tip_sms_code);
            } else {
                // 姓名校验
                userName = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    showErrorTip(R.string.tip_user_name);
                } else {
                    // 邮箱校验
                    userEmail = emailInput.getText().toString().trim();
                    if (!isValidEmail(userEmail)) {
                        showErrorTip(R.string.tip_user_email);
                    } else {
                        // 地址校验
                        userAddress = addressInput.getText().toString().trim();
                        if (TextUtils.isEmpty(userAddress)) {
                            showErrorTip(R.string.tip_user_address);
                        } else {
                            // 内容校验
                            feedbackContent = contentInput.getText().toString().trim();
                            if (TextUtils.isEmpty(feedbackContent)) {
                                showErrorTip(R.string.tip_feedback_content);
                            } else {
                                // 验证短信验证码
                                verifySmsCode(phoneNumber, smsCode);
                            }
                        }
                    }
                }
            }
        }
    }

    // 显示错误提示
    private void showErrorTip(int messageResId) {
        // Every validation failure ends here, so the loading animation never keeps spinning after
        // a failed check.
        loadingAnimation.stop();
        loadingView.setVisibility(View.GONE);
        showToast(messageResId);
    }

    /**
     * 请求发送一个短信验证码
     *
     * @param phoneNumber 请求短信验证码的手机号码
     */
    private void sendSmsCode(String phoneNumber) {
        // The placeholders @1, @2 and @3 line up with the arguments given to fillParams after the
        // template: the phone number, "" and "".
        String paramString = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"sendSmsCode\",\"number\":\"@1\",\"getTempMobil\":\"@2\",\"busiNum\":\"@3\"},\"dynamicDataNodeName\":\"smsPwdLogin\"}]";
        paramString = NetworkUtils.fillParams(paramString, phoneNumber, "", ""); // 生成完整正确的请求数据
        // 注，第二个参数为""
        RequestSender.sendRequest(this, paramString, new LoginResponseHandler(handler));
    }

    /**
     * 验证短信验证码
     *
     * @param pinCode 短信验证码
     */
    private void verifySmsCode(String phoneNumber, String pinCode) {
        // @1 takes the phone number and @2 takes the code entered by the user.
        String paramsString = "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"ckeckSmsCode\",\"m\":\"@1\",\"p\":\"@2\",},\"dynamicDataNodeName\":\"ckeckSmsCode_node\"}]";
        paramsString = NetworkUtils.fillParams(paramsString, phoneNumber, pinCode);
        RequestSender.sendRequest(this, paramsString, new SmsCodeVerifyCallback(handler));
    }

    /**
     * 提交信息反馈
     */
    private void submitFeedback() {
        // @1 to @5 take, in order, the feedback text, name, email, address and the content type
        // from getContentType. imei, imsi and model are sent as empty strings.
        String paramString = "jsonParam= [{\"dynamicURI\": \"/pub\",\"dynamicParameter\": {\"method\": \"addContactToUs\",\"content\": \"@1\",\"imei\": \"\",\"imsi\": \"\",\"model\": \"\",\"system\": \"android\",\"userName\": \"@2\",\"userEmail\": \"@3\",\"userAddress\": \"@4\",\"contentType\": \"@5\"},\"dynamicDataNodeName\": \"feedbackNew_node\"}]";
        paramString = NetworkUtils.fillParams(paramString, feedbackContent, userName, userEmail, userAddress,
                getContentType(option1Icon, option2Icon, option3Icon, option4Icon));
        RequestSender.sendRequest(this, paramString, new FeedbackSubmitCallback(handler));
    }

    // 取消倒计时
    private void cancelCountDown() {
        // Does nothing if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 设置提交按钮是否可用
    private void setSubmitEnabled(boolean enabled) {
        this.submitContainer.setEnabled(enabled);
        submitButton.setEnabled(enabled);
    }

    // 注册短信接收者
    public void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver first among ordered SMS_RECEIVED receivers.
        filter.setPriority(Integer.MAX_VALUE);
        // The existing receiver object is reused if there is one, so a second call does not create
        // another.
        if (smsReceiver == null) {
            smsReceiver = new AutoMessageReceiver(handler);
        }
        registerReceiver(smsReceiver, filter);
    }

    // 解绑短信接收者
    public void unregisterSmsReceiver() {
        // The null check and reset mean a second call does not unregister again; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
}
