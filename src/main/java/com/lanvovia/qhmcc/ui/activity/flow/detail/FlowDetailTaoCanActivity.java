/*
 * Shows the signed-in user's data-traffic packages as titled groups of usage rows on a
 * pull-to-refresh screen. onCreate builds the views and, when a user is already logged in, calls
 * loadData. loadData checks the network, shows the loading state and sends the query through
 * requestFlowData. onUserLoggedIn starts the same load after a later login, and a pull-to-refresh
 * resends the query with the request object that loadData created. A FlowSummaryInfo result passes
 * through handleResult to showData, which rebuilds groupContainer from groups 1 to 4 via
 * addGroupItems and then switches between the content view and the empty view.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.flow.detail.request.FlowQueryRequest;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowSummaryInfo;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowTcGroup;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowTcGroupInfo;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowTcItem;
import com.lanvovia.qhmcc.ui.activity.flow.detail.bean.FlowTcItemInfo;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.NumberFormatUtil;

import java.util.List;

/**
 * 流量详情：按组展示各类流量
 */
public class FlowDetailTaoCanActivity extends BaseActivity implements PullToRefreshListener {

    // 刷新视图
    PullToRefreshScrollView refreshView;
    // 刷新帮助类
    PullToRefreshHelper refreshHelper;
    
    /**
     * Inner scroll area, made visible together with the content and hidden together with the empty
     * view.
     */
    private ScrollView scrollContent;
    // 包容器
    private LinearLayout groupContainer;
    // 套餐隐藏内容
    LinearLayout hiddenContainer;
    /**
     * Placeholder layout, shown only when showData finds no group with items.
     */
    private LinearLayout emptyView;
    // 流量请求handler
    private Handler handler13 = new FlowTaoCanHandler(this);
    // 流量请求
    private FlowQueryRequest flowRequest;

    /**
     * 标题栏初始化
     */
    private void initTitle(TitleWidget title) {
        title.setTitle(getString(R.string.text_left_menu_active_flow));
        title.setTitleButtonEvents(new FlowTitleListener(this));
    }

    /* 初始化Views */
    private void initViews() {
        setContentView(R.layout.activity_flow_taocan);
        // 标题栏
        initTitle((TitleWidget) findViewById(R.id.title));
        // 刷新视图
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        refreshView.setOnRefreshListener(this);
        // 初始化PullToRefreshHelper
        refreshHelper = new PullToRefreshHelper(refreshView);
        // 初始化加载视图
        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
        // Only the second listener slot is filled, with a FlowRetryListener bound to this
        // activity; loadingLayout is not declared here, so it comes from BaseActivity.
        loadingLayout.setOnClickListener(null, new FlowRetryListener(this), null);
        scrollContent = (ScrollView) findViewById(R.id.plan_top_scroll);
        // 初始化套餐显示包含器
        groupContainer = (LinearLayout) findViewById(R.id.group_container);
        hiddenContainer=(LinearLayout) findViewById(R.id.hide_container);
        // Hidden once at setup, and nothing else in this class makes it visible again.
        hiddenContainer.setVisibility(View.GONE);
        // 初始化空视图
        emptyView = (LinearLayout) findViewById(R.id.empty);
    }

    /* 加载流量数据，无网络时显示错误 */
    final void loadData() {
        // Both branches hide the refresh view first, so earlier content is not left on screen
        // while loading or after a network error.
        if (NetworkUtils.isNetworkAvailable()) {
            refreshView.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.LOADING);
            // 发起流量查询
            flowRequest = new FlowQueryRequest(handler13);
            // A new request object wrapping handler13 is built on every load, and later
            // pull-to-refresh calls reuse that same object.
            requestFlowData();
        } else {
            refreshView.setVisibility(View.GONE);
            showMessage(getResources().getString(R.string.text_network_non));
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
        
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean userBean) {
        super.onUserLoggedIn(userBean);
        // Loads only when the base class passes a non-null user; a null bean leaves the screen as
        // it is.
        if (userBean != null) {
            // 登录后加载流量详情数据
            loadData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // Sends again with the current flowRequest instead of calling loadData, so a pull skips
        // the loading overlay and keeps the refresh view visible.
        requestFlowData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        // Views must exist before loadData runs, because it touches refreshView and loadingLayout.
        initViews();
        if (MainApplication.getInstance().isLoggedIn()) {
            loadData();
        }
    }

    /* 显示流量详情 */
    private void showData(FlowSummaryInfo flowSummary) {
        if (groupContainer != null) {
            // Clears the previous result so that a refresh does not append a second copy of every
            // group.
            groupContainer.removeAllViews();
            // Groups are read by keys 1 to 4, and the same key is passed on as pos so that only
            // rows in group 1 show the explanation.
            FlowTcGroupInfo flow0 = (FlowTcGroupInfo) flowSummary.getGroup(1);
            FlowTcGroupInfo flow1 = (FlowTcGroupInfo) flowSummary.getGroup(2);
            FlowTcGroupInfo flow2 = (FlowTcGroupInfo) flowSummary.getGroup(3);
            FlowTcGroupInfo flow3 = (FlowTcGroupInfo) flowSummary.getGroup(4);

            List l0 = addGroupItems(flow0, 1);
            List l1 = addGroupItems(flow1, 2);
            List l2 = addGroupItems(flow2, 3);
            List l3 = addGroupItems(flow3, 4);
            
            // A group counts as data when its item list is non-empty, even if every item in it was
            // skipped for a zero total, so the content state can be shown without any rows added.
            if (hasData(l0) || hasData(l1) || hasData(l2) || hasData(l3)) {
                
                // 显示数据
                loadingLayout.setLoadingState(LoadingState.FINISH);
                refreshView.setVisibility(View.VISIBLE);
                scrollContent.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                // 显示空视图
                refreshView.setVisibility(View.GONE);
                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                scrollContent.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean hasData(List data) {
        return (data != null && !data.isEmpty());
    }

    /**
     * Builds one FlowTcGroup for gi, appends it to groupContainer and adds a FlowTcItem for each
     * item with a positive total. It returns the raw item list, or null when gi or its list is
     * null, so that showData can choose between content and empty view.
     */
    private List addGroupItems(FlowTcGroupInfo gi, int pos) {
        List items = null;
        if (gi != null) {
            items = gi.getItems();
            if (items != null && !items.isEmpty()) {
                // 初始化包显示组
                FlowTcGroup group = new FlowTcGroup(this).setTitle(gi.getTitle()).showMore(gi.getShowMore()).setTcFlowType(gi.getFlowType());
                groupContainer.addView(group);

                for (int i = 0; i < items.size(); i++) {
                    FlowTcItemInfo ii = (FlowTcItemInfo) items.get(i);
                    float tcUse = 0f;
                    double tcUsed = 0d;
                    // An unparsable used value counts as 0.
                    try {
                        // Used is parsed twice: the float feeds the percentage, and the double
                        // feeds the formatted used and remaining text.
                        tcUse = Float.valueOf(ii.getUsed());
                        tcUsed = Double.valueOf(ii.getUsed());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    float tcAll = 0f;
                    try {
                        tcAll = Float.valueOf(ii.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Written as !(tcAll > 0), so zero, negative and NaN totals are all skipped,
                    // which also keeps the division below away from zero.
                    if (!(tcAll > 0)) {
                        // 没有总量，不生成对象
                        continue;
                    }
                    // Example: used 300 of a total of 1000 gives 300*100/1000 = 30, so the bar is
                    // set to 30 and the remaining text shows 1000-300 = 700.
                    int tcPercent = Math.round(tcUse * 100f / tcAll);

                    // 初始化包显示项
                    FlowTcItem item = new FlowTcItem(this).setTcName(ii.getName()).setTcFlowType(gi.getFlowType()).setTcProgress(
                            tcPercent).setTcLimit(ii.getLimit()).setTcUsed(String.valueOf(NumberFormatUtil.format(tcUsed))).setTcall(String.valueOf(NumberFormatUtil.format(Double.valueOf(ii.getTotal())))).setTcSy(
                            String.valueOf(NumberFormatUtil.format(Double.valueOf(ii.getTotal()) - tcUsed)));
                    // i is the list index, not the count of rows added, so if item 0 is skipped
                    // for a zero total, no visible row in the group hides its divider.
                    if (i == 0) {
                        item.showDiver(false);
                    }

                    if (pos == 1) {
                        // 第一组显示说明
                        item.showTcExplain(true);
                    }
                    
                    group.addItem(item);

                }

            }
        }

        return items;
    }

    private void requestFlowData() {
        // The body is a fixed form parameter that names the comboFlow URI and the queryUserGprs
        // method, and the reply goes to the handler that flowRequest was built with.
        RequestSender.send(MainApplication.getInstance(),
                "jsonParam=[{\"dynamicURI\": \"/comboFlow\"," + "\"dynamicParameter\": "
                        + "{\"method\": \"queryUserGprs\"}," + "\"dynamicDataNodeName\": "
                        + "\"queryUserGprs_node\"}]", flowRequest);
    }

    private void handleResult(Object obj) {
        // Anything other than a non-null FlowSummaryInfo is ignored, which leaves the loading
        // state unchanged.
        if (obj != null) {
            if (obj instanceof FlowSummaryInfo) {
                showData((FlowSummaryInfo) obj);
            }
        }
    }
}
