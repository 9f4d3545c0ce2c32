/*
 * Runs a password screen with two modes held in mode: 0 resets the password from an ID number, a
 * phone number, an SMS code and a new password, and 1 changes it from the old password, a new
 * password and a confirmation. The same three label-and-input rows are relabelled and resized by
 * showResetMode and showCheckMode, and the SMS row is visible only in mode 0. Each input reports
 * its validity to onInputStateChanged, clicks validate the fields and call the presenter, and the
 * presenter's results return through the ISetPwdView callbacks. A successful SMS response starts a
 * 60-second countdown on the SMS button, and the button's label text also decides whether a new
 * SMS request may be sent.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.databinding.ActivitySetPwdBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.mvp.contract.ISetPwdContract;
import com.lanvovia.qhmcc.mvp.presenter.SetPwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.AppCompleteSetPwdEditText;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.LoginOutUtils;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * @Description: 修改密码界面
 */
@Route(path = "/activity/setpassword")
public class SetPassWordActivity extends BaseActivity<SetPwdPresenter, ActivitySetPwdBinding>
        implements ISetPwdContract.ISetPwdView ,AppCompleteSetPwdEditText.inputStateListen  {

    /**
     * Label of the first row: the ID-number label with an icon in mode 0, the old-password label
     * without an icon in mode 1.
     */
    private TextView identityCardLabel;

    /**
     * First input: ID number in mode 0, old password in mode 1; in mode 1 its text is sent as the
     * old password.
     */
    private AppCompleteSetPwdEditText identityCardEdit;

    private TextView phoneLabel;


    /**
     * Second input: phone number in mode 0, new password in mode 1, where the confirm click
     * requires it to equal passwordEdit.
     */
    private AppCompleteSetPwdEditText phoneEdit;

    /**
     * Row that holds the SMS code input and the SMS button; shown in mode 0 and GONE in mode 1.
     */
    private RelativeLayout smsRow;

    private View smsDivider;

    private TextView passwordLabel;

    /**
     * Third input: new password in mode 0, confirmation in mode 1; in both modes its text is what
     * the presenter receives as the new password.
     */
    private AppCompleteSetPwdEditText passwordEdit;

    private TextView tipText;

    /**
     * The selected state of this tab and of checkTab marks which mode is on screen.
     */
    private TextView resetTab;

    private TextView checkTab;

    /**
     * -1 until the intent extra or a tab click sets it; while it is -1 neither layout is applied
     * and the confirm click does nothing.
     */
    private int mode = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initViews() {
        // Injecting here is how presenter gets set, through the members injector below; any
        // presenter call before this would find it unset.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // The fields are cached from the binding first because showResetMode and showCheckMode,
        // called at the end, read them directly.
        identityCardLabel = ((ActivitySetPwdBinding) binding).label1;
        identityCardEdit = ((ActivitySetPwdBinding) binding).identityCardInput;

        phoneLabel = ((ActivitySetPwdBinding) binding).label2;
        phoneEdit = ((ActivitySetPwdBinding) binding).phoneInput;

        smsRow = ((ActivitySetPwdBinding) binding).smsLayout;
        smsDivider = ((ActivitySetPwdBinding) binding).smsLine;

        passwordLabel = ((ActivitySetPwdBinding) binding).label4;
        passwordEdit = ((ActivitySetPwdBinding) binding).passwordInput;

        tipText = ((ActivitySetPwdBinding) binding).tipLabel;

        resetTab = ((ActivitySetPwdBinding) binding).resetTabLabel;
        checkTab = ((ActivitySetPwdBinding) binding).checkTabLabel;

        // Restricts the ID input to the listed letters and digits; showCheckMode does not replace
        // this listener, so the old-password input keeps the same character set.
        identityCardEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghigklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));

        // All four inputs report to this activity, so any change in one of them re-runs
        // onInputStateChanged with the flags for all four.
        phoneEdit.setListenState(this);
        passwordEdit.setListenState(this);
        ((ActivitySetPwdBinding) binding).smsCodeInput.setListenState(this);
        identityCardEdit.setListenState(this);
        // The click handler is installed before mode is read, which works because it checks mode
        // only when the button is clicked.
        setupConfirmButton();


        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt returns 0 when the key is missing, so an intent with extras but no
                // selectState opens reset mode, while an intent with no extras leaves mode at -1.
                mode = bundle.getInt("selectState");
            }
        }

        // Any value other than 0 or 1 leaves the rows as the layout inflated them.
        if (mode == 0) {
            showResetMode();
        } else if (mode == 1) {
            showCheckMode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event each time the activity is created.
        StatService.onEvent(this,"password","重置密码",1);
    }

    @Override
    public void setPwdSucceeded(BaseResponse response) {
        // On retCode 1 the SMS countdown starts; any other code only shows the server message and
        // leaves the SMS button unchanged.
        LoadDialog.dismiss();
        if (response.getRetCode() == 1) {
            startSmsCountdown();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    public void setPwdFailed(Throwable throwable) {
        LoadDialog.dismiss();
        // handleError fills the context with a message; an empty message ends the method without a
        // toast, and with no network a fixed network message replaces the handler's message.
        HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0, throwable, errorContext);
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
    public void confirmPwdSucceeded(BaseResponse response) {
        LoadDialog.dismiss();
        // On retCode 1 the server message is shown if present, otherwise a fallback chosen by mode
        // (for example mode 1 with an empty message shows the checkpwd string), and then the
        // presenter logs out.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(this,
                    TextUtils.isEmpty(response.getResMsg())
                            ? (mode == 0 ?
                            getString(R.string.resetpwd) : (mode == 1 ?
                            getString(R.string.checkpwd) : getString(R.string.setpwd)))
                            : response.getResMsg());
            presenter.logout();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    public void confirmPwdFailed(Throwable throwable) {
        // Same error handling as setPwdFailed: silent on an empty message, the network message
        // when offline, otherwise the handler's message.
        LoadDialog.dismiss();
        HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0, throwable, errorContext);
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
    public void showSetPwdResult(BaseResponse response) {
        // Only retCode 1 leaves the screen; any other code shows the server message and keeps the
        // user here.
        if (response.getRetCode() == 1) {
            navigateToLogin();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    private void navigateToLogin() {
        // Clears the local login state before opening the login route, then finish() removes this
        // screen so Back does not return to it.
        LoginOutUtils.getInstance().logout2();
        ARouter.getInstance()
                .build("/activity/login")
                .withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim)
                .navigation();
        finish();
    }

    /**
     * Handles the back button, both tabs and the SMS button; the tab cases switch mode and
     * relayout in place.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.pwd_reset:
                // Inputs are cleared only when switching away from the other mode; from -1 or a
                // repeat tap on the current tab the text stays. For example, mode 1 and a tap on
                // reset clears all four inputs, then sets mode to 0.
                if(mode != -1 && mode!= 0){
                    clearInputs();
                }
                mode = 0;
                showResetMode();
                break;
            case R.id.pwd_check:
                if(mode != -1 && mode!= 1){
                    clearInputs();
                }
                mode = 1;
                showCheckMode();
                break;
            case R.id.get_sms:
                // Before an SMS request the ID must have at least 18 characters and the phone at
                // least 11; each failure shows its own toast and sends nothing.
                if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).identityCardInput.getText().toString())) {
                    Utils.showCenterToast(this, getString(R.string.hint_no_identitycard));
                    return;
                } else if (((ActivitySetPwdBinding) binding).identityCardInput.getText().toString().length() < 18) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_identitycard));
                    return;
                }
                if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).phoneInput.getText().toString())) {
                    Utils.showCenterToast(this, getString(R.string.hint_no_phone));
                    return;
                } else if (((ActivitySetPwdBinding) binding).phoneInput.getText().toString().length() < 11) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_phone));
                    return;
                }
                // While the countdown runs the button reads the remaining seconds, which matches
                // neither label, so taps are ignored; NoFastClickUtils also drops rapid repeat
                // taps.
                if ((TextUtils.equals(((ActivitySetPwdBinding) binding).getSmsBtn.getText().toString(), getString(R.string.get_reset)) ||
                        TextUtils.equals(((ActivitySetPwdBinding) binding).getSmsBtn.getText().toString(), getString(R.string.again_get_sms))) && !NoFastClickUtils.isFastClick()) {
                    LoadDialog.show(this, getResources().getString(R.string.loading_progress_text));
                    presenter.sendResetSmsCode(((ActivitySetPwdBinding) binding).phoneInput.getText().toString());
                }
                break;
        }
    }

    /**
     * Lays out mode 0: each label gets an icon, and its size is computed in code from the icon and
     * the measured text.
     */
    private void showResetMode() {
        resetTab.setSelected(true);
        checkTab.setSelected(false);

        // With a density of 2, leftPadding is 20px and padding1 is 4px.
        int leftPadding = Utils.dpToPxRounded(this, 10);
        int padding1 = Utils.dpToPxRounded(this, 2);

        Drawable drawable1 = getResources().getDrawable(R.mipmap.reset_user_id);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.reset_user_phone);
        Drawable drawable3 = getResources().getDrawable(R.mipmap.reset_user_pwd);

        int labelWidth1 = drawable1.getMinimumWidth();
        int labelWidth2 = drawable2.getMinimumWidth();
        int labelWidth3 = drawable3.getMinimumWidth();

        int height1 = drawable1.getMinimumHeight();
        int height2 = drawable2.getMinimumHeight();
        int height3 = drawable3.getMinimumHeight();


        identityCardLabel.setText("证件号码");
        identityCardLabel.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
        float textWidth = Utils.getTextWidth(identityCardLabel);
        float textHeight = Utils.getAverageCharWidth(identityCardLabel);
        // Height is padding1 plus the larger of the measured value and the icon height; for
        // example, an icon 48px high, a measured value of 40 and padding1 of 4 give 52px.
        int labelHeight = textHeight > height1 ? (int) (padding1 + textHeight) : (padding1 + height1);
        // Width is left padding plus icon width plus text width; for example, 20 + 48 + 120 =
        // 188px.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (leftPadding + labelWidth1 + textWidth), labelHeight);
        params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        identityCardLabel.setLayoutParams(params1);
        identityCardLabel.setGravity(Gravity.CENTER_VERTICAL);
        identityCardEdit.setPwdSetType(mode);
        // Shows the text unmasked, undoing the password masking that showCheckMode puts on this
        // input.
        identityCardEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        identityCardEdit.setHint(getString(R.string.hint_no_identitycard));

        phoneLabel.setText("手机号码");
        phoneLabel.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
        float textWidth1 = Utils.getTextWidth(phoneLabel);
        float textHeight2 = Utils.getAverageCharWidth(phoneLabel);
        int labelHeight2 = textHeight > height1 ? (int) (textHeight2 + padding1) : (height2 + padding1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (labelWidth2 + leftPadding + textWidth1), labelHeight2);
        params2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        phoneLabel.setLayoutParams(params2);
        phoneLabel.setGravity(Gravity.CENTER_VERTICAL);
        phoneEdit.setPwdSetType(mode);
        // Same unmasking for the phone input, which holds the masked new password in mode 1.
        phoneEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        phoneEdit.setHint(getString(R.string.hint_no_phone));

        smsRow.setVisibility(View.VISIBLE);
        smsDivider.setVisibility(View.VISIBLE);


        passwordLabel.setText("设置密码");
        passwordLabel.setCompoundDrawablesWithIntrinsicBounds(drawable3, null, null, null);
        float textWidth2 = Utils.getTextWidth(passwordLabel);
        float textHeight3 = Utils.getAverageCharWidth(passwordLabel);
        int labelHeight3 = textHeight > height1 ? (int) (textHeight3 + padding1) : (height3 + padding1);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (leftPadding + labelWidth3 + textWidth2), labelHeight3);
        params3.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        passwordLabel.setLayoutParams(params3);
        passwordLabel.setGravity(Gravity.CENTER_VERTICAL);

        // Unlike the first two inputs, no transformation method is set on this one in either mode.
        passwordEdit.setPwdSetType(mode);
        passwordEdit.setHint(getString(R.string.hint_no_psw));
        tipText.setText(getString(R.string.resetpwdtip));
    }

    /**
     * Lays out mode 1: labels lose their icons and are sized from the text alone, width = text
     * width and height = padding1 + measured value.
     */
    private void showCheckMode() {
        resetTab.setSelected(false);
        checkTab.setSelected(true);
        int padding1 = Utils.dpToPxRounded(this, 2);
        identityCardLabel.setText("原密码");
        identityCardLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        float textWidth = Utils.getTextWidth(identityCardLabel);
        float textHeight = Utils.getAverageCharWidth(identityCardLabel);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) textWidth, (int) (padding1 + textHeight));
        params1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        identityCardLabel.setLayoutParams(params1);
        identityCardLabel.setGravity(Gravity.CENTER_VERTICAL);
        identityCardEdit.setPwdSetType(mode);
        // Masks the old password; showResetMode shows this input unmasked again.
        identityCardEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        identityCardEdit.setHint(getString(R.string.hint_set_old_no_pwd));

        phoneLabel.setText("新密码");
        phoneLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        float textWidth1 = Utils.getTextWidth(phoneLabel);
        float textHeight2 = Utils.getAverageCharWidth(phoneLabel);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) textWidth1, (int) (textHeight2 + padding1));
        params2.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        phoneLabel.setLayoutParams(params2);
        phoneLabel.setGravity(Gravity.CENTER_VERTICAL);
        phoneEdit.setPwdSetType(mode);
        phoneEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        phoneEdit.setHint(getString(R.string.hint_set_new_no_pwd));

        // GONE removes the SMS row from the layout so it takes no space; its input still reports
        // to onInputStateChanged, but mode 1 ignores that flag.
        smsRow.setVisibility(View.GONE);
        smsDivider.setVisibility(View.GONE);

        passwordLabel.setText("确认");
        passwordLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        float textWidth2 = Utils.getTextWidth(passwordLabel);
        float textHeight3 = Utils.getAverageCharWidth(passwordLabel);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) textWidth2, (int) (textHeight3 + padding1));
        params3.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        passwordLabel.setLayoutParams(params3);
        passwordLabel.setGravity(Gravity.CENTER_VERTICAL);

        passwordEdit.setPwdSetType(mode);
        passwordEdit.setHint(getString(R.string.hint_set_affirm_no_pwd));
        tipText.setText(getString(R.string.changepwdtip));
    }

    private void clearInputs() {
        // The SMS code input is cleared too although it may be hidden, so no value typed in one
        // mode stays in a field that means something else in the other mode (an ID number would
        // otherwise appear as the old password).
        identityCardEdit.setText("");
        phoneEdit.setText("");
        ((ActivitySetPwdBinding) binding).smsCodeInput.setText("");
        passwordEdit.setText("");
    }
    /**
     * Kept so onDestroy can unsubscribe; each new countdown replaces it.
     */
    Subscription subscription;
    /**
     * Greys the SMS button text while counting. With the existing timing comment, the button reads
     * 60 first and 0 last, then onCompleted restores the retry label and its colour, which lets
     * get_sms send again.
     */
    public void startSmsCountdown() {
        ((ActivitySetPwdBinding) binding).getSmsBtn.setTextColor(ContextCompat.getColor(this, R.color.font_notes_blank));
        // The timer ticks immediately and then every second. Indexes 0..60 map to 60..0 remaining,
        // so 61 values span 60 seconds. Destroying the activity ends the stream.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))//控制生命周期
                .take(61)//设置倒计时总时间(秒/s为单位)
                .map(new Func1<Long, Long>() {//换算成剩余秒数
                    @Override
                    public Long call(Long o) {
                        // The index counts up from 0, so 60 - o counts down; index 60 gives 0.
                        return 60 - o;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        ((ActivitySetPwdBinding) binding).getSmsBtn.setText(getString(R.string.again_get_sms));
                        ((ActivitySetPwdBinding) binding).getSmsBtn.setTextColor(ContextCompat.getColor(SetPassWordActivity.this, R.color.select_color));
                    }

                    // Errors are ignored, so the button keeps its last countdown text.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // observeOn moves each tick to the main thread, since interval emits on
                    // RxJava's computation scheduler and the views may only be changed on the main
                    // thread.
                    @Override
                    public void onNext(Long incrementTime) {
                        ((ActivitySetPwdBinding) binding).getSmsBtn.setText("剩" + incrementTime + "秒");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // bindUntilEvent also ends the stream on destroy; this unsubscribe stops it directly as
        // well.
        super.onDestroy();
        if(subscription!=null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Mode 0 needs all four flags; mode 1 ignores isMsgOK because the SMS row is hidden there.
     */
    @Override
    public void onInputStateChanged(boolean isPhoneNumberOK,
                                    boolean isFirstPswOK, boolean isMsgOK, boolean isCardOK) {
        if (mode == 0) {
            if (isPhoneNumberOK && isFirstPswOK && isMsgOK && isCardOK) {
                Utils.hideKeyboard(this);
                // A sequential or repeating password in the third input is cleared with a toast,
                // and the method returns before the confirm button turns blue.
                if(Utils.isSequentialOrRepeating(((ActivitySetPwdBinding) binding).passwordInput.getText().toString())){
                    ((ActivitySetPwdBinding) binding).passwordInput.setText("");
                    Utils.showCenterToast(this,getString(R.string.hint_rereset_pwd));
                    return;
                }
                ((ActivitySetPwdBinding) binding).confirmBtn.setBackgroundResource(R.drawable.blue_btn_selector);
            }
        } else if (mode == 1) {
            if (isPhoneNumberOK && isFirstPswOK && isCardOK) {
                Utils.hideKeyboard(this);
                // In mode 1 this checks the confirmation input, which the confirm click requires
                // to equal the new password.
                if(Utils.isSequentialOrRepeating(((ActivitySetPwdBinding) binding).passwordInput.getText().toString())){
                    ((ActivitySetPwdBinding) binding).passwordInput.setText("");
                    Utils.showCenterToast(this,getString(R.string.hint_rereset_pwd));
                    return;
                }
                ((ActivitySetPwdBinding) binding).confirmBtn.setBackgroundResource(R.drawable.blue_btn_selector);
            }
        }
    }

    /**
     * Installs one click handler for the confirm button and sets its default background, which
     * onInputStateChanged later swaps for the blue selector.
     */
    void setupConfirmButton() {
        ((ActivitySetPwdBinding) binding).confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler does not read the button's background, so a click is handled
                // in either colour state.
                if (mode == 1) {
                    // Mode 1 only checks that new password and confirmation match, with no empty
                    // or length checks, then sends the old password and the confirmation.
                    if (!TextUtils.equals(phoneEdit.getText().toString(), passwordEdit.getText().toString())) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.set_pwd_inconformity));
                        return;
                    }
                    LoadDialog.show(SetPassWordActivity.this, getResources().getString(R.string.loading_progress_text));

                    presenter.changePassword(identityCardEdit.getText().toString(), passwordEdit.getText().toString());

                } else if (mode == 0) {
                    // The trimmed values are what gets sent; the emptiness check below uses them,
                    // so a field of spaces only fails that first check.
                    String pwdNo = identityCardEdit.getText().toString().trim();
                    String mobile = phoneEdit.getText().toString().trim();
                    String validate = ((ActivitySetPwdBinding) binding).smsCodeInput.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();

                    if (TextUtils.isEmpty(pwdNo) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(validate) || TextUtils.isEmpty(password)) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.set_pwd_pr));
                        return;
                    }
                    // Minimum lengths follow, checked on the untrimmed text: ID 18, phone 11, SMS
                    // code 6, password 6; each failure shows its own toast.
                    if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).identityCardInput.getText().toString())) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.hint_no_identitycard));
                        return;
                    } else if (((ActivitySetPwdBinding) binding).identityCardInput.getText().toString().length() < 18) {
                        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_identitycard));
                        return;
                    }

                    if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).phoneInput.getText().toString())) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.hint_no_phone));
                        return;
                    } else if (((ActivitySetPwdBinding) binding).phoneInput.getText().toString().length() < 11) {
                        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_phone));
                        return;
                    }
                    if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).smsCodeInput.getText().toString())) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.hint_no_sms));
                        return;
                    } else if (((ActivitySetPwdBinding) binding).smsCodeInput.getText().toString().length() < 6) {
                        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_sms));
                        return;
                    }
                    if (TextUtils.isEmpty(((ActivitySetPwdBinding) binding).passwordInput.getText().toString())) {
                        Utils.showCenterToast(SetPassWordActivity.this, getString(R.string.hint_no_psw));
                        return;
                    } else if (((ActivitySetPwdBinding) binding).passwordInput.getText().toString().length() < 6) {
                        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.hint_psw));
                        return;
                    }
                    // The loading dialog is dismissed in confirmPwdSucceeded or confirmPwdFailed.
                    LoadDialog.show(SetPassWordActivity.this, getResources().getString(R.string.loading_progress_text));
                    presenter.resetPassword(pwdNo, mobile, validate, password);
                }
            }
        });
        ((ActivitySetPwdBinding) binding).confirmBtn.setBackgroundResource(R.drawable.shape_login_btn_bg);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity closes; the back view in onClick also comes
        // through here.
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }


}
