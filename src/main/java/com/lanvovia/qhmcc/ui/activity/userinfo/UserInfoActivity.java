/*
 * Shows the logged-in user's profile inside a pull-to-refresh scroll view: name, formatted mobile,
 * detail rows, points, service days, a summary and a level badge. onCreate builds the views and a
 * single UserInfoCallback bound to the shared handler. If the user is logged in, showLoadResult
 * then hides the content and starts a queryClientInfo request through sendWithCache. A
 * pull-to-refresh repeats the request with the refresh flag set, and a login that arrives later
 * either closes the screen or starts the load, depending on the bean's client login state.
 * showUserInfo writes the returned UserInfoBean into the rows, and showLevel turns its level
 * string into an image or a text label.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.bean.UserInfoBean;
import com.lanvovia.qhmcc.ui.activity.userinfo.callback.UserInfoCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.TwoHorizontalText;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

public class UserInfoActivity extends BaseActivity implements PullToRefreshListener {
    private TwoHorizontalText rowOne;
    private TwoHorizontalText rowTwo;
    private TwoHorizontalText levelRow;
    private TwoHorizontalText rowFour, rowFive;
    private TwoHorizontalText rowSeven, rowEight;
    private LinearLayout headerLayout;
    /**
     * The acconut_info block; showLoadResult hides it while loading and on error.
     */
    LinearLayout contentLayout;
    private ViewGroup levelContainer;
    private TextView nameText, mobileText, levelText, daysText, summaryText;
    private TextView rowOneValue, rowTwoValue, rowSevenValue, mobileRowValue;
    private TitleWidget titleWidget;
    PullToRefreshScrollView refreshScrollView;
    PullToRefreshHelper refreshHelper;
    /**
     * Created once in onCreate and reused by every load, so the first load and each
     * pull-to-refresh report through the same handler.
     */
    UserInfoCallback userInfoRequest;
    private View placeholderView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new UserInfoHandler(this);

    /**
     * 对手机号码进行格式化处理
     *
     * @param mobile 原始的手机号码
     * @return 格式化后的手机号码
     */
    private String formatMobile(String mobile) {
        String originMobile;
        // Only an eleven-character input is grouped 3-4-4; for example "12345678901" becomes "123
        // 4567 8901", and any other length is returned unchanged.
        if (mobile.length() == 11) {
            originMobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, 11);
        } else {
            originMobile = mobile;
        }

        return originMobile;
    }

    /**
     * 加载用户信息
     *
     * @param refresh 是否由下拉刷新触发
     */
    private void loadUserInfo(boolean refresh) {
        // When the user is not logged in nothing happens, not even the loading state. refresh is
        // forwarded to sendWithCache: onRefresh passes true and showLoadResult passes false.
        // userInfoRequest and loadingLayout must be set first, as onCreate does.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadingLayout.setLoadingState(LoadingState.LOADING);
            RequestSender.sendWithCache(this, "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryClientInfo\",\"busiNum\":\"KHXX\",},\"dynamicDataNodeName\":\"queryClientInfo_node\"}]", 900000L, refresh, userInfoRequest);
        }
    }

    /**
     * 显示等级
     *
     * @param level 等级
     */
    private void showLevel(String level) {
        // A null level shows the bad_user text and leaves levelContainer as it was.
        if (level == null) {
            levelText.setText(getResources().getString(R.string.bad_user));
        } else {
            // A non-numeric level throws NumberFormatException here, before the container is
            // cleared.
            int levelImage = Integer.parseInt(level);
            levelText.setText("");
            // Clearing first stops badges from stacking when the profile is shown again after a
            // refresh.
            levelContainer.removeAllViews();
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(params1);
            // Both views are built every time, but only one of them is added below.
            TextViewEx levelLabel = new TextViewEx(this);
            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            levelLabel.setLayoutParams(params2);
            levelLabel.setTextColor(Color.parseColor("#362e2b"));

            // Levels 1 to 7 choose an image, and -2, -1 and 0 choose a label; for example "4" adds
            // the diamond image and "-1" adds the new_user label.
            switch (levelImage) {
                case 1:
                    imageView.setImageResource(R.drawable.ic_star);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.vip);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.vip2);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.diamond);
                    break;
                case 5:
                    imageView.setImageResource(R.drawable.crown);
                    break;
                case 6:
                    imageView.setImageResource(R.drawable.crown2);
                    break;
                case 7:
                    imageView.setImageResource(R.drawable.crown3);
                    break;
                case -1:
                    levelLabel.setText(R.string.new_user);
                    break;
                case -2:
                    levelLabel.setText(R.string.new_not_register);
                    break;
                case 0:
                    levelLabel.setText(R.string.no_level);
                    break;
                default:
                    break;
            }

            // The view is picked by sign, not by whether the switch matched: a level of 9 adds an
            // image with no resource set, and -3 adds an empty label.
            if (levelImage <= 0) {
                levelContainer.addView(levelLabel);
            } else {
                levelContainer.addView(imageView);
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        titleWidget = (TitleWidget) findViewById(R.id.titleWidgetLayout);
        titleWidget.setTitleButtonEvents(new UserInfoTitleEvents(this));

        headerLayout = (LinearLayout) findViewById(R.id.data_header);

        mobileText = (TextView) findViewById(R.id.user_mobile);
        nameText = (TextView) findViewById(R.id.user_name);

        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        refreshHelper = new PullToRefreshHelper(refreshScrollView);
        // This activity is the refresh listener, so a pull calls onRefresh.
        refreshScrollView.setOnRefreshListener(this);

        placeholderView = findViewById(R.id.ic_placeholder);
        // The placeholder starts out hidden.
        placeholderView.setVisibility(View.GONE);

        rowOne = (TwoHorizontalText) findViewById(R.id.customermanager_telephone);
        rowOneValue = (TextView) rowOne.findViewById(R.id.data_value);

        rowTwo = (TwoHorizontalText) findViewById(R.id.customermanager_qq);
        rowTwoValue = (TextView) rowTwo.findViewById(R.id.data_value);

        rowFour = (TwoHorizontalText) findViewById(R.id.user_serverdays);
        daysText = (TextView) rowFour.findViewById(R.id.data_value);

        rowFive = (TwoHorizontalText) findViewById(R.id.currency_summary);
        summaryText = (TextView) rowFive.findViewById(R.id.data_value);

        levelRow = (TwoHorizontalText) findViewById(R.id.user_level);
        levelText = (TextView) levelRow.findViewById(R.id.data_value);
        levelContainer = (ViewGroup) levelRow.findViewById(R.id.level_container);

        rowSeven = (TwoHorizontalText) findViewById(R.id.currency_userpoints);
        rowSevenValue = (TextView) rowSeven.findViewById(R.id.data_value);

        rowEight = (TwoHorizontalText) findViewById(R.id.current_mobile);
        mobileRowValue = (TextView) rowEight.findViewById(R.id.data_value);
        // Only the current-mobile value is clickable; MobileClickListener is given this activity.
        mobileRowValue.setOnClickListener(new MobileClickListener(this));
    }

    /**
     * 显示加载结果
     */
    private void showLoadResult() {
        // With a network, the content and the scroll view are hidden while loading, and
        // loadUserInfo also sets LOADING itself. Without a network, both stay hidden and the
        // loading layout shows ERROR with no request sent.
        if (NetworkUtils.isNetworkAvailable()) {
            loadUserInfo(false);
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.LOADING);
            refreshScrollView.setVisibility(View.GONE);
        } else {
            refreshScrollView.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.ERROR);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean bean) {
        super.onUserLoggedIn(bean);
        // A null bean is ignored. A client login state of 0 closes the screen, and any other value
        // reloads through showLoadResult.
        if (bean != null) {
            if (bean.getClientLoginState() == 0) {
                finish();
            } else {
                showLoadResult();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadUserInfo(true);
    }

    /**
     * 显示用户详细信息
     *
     * @param info 用户详细信息
     */
    protected void showUserInfo(Object info) {
        // The cast expects a UserInfoBean from the callback. The mobile passes through
        // formatMobile, and the service days get 天 appended, so 120 shows as "120天".
        UserInfoBean userInfoBean = (UserInfoBean) info;
        nameText.setText(userInfoBean.getName());
        mobileText.setText(formatMobile(userInfoBean.getMobile()));
        rowOneValue.setText(userInfoBean.getFirstDetail());
        rowTwoValue.setText(userInfoBean.getSecondDetail());
        rowSevenValue.setText(userInfoBean.getPoints());
        mobileRowValue.setText(userInfoBean.getCurrentMobile());
        daysText.setText(userInfoBean.getServiceDays() + "天");
        showLevel(userInfoBean.getLevel());
        // The percent string resource is the format pattern and the summary is its argument; the
        // level has already been shown just before this.
        summaryText.setText(String.format(getResources().getString(R.string.percent), userInfoBean.getSummary()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is set before the base class's onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        // Uses the same layout as the customer-manager screen, so several rows are found by
        // customermanager_* ids.
        setContentView(R.layout.layout_info_customermanager);
        initViews();

        // Created after initViews but before showLoadResult, because loadUserInfo sends with this
        // callback; loadingLayout and contentLayout are also assigned before that call, since
        // showLoadResult uses both.
        userInfoRequest = new UserInfoCallback(handler);
        loadingLayout = (UiLoadingLayout) findViewById(R.id.customermanager_loading);
        contentLayout = (LinearLayout) findViewById(R.id.acconut_info);
        loadingLayout.setOnClickListener(null, new UserInfoRetry(this), null);
        // Without a login nothing loads here, and the load waits for onUserLoggedIn.
        if (MainApplication.getInstance().isLoggedIn()) {
            showLoadResult();
        }
    }
}
