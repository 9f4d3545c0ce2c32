/*
 * Password-change screen. The three password fields report their state to onInputStateChanged,
 * which swaps the submit button between two listeners. The validating listener only shows hint
 * toasts. The submitting listener checks that the new and confirm fields match, shows a LoadDialog
 * and hands the old and confirmed passwords to the injected ChangePwdPresenter. The presenter
 * answers through changePwdSucceeded or changePwdFailed, and both dismiss the dialog first. A
 * success with retCode 1 logs the user out locally and closes the screen.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.request.LoginMessageEvent;
import com.lanvovia.qhmcc.databinding.ActivityChangePassWordBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.mvp.contract.IChangePwdContract;
import com.lanvovia.qhmcc.mvp.presenter.ChangePwdPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.AutoCompleteEditText;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 更改密码 页面
 */
@Route(path = "/activity/ChangePasswordViewController")
public class ChangePassWordActivity extends BaseActivity<ChangePwdPresenter, ActivityChangePassWordBinding> implements IChangePwdContract.IChangePwdView, AutoCompleteEditText.inputStateListen {

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Dagger injects the presenter here; this must happen before the submitting listener can
        // reach presenter.changePassword.
        DaggerCommonActivityComponent.builder().appComponent(DaggerApplication.getInstance().getAppComponent()).build().inject(this);
    }

    @Override
    protected void initData() {
        // Registers this activity as listener on all three fields, then installs the validating
        // listener so the button responds before any input arrives.
        binding.oldPwdInput.setListenState(this);
        binding.newPwdInput.setListenState(this);
        binding.affirmPwdInput.setListenState(this);
        setValidatingSubmitListener();
    }

    // 返回键点击回调函数
    public void back(View v) {
        // Goes through onBackPressed so the keyboard is hidden before leaving.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 百度统计
        StatService.onEvent(this, "password", "修改密码", 1);
    }

    @Override
    public void changePwdSucceeded(BaseResponse response) {
        LoadDialog.dismiss();
        // Only retCode 1 counts as success; any other code shows the server message and keeps the
        // screen open.
        if (response.getRetCode() == 1) {
            String msg = "服务密码修改成功,请重新登录！";
            if (!TextUtils.isEmpty(response.getResMsg())) {
                msg = response.getResMsg();
            }
            Utils.showCenterToast(this, msg);
            //清除登录成功的cookie信息
            PreferencesUtils.remove(DaggerApplication.getInstance().getAppContext(), "logincookie");
            // Clears the stored logged-in flag and, through LoginMessageEvent(false), tells
            // subscribers the user is logged out, matching the default message that asks for a new
            // login.
            PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "login", false);
            EventBus.getDefault().post(new LoginMessageEvent(false));
            finish();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    public void changePwdFailed(Throwable error) {
        LoadDialog.dismiss();
        HttpErrorHandler.ErrorContext errorContext = new HttpErrorHandler.ErrorContext();
        // HttpErrorHandler fills errorContext with a message for this error; when the message
        // stays empty, nothing is shown.
        HttpErrorHandler.handleError(0, error, errorContext);
        if (TextUtils.isEmpty(errorContext.getMessage())) {
            return;
        }

        // Without a network connection, the network-link string replaces the handler's message.
        if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(this, errorContext.getMessage());
    }

    @Override
    public void onInputStateChanged(boolean phone, boolean oldpassword, boolean newpassword, boolean iderror, boolean affirmPwd) {
        String pwdEdittext = binding.oldPwdInput.getText().toString();
        // A field counts as complete if the widget says so or its text is exactly 6 characters.
        // For example, an old field of "123456" sets oldpassword true even when the widget passed
        // false, while 5 or 7 characters leave the widget's flag unchanged.
        if (pwdEdittext != null && pwdEdittext.length() == 6 && !oldpassword) {
            oldpassword = true;
        }

        String newPwdEdittext = binding.newPwdInput.getText().toString();
        if (newPwdEdittext != null && newPwdEdittext.length() == 6 && !newpassword) {
            newpassword = true;
        }
        String affirmPwdEdittext = binding.affirmPwdInput.getText().toString();
        if (affirmPwdEdittext != null && affirmPwdEdittext.length() == 6 && !affirmPwd) {
            affirmPwd = true;
        }
        Timber.d("inputListen>>>>：%s", "oldepassword:" + oldpassword + "newpassword:" + newpassword + "affirmPwd:" + affirmPwd);

        if (newpassword || affirmPwd) {
            // 确认密码或新密码过于简单时提示并清空
            if (Utils.isSequentialOrRepeating(binding.affirmPwdInput.getText().toString())) {
                Utils.showCenterToast(this, getString(R.string.set_affirm_pwd_simpleness));
                binding.affirmPwdInput.setText("");
                return;
            } else if (Utils.isSequentialOrRepeating(binding.newPwdInput.getText().toString())) {
                Utils.showCenterToast(this, getString(R.string.set_new_pwd_simpleness));
                binding.newPwdInput.setText("");
                return;
            }
        }

        // Only when all three fields are complete does the button get the blue background and the
        // submitting listener.
        if (oldpassword && newpassword && affirmPwd) {
            Utils.hideKeyboard(this);
            binding.submitButton.setBackgroundResource(R.drawable.blue_btn_selector);
            binding.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mismatched new and confirm fields stop the submit before any dialog or
                    // request.
                    if (!TextUtils.equals(binding.newPwdInput.getText().toString(), binding.affirmPwdInput.getText().toString())) {
                        Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.set_pwd_inconformity));
                        return;
                    }
                    LoadDialog.show(ChangePassWordActivity.this, getResources().getString(R.string.loading_progress_text));
                    // The confirm text is sent as the new password; the check above guarantees it
                    // equals the new field.
                    presenter.changePassword(binding.oldPwdInput.getText().toString(), binding.affirmPwdInput.getText().toString());
                }
            });

        } else {
            // Any incomplete field puts the validating listener and its background back.
            setValidatingSubmitListener();
        }
    }

    /**
     * 设置状态
     */
    void setValidatingSubmitListener() {
        // Checks the old, new and confirm fields in that order, with one toast for an empty field
        // and another for fewer than 6 characters. It stops at the first problem and does nothing
        // when all fields pass, so this listener never submits.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.oldPwdInput.getText().toString())) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_old_no_pwd));
                    return;
                } else if (binding.oldPwdInput.getText().toString().length() < 6) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_old_pwd));
                    return;
                }

                if (TextUtils.isEmpty(binding.newPwdInput.getText().toString())) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_new_no_pwd));
                    return;
                } else if (binding.newPwdInput.getText().toString().length() < 6) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_new_pwd));
                    return;
                }

                if (TextUtils.isEmpty(binding.affirmPwdInput.getText().toString())) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_affirm_no_pwd));
                    return;
                } else if (binding.affirmPwdInput.getText().toString().length() < 6) {
                    Utils.showCenterToast(ChangePassWordActivity.this, getString(R.string.hint_set_affirm_pwd));
                    return;
                }

            }
        });
        // shape_login_btn_bg goes with this listener, while blue_btn_selector goes with the
        // submitting one.
        binding.submitButton.setBackgroundResource(R.drawable.shape_login_btn_bg);
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass_word;
    }
}
