/*
 * Shows the signed-in user's monthly data usage: an overall used-of-total progress bar with used
 * and remaining amounts, above a flat list of per-package rows. Loading runs as on the grouped
 * detail screen: onCreate or onUserLoggedIn call loadData, which sends the query through
 * requestFlowData with a FlowQueryRequest bound to handler14, and a pull-to-refresh resends it.
 * handleResult takes a FlowSummaryInfo and has showData rebuild the rows. It then computes the
 * overall percentage for updateProgress and writes the used and remaining amounts, divided by 1024
 * and rounded to whole numbers. Two action links open a web page of packages and the SMS code
 * screen.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.NumberFormatUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 流量详情：总量进度及各类流量
 */
public class FlowDetailTaoCanActivity1 extends BaseActivity implements View.OnClickListener, PullToRefreshListener {

    // 刷新视图
    PullToRefreshScrollView refreshView;
    // 刷新帮助类
    PullToRefreshHelper refreshHelper;
    
    private ScrollView scrollContent;
    // 包容器
    private LinearLayout groupContainer;
    // 套餐隐藏内容
    LinearLayout hiddenContainer;
    private LinearLayout emptyView;
    // 流量请求handler
    private Handler handler14 = new FlowTaoCanHandler1(this);
    // 流量请求
    private FlowQueryRequest flowRequest;
    
    
    /**
     * Action link that opens the package list page through openFlowPackageList.
     */
    private TextView tvAction1;
    /**
     * Action link that opens SMSChkCodeActivity through openSmsVerify.
     */
    private TextView tvAction2;
    private TextView tvTotalLabel;
    /**
     * Also carries a left arrow icon whose colour follows the usage band chosen in updateProgress.
     */
    private TextView tvUsed;
    private TextView tvRemain;
    /**
     * Its progress drawable is swapped by updateProgress according to the percentage.
     */
    private ProgressBar progressBar;
    private TextView tvPercent;

   

    /**
     * 标题栏初始化
     */
    private void initTitle(TitleWidget title) {
        title.setTitle(getString(R.string.text_left_menu_active_flow));
        title.setTitleButtonEvents(new FlowTitleListener1(this));
    }

    /* 初始化Views */
    private void initViews() {
        // The monthly layout must hold the summary views looked up at the end of this method as
        // well as the views shared with the grouped screen.
        setContentView(R.layout.activity_flow_monthly);
        // 标题栏
        initTitle((TitleWidget) findViewById(R.id.title));
        // 刷新视图
        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_scrollview);
        refreshView.setOnRefreshListener(this);
        // 初始化PullToRefreshHelper
        refreshHelper = new PullToRefreshHelper(refreshView);
        // 初始化加载视图
        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
        // Only the second listener slot is filled, with a FlowRetryListener1 bound to this
        // activity.
        loadingLayout.setOnClickListener(null, new FlowRetryListener1(this), null);
        scrollContent = (ScrollView) findViewById(R.id.plan_top_scroll);
        // 初始化套餐显示包含器
        groupContainer = (LinearLayout) findViewById(R.id.group_container);
        hiddenContainer=(LinearLayout) findViewById(R.id.hide_container);
        hiddenContainer.setVisibility(View.GONE);
        // 初始化空视图
        emptyView = (LinearLayout) findViewById(R.id.empty);
        
        
        tvAction1 = (TextView) findViewById(R.id.tv_action1);
        // Both action links route through this activity's onClick, which dispatches on the view
        // id.
        tvAction1.setOnClickListener(this);
        tvAction2 = (TextView) findViewById(R.id.tv_action2);
        tvAction2.setOnClickListener(this);
        tvTotalLabel = (TextView) findViewById(R.id.tv_total_label);
        tvUsed = (TextView) findViewById(R.id.tv_flow_used);
        tvRemain = (TextView) findViewById(R.id.tv_flow_remain);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        tvPercent = (TextView) findViewById(R.id.tv_progress_percent);
    }

    
    
    /**
     * Colour bands are 1-50 green, 51-80 orange and 81-100 red, so 65 picks orange. For 0 or
     * anything above 100 no branch runs and the previous drawable and icon stay, but the progress
     * and the text are still set.
     */
    private void updateProgress(int percent) {
        
        if (percent > 0 && percent <= 50) {
            // 用量的一半以下为绿色
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_green));
            tvUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_green_arrow), null,
                    null, null);
            
        } else if (percent > 50 && percent <= 80) {
            // 用量超过一半而小于80%为橙色
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_orange));
            tvUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_orange_arrow),
                    null, null, null);
        } else if (percent > 80 && percent <= 100) {
            // 80%以上用量为红色
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_red));
            tvUsed.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_red_arrow), null,
                    null, null);
        }
        progressBar.setProgress(percent);
        // The text shows the raw number, so 120 appears as 120% even though the bar itself is
        // filled to its maximum.
        tvPercent.setText(String.valueOf(percent) + "%");
    }
    
    /* 加载流量数据，无网络时显示错误 */
    final void loadData() {
        
        // Both branches hide the refresh view first, so earlier content is not left visible while
        // loading or after an error.
        if (NetworkUtils.isNetworkAvailable()) {
            refreshView.setVisibility(View.GONE);
            loadingLayout.setLoadingState(LoadingState.LOADING);
            // 发起流量查询
            flowRequest = new FlowQueryRequest(handler14);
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
        if (userBean != null) {
            // 登录后加载流量详情数据
            loadData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase base) {
        // Resends with the existing flowRequest, skipping the loading overlay that loadData shows.
        requestFlowData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_action1:
            // 流量包列表
            openFlowPackageList();
            break;
        case R.id.tv_action2:
            openSmsVerify();
            break;

        // Any other clicked view is ignored.
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place when the base onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        initViews();
        if (MainApplication.getInstance().isLoggedIn()) {
            loadData();
        }
    }

    private boolean hasData(List data) {
        return (data != null && !data.isEmpty());
    }

    /**
     * Returns 0 for text that is not a number; it feeds the used and remaining strings of each
     * row.
     */
    private static double toDouble(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    private static float toFloat(String s) {
        if (s == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Applies the same filtering and percentage as the grouped screen, but adds rows straight to
     * groupContainer as one flat list across all four groups. The FlowTcGroup built first is only
     * configured and is not attached. It returns the raw item list for showData's empty check.
     */
    private List addGroupItems(FlowTcGroupInfo gi, int pos) {
        List items = null;
        if (gi != null) {
            items = gi.getItems();
            if (items != null && !items.isEmpty()) {
                // 初始化包显示组（不加入容器）
                new FlowTcGroup(this).setTitle(gi.getTitle()).showMore(gi.getShowMore()).setTcFlowType(gi.getFlowType());

                for (int i = 0; i < items.size(); i++) {
                    FlowTcItemInfo ii = (FlowTcItemInfo) items.get(i);
                    float tcUse = 0f;
                    try {
                        tcUse = Float.valueOf(ii.getUsed());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    float tcAll = 0f;
                    try {
                        tcAll = Float.valueOf(ii.getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Zero, negative and NaN totals are all skipped, which keeps the division
                    // below away from zero.
                    if (!(tcAll > 0)) {
                        // 没有总量，不生成对象
                        continue;
                    }
                    // Example: 512 used of 2048 gives 512*100/2048 = 25.
                    int tcPercent = Math.round(tcUse * 100f / tcAll);

                    // 初始化包显示项
                    FlowTcItem item = new FlowTcItem(this).setTcName(ii.getName()).setTcFlowType(gi.getFlowType()).setTcProgress(
                            tcPercent).setTcLimit(ii.getLimit()).setTcUsed(String.valueOf(NumberFormatUtil.format(toDouble(ii.getUsed())))).setTcall(String.valueOf(NumberFormatUtil.format(Double.valueOf(ii.getTotal())))).setTcSy(
                            String.valueOf(NumberFormatUtil.format(Double.valueOf(ii.getTotal()) - toDouble(ii.getUsed()))));
                    // Index 0 of each group hides its divider, so in the flat list every group's
                    // first row starts without one.
                    if (i == 0) {
                        item.showDiver(false);
                    }

                    if (pos == 1) {
                        // 第一组显示说明
                        item.showTcExplain(true);
                    }
                    
                    groupContainer.addView(item);

                }

            }
        }

        return items;
    }
    
    /* 显示流量详情 */
    private void showData(FlowSummaryInfo flowSummary) {
        if (groupContainer != null) {
            // Clears the previous rows so that a refresh does not duplicate them.
            groupContainer.removeAllViews();
            FlowTcGroupInfo flow0 = (FlowTcGroupInfo) flowSummary.getGroup(1);
            FlowTcGroupInfo flow1 = (FlowTcGroupInfo) flowSummary.getGroup(2);
            FlowTcGroupInfo flow2 = (FlowTcGroupInfo) flowSummary.getGroup(3);
            FlowTcGroupInfo flow3 = (FlowTcGroupInfo) flowSummary.getGroup(4);

            List l0 = addGroupItems(flow0, 1);
            List l1 = addGroupItems(flow1, 2);
            List l2 = addGroupItems(flow2, 3);
            List l3 = addGroupItems(flow3, 4);
            
            // A non-empty item list counts even if all of its items were skipped for a zero total.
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
    
    
    
    /**
     * Draws the package rows first and then the overall figures; any value that fails to parse
     * keeps its default of 0.
     */
    void handleResult(Object obj) {
        float per = 0f;
        float used=0f;
        float sy= 0f;
        float all=0f;
        if (obj != null) {
            if (obj instanceof FlowSummaryInfo) {
                FlowSummaryInfo flowSummary = ((FlowSummaryInfo) obj);
                showData(flowSummary);
               
                flowSummary.getTotal();
                String alla=flowSummary.getRemain();//剩余所有
                String ysall=flowSummary.getUsed();//已用所有
                flowSummary.getSecondaryUsed();
                 // Float.valueOf(null) throws a NullPointerException, hence the second catch;
                 // parsing stops at the first failing field, so every field after it stays 0.
                 try {
                    used=Float.valueOf(flowSummary.getUsed());
                    all=Float.valueOf(flowSummary.getTotal());
                    sy=Float.valueOf(flowSummary.getSecondaryUsed());
                    per=Float.valueOf(flowSummary.getSecondaryTotal());
                 } catch (NumberFormatException e) {
                    e.printStackTrace();
                 } catch (NullPointerException e) {
                    e.printStackTrace();
                 }
                // Overall percentage: for example, 3072 used of 10240 total gives 30.
                int tcPercent = Math.round(used * 100f / all);
                int tcPercent1 = Math.round(sy * 100f / per);

                updateProgress(tcPercent);
                
                tvTotalLabel.setText("\u6d41\u91cf\u603b\u91cf");
                
                //用掉多少M
                float ysfloat=used/1024;
                // new BigDecimal(float) keeps the exact binary value, so its string can carry many
                // decimals; 1536/1024 gives 1.5.
                BigDecimal ysallbd=new BigDecimal((ysfloat));
                String bd=ysallbd.toString();
                // The first two decimal digits choose the rounding mode. Above 50 uses HALF_DOWN,
                // which still rounds up because the fraction is past one half, and 50 or less uses
                // HALF_UP. For example, 1.5 pads to 50 and shows 2, while 1.25 gives 25 and shows
                // 1.
                if(bd.contains(".")){
                    String[] bd1=bd.split("\\.");
                    // 补足两位小数再取前两位
                    int bd2=Integer.parseInt((bd1[1] + "0").substring(0,2).trim());
                    if(bd2>50){
                        tvUsed.setText(getResources().getString(R.string.text_monthly_flow_used, ysallbd.setScale(0, BigDecimal.ROUND_HALF_DOWN)));  
                    }else{
                        tvUsed.setText(getResources().getString(R.string.text_monthly_flow_used, ysallbd.setScale(0, BigDecimal.ROUND_HALF_UP)));
                    }
                }else {
                    // A value without a decimal point is shown as it is.
                    tvUsed.setText(getResources().getString(R.string.text_monthly_flow_used, ysallbd));
                }
                
                
               //剩余多少M
                float syfloat=toFloat(alla)/1024;
                // Remaining comes from getRemain through toFloat, so null or non-numeric text
                // shows 0; it is then rounded exactly like the used amount.
                BigDecimal syallbd=new BigDecimal((syfloat));
                String sybd=syallbd.toString();
                if(sybd.contains(".")){
                    String[] bd1=sybd.split("\\.");
                    // 补足两位小数再取前两位
                    int bd2=Integer.parseInt((bd1[1] + "0").substring(0,2).trim());
                    if(bd2>50){
                        tvRemain.setText(getResources().getString(R.string.text_monthly_flow_remain, syallbd.setScale(0, BigDecimal.ROUND_HALF_DOWN)));  
                    }else{
                        tvRemain.setText(getResources().getString(R.string.text_monthly_flow_remain, syallbd.setScale(0, BigDecimal.ROUND_HALF_UP)));
                    }
                }else {
                      tvRemain.setText(getResources().getString(R.string.text_monthly_flow_remain, syallbd));
                }
                
            }
        }
    }
    
    
    
    
    
    
    
    private void openSmsVerify() {
        // Opens the SMS verification code screen without any extras.
        Intent toFlowVerify = new Intent(FlowDetailTaoCanActivity1.this, SMSChkCodeActivity.class);
        startActivity(toFlowVerify);
    }

    private void openFlowPackageList() {
        String url = "http://flow.operator.example/flow?service=page/flow.FlowTradePackageList&listener=initPage"; 
        // Loads the fixed package-list page through WebViewLauncher, with true as the third
        // argument.
        WebViewLauncher.open(this, url, true);
    }

    private void requestFlowData() {
        // Same request body as the grouped screen; the reply goes to the handler held by
        // flowRequest.
        RequestSender.send(MainApplication.getInstance(),
                "jsonParam=[{\"dynamicURI\": \"/comboFlow\"," + "\"dynamicParameter\": "
                        + "{\"method\": \"queryUserGprs\"}," + "\"dynamicDataNodeName\": "
                        + "\"queryUserGprs_node\"}]", flowRequest);
        
    }

}
