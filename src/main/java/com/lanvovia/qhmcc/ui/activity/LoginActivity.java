/*
 * Runs a phone-number login screen with three routes. Password login goes straight to the
 * presenter. SMS-code login and one-tap login first get a token from the application's auth
 * helper, then hand that token to the presenter. Auth-helper callbacks are re-posted as Messages
 * to responseHandler, whose what value (0 send code, 1 code login, 2 one-tap) picks the branch
 * that parses the JSON. The SMS flows first call presenter.checkPhone with flag "1" or "2", and
 * loginSucceededWithMessage uses that flag to send the code or request the token. A successful
 * login saves state, runs the optional jump, posts a delayed LoginMessageEvent and finishes;
 * agreementChecked gates both login buttons.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.cmic.cmccssolibrary.auth.TokenListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.login.LoginModel;
import com.lanvovia.qhmcc.bean.request.LoginMessageEvent;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.bean.response.TokenImpResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.ActivityNewLoginBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.mvp.contract.ILoginContract;
import com.lanvovia.qhmcc.mvp.presenter.LoginPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;
import com.lanvovia.qhmcc.util.CheckPermissionsUtils;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.EncryptUtil;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.PushUtil;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * 登录界面
 */
@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityNewLoginBinding> implements ILoginContract.ILoginView, AutoCompleteEditText.inputStateListen {
    /**
     * Injected by initViews; bindLoginModel dereferences it, so that injection has to run before
     * initData.
     */
    @Inject
    public LoginModel loginModel;
    /**
     * Created lazily by showDialog and kept for later dialogs.
     */
    private DialogUtil dialogUtil;
    /**
     * Loaded from "remagreement" in bindLoginModel, flipped by the rem_pd_lay row and forced to
     * true by saveLoginState; both login buttons refuse to proceed while it is false.
     */
    private boolean agreementChecked;        //是否同意协议

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void initViews() {
        // Injection is the only place loginModel gets its value in this class.
        DaggerCommonActivityComponent.builder().appComponent(DaggerApplication.getInstance().getAppComponent()).build().inject(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The request is asynchronous; its answer arrives in onRequestPermissionsResult while the
        // rest of initData carries on.
        requestPhonePermission();
        //初始化回调监听器
        initResponseHandler();
        bindLoginModel();
        initClickListeners();
        // Starts with the inactive button, whose click only validates and shows a hint;
        // onInputStateChanged installs the real login listener once both fields qualify.
        initLoginButton();
    }

    /**
     * The screen always opens in SMS-code mode. Both edits report input changes to
     * onInputStateChanged, and the history list receives both the binding and the model.
     */
    void bindLoginModel() {
        binding.setLoginModel(loginModel);
        loginModel.setLoginType("smscode");
        binding.phoneEdit.setListenState(this);
        binding.pwdEdit.setListenState(this);
        binding.historyList.setDataBinding(binding);
        binding.historyList.setmLoginModel(loginModel);
        // Defaults to false when nothing has been saved yet; the cast relies on the stored value
        // being a Boolean.
        agreementChecked = (Boolean) PreferencesUtils.get(DaggerApplication.getInstance(), "remagreement", false);
        binding.remPwdIcon.setSelected(agreementChecked);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gain or loss, so initLayout can be called many times per
        // visit.
        binding.historyList.initLayout();
    }

    /**
     * 切换登录类型
     */
    public void switchLoginType(String loginType, TextView tab, String hint, String other) {
        loginModel.setLoginType(loginType);
        highlightTab(tab);
        binding.pwdEdit.setHint(hint);
        binding.pwdEdit.setText("");
        if (loginType == "smscode" && TextUtils.equals(binding.contentText.getText().toString(), "忘记密码")) {
            loginModel.setTextContent(other);
        } else if (loginType == "pwd") {
            loginModel.setTextContent(other);

        }
        // Every switch collapses the history list.
        loginModel.setHistory(false);
        binding.historyList.setHistoricalRecordAnim();
    }

    /**
     * Both tabs are reset before the chosen one is colored, so exactly one tab looks selected.
     */
    void highlightTab(TextView tab) {
        binding.smsLogin.setTextColor(ContextCompat.getColor(this, R.color.no_select_color));
        binding.pswLogin.setTextColor(ContextCompat.getColor(this, R.color.no_select_color));
        tab.setTextColor(ContextCompat.getColor(this, R.color.select_color));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Opens this screen through ARouter with a post-login target. jumpAfterLogin reads jumptype
     * and url back and jumps only when both are non-empty.
     */
    public static void launch(Context context, String url, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("jumptype", type);
        bundle.putString("url", url);
        ARouter.getInstance()
                .build("/activity/login")
                .with(bundle)
                .withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim)
                .navigation();
    }

    /**
     * Bound to the Looper of the thread that runs initResponseHandler, so auth-helper results are
     * processed there whatever thread delivers them.
     */
    private Handler responseHandler;

    /**
     * 接口返回回调
     */
    private void initResponseHandler() {
        // Each message's obj is the callback's JSON rendered as a String; the callback parses it
        // again according to what.
        responseHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                final Gson gson = new Gson();
                // Holds the raw JSON response text in every branch.
                String password;
                switch (msg.what) {
                    //一键登录
                    case 2:
                        password = (String) msg.obj;
                        if (TextUtils.isEmpty(password)) {
                            MyProgressDialogView.dismiss();
                            Utils.showToast(DaggerApplication.getInstance(), "一键登录失败！");
                            return false;
                        }
                        // One-tap continues only when parsing gives an object whose result code
                        // equals 103000. An empty payload or any other code dismisses the dialog
                        // and shows a failure toast.
                        TokenImpResponse t0 = gson.fromJson(password, TokenImpResponse.class);
                        if (t0 == null || !"103000".equals(t0.getResultCode())) {
                            MyProgressDialogView.dismiss();
                            Utils.showToast(DaggerApplication.getInstance(), "一键登录失败！");
                            return false;
                        }
                        // The progress dialog is left showing here; showLoginResult,
                        // loginSucceeded and loginFailed each dismiss it first.
                        presenter.loginWithAuthToken(t0.getToken());
                        break;
                    case 0:
                        //点击获取短信验证码接口返回
                        MyProgressDialogView.dismiss();
                        password = (String) msg.obj;
                        String resultDesc = null;
                        String resultCode = null;

                        if (TextUtils.isEmpty(password)) {
                            return false;
                        }
                        // A parse failure is only printed; fields not read yet stay null, so
                        // neither the countdown nor a message toast follows.
                        try {
                            JSONObject jsonObject = new JSONObject(password);
                            resultCode = jsonObject.has("resultCode") ? jsonObject.getString("resultCode") : null;
                            if (jsonObject.has("resultDesc")) {
                                resultDesc = jsonObject.getString("resultDesc");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: {"resultCode":"103000"} starts the 60-second countdown. Any
                        // other code that comes with a resultDesc only toasts that text.
                        if ("103000".equals(resultCode)) {
                            startSmsCountdown();
                            Utils.showToast(DaggerApplication.getInstance(), "获得验证码成功！");
                            return false;
                        }
                        if (!TextUtils.isEmpty(resultDesc))
                            Utils.showToast(DaggerApplication.getInstance(), resultDesc);
                        break;
                    //验证码登录
                    case 1:
                        password = (String) msg.obj;
                        if (TextUtils.isEmpty(password)) {
                            MyProgressDialogView.dismiss();
                            Utils.showToast(DaggerApplication.getInstance(), "验证码校验失败！");
                            return false;
                        }
                        // An empty payload fails without clearing the cache. A null parse result,
                        // or a token that is empty or paired with another result code, fails and
                        // calls clearTokenCache.
                        TokenImpResponse t1 = gson.fromJson(password, TokenImpResponse.class);
                        if (t1 == null) {
                            MyProgressDialogView.dismiss();
                            Utils.showToast(DaggerApplication.getInstance(), "验证码校验失败！");
                            clearTokenCache();
                            return false;
                        }
                        if (!TextUtils.isEmpty(t1.getToken()) && "103000".equals(t1.getResultCode())) {
                            presenter.loginWithAuthToken(t1.getToken());
                        } else {
                            MyProgressDialogView.dismiss();
                            Utils.showToast(DaggerApplication.getInstance(), "请检查验证码是否输入正确！");
                            clearTokenCache();
                            return false;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 发送短信验证码接口
     */
    private void sendSmsCode() {
        if (DaggerApplication.getInstance() != null && DaggerApplication.getInstance().getAuthnHelper() != null) {
            // The result is not handled inside the listener but re-posted as message 0 to
            // responseHandler.
            DaggerApplication.getInstance().getAuthnHelper().sendSMS(loginModel.getPhonenum(), new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject jsonObject) {
                    Timber.d("getUnifyAuthSmsCode-sendSMS", "获得验证码" + jsonObject.toString());
                    // Guards against a result arriving before initResponseHandler has created the
                    // handler.
                    if (responseHandler == null) {
                        return;
                    }
                    Message msg = responseHandler.obtainMessage();
                    msg.what = 0;
                    msg.obj = jsonObject.toString();
                    responseHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Requests a token for the phone plus the typed code, with the result re-posted as message 1.
     * It is called only from loginSucceededWithMessage with flag "2".
     */
    private void smsCodeLogin(String phone, String smsCode) {
        if (DaggerApplication.getInstance() != null && DaggerApplication.getInstance().getAuthnHelper() != null) {
            DaggerApplication.getInstance().getAuthnHelper().getTokenSms(phone, smsCode, new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject jsonObject) {
                    Timber.d("LoginActivity", "smsCodeLogin-验证码登录-" + jsonObject.toString());
                    if (responseHandler == null) {
                        return;
                    }
                    Message msg = responseHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = jsonObject.toString();
                    responseHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Calls the helper's clearChache; does nothing without an application instance or auth helper.
     * Every failure path of the SMS-code token and of showLoginResult calls it.
     */
    private void clearTokenCache() {
        if (DaggerApplication.getInstance() != null && DaggerApplication.getInstance().getAuthnHelper() != null) {
            DaggerApplication.getInstance().getAuthnHelper().clearChache();
        }
    }



    public void startSmsCountdown() {
        // The action text switches to font_notes_blank during the countdown; onCompleted sets
        // select_color again.
        binding.contentText.setTextColor(ContextCompat.getColor(this, R.color.font_notes_blank));
        // Stored in smsTimer so that password mode and onDestroy can unsubscribe it.
        // bindUntilEvent also ties it to this activity's destroy event.
        smsTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .take(60 + 1)
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object o) {
                        // Converts ticks to seconds left. Example: tick 0 shows 剩60秒, tick 4 shows
                        // 剩56秒 and tick 60 shows 剩0秒, after which onCompleted shows again_get_sms.
                        return 60L - (Long) o;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                        loginModel.setTextContent(getString(R.string.again_get_sms));
                        binding.contentText.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.select_color));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        loginModel.setTextContent("剩" + o + "秒");
                    }
                });
    }

    /**
     * HideReturnsTransformationMethod shows the typed text in plain form;
     * PasswordTransformationMethod masks it.
     */
    void setPasswordTransformation(TransformationMethod method) {
        binding.pwdEdit.setTransformationMethod(method);
    }

    /**
     * 获取手机状态权限申请
     */
    private void requestPhonePermission() {
        // Runs only on API 23 and above, and only when READ_PHONE_STATE is missing. It then asks
        // for SEND_SMS and READ_PHONE_STATE together under request code 4369, which
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE,},
                        4369);
            }
        }
    }

    /**
     * Public View-taking handler that dispatches on the clicked view's id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //手机验证码登录
            case R.id.sms_login:
                // SMS mode shows the code in plain text.
                setPasswordTransformation(HideReturnsTransformationMethod.getInstance());
                switchLoginType("smscode", binding.smsLogin, getResources().getString(R.string.hint_no_sms), getResources().getString(R.string.get_sms));
                break;
            //密码登录
            case R.id.psw_login:
                // Password mode restores the action text color and stops any countdown, because
                // the same text view will show the forget-password label. Unchecking remPwdCheck
                // also triggers its listener, which masks the field again.
                binding.contentText.setTextColor(ContextCompat.getColor(this, R.color.select_color));
                setPasswordTransformation(PasswordTransformationMethod.getInstance());
                binding.remPwdCheck.setChecked(false);
                if (smsTimer != null) {
                    smsTimer.unsubscribe();
                }
                switchLoginType("pwd", binding.pswLogin, getResources().getString(R.string.hint_psw), getResources().getString(R.string.forget_pwd));
                break;
            case R.id.one_login_hint:
                showDialog(getString(R.string.one_login_tip));
                break;
            case R.id.reminder:
                showDialog(getString(R.string.warm_prompt));
                break;
            case R.id.red_tv:
                Bundle bundle = new Bundle();
                bundle.putString("url", Config.contractUrl);
                ARouter.getInstance().build("/activity/web").with(bundle).navigation();
                break;
            // The action text beside the second field does two jobs: in SMS mode it requests a
            // code, and in password mode it opens the reset-password screen.
            case R.id.forget_pwd_tx:
                switch (loginModel.getLoginType()) {
                    case "smscode":
                        // A request is allowed only while the label reads get_sms or
                        // again_get_sms, so taps during a countdown do nothing; NoFastClickUtils
                        // also drops rapid repeats.
                        if (TextUtils.equals(binding.contentText.getText().toString(), getString(R.string.get_sms)) || TextUtils.equals(binding.contentText.getText().toString(), getString(R.string.again_get_sms))) {

                            if (NoFastClickUtils.isFastClick()) {
                                return;
                            }
                            requestSmsCode();
                        }
                        break;
                    case "pwd":
                        ARouter.getInstance()
                                .build("/activity/resetpwd")
                                .navigation();
                        break;
                }
                break;
            case R.id.img_low:
                // The new state is the opposite of the list's current visibility, and the
                // animation then moves it there.
                if (binding.historyList.getVisibility() == View.VISIBLE) {
                    loginModel.setHistory(false);
                } else {
                    loginModel.setHistory(true);
                }
                binding.historyList.setHistoricalRecordAnim();
                break;
            case R.id.rem_pd_lay:
                // Changes the flag in memory only; "remagreement" is written solely in
                // saveLoginState.
                if (binding.remPwdIcon.isSelected()) {
                    agreementChecked = false;
                } else {
                    agreementChecked = true;
                }
                binding.remPwdIcon.setSelected(agreementChecked);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.isnot_qhmove_login_tv:
                Bundle bundleisnot = new Bundle();
                bundleisnot.putString("url", Config.NON_LOCAL_LOGIN_URL);
                ARouter.getInstance().build("/activity/web").with(bundleisnot).navigation();
                break;
            default:

                break;
        }
    }


    /**
     * Null until the first successful code request; it stays set after being unsubscribed.
     */
    Subscription smsTimer;

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // The phone is checked locally for emptiness, then for fewer than 11 characters; longer
        // values pass.
        if (TextUtils.isEmpty(loginModel.getPhonenum())) {
            Utils.showCenterToast(this, getString(R.string.hint_no_phone));
            return;
        } else if (loginModel.getPhonenum().length() < 11) {
            Utils.showCenterToast(this, getString(R.string.hint_phone));
            return;
        }

        MyProgressDialogView.show(this, getResources().getString(R.string.loading_progress_text), 2);
        // Flag "1" is the value loginSucceededWithMessage compares to route into sendSmsCode.
        presenter.checkPhone(loginModel.getPhonenum(), "1");
    }

    @Override
    public void loginFailed(Throwable e) {
        MyProgressDialogView.dismiss();
        final HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0, e, errorContext);
        if (TextUtils.isEmpty(errorContext.getMessage())) {
            return;
        }
        if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(this, errorContext.getMessage());
    }

    @Override
    public void loginSucceeded(BaseResponse<LoginResponse> response) {
        MyProgressDialogView.dismiss();
        // Only retCode 1 counts as success. Any other code toasts resMsg and keeps the screen
        // open.
        if (response.getRetCode() == 1) {
            // The mobile is decrypted only when non-empty; otherwise loginModel keeps the number
            // the user typed, and that number is saved.
            if (!TextUtils.isEmpty(response.getRetObj().getMobile())) {
                String mobile = EncryptUtil.decrypt(response.getRetObj().getMobile());
                loginModel.setPhonenum(mobile);
            }
            saveLoginState(response.getRetObj().getUserToken());
            jumpAfterLogin();
            // onCompleted fires once after 800 ms, after finish below has been requested, and only
            // then posts the event. The timer runs on the computation scheduler, so the post
            // happens off the main thread; onNext ignores the tick.
            Observable.timer(800L, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onNext(Long tick) {
                }

                @Override
                public void onCompleted() {
                    EventBus.getDefault().post(new LoginMessageEvent(true));
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            StatService.onEvent(LoginActivity.this, "login", "登录", 1);

            finish();
        } else {
            Timber.d("UserInfo>>>>>:%s", response.getResMsg());
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    /**
     * Saves the login flag, the user token under "logincookie" and the mobile, then adds the
     * number to history and registers the push alias and tags. The caller sets loginModel's number
     * from the response first, so a server-supplied number is the one saved.
     */
    private void saveLoginState(String cookie) {
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "login", true);
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "logincookie", cookie);
        binding.historyList.addHistory(loginModel.getPhonenum());
        PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "mobile", loginModel.getPhonenum());
        PushUtil.getInstance().setAlias();
        PushUtil.getInstance().addTags();
        // A successful login always stores the agreement as accepted. bindLoginModel reads
        // "remagreement" back, so the next visit starts with the box selected.
        agreementChecked = true;
        PreferencesUtils.put(DaggerApplication.getInstance(), "remagreement", agreementChecked);
    }

    private void jumpAfterLogin() {
        // Jumps only when the starting intent carried both extras that launch puts in; a plain
        // start finishes with no jump.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (TextUtils.isEmpty(bundle.getString("jumptype")) || TextUtils.isEmpty(bundle.getString("url"))) {
            return;
        }
        JumpHelperUtils.jumpTo(this, bundle.getString("jumptype"), bundle.getString("url"), "1", null);
    }

    @Override
    public void onInputStateChanged(boolean haveInputName, boolean haveInputPwd, boolean haveInputPassword, boolean isActiveIdentityMode, boolean isActiveConfirmMode) {
        // Typing in the phone field collapses the history list.
        if (haveInputName) {
            loginModel.setHistory(false);
            binding.historyList.setHistoricalRecordAnim();
        }

        boolean isPhoneCorrect;
        // A phone text of exactly 11 characters counts as acceptable; otherwise the haveInputName
        // flag decides.
        if (binding.phoneEdit.getText().toString() != null && binding.phoneEdit.getText().toString().length() == 11) {
            isPhoneCorrect = true;
        } else {
            isPhoneCorrect = haveInputName;
        }

        // Once the phone is acceptable and haveInputPwd is true, the keyboard hides, the button
        // gets the active background and its click shows progress and calls doLogin. Any other
        // state restores the inactive button.
        if (isPhoneCorrect && haveInputPwd) {
            Utils.hideKeyboard(this);
            binding.loginButton.setBackgroundResource(R.drawable.selector_login_btn);
            binding.loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyProgressDialogView.show(LoginActivity.this, getResources().getString(R.string.loading_progress_text), 2);
                    LoginActivity.this.doLogin();
                }
            });
        } else {
            initLoginButton();
        }

    }

    /**
     * The inactive button never logs in. It checks the agreement, then the phone, then builds a
     * hint for the second field.
     */
    void initLoginButton() {
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreementChecked) {
                    Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请阅读并同意服务协议");
                    return;
                }
                if (TextUtils.isEmpty(loginModel.getPhonenum())) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_no_phone));
                    return;
                } else if (loginModel.getPhonenum().length() < 11) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_phone));
                    return;
                }
                // Example: password mode with 4 characters gives hint_psw. With 6 or more
                // characters no branch changes tip, so this default text is shown.
                String tip = "请输入6位密码或者6位短信验证码";
                switch (loginModel.getLoginType()) {
                    case "pwd":
                        if (TextUtils.isEmpty(loginModel.getServicePwd())) {
                            tip = getString(R.string.hint_no_psw);
                        } else if (loginModel.getServicePwd() != null && loginModel.getServicePwd().length() < 6) {
                            tip = getString(R.string.hint_psw);
                        }
                        break;
                    case "smscode":
                        if (TextUtils.isEmpty(loginModel.getServicePwd())) {
                            tip = getString(R.string.hint_no_sms);
                        } else if (loginModel.getServicePwd() != null && loginModel.getServicePwd().length() < 6) {
                            tip = getString(R.string.hint_sms);
                        }
                        break;
                }
                Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), tip);
            }
        });
        binding.loginButton.setBackgroundResource(R.drawable.shape_new_no_blue);
    }

    void doLogin() {
        // The agreement is checked again because onInputStateChanged installs the active listener
        // without looking at it.
        if (!agreementChecked) {
            MyProgressDialogView.dismiss();
            Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请阅读并同意服务协议");
            return;
        }
        // Empty fields only close the progress dialog, with no toast.
        if (TextUtils.isEmpty(loginModel.getPhonenum()) || TextUtils.isEmpty(loginModel.getServicePwd())) {
            MyProgressDialogView.dismiss();
            return;
        }
        if (loginModel.getLoginType().equals("pwd")) {

            // Password mode sends the credentials plus presenter.buildDeviceInfo output in a
            // single call.
            presenter.login(loginModel.getPhonenum(), loginModel.getServicePwd(), "pwd", presenter.buildDeviceInfo(this));
        } else {
            // SMS mode first checks the phone with flag "2"; loginSucceededWithMessage then
            // requests the token with the typed code.
            presenter.checkPhone(loginModel.getPhonenum(), "2");
        }

    }

    @Override
    public void showLoginResult(BaseResponse<LoginResponse> response) {
        MyProgressDialogView.dismiss();
        if (response == null) {
            clearTokenCache();
            return;
        }
        if (response.getRetCode() != 1) {
            clearTokenCache();
            Timber.d("UserInfo>>>>>:%s", response.getResMsg());
            Utils.showCenterToast(this, response.getResMsg());
            return;
        }
        if (response.getRetObj() == null) {
            clearTokenCache();
            return;
        }
        if (response.getRetCode() == 1) {
            // Unlike loginSucceeded, the mobile is decrypted without an emptiness check.
            String mobile = EncryptUtil.decrypt(response.getRetObj().getMobile());
            //初始化手机号
            loginModel.setPhonenum(mobile);
            saveLoginState(response.getRetObj().getUserToken());
            jumpAfterLogin();
            Observable.timer(800L, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onNext(Long tick) {

                }

                @Override
                public void onCompleted() {
                    EventBus.getDefault().post(new LoginMessageEvent(true));
                }

                @Override
                public void onError(Throwable e) {

                }
            });
            StatService.onEvent(LoginActivity.this, "login", "登录", 1);
            finish();
        }

    }

    @Override
    public void loginSucceededWithMessage(BaseResponse<LoginResponse> response, String flag) {
        if (response == null) {
            MyProgressDialogView.dismiss();
            Utils.showToast(DaggerApplication.getInstance(), "校验手机号失败!");
            return;
        }
        if (response.getRetCode() != 1) {
            MyProgressDialogView.dismiss();
            Utils.showToast(DaggerApplication.getInstance(), response.getResMsg().toString());
            return;
        }
        if (TextUtils.equals(flag, "1")) {
            sendSmsCode();
        } else if (TextUtils.equals(flag, "2")) {
            smsCodeLogin(loginModel.getPhonenum(), loginModel.getServicePwd());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates this activity's views.
        if (smsTimer != null) smsTimer.unsubscribe();
    }

    public void initClickListeners() {
        // throttleFirst lets the first tap through and drops further taps within the next 2
        // seconds.
        RxView.clicks(binding.oneButton).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!agreementChecked) {
                    Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请阅读并同意服务协议");
                    return;
                }
                MyProgressDialogView.show(LoginActivity.this, getResources().getString(R.string.loading_progress_text), 2);
                // One-tap login runs only when Wi-Fi is not connected. On Wi-Fi the dialog closes
                // and a toast asks the user to log in over mobile data.
                if (!Utils.isWifiConnected(LoginActivity.this)) {
                    oneKeyLogin();
                }else {
                    MyProgressDialogView.dismiss();
                    Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请使用数据流量登录！");
                }
            }
        });
        // The checkbox reveals the second field when checked and masks it when unchecked.
        binding.remPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setPasswordTransformation(HideReturnsTransformationMethod.getInstance());
                } else {
                    setPasswordTransformation(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void oneKeyLogin() {
        if (DaggerApplication.getInstance() != null && DaggerApplication.getInstance().getAuthnHelper() != null) {
            // Requests a token with the argument "3"; the result is re-posted as message 2 to
            // responseHandler.
            DaggerApplication.getInstance().getAuthnHelper().getTokenImp("3",new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject jsonObject) {
                    Timber.d("hideDefaultLogin", "隐式一键登录" + jsonObject.toString());
                    if (responseHandler == null) {
                        return;
                    }
                    Message msg = responseHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = jsonObject.toString();
                    responseHandler.sendMessage(msg);
                }
            });
        }

    }

    /**
     * Keeps one DialogUtil but rebuilds its dialog from dialog_layout on every call, then shows
     * the content with argument 3.
     */
    private void showDialog(String content) {
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.createDialog(R.layout.dialog_layout);
        dialogUtil.showDialog(content, 3);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4369:
                // Only the first result is inspected; if it was refused, a dialog points the user
                // to settings. An empty result array, as delivered when the request is cancelled,
                // shows nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    CheckPermissionsUtils.newInstance(this).showPermissionDialog("当前应用缺少读取手机状态权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
                }
                break;
            default:
                break;
        }
    }



}
