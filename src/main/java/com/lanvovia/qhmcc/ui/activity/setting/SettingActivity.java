/*
 * Shows the account settings screen: login and logout buttons whose visibility follows whether
 * MainApplication holds a logged-in user, plus entries that open the password change and password
 * reset screens. onCreate sets the layout, wires views and listeners, applies the current session
 * event, starts a PushClient fed with screen size and device details, and handles any scheme
 * intent last. The buttons are refreshed on every onStart and whenever message 0x101 arrives, and
 * the PushClient made in onCreate is stopped in onDestroy.
 */
package com.lanvovia.qhmcc.ui.activity.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.service.pushservice.PushClient;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.home.listener.HomeSettings;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;
import com.lanvovia.qhmcc.ui.activity.pwd.ForgetPwdActivity;
import com.lanvovia.qhmcc.ui.activity.pwd.PwdModifyAcitvity;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.bean.SessionEvent;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceInfo;
import com.lanvovia.qhmcc.utils.DialogUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SettingActivity.class.getSimpleName();

    private boolean pendingLogout = false;

    /**
     * Created in initPushService during onCreate; onDestroy calls stop on it with no null check,
     * so it must be set by then.
     */
    PushClient pushService;

    private Button loginButton;
    private Button logoutButton;

    private View modifyPwdView;
    private View forgetPwdView;

    private HomeSettings homeSettings = null;

    private void onUserEvent(final SessionEvent se) {
    }

    /**
     * Exactly one of the two buttons is visible: logout when a user is present, login when the
     * user is null.
     */
    private void updateLoginButtons(final LoginUserBean user) { // 更新按钮
        if (user != null) {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.login_btn);
        logoutButton = (Button) findViewById(R.id.logout_btn);

        modifyPwdView = findViewById(R.id.pwd_modify_view);
        forgetPwdView = findViewById(R.id.pwd_forget_view);

        final TitleWidget titleWidget = (TitleWidget) findViewById(R.id.nav_title_bar);
        titleWidget.setTitleButtonEvents(new TitleButtonHandler(this));
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        modifyPwdView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
    }

    private void applyAccountSettings() {
        onUserEvent(MainApplication.getInstance().sessionEvent);
    }

    private void openWebPage() {
        WebViewLauncher.launch(this, "", true);
    }

    // 处理消息
    @Override
    public void handleMessage(Message msg) {
        // The base class handles every message first; this method then maps the code in what to an
        // error string, a toast or a button refresh, and other codes do nothing here.
        super.handleMessage(msg);
        int nID = msg.what;
        Object objectParam = msg.obj;
        if (nID == 99999) {
            showMessage(getString(R.string.out_domain_check_error));
        } else if (nID == 88888) {
            showMessage(getString(R.string.out_protocol_error));
        } else if (nID == 0x101) {
            // Re-reads the login user so the buttons follow a login change delivered as a message.
            updateLoginButtons(MainApplication.getInstance().getLoginUser());
        } else if (nID == 77777777) {
            MainApplication.getInstance().showShortToastRes(R.string.phone_login_tips);
        }
    }

    @Override
    protected void openSchemeActivity(String scheme) {
        // The scheme must be a decimal integer; a non-numeric value throws NumberFormatException,
        // which is caught and logged, so nothing opens and the base class is not consulted.
        // Numbers other than 404 go to the base implementation, whose exceptions are swallowed the
        // same way.
        try {
            switch (Integer.parseInt(scheme)) {
                case 404:
                    openWebPage();
                    break;
                default:
                    super.openSchemeActivity(scheme);
                    break;
            }
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    private void openForgetPwd() {
        openActivity(this, ForgetPwdActivity.class);
    }

    private void openModifyPwd() {
        openActivity(this, PwdModifyAcitvity.class);
    }

    //确认退出登录
    private synchronized void confirmLogout() {

        final ConfirmDialog cd = new ConfirmDialog(getResources().getString(R.string.activity_manage_logout_titles), getResources().getString(R.string.alert_msg_ok), getResources().getString(
                R.string.title_cancel));

        cd.setPositiveListener(new PlatformCallback(this, cd));
        cd.setNegativeListener(new ConfirmDialogCallback(this, cd));
        DialogUtils.show(this, cd);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.login_btn:
                requireLoginIfNeeded();
                break;

            case R.id.logout_btn:
                confirmLogout();
                break;

            case R.id.pwd_modify_view:
                openModifyPwd();
                break;
            case R.id.pwd_forget_view:
                openForgetPwd();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null until then;
        // initViews in turn must run before bindClickListeners, which dereferences the fields it
        // fills.
        setContentView(R.layout.activity_setting);
        initViews();
        bindClickListeners();
        applyAccountSettings();
        initPushService();

        // Scheme handling runs only after the views and push client exist.
        handleSchemeIntent();
    }

    private void initPushService() {
        // Screen size in pixels is read from the default display, saved, and also passed to the
        // PushClient.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Stored as width and height in the private mobile_resolution preferences; commit writes
        // synchronously on the UI thread.
        SharedPreferences sp = getSharedPreferences("mobile_resolution", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("width", screenWidth);
        editor.putInt("height", screenHeight);
        editor.commit();

        String phoneNum = MainApplication.getInstance().getMobile2();
        String proCode = MainApplication.getInstance().getUserAreaNum2();

        // The phone number, area code, device id, model, OS and app version, and the stored
        // message token go into the client; the channel comes from the same MessageConfig.
        pushService = new PushClient(this, screenWidth, screenHeight, phoneNum, proCode, DeviceInfo.getDeviceId(), DeviceInfo.getDeviceModel(), DeviceInfo.getOsVersion(), DeviceInfo.getAppVersion(), "",
                MessageConfig.from(this).getToken());
        pushService.setChannel(MessageConfig.from(this).getChannel());

        // start PushService
        pushService.start();
    }

    @Override
    public void onDestroy() {

        // Stop push service
        super.onDestroy();
        pushService.stop();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Running on every start picks up login state that changed while another activity was in
        // front.
        updateLoginButtons(MainApplication.getInstance().getLoginUser());
    }
}
