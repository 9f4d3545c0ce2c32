/*
 * Runs the password-reset screen: the user enters an ID card number, phone number, SMS code and
 * new service password, asks for an SMS code, then submits the reset through the injected
 * presenter. Each AutoCompleteEditText reports its validity to onInputStateChanged, which swaps
 * the affirm button between a listener that only shows hints and one that submits. Presenter
 * results come back through the four view callbacks, which dismiss the loading dialog and then
 * toast a message, start the 60-second resend countdown or finish the screen. The countdown is
 * shared state: startSmsCountdown sets it, its label gates the get_sms branch of onClick, and
 * onDestroy stops it.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.databinding.ActivityResetPassWordBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.mvp.contract.IResetPwdContract;
import com.lanvovia.qhmcc.mvp.presenter.ResetPwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@Route(path = "/activity/resetpwd")
public class ResetPassWordActivity extends BaseActivity<ResetPwdPresenter, ActivityResetPassWordBinding> implements IResetPwdContract.IResetPwdView, AutoCompleteEditText.inputStateListen {

    /**
     * Holds the running countdown so onDestroy can stop it; it stays null until startSmsCountdown
     * runs.
     */
    Subscription countdownSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pass_word;
    }

    @Override
    protected void initViews() {
        // Fills the presenter field through the common activity component; onClick and the
        // submitting listener both call the presenter, so injection has to happen before any tap.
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
        // Limits ID card input to ASCII letters and digits; the length checks elsewhere then
        // require at least 18 of them.
        binding.identityCardEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        // Registering this activity on all four fields routes every validity change to
        // onInputStateChanged.
        binding.phoneNumEdit.setListenState(this);
        binding.servicePwdEdit.setListenState(this);
        binding.smsPwdEdit.setListenState(this);
        binding.identityCardEdit.setListenState(this);
        // Starts with the hint-only listener and grey background, so taps made before all fields
        // are valid never submit.
        setValidatingAffirmListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a statistics event each time the screen is created.
        StatService.onEvent(this, "password", "重置密码", 1);
    }

    @Override
    public void resetPwdSucceeded(BaseResponse stateInfo) {
        LoadDialog.dismiss();
        // A retCode of 1 starts the countdown, which also locks the get_sms button; any other code
        // shows the server's message instead.
        if(stateInfo.getRetCode() == 1){
            startSmsCountdown();
        }else{
            Utils.showCenterToast(this, stateInfo.getResMsg());
        }
    }

    @Override
    public void resetPwdFailed(Throwable e) {
        LoadDialog.dismiss();
        // handleError fills the context with a user-facing message; an empty message means the
        // error is dropped without any toast.
        HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0,e,errorContext);
        if(TextUtils.isEmpty(errorContext.getMessage())){
            return;
        }
        // When there is no network, the generic connection hint is shown in place of the derived
        // message.
        if(!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())){
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(this, errorContext.getMessage());
    }

    @Override
    public void verifyCodeSucceeded(BaseResponse stateInfo) {
        LoadDialog.dismiss();
        // Success toasts the server message, or the resetpwd string when that message is empty,
        // and then closes the screen.
        if (stateInfo.getRetCode() == 1) {
            Utils.showCenterToast(this, TextUtils.isEmpty(stateInfo.getResMsg()) ? getString(R.string.resetpwd) : stateInfo.getResMsg());
            finish();
        }else{
            Utils.showCenterToast(this, stateInfo.getResMsg());
        }

    }

    @Override
    public void verifyCodeFailed(Throwable e) {
        // Handled the same way as resetPwdFailed: nothing when handleError yields no message, the
        // network hint when offline, otherwise the message itself.
        LoadDialog.dismiss();
        HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0,e,errorContext);
        if(TextUtils.isEmpty(errorContext.getMessage())){
            return;
        }
        if(!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())){
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(this, errorContext.getMessage());
    }


    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.get_sms:
                // Checks run in order and stop at the first failure: ID card present and at least
                // 18 characters, then phone present and at least 11.
                if(TextUtils.isEmpty(binding.identityCardEdit.getText().toString())){
                    Utils.showCenterToast(this,getString(R.string.hint_no_identitycard));
                }else if(binding.identityCardEdit.getText().toString().length() < 18){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_identitycard));
                }else if(TextUtils.isEmpty(binding.phoneNumEdit.getText().toString())){
                    Utils.showCenterToast(this,getString(R.string.hint_no_phone));
                }else if(binding.phoneNumEdit.getText().toString().length() < 11){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_phone));
                }else if ((TextUtils.equals(binding.getSmsText.getText().toString(), getString(R.string.get_reset)))
                        || (TextUtils.equals(binding.getSmsText.getText().toString(), getString(R.string.again_get_sms)))) {

                    // Reached only when the label reads the initial or the resend text; during the
                    // countdown it shows the remaining seconds, so taps fall through. isFastClick
                    // then drops rapid repeat taps.
                    if(NoFastClickUtils.isFastClick()){
                        return;
                    }

                    LoadDialog.show(this,getResources().getString(R.string.loading_progress_text));

                    // Only the phone number is sent; the loading dialog shown above stays up until
                    // a view callback dismisses it.
                    presenter.sendResetPwdSmsCode(binding.phoneNumEdit.getText().toString());
                }

                break;
        }
    }

    // Starts the 60-second countdown before the SMS code can be requested again
    public void startSmsCountdown() {
        // Greys the label while counting down; onCompleted restores the selectable colour.
        binding.getSmsText.setTextColor(ContextCompat.getColor(this, R.color.font_notes_blank));
        // interval(0, 1s) emits 0, 1, 2 … at once and then each second; take(61) keeps 0 to 60 and
        // the map turns them into 60 down to 0, so the label counts from 60 to 0 before
        // completing. bindUntilEvent also ends the stream when the activity is destroyed.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long num) {
                        return 60 - num;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Switching to the resend label reopens the get_sms branch in onClick.
                        binding.getSmsText.setText(getString(R.string.again_get_sms));
                        binding.getSmsText.setTextColor(ContextCompat.getColor(ResetPassWordActivity.this, R.color.select_color));
                    }

                    // Errors are ignored, so the label keeps whatever it last showed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long num) {
                        showCountdown(num);
                    }

                    void showCountdown(Long seconds) {
                        binding.getSmsText.setText("剩"+seconds+ "秒");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes directly as well, so a countdown still running at destroy time stops
        // updating the binding.
        if(countdownSubscription != null){
            countdownSubscription.unsubscribe();
        }
    }

    @Override
    public void onInputStateChanged(boolean numStatus, boolean psd1Status, boolean psd2Status, boolean identityStatus, boolean affirmPsdStatus) {
            // All four field flags must be true before submission can be enabled.
            if(numStatus && psd1Status && psd2Status && identityStatus){
                Utils.hideKeyboard(this);
                // A password that Utils rejects as sequential or repeating is cleared with a hint,
                // and the method returns before enabling submission.
                if(Utils.isSequentialOrRepeating(binding.servicePwdEdit.getText().toString())){
                    binding.servicePwdEdit.setText("");
                    Utils.showCenterToast(this,getString(R.string.hint_rereset_pwd));
                    return;
                }
                binding.affirmButton.setBackgroundResource(R.drawable.blue_btn_selector);
                // This replaces the validating listener set by setValidatingAffirmListener, so a tap
                // now submits.
                binding.affirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Fields are read at tap time, so any edits made after the button was
                        // enabled are what gets submitted.
                        LoadDialog.show(ResetPassWordActivity.this,getResources().getString(R.string.loading_progress_text));

                        presenter.resetPwd(binding.identityCardEdit.getText().toString(),
                                binding.phoneNumEdit.getText().toString(),
                                binding.smsPwdEdit.getText().toString(),
                                binding.servicePwdEdit.getText().toString());
                    }
                });
            }else{
                // Any invalid field reverts the button to the hint-only listener and grey
                // background.
                setValidatingAffirmListener();
            }
    }

    /**
     * Installs a listener that only names the first failing field and never calls the presenter;
     * minimum lengths are 18 for the ID card, 11 for the phone, and 6 for both the SMS code and
     * the password. If every check passes, the tap does nothing.
     */
    void setValidatingAffirmListener(){
        binding.affirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(binding.identityCardEdit.getText().toString())){
                    Utils.showCenterToast(ResetPassWordActivity.this,getString(R.string.hint_no_identitycard));
                }else if(binding.identityCardEdit.getText().toString().length() < 18){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_identitycard));
                }else if(TextUtils.isEmpty(binding.phoneNumEdit.getText().toString())){
                    Utils.showCenterToast(ResetPassWordActivity.this,getString(R.string.hint_no_phone));
                }else if(binding.phoneNumEdit.getText().toString().length() < 11){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_phone));
                }else if(TextUtils.isEmpty(binding.smsPwdEdit.getText().toString())){
                    Utils.showCenterToast(ResetPassWordActivity.this,getString(R.string.hint_no_sms));
                }else if(binding.smsPwdEdit.getText().toString().length() < 6){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_sms));
                }else if(TextUtils.isEmpty(binding.servicePwdEdit.getText().toString())){
                    Utils.showCenterToast(ResetPassWordActivity.this,getString(R.string.hint_no_psw));
                }else if(binding.servicePwdEdit.getText().toString().length() < 6){
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(),getString(R.string.hint_psw));
                }

            }
        });
        binding.affirmButton.setBackgroundResource(R.drawable.shape_login_btn_bg);
    }

    @Override
    public void onBackPressed() {
        // Closes the soft keyboard before the default back handling runs.
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }
}
