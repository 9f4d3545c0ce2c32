/*
 * Shows the signed-in user's package traffic: total, used and remaining amounts in M, plus a wave
 * gauge of the remaining share. Menu taps open detail, report and tips screens, business handlers,
 * or a web page. onCreate builds mealLoader with the base handler before initViews. It must come
 * first because initViews may query at once, and every refresh path passes mealLoader to
 * RequestSender. handleMessage turns message codes into refresh-complete states, error messages,
 * gauge updates or showFlowInfo. The static DisplayConfig screen size, filled by
 * getResolutionString, decides the wave view's pixel size.
 */
package com.lanvovia.qhmcc.ui.activity.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.config.DisplayConfig;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.flow.detail.FlowDetailTaoCanActivity1;
import com.lanvovia.qhmcc.ui.activity.flow.knack.FlowKnackActivity;
import com.lanvovia.qhmcc.ui.activity.flow.report.FlowReportActivity;
import com.lanvovia.qhmcc.ui.activity.flow.wave.WaveView;
import com.lanvovia.qhmcc.ui.activity.housekeeper.data.FlowDataRepository;
import com.lanvovia.qhmcc.ui.activity.meal.model.MealInfo;
import com.lanvovia.qhmcc.ui.activity.meal.loader.MealDataLoader;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimerTask;

/**
 * 流量专区页面
 */
public class FlowSpecialAreaActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshListener {

    private MealDataLoader mealLoader;
    private FlowDataRepository housekeeperLoader;
    private PullToRefreshHelper refreshController;
    private TitleWidget titleWidget;
    private TextView timeText;
    private LinearLayout detailLayout;
    private TextView remainingText;
    private TextView totalText;
    private TextView usedText;
    private ImageView refreshIcon;
    private TextView detailButton;
    private TextView reportButton;
    private TextView knackButton;
    private LinearLayout donationLayout;
    private LinearLayout exchangeLayout;
    private LinearLayout homeLayout;
    private PullToRefreshScrollView scrollView;

    private LinearLayout gmbsLayout;
    private LinearLayout llaxbLayout;
    private LinearLayout llyjbLayout;
    private WaveView waveView;
    /**
     * Set from the launching intent in onCreate; null when the extra is absent.
     */
    private String schemeListPath = null;

    int flowLoadCount = 0;
    int flowRetryCount;

    TimerTask timeoutTask = new FlowTimerTask(this);


    /**
     * 获取分辨率
     */
    public static String getResolutionString(Context context) {
        // Measures only while either cached dimension is zero and a context exists. An Activity
        // measures its default display and saves the size under "display_metrix_info". Any other
        // context reads the saved size instead, getting 0 when nothing was saved.
        if ((DisplayConfig.screenWidth == 0 || DisplayConfig.screenHeight == 0) && context != null) {
            SharedPreferences sp = context.getSharedPreferences("display_metrix_info", Context.MODE_PRIVATE);
            int width;
            int height;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                width = dm.widthPixels;
                height = dm.heightPixels;
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("width", width);
                editor.putInt("height", height);
                // commit writes the preferences synchronously, so the size is stored before this
                // method returns.
                editor.commit();
            } else {
                width = sp.getInt("width", 0);
                height = sp.getInt("height", 0);
            }
            DisplayConfig.screenWidth = width;
            DisplayConfig.screenHeight = height;
        }

        // Width comes first, e.g. 1080 and 1920 give "1080×1920"; adjustWaveSize matches on the
        // width followed by "×".
        return DisplayConfig.screenWidth + "×" + DisplayConfig.screenHeight;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Results arrive as message codes. Success reports refresh state 1, the timeout and
        // failure codes report 2, and the no-such-business code reports 3. Each state is paired
        // with the last record time.
        switch (msg.what) {
            // 加载超时标识
            case 88888:
            case 99999:
                // Both timeout codes share one handling path.
                refreshController.onRefreshComplete(2, getLastUpdateTime());
                showMessage("网络连接超时,请稍后再试!");
                break;
            case 77777777:
                // 返回错误的处理
                MainApplication.getInstance().showShortToastRes(
                        R.string.tip_no_such_business);
                refreshController.onRefreshComplete(3, getLastUpdateTime());
                break;
            // 流量查询失败
            case 22222:
                refreshController.onRefreshComplete(2, getLastUpdateTime());
                showMessage("获取流量数据失败");
                break;

            case 10098:
                // The object must be an Integer percentage; a null obj throws on unboxing.
                int percentage = (Integer) msg.obj;
                waveView.setProgress(percentage);
                break;
            case 111111:
                refreshController.onRefreshComplete(1, getLastUpdateTime());
                // Only a MealInfo object is displayed; anything else just refreshes the time
                // label.
                showFlowInfo(msg.obj);
                break;
            default:
                break;
        }
    }


    /**
     * 显示流量数据
     */
    private void showFlowInfo(Object obj) {
        // The label shows the time this result was displayed, not the record time passed to
        // onRefreshComplete.
        updateTime();
        if (obj != null) {
            if (obj instanceof MealInfo) {
                MealInfo info = (MealInfo) obj;
                // Strings that do not parse as numbers throw NumberFormatException here, before
                // any label changes.
                float total = Float.parseFloat(info.getTotal());
                float remain = Float.parseFloat(info.getRemain());
                float used = Float.parseFloat(info.getUsed());

                // BigDecimal of a float holds its exact binary value. For example, 2048 gives
                // exactly 2 and prints "2M" through the no-dot branch. 1536 gives "1.5": its first
                // two decimals are "50", which is not above 50, so HALF_UP rounds to "2M". 1000
                // gives "0.9765625": "97" is above 50, so the result is "1M".
                BigDecimal b = new BigDecimal(total / 1024f);
                String testTotal = b.toString();
                if (testTotal.contains(".")) {
                    // 按小数点后前两位选择取整方式
                    if (Integer.parseInt((testTotal.split("\\.")[1] + "0").substring(0, 2).trim()) > 50) {
                        totalText.setText(b.setScale(0, BigDecimal.ROUND_HALF_DOWN) + "M");
                    } else {
                        totalText.setText(b.setScale(0, BigDecimal.ROUND_HALF_UP) + "M");
                    }
                } else {
                    totalText.setText(b + "M");
                }

                BigDecimal b1 = new BigDecimal(used / 1024f);
                String testUsed = b1.toString();
                if (testUsed.contains(".")) {
                    // 按小数点后前两位选择取整方式
                    if (Integer.parseInt((testUsed.split("\\.")[1] + "0").substring(0, 2).trim()) > 50) {
                        usedText.setText(b1.setScale(0, BigDecimal.ROUND_HALF_DOWN) + "M");
                    } else {
                        usedText.setText(b1.setScale(0, BigDecimal.ROUND_HALF_UP) + "M");
                    }
                } else {
                    usedText.setText(b1 + "M");
                }

                // Remaining is shown as total minus used; the parsed remain value feeds only the
                // gauge percentage.
                BigDecimal b2 = new BigDecimal(((total / 1024f) - (used / 1024f)));
                String testReserve = b2.toString();
                if (testReserve.contains(".")) {
                    // 按小数点后前两位选择取整方式
                    if (Integer.parseInt((testReserve.split("\\.")[1] + "0").substring(0, 2).trim()) > 50) {
                        remainingText.setText(b2.setScale(0, BigDecimal.ROUND_HALF_DOWN) + "M");
                    } else {
                        remainingText.setText(b2.setScale(0, BigDecimal.ROUND_HALF_UP) + "M");
                    }
                } else {
                    remainingText.setText(b2 + "M");
                }

                // A numeric zero total takes this branch, which avoids dividing by a zero
                // total.
                if (total == 0f) {
                    waveView.setProgress(0);
                } else {
                    DecimalFormat df = new DecimalFormat("0");
                    // DecimalFormat("0") rounds half-even. Remain 512 of total 2048 gives 25.0, so
                    // the gauge is set to 25.
                    int percentage = Integer.parseInt(df.format((remain / total) * 100f));
                    waveView.setProgress(percentage);
                }
            }
        }
    }


    /**
     * 打开网页
     */
    private void openWebPage(String page) {
        // Opens the flow redirect page with the logged-in mobile number. onClick passes the page
        // name: FlowDonation, FlowExchange or Home.
        WebViewLauncher.open(FlowSpecialAreaActivity.this, "http://203.0.113.10:8082/qhmccClientWap/wap/redirectFlowAction.do?mobile="
                + MainApplication.getInstance().getMobile2() + "&page=" + page, false);
    }

    /**
     * 查询流量信息
     */
    private void queryFlowInfo(boolean force) {
        // Asks the comboFlow service for queryPkgUsedInfo, with the result under the
        // queryPkgUsedInfo_node name. force is passed through; every caller in this class passes
        // false.
        String url = "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"},"
                + " \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]";
        RequestSender.send(this, url, 0, force, mealLoader);
    }


    /**
     * 获取最近更新时间
     */
    private long getLastUpdateTime() {
        // Falls back to the current time when mealLoader has no stored record.
        long time = System.currentTimeMillis();
        BusinessRecord record = mealLoader.getLastRecord();
        if (null != record)
            time = record.getUpdateTime();
        return time;
    }

    private void handleMenuAction(int menuIndex) {
        // 1 打开 GMBS 页面，2、3 打开 LLAXB、LLYJB 业务
        Intent intent;
        switch (menuIndex) {
            case 1:
                StringBuffer sb = new StringBuffer();
                sb.append("qhmcc://main/").append("GMBS").append("/3").toString();
                intent = new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(sb.toString()));
                startActivity(intent);
                break;
            case 2:
                // 跳转业务详情
                BusinessInfo bi = DatabaseManager.getInstance().getBusinessByCode("LLAXB");
                if (null != bi) {
                    BusinessCodeHandler.getInstance(this).handle(bi);
                }
                break;
            case 3:
                // 跳转业务详情
                BusinessInfo bi2 = DatabaseManager.getInstance().getBusinessByCode("LLYJB");
                if (null != bi2) {
                    BusinessCodeHandler.getInstance(this).handle(bi2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * initialize
     */
    private void initViews() {

        // title
        titleWidget = (TitleWidget) this.findViewById(R.id.pub_title);
        // Title button taps go to a FlowTitleButtonListener that holds this activity.
        titleWidget.setTitleButtonEvents(new FlowTitleButtonListener(this));


        timeText = (TextView) this.findViewById(R.id.tv_refresh_time);

        // timeText must be found before updateTime, which writes to it.
        updateTime();
        refreshIcon = (ImageView) this.findViewById(R.id.iv_refresh);
        detailButton = (TextView) this.findViewById(R.id.btn_flow_detail);
        reportButton = (TextView) this.findViewById(R.id.btn_flow_report);

        knackButton = (TextView) this.findViewById(R.id.btn_flow_knack);

        refreshIcon.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        knackButton.setOnClickListener(this);

        detailLayout = (LinearLayout) this.findViewById(R.id.rl_meal_detail);
        detailLayout.setOnClickListener(this);
        remainingText = (TextView) this.findViewById(R.id.tv_meal_remaining);
        totalText = (TextView) this.findViewById(R.id.tv_meal_total);
        usedText = (TextView) this.findViewById(R.id.tv_meal_used);

        donationLayout = (LinearLayout) this.findViewById(R.id.ll_meal_donation);
        donationLayout.setOnClickListener(this);
        exchangeLayout = (LinearLayout) this.findViewById(R.id.ll_meal_exchange);
        exchangeLayout.setOnClickListener(this);
        homeLayout = (LinearLayout) this.findViewById(R.id.ll_meal_home);
        homeLayout.setOnClickListener(this);

        scrollView = (PullToRefreshScrollView) this.findViewById(R.id.scrollview_flow);
        // The helper wraps the scroll view. It must exist before handleMessage calls
        // onRefreshComplete, and this activity receives the pull callbacks.
        this.refreshController = new PullToRefreshHelper(this.scrollView);
        this.scrollView.setOnRefreshListener(this);


        gmbsLayout = (LinearLayout) this.findViewById(R.id.ll_menu_gmbs);
        gmbsLayout.setOnClickListener(this);
        llaxbLayout = (LinearLayout) this.findViewById(R.id.ll_menu_llaxb);
        llaxbLayout.setOnClickListener(this);
        llyjbLayout = (LinearLayout) this.findViewById(R.id.ll_menu_llyjb);
        llyjbLayout.setOnClickListener(this);

        waveView = (WaveView) this.findViewById(R.id.wave_view_special_area);
        // Resize first; the gauge then starts at 0 until data arrives.
        adjustWaveSize();
        waveView.setProgress(0);

        housekeeperLoader = new FlowDataRepository(handler);
        // query flow info when login success
        if (MainApplication.getInstance().isLoggedIn()) {
            // The first query runs only for a logged-in user; otherwise the labels keep their
            // layout defaults until a manual refresh.
            queryFlowInfo(false);
        }

    }

    private void playRefreshAnimation() {
        // A linear interpolator keeps the rotation speed constant. Tapping the icon both animates
        // and starts a query.
        Animation rotate = AnimationUtils
                .loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        refreshIcon.startAnimation(rotate);
        queryFlowInfo(false);
    }

    private void openDetail() {
        Intent intent = new Intent(this, FlowDetailTaoCanActivity1.class);
        startActivity(intent);
    }

    private void openReport() {
        openActivity(this, FlowReportActivity.class);
    }

    private void openKnack() {
        Intent intent = new Intent(this, FlowKnackActivity.class);
        startActivity(intent);
    }


    /**
     * 更新时间
     */
    private void updateTime() {
        Date date = new Date();
        // Formats the current time as month-day hours:minutes in the default time zone, e.g.
        // "03-07 14:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
        String dateString = dateFormat.format(date);
        timeText.setText(dateString);
    }

    /**
     * 根据屏幕分辨率调整水波视图的大小
     */
    private void adjustWaveSize() {
        String resolution = getResolutionString(this);

        ViewGroup.LayoutParams params = waveView.getLayoutParams();
        // The checks run in order, and each size is in pixels. Widths other than 1080, 480, 720 or
        // 540 return early, leaving the layout size as inflated.
        if (resolution.contains("1080×")) {
            params.height = 548;
            params.width = 548;
        } else if (resolution.contains("480×")) {
            params.height = 245;
            params.width = 300;
        } else if (resolution.contains("720×")) {
            params.height = 365;
            params.width = 367;
        } else if (resolution.contains("540×")) {
            params.height = 275;
            params.width = 277;
        } else {
            return;
        }
        waveView.setLayoutParams(params);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull on the scroll view runs the same query as the refresh icon.
        queryFlowInfo(false);
    }

    @Override
    public void onClick(View v) {

        // The detail button and the detail area open the same screen. The three meal layouts open
        // web pages, and the three menu layouts map to handleMenuAction indexes 1 to 3.
        switch (v.getId()) {
            case R.id.iv_refresh:
                playRefreshAnimation();
                break;
            case R.id.btn_flow_detail:
                openDetail();
                break;
            case R.id.rl_meal_detail:
                openDetail();
                break;
            case R.id.btn_flow_report:
                openReport();
                break;
            case R.id.btn_flow_knack:
                openKnack();
                break;
            case R.id.ll_menu_gmbs:
                handleMenuAction(1);
                break;
            case R.id.ll_menu_llaxb:
                handleMenuAction(2);
                break;
            case R.id.ll_menu_llyjb:
                handleMenuAction(3);
                break;
            case R.id.ll_meal_donation:
                openWebPage("FlowDonation");
                break;
            case R.id.ll_meal_exchange:
                openWebPage("FlowExchange");
                break;
            case R.id.ll_meal_home:
                openWebPage("Home");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The login check flag is set before super.onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_special_area);

        // The extra key is read as spelled. When present, the scheme target is opened and this
        // activity still finishes creating its views.
        schemeListPath = this.getIntent().getStringExtra("Schme_ListPath");
        if (null != schemeListPath) {
            this.openSchemeActivity(schemeListPath);
        }

        // Must precede initViews, because the first query and getLastUpdateTime both use
        // mealLoader.
        mealLoader = new MealDataLoader(handler);

        initViews();

    }
}
