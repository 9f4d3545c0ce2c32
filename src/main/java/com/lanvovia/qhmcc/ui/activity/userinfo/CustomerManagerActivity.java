/*
 * Shows the account's customer manager, with name, mobile and telephone each in a labelled
 * two-column row. onCreate builds the rows, hides the unused row and two extra layouts, and wires
 * the loading layout. If the user is already logged in, it then requests the manager with
 * queryCustomerManager; onUserLoggedIn repeats that request once a non-null login bean arrives.
 * The response reaches the handler through CustomerManagerRequest, and showCustomerInfo fills the
 * rows, writing 无 wherever a value is missing. A mobile of exactly eleven digits also becomes
 * tappable on both its text and its icon.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.bean.CustomerManagerData;
import com.lanvovia.qhmcc.ui.activity.userinfo.callback.CustomerManagerRequest;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TwoHorizontalText;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.regex.Pattern;

public class CustomerManagerActivity extends BaseActivity {
    private TwoHorizontalText firstRow, secondRow, thirdRow;
    private TwoHorizontalText hiddenRow;
    private LinearLayout firstExtraLayout, secondExtraLayout;
    private TextView firstRowTitle, secondRowTitle, thirdRowTitle;
    private TextView firstRowValue, secondRowValue, thirdRowValue;
    private ImageView actionIcon;
    private TitleWidget titleWidget;

    /**
     * Passed to CustomerManagerRequest, so the query's result comes back to this activity through
     * it.
     */
    private Handler handler = new CustomerManagerHandler(this);

    /**
     * 为客户经理号码设置点击事件
     *
     * @param mobile 客户经理的手机号码
     */
    private void setupClickListeners(String mobile) {
        // Listeners are attached only when both checks pass. An eleven-digit number gets them; a
        // ten-digit number, or one with a dash or space, stays plain text even though
        // showCustomerInfo has already made its icon visible.
        if (!TextUtils.isEmpty(mobile)) {
            if (isDigitsOnly(mobile) && mobile.length() == 11) {
                // The text and the icon get different listener classes, each built with this
                // activity and the mobile.
                CustomerManagerClickListener clickListener = new CustomerManagerClickListener(this, mobile);
                secondRowValue.setOnClickListener(clickListener);
                actionIcon.setOnClickListener(new CustomerManagerIconListener(this, mobile));
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.titleWidgetLayout);
        titleWidget.setTitle(getResources().getString(R.string.customermanager_title));
        // The title buttons use CustomerManagerRetry, while onCreate gives the loading layout
        // CustomerManagerTitleEvents.
        titleWidget.setTitleButtonEvents(new CustomerManagerRetry(this));

        firstRow = (TwoHorizontalText) findViewById(R.id.customermanager_name);
        secondRow = (TwoHorizontalText) findViewById(R.id.customermanager_mobile);
        // Each row exposes its label and its value through data_key and data_value; only the
        // labels are set here, and the values come from showCustomerInfo.
        firstRowTitle = (TextView) firstRow.findViewById(R.id.data_key);
        firstRowValue = (TextView) firstRow.findViewById(R.id.data_value);
        firstRowTitle.setText(R.string.community_manager);
        secondRowTitle = (TextView) secondRow.findViewById(R.id.data_key);
        secondRowValue = (TextView) secondRow.findViewById(R.id.data_value);
        secondRowTitle.setText(R.string.customermanager_phone);
        // The icon lives inside the mobile row, and showCustomerInfo makes it visible only for a
        // non-empty mobile.
        actionIcon = (ImageView) secondRow.findViewById(R.id.right_image);

        thirdRow = (TwoHorizontalText) findViewById(R.id.customermanager_telephone);
        thirdRowTitle = (TextView) thirdRow.findViewById(R.id.data_key);
        thirdRowValue = (TextView) thirdRow.findViewById(R.id.data_value);
        thirdRowTitle.setText(R.string.mobile);

        hiddenRow = (TwoHorizontalText) findViewById(R.id.customermanager_qq);
        // The QQ row and both extra layouts are hidden each time the views are initialised.
        hiddenRow.setVisibility(View.GONE);

        firstExtraLayout = (LinearLayout) findViewById(R.id.customermanager_qqlayout);
        firstExtraLayout.setVisibility(View.GONE);
        secondExtraLayout = (LinearLayout) findViewById(R.id.customermanager_weixinlayout);
        secondExtraLayout.setVisibility(View.GONE);
    }

    /**
     * 加载客户经理信息
     */
    final void loadCustomerManager() {
        // loadingLayout is inherited and must be assigned in onCreate before this runs. Without a
        // network, the state goes straight to ERROR and no request is sent.
        loadingLayout.setLoadingState(LoadingState.LOADING);
        if (NetworkUtils.isNetworkAvailable()) {
            RequestSender.send(this, "jsonParam=[{\"dynamicURI\":\"/Business\",\"dynamicParameter\":{\"method\":\"queryCustomerManager\"},\"dynamicDataNodeName\":\"bis_node\"}]", new CustomerManagerRequest(handler));
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean bean) {
        super.onUserLoggedIn(bean);
        // A null bean is ignored, so only a completed login triggers the reload.
        if (bean != null) {
            loadCustomerManager();
        }
    }

    /**
     * 将客户经理的信息展示出来
     *
     * @param info 客户经理的信息
     */
    protected void showCustomerInfo(Object info) {
        // A null info casts to null and reaches the else branch, which fills all three rows with
        // 无; any object that is not a CustomerManagerData throws ClassCastException here.
        CustomerManagerData customerManagerData = (CustomerManagerData) info;
        if (null != customerManagerData) {
            String mobile = customerManagerData.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                secondRowValue.setText("无");
            } else {
                secondRowValue.setText(mobile);
                actionIcon.setVisibility(View.VISIBLE);
                // Only a present mobile is recoloured, which sets it apart from the 无 placeholder;
                // the argument is a fixed packed colour int.
                secondRowValue.setTextColor(-16777060);
                setupClickListeners(mobile);
            }

            String name = customerManagerData.getName();
            if (TextUtils.isEmpty(name)) {
                firstRowValue.setText("无");
            } else {
                firstRowValue.setText(name);
            }

            String telephone = customerManagerData.getTelephone();
            if (TextUtils.isEmpty(telephone)) {
                thirdRowValue.setText("无");
            } else {
                thirdRowValue.setText(telephone);
            }
        } else {
            secondRowValue.setText("无");
            firstRowValue.setText("无");
            thirdRowValue.setText("无");
        }
    }

    public boolean isDigitsOnly(String str) {
        // matches requires the whole string to be digits; the star pattern also accepts an empty
        // string, and setupClickListeners rejects empty input before calling this. The pattern is
        // compiled again on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before the base class's onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_info_customermanager);
        initViews();

        // Assigned after initViews but before loadCustomerManager, which needs it; the listener is
        // passed in the second of three slots.
        loadingLayout = (UiLoadingLayout) findViewById(R.id.customermanager_loading);
        loadingLayout.setOnClickListener(null, new CustomerManagerTitleEvents(this), null);
        // The load starts here only when the user is already logged in; otherwise it waits for
        // onUserLoggedIn.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadCustomerManager();
        }
    }
}
