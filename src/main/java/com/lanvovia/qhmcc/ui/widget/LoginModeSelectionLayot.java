/*
 * Shows two tappable options, remember password and auto login, and keeps their states in two
 * flags. A tap on either row reaches onClick, which toggles one flag and may change the other,
 * updates the matching icons and reports both flags to the listener. Both flags start true, and
 * refreshSelectState marks both icons selected to match.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.LayoutLoginModeSelectionBinding;

import timber.log.Timber;

public class LoginModeSelectionLayot extends LinearLayout implements View.OnClickListener {

    LayoutLoginModeSelectionBinding binding;

    Context context;
    private boolean rememberPassword = true;
    private boolean autoLogin = true;

    /**
     * The one- and two-argument constructors chain here, so every construction path inflates the
     * view.
     */
    public LoginModeSelectionLayot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setLoginSelectModeListener(onLoginSelectMode listener) {
        this.listener = listener;
    }

    private onLoginSelectMode listener;

    public LoginModeSelectionLayot(Context context) {
        this(context, null);
    }

    public LoginModeSelectionLayot(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {

        // Inflated without a parent and then added, so the root's layout params from the XML are
        // not applied.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_login_mode_selection, null, false);
        addView(binding.getRoot());

        binding.autoLoginLayout.setOnClickListener(this);
        binding.pwdDealLayout.setOnClickListener(this);

        refreshSelectState();
    }

    private void refreshSelectState() {
        binding.remPdIv.setSelected(true);
        binding.autoLoginIv.setSelected(true);
    }

    /**
     * Both toggles keep one rule: auto login on implies remember password on. Turning auto login
     * on also turns remember password on, while turning it off leaves remember password alone.
     */
    private void toggleAutoLogin() {
        //自动登录未选中，切换为选中, 并且记住密码也选中
        if (!autoLogin) {
            autoLogin = true;
            if (!rememberPassword) {
                rememberPassword = true;
                binding.remPdIv.setSelected(rememberPassword);
            }

        } else {//自动登录选中，切换为未选中
            autoLogin = false;

        }
        binding.autoLoginIv.setSelected(autoLogin);
        Timber.d("Main", "自动登录：" + autoLogin + "记住密码：" + rememberPassword);
        // If a listener is set, it receives both flags after every toggle, even when only one of
        // them changed.
        if (listener != null)
            listener.onSelectChanged(rememberPassword, autoLogin);
    }

    /**
     * 记住密码切换
     */
    private void toggleRememberPassword() {
        if (!rememberPassword) {
            rememberPassword = true;
        } else {//记住密码选中，这时切换为未选中
            // Turning remember password off also clears auto login, which keeps the rule described
            // at toggleAutoLogin.
            rememberPassword = false;
            //同时取消自动登录选中
            if (autoLogin) {
                autoLogin = false;
                binding.autoLoginIv.setSelected(autoLogin);
            }
        }
        binding.remPdIv.setSelected(rememberPassword);
        Timber.d("Main", "自动登录：" + autoLogin + "记住密码：" + rememberPassword);
        if (listener != null)
            listener.onSelectChanged(rememberPassword, autoLogin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.auto_login_layout:
                toggleAutoLogin();
                break;
            case R.id.pwd_deal_layout:
                toggleRememberPassword();
                break;
        }
    }


    public interface onLoginSelectMode {
        void onSelectChanged(boolean rememberPassword, boolean autoLogin);
    }
}
