/*
 * The start screen. onCreate inflates the layout, hooks the title bar to ModuleTitleBarCallBack,
 * adds the user info view, and shows or hides the SMS and contact entries by the tab extra. Every
 * module entry uses this activity as its click listener, and a click opens that module through
 * MCloudSDKJumpUtil. onDestroy releases the title bar and user info helpers made in onCreate.
 */
package com.chinamobile.mcloud.common.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.sdk.MCloudSDKJumpUtil;
import com.chinamobile.mcloud.common.widget.titlebar.LauncherTitleBar;
import com.chinamobile.mcloud.common.widget.userinfo.UserInfoPresenter;

/**
 * The SDK's start page: the user header and the modules of its tab (0 all, 1 album and contacts,
 * 2 album and SMS, 3 all), each opening its module.
 */
public class LauncherActivity extends Activity implements View.OnClickListener {
    /**
     * The intent extra key that ModuleDispatcher.Launcher uses for the tab number.
     */
    static final String EXTRA_TAB = "tab";

    private LauncherTitleBar titleBar;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_common_launcher);
        titleBar = (LauncherTitleBar) findViewById(R.id.mcloud_sdk_common_launcher_title_bar);
        titleBar.setViewCallBack(new ModuleTitleBarCallBack(this));
        userInfoPresenter = new UserInfoPresenter(this);
        ((ViewGroup) findViewById(R.id.mcloud_sdk_common_launcher_user_info)).addView(userInfoPresenter.getView());
        // With no extra, tab is 0, and every module is shown.
        int tab = getIntent().getIntExtra(EXTRA_TAB, 0);
        findViewById(R.id.mcloud_sdk_common_launcher_album).setOnClickListener(this);
        View sms = findViewById(R.id.mcloud_sdk_common_launcher_sms);
        // Tab 1 hides SMS and tab 2 hides contacts. The album is always shown, and 0, 3 or any
        // other value shows all three.
        sms.setVisibility(tab == 1 ? View.GONE : View.VISIBLE);
        sms.setOnClickListener(this);
        View contact = findViewById(R.id.mcloud_sdk_common_launcher_contact);
        contact.setVisibility(tab == 2 ? View.GONE : View.VISIBLE);
        contact.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the album, SMS and contact views register this listener, so the final else is the
        // contact click.
        if (v.getId() == R.id.mcloud_sdk_common_launcher_album) {
            // false is passed as the first argument to jumpAlbum.
            MCloudSDKJumpUtil.jumpAlbum(false, this);
        } else if (v.getId() == R.id.mcloud_sdk_common_launcher_sms) {
            MCloudSDKJumpUtil.jumpSms(this);
        } else {
            MCloudSDKJumpUtil.jumpContact(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both helpers made in onCreate, so both must have been created for this to run.
        titleBar.onDestroy();
        userInfoPresenter.onDestroy();
    }
}
