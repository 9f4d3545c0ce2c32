/*
 * A title bar view that inflates its layout, takes its title from an XML attribute and decides
 * once, from the SDK init config, whether the activity-list and transfer-list buttons are shown.
 * Clicks on the back, activity-list and transfer-list buttons go to one ViewCallBack that the host
 * sets. The constructor reads the attribute, then init finds the child views, then addListener
 * attaches handlers to them, and that order is required. The host must call onDestroy so the
 * embedded TransmissionIcon unregisters its broadcast receiver.
 */
package com.chinamobile.mcloud.common.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.util.ViewHelper;
import com.chinamobile.mcloud.common.view.TransFrameLayout;
import com.chinamobile.mcloud.common.widget.transmissionicon.TransmissionIcon;

/**
 * 自定义TitleBar，包含activity列表、传输列表
 */

public class LauncherTitleBar extends RelativeLayout {

    private Context context;
    private TextView mTitleTV;
    private TransFrameLayout activityListBtn;
    private TransFrameLayout transmitListBtn;
    private TransmissionIcon transmissionIcon;
    private TransFrameLayout backBtn;
    private String mTitleName;
    /**
     * Null until setViewCallBack is called, so clicks before then are ignored.
     */
    private ViewCallBack viewCallBack;

    public interface ViewCallBack {
        void activityListOnclick();

        void transmitListOnclick();

        void backOnclick();
    }


    public LauncherTitleBar(Context context) {
        this(context, null);
    }

    /**
     * Used by XML inflation; passes a defStyleAttr of 0, so only the attributes and theme supply
     * the title.
     */
    public LauncherTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TypedArray is recycled right after reading; mTitleName is null when the attribute is
        // absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lib_mcommon_LauncherTitleBar, defStyleAttr, 0);
        mTitleName = a.getString(R.styleable.lib_mcommon_LauncherTitleBar_lib_mcommon_launcherTitleText);
        a.recycle();

        // addListener must run after init, because it sets handlers on the views that init looks
        // up; reversing the two would dereference null fields.
        init();
        addListener();
    }

    private void init() {
        inflate(getContext(), R.layout.mcloud_sdk_common_custom_launcher_title_bar, this);
        setBackgroundColor(getResources().getColor(R.color.mcloud_sdk_common_title_bar_bg));
        mTitleTV = (TextView) ViewHelper.findView(this, R.id.mcloud_sdk_common_launcher_title_tv);
        backBtn = (TransFrameLayout) ViewHelper.findView(this, R.id.mcloud_sdk_common_launcher_back_fly);
        activityListBtn = (TransFrameLayout) ViewHelper.findView(this, R.id.mcloud_sdk_common_launcher_activity_fly);
        // Visibility is read from the config only here, so a later config change does not affect
        // an existing bar.
        activityListBtn.setVisibility(MCloudSDK.getInstance().initConfig.isEnableAdvert() ? VISIBLE : GONE);
        transmitListBtn = (TransFrameLayout) ViewHelper.findView(this, R.id.mcloud_sdk_common_launcher_transmit_fly);
        transmitListBtn.setVisibility(MCloudSDK.getInstance().initConfig.isEnableTransfer() ? VISIBLE : GONE);
        transmissionIcon = (TransmissionIcon) ViewHelper.findView(this, R.id.mcloud_sdk_common_launcher_transmission);

        // A null or empty title leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(mTitleName)) {
            mTitleTV.setText(mTitleName);
        }
    }

    private void addListener() {
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallBack != null) {
                    viewCallBack.backOnclick();
                }
            }
        });
        activityListBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallBack != null) {
                    viewCallBack.activityListOnclick();
                }
            }
        });
        transmitListBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewCallBack != null) {
                    viewCallBack.transmitListOnclick();
                }
            }
        });
    }

    /**
     * An empty or null string is ignored, so this overload cannot clear the title; the resource-id
     * overload below sets the text unconditionally.
     */
    public void setLauncherTitleName(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTitleTV.setText(title);
        }
    }

    public void setLauncherTitleName(@StringRes int titleResId) {
        mTitleTV.setText(titleResId);
    }

    public void setViewCallBack(ViewCallBack viewCallBack){
        this.viewCallBack = viewCallBack;
    }

    /**
     * Must be called by the host when it is torn down, otherwise the icon's receiver stays
     * registered with the LocalBroadcastManager.
     */
    public void onDestroy() {
        if (transmissionIcon != null) {
            transmissionIcon.onDestroy();
        }
    }
}
