/*
 * Shows the logged-in user's business-handling history one month at a time, with up to six month
 * tabs. onCreate builds the views and calls bindUserInfo, which sets the header and sets
 * currentMonth to the present month. It then creates historyLoader on the inherited handler and
 * sends the first query. Later queries come from tab changes and pull-to-refresh. handleMessage
 * turns message codes into refresh and loading-layout states, and on success onHistoryResult
 * labels the tabs once and shows the sorted list. currentMonth and monthLabels are the shared
 * state: a tab pick copies a label into currentMonth, and every query sends currentMonth.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.bean.BusinessHistoryComparator;
import com.lanvovia.qhmcc.ui.activity.business.bean.BusinessHistoryResult;
import com.lanvovia.qhmcc.ui.activity.business.adapter.DoBusinessHistoryListAdapter;
import com.lanvovia.qhmcc.ui.activity.business.handler.BusinessHistoryLoader;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.DateFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//业务办理结果
public class DoBusinessHistoryActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,PullToRefreshListener {
    private LinearLayout headerLayout;
    private TextViewEx mobileText;
    private TextViewEx nameText;
    private TitleWidget titleWidget;
    private PullToRefreshListView listView;
    private PullToRefreshHelper refreshHelper;
    private DoBusinessHistoryListAdapter historyAdapter;
    /**
     * Latest list from a result, sorted in place before it is handed to the adapter.
     */
    private List historyList;
    /**
     * Created anew by each bindUserInfo call; queryHistory and getLatestTimestamp use it, so it
     * must exist before either runs.
     */
    private BusinessHistoryLoader historyLoader;
    private RadioGroup tabGroup;
    private RadioButton firstMonthTab;
    private RadioButton secondMonthTab;
    private RadioButton thirdMonthTab;
    private RadioButton fourthMonthTab;
    private RadioButton fifthMonthTab;
    private RadioButton sixthMonthTab;
    private final String TAG = DoBusinessHistoryActivity.class.getSimpleName();
    /**
     * Starts empty and is filled only from the first result that carries month labels;
     * onCheckedChanged uses it only when it holds exactly six.
     */
    private List monthLabels = new ArrayList();
    /**
     * Month string sent as queryDate; bindUserInfo sets it to the current month, and picking a tab
     * replaces it with that tab's label.
     */
    String currentMonth = "";

    private String formatMobile(String mobile) {
        String formattedMobile = mobile;
        // Only 11-character numbers are grouped 3-4-4, e.g. 12345678901 becomes 123 4567 8901;
        // other lengths come back unchanged. mobile must be non-null.
        if (mobile.length() == 11) {
            formattedMobile = mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7, 11);
        }
        return formattedMobile;
    }

    private void highlightTab(RadioButton firstMonthTab2, RadioButton thirdMonthTab2, RadioButton sixthMonthTab2,
                              RadioButton secondMonthTab2, RadioButton fourthMonthTab2, RadioButton fifthMonthTab2) {
        // The first argument is drawn in blue and the other five in black, so callers pass the
        // selected tab first; the order of the rest does not matter.
        firstMonthTab2.setTextColor(Color.parseColor("#4197e7"));
        thirdMonthTab2.setTextColor(Color.parseColor("#000000"));
        sixthMonthTab2.setTextColor(Color.parseColor("#000000"));
        secondMonthTab2.setTextColor(Color.parseColor("#000000"));
        fourthMonthTab2.setTextColor(Color.parseColor("#000000"));
        fifthMonthTab2.setTextColor(Color.parseColor("#000000"));
    }

    private void onHistoryResult(Object result) {
        if (result != null) {
            if (result instanceof BusinessHistoryResult) {
                BusinessHistoryResult historyResult = (BusinessHistoryResult) result;
                if (historyResult != null) {
                    // Labels are taken only while monthLabels is null or empty, so the first
                    // result that has them labels the tabs and later results do not relabel them.
                    // If getMonthList returns null, monthLabels becomes null and the next result
                    // tries again.
                    if (this.monthLabels == null || this.monthLabels.isEmpty()) {
                        this.monthLabels = historyResult.getMonthList();
                        if (monthLabels != null && !monthLabels.isEmpty()) {
                            updateMonthLabels(monthLabels);
                            // Tabs and header are shown only when labels arrived.
                            tabGroup.setVisibility(View.VISIBLE);
                            headerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    historyList = historyResult.getHistoryList();
                    if (historyList != null && !historyList.isEmpty()) {
                        loadingLayout.setLoadingState(LoadingState.FINISH);
                        listView.setVisibility(View.VISIBLE);
                        Comparator comparator = new BusinessHistoryComparator();
                        // The list is sorted in place with BusinessHistoryComparator before the
                        // adapter sees it.
                        Collections.sort(historyList, comparator);
                        historyAdapter.setDataSource(historyList);
                    } else {
                        // An empty or missing history list hides the list and shows NO_RESULT,
                        // even when month tabs were just filled from the same result.
                        listView.setVisibility(View.GONE);
                        loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                    }
                }
            }
        }
    }

    private void updateMonthLabels(List labels) {
        String monthFormat = getResources().getString(R.string.business_history_month_format);
        RadioButton button = null;
        int n = labels.size();
        // Index i maps to the i-th tab. For i of 6 or more no case matches, so button keeps the
        // sixth tab and later labels overwrite its text.
        for(int i = 0; i < n; i++) {
            switch(i){
                case 0: button = firstMonthTab;break;
                case 1: button = secondMonthTab;break;
                case 2: button = thirdMonthTab;break;
                case 3: button = fourthMonthTab;break;
                case 4: button = fifthMonthTab;break;
                case 5: button = sixthMonthTab;break;
            }
            String monthlabel = (String) labels.get(i);
            // Only the last two characters of each label are shown; for example, a label ending in
            // 07 puts 07 into the format string. A label shorter than two characters throws
            // StringIndexOutOfBoundsException.
            monthlabel = monthlabel.substring(monthlabel.length() - 2, monthlabel.length());
            button.setText(String.format(monthFormat, new Object[]{monthlabel}));
        }

    }

    /**
     * When there is no network, nothing is sent and the loading state and refresh end as an error.
     * paramBoolean is true only on pull-to-refresh.
     */
    private void queryHistory(boolean paramBoolean, String dateString) {
        Logger.log(this.TAG, "是否联网 = " + NetworkUtils.isNetworkAvailable() + "当前月==" + dateString);
        if (NetworkUtils.isNetworkAvailable()) {
            String formatString = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBisHistory\",\"queryDate\":\"@1\"},\"dynamicDataNodeName\":\"queryBisHistory_node\"}]";
            // formatParams receives the template, whose queryDate field holds the @1 marker,
            // together with the month string.
            String paramString = NetworkUtils.formatParams(formatString, dateString);
            Logger.log(this.TAG, "req = " + paramString);
            // paramBoolean is forwarded unchanged, and historyLoader is passed as the request's
            // loader.
            RequestSender.sendCachedRequest(this, paramString, 900000L, paramBoolean, this.historyLoader, 10000);
        } else {
            loadingLayout.setLoadingState(LoadingState.ERROR);
            // With no network the refresh ends with code 2, stamped with the cached record's
            // update time, or with the current time when there is no record.
            refreshHelper.onRefreshComplete(2, getLatestTimestamp());
        }
    }

    private void bindUserInfo(LoginUserBean userID) {
       if (userID != null) {
            // A null user skips the header, yet the month is still set and the query still sent.
            mobileText.setText(formatMobile(userID.getMobile()));
            nameText.setText(userID.getUserName());
        }
        currentMonth = DateFormatUtil.formatMonth(System.currentTimeMillis());
        // The loader is built before queryHistory so the request and getLatestTimestamp have one
        // to use; each call replaces the previous loader and, with it, its cache record.
        historyLoader = new BusinessHistoryLoader(handler);
        loadingLayout.setLoadingState(LoadingState.LOADING);
        queryHistory(false, currentMonth);
    }

    private long getLatestTimestamp() {
        long lastTime = System.currentTimeMillis();
        // Returns the cached record's update time when the loader has one, else the current time;
        // historyLoader must already be set by bindUserInfo.
        BusinessRecord record = historyLoader.getCacheRecord();
        if (record != null) {
            lastTime = record.getUpdateTime().longValue();
        }
        return lastTime;
    }

    private void initViews() {
        headerLayout = ((LinearLayout)findViewById(R.id.ui_header));
        mobileText = ((TextViewEx)findViewById(R.id.marquee_view1));
        nameText = ((TextViewEx)findViewById(R.id.marquee_view2));
        titleWidget = ((TitleWidget)findViewById(R.id.ui_title));
        titleWidget.setTitle(getResources().getString(R.string.business_history_title));
        titleWidget.setTitleButtonEvents(new HistoryTitleEvents(this));
        loadingLayout = ((UiLoadingLayout)findViewById(R.id.ui_loading));
        loadingLayout.setOnClickListener(null, new HistoryRetryListener(this), null);
        listView = ((PullToRefreshListView)findViewById(R.id.refresh_list_view));
        listView.setOnRefreshListener(this);
        refreshHelper = new PullToRefreshHelper(listView);
        historyAdapter = new DoBusinessHistoryListAdapter(this);
        listView.setAdapter(historyAdapter);
        tabGroup = ((RadioGroup)findViewById(R.id.history_tab_group));
        firstMonthTab = ((RadioButton)tabGroup.findViewById(R.id.first_month_tab));
        secondMonthTab = ((RadioButton)tabGroup.findViewById(R.id.second_month_tab));
        thirdMonthTab = ((RadioButton)tabGroup.findViewById(R.id.third_month_tab));
        fourthMonthTab = ((RadioButton)tabGroup.findViewById(R.id.fourth_month_tab));
        fifthMonthTab = ((RadioButton)tabGroup.findViewById(R.id.fifth_month_tab));
        sixthMonthTab = ((RadioButton)tabGroup.findViewById(R.id.sxith_month_tab));
        // The sixth tab starts highlighted, before any labels arrive.
        sixthMonthTab.setTextColor(Color.parseColor("#4197e7"));
        tabGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void handleMessage(Message message) {
        // Code 1 is an error, 2 a result in message.obj, and 3 no result. The first
        // onRefreshComplete argument is 1 only on success, 2 on the failure codes and 3 on the
        // timeout branch.
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 1:
                refreshHelper.onRefreshComplete(2, getLatestTimestamp());
                loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            case 2:
                refreshHelper.onRefreshComplete(1, getLatestTimestamp());
                onHistoryResult(message.obj);
                break;
            case 3:
                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                refreshHelper.onRefreshComplete(2, getLatestTimestamp());
                break;
            case 88888:
                loadingLayout.setLoadingState(LoadingState.ERROR);
                refreshHelper.onRefreshComplete(2, getLatestTimestamp());
                break;
            // This code sets ERROR but does not end a running refresh.
            case 99999:
                loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            // This code shows a timeout toast and ends the refresh, but leaves the loading state
            // unchanged.
            case 77777777:
                MainApplication.getInstance().showShortToastRes(R.string.hint_common_timeout);
                refreshHelper.onRefreshComplete(3, getLatestTimestamp());
                break;
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean user) {
        super.onUserLoggedIn(user);
        // onCreate has already called bindUserInfo, so a login here sends another query with a
        // fresh loader.
        if (user != null)
            bindUserInfo(user);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshBase) {
        Logger.log(this.TAG, "onRefresh");
        // Re-queries the selected month with the refresh flag set to true.
        queryHistory(true, currentMonth);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // currentMonth and the highlight change only when exactly six labels are known; otherwise
        // the same month is queried again.
        if (monthLabels != null && monthLabels.size() == 6) {
            switch (checkedId) {
                case R.id.first_month_tab:
                    highlightTab(firstMonthTab, thirdMonthTab, sixthMonthTab, secondMonthTab, fourthMonthTab,
                            fifthMonthTab);
                    currentMonth = (String) monthLabels.get(0);
                    break;
                case R.id.second_month_tab:
                    highlightTab(secondMonthTab, thirdMonthTab, sixthMonthTab, firstMonthTab, fourthMonthTab,
                            fifthMonthTab);
                    currentMonth = (String) monthLabels.get(1);
                    break;
                case R.id.third_month_tab:
                    highlightTab(thirdMonthTab, firstMonthTab, sixthMonthTab, secondMonthTab, fourthMonthTab,
                            fifthMonthTab);
                    currentMonth = (String) monthLabels.get(2);
                    break;
                case R.id.fourth_month_tab:
                    highlightTab(fourthMonthTab, thirdMonthTab, sixthMonthTab, secondMonthTab, firstMonthTab,
                            fifthMonthTab);
                    currentMonth = (String) monthLabels.get(3);
                    break;
                case R.id.fifth_month_tab:
                    highlightTab(fifthMonthTab, thirdMonthTab, sixthMonthTab, secondMonthTab, fourthMonthTab,
                            firstMonthTab);
                    currentMonth = (String) monthLabels.get(4);
                    break;
                case R.id.sxith_month_tab:
                    highlightTab(sixthMonthTab, thirdMonthTab, firstMonthTab, secondMonthTab, fourthMonthTab,
                            fifthMonthTab);
                    currentMonth = (String) monthLabels.get(5);
                    break;
                default:

                    break;
            }
        }
        // Every check change, including one that leaves currentMonth as it was, shows LOADING and
        // sends a non-refresh query.
        loadingLayout.setLoadingState(LoadingState.LOADING);
        queryHistory(false, currentMonth);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        setNeedLoginCheck(true);
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_do_business_history);
        initViews();
        LoginUserBean user = MainApplication.getInstance().getLoginUser();
        // The user may be null here; bindUserInfo still sends the first query for the current
        // month.
        bindUserInfo(user);
    }
}
