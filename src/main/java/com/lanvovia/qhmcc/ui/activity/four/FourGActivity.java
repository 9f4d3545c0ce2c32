/*
 * Shows the user's current plan status, two featured combo offers and a grid of businesses for the
 * category passed in the intent. onCreate inflates the layout, calls initViews and then initData,
 * and loads data at once only if the user is logged in. A load sends a fixed request through
 * RequestSender with mealManager as the receiver. mealManager was built with the activity's
 * handler, and handleMessage turns its message codes into loading states and pull-to-refresh
 * completion. Pull-to-refresh, the retry listener and onUserLoggedIn each start a load again.
 */
package com.lanvovia.qhmcc.ui.activity.four;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.four.meal.adapter.AdapterFourGBis;
import com.lanvovia.qhmcc.ui.activity.four.meal.data.MealDataManager;
import com.lanvovia.qhmcc.ui.activity.four.meal.listener.BisItemClickListener;
import com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.utils.JumpUtils;

import java.util.List;

/**
 * The activity is its own click listener for the combo buttons and content area, and its own
 * pull-to-refresh listener.
 */
public class FourGActivity extends BaseActivity implements View.OnClickListener, PullToRefreshListener {

    /**
     * 网络请求处理类
     */
    private MealDataManager mealManager;

    /**
     * 显示请求返回的状态文字
     */
    private TextView statusText;

    /**
     * 内容部分的Layout，点击后打开我的套餐
     */
    private RelativeLayout contentLayout;
    /**
     * List of business info
     */
    private List comboList;
    private AdapterFourGBis gridAdapter;
    private GridView gridView;
    /**
     * Wraps scrollView to end a refresh with a result code and a last-update time.
     */
    private PullToRefreshHelper refreshHelper;

    //下拉刷新
    private PullToRefreshScrollView scrollView;
    private TextView leftBisName;

    private TextView rightBisName;

    private TextView leftBisButton;

    private TextView rightBisButton;

    //分类查询参数
    private BusinessInfo simpleEntry;

    /**
     * 设置状态文字
     *
     * @param obj 要设置为的文字的值
     */
    private void showStatus(Object obj) {
        // Only a non-null object is shown, using its toString text.
        if (obj != null && obj != null) {
            statusText.setText(obj.toString());
        }
    }

    /**
     * Does nothing when no user is logged in; mealManager receives the response, and isAsync is
     * passed straight to RequestSender.
     */
    private void loadData(boolean isAsync) {
        if (MainApplication.getInstance().isLoggedIn()) {
            loadingLayout.setLoadingState(LoadingState.LOADING);
            RequestSender.send(this,
                    "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},\"dynamicDataNodeName\":\"getMyCombo_node\"}]",
                    900000L, isAsync, mealManager);
        }
    }

    /**
     * Falls back to the current time when mealManager has no last record, so the refresh header
     * always gets a timestamp.
     */
    private long getLastUpdateTime() {
        final BusinessRecord lastRecord = mealManager.getLastRecord();

        if (lastRecord != null) {
            return lastRecord.getUpdateTime().longValue();
        }

        return System.currentTimeMillis();
    }


    private void initData() {
        // 载入分类参数
        simpleEntry = (BusinessInfo) getIntent().getSerializableExtra("simpleId");
        // The category grid is filled only when the intent carries a "simpleId" extra.
        if (simpleEntry != null) {
            List list = DatabaseManager.getInstance().getBusinessesByBid(simpleEntry.getBid());
            gridAdapter.setDataSource(list);
        }
        //载入套餐业务
        comboList = DatabaseManager.getInstance().getComboList();
        // comboList needs at least two entries; otherwise get throws IndexOutOfBoundsException
        // here.
        leftBisName.setText(((BusinessInfo) comboList.get(0)).getBName());
        rightBisName.setText(((BusinessInfo) comboList.get(1)).getBName());
    }

    /**
     * 首先检测网络状态<br>
     * 如果网络OK，加载数据<br>
     * 如果网络断开，显示断网通知<br>
     */
    private void checkNetworkAndLoad() {
        // 检测网络
        if (NetworkUtils.isNetworkAvailable()) {
            // scrollView is made visible again, since an earlier offline check or error code 18
            // may have hidden it.
            loadingLayout.setLoadingState(LoadingState.LOADING);
            scrollView.setVisibility(View.VISIBLE);
            loadData(false);
        } else {
            // When offline, the content is hidden and the loading layout shows its error state.
            scrollView.setVisibility(View.GONE);
            showMessage(getResources().getString(R.string.tips_network_lost_biz));
            loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }

    /**
     * 初始化View并设置各种状态改变时需要的事件
     */

    private void initViews() {
        //标题栏按钮事件
        ((TitleWidget) findViewById(R.id.title_bar)).setTitleButtonEvents(new FourGTitleListener(
                FourGActivity.this));
        //下拉刷新scrollview
        scrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
        refreshHelper = new PullToRefreshHelper(scrollView);
        scrollView.setOnRefreshListener(this);
        //网络加载管理器
        mealManager = new MealDataManager(handler);
        // 状态栏
        statusText = (TextView) findViewById(R.id.ui_ball_status);
        leftBisName = (TextView) findViewById(R.id.four_g_left_combo_name);
        rightBisName = (TextView) findViewById(R.id.four_g_right_combo_name);
        leftBisButton = (TextView) findViewById(R.id.four_g_left_combo_button);
        rightBisButton = (TextView) findViewById(R.id.four_g_right_combo_button);
        leftBisButton.setOnClickListener(this);
        rightBisButton.setOnClickListener(this);
        // 内容区域
        contentLayout = (RelativeLayout) findViewById(R.id.ui_ball_show_msg_layout);
        contentLayout.setOnClickListener(this);
        //加载状态界面
        loadingLayout = (UiLoadingLayout) findViewById(R.id.ui_ball_content_layout);
        // The retry listener gives the user a way to load again after the loading layout shows an
        // error.
        loadingLayout.setOnClickListener(null, new RetryListener(this), null);

        // 可选套餐
        gridView = (GridView) findViewById(R.id.four_g_abs_grid);
        // The adapter is created here, before initData gives it its data source.
        gridAdapter = new AdapterFourGBis(gridView, true);
        gridView.setOnItemClickListener(new BisItemClickListener(this, gridAdapter));
        gridView.setAdapter(gridAdapter);
    }

    /**
     * 打开我的套餐
     */
    private void openMyMeal() {
        openActivity(this, MyMealActivity.class);
    }

    /**
     * 处理Handler传过来的消息<br>
     */

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes 99999 and 88888 only show the error state, 88888 also ending the refresh; 18 also
        // hides the content; 17 means success. Result code 1 marks a successful refresh and 2 a
        // failed one.
        int msgId = msg.what;
        switch (msgId) {
            // 显示加载失败
            case 99999:
                loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            // 显示加载失败并结束下拉刷新
            case 88888:
                loadingLayout.setLoadingState(LoadingState.ERROR);
                refreshHelper.onRefreshComplete(2, getLastUpdateTime());
                break;
            // 隐藏内容并显示加载失败
            case 18:
                scrollView.setVisibility(View.GONE);
                loadingLayout.setLoadingState(LoadingState.ERROR);
                refreshHelper.onRefreshComplete(2, getLastUpdateTime());
                break;
            // 表示加载数据成功
            case 17:
                loadingLayout.setLoadingState(LoadingState.FINISH);
                refreshHelper.onRefreshComplete(1, getLastUpdateTime());
                // For a successful load, msg.obj carries the status text shown above the content.
                showStatus(msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean paramUserBean) {
        super.onUserLoggedIn(paramUserBean);

        // A null user bean is ignored, so no load starts.
        if (paramUserBean != null) {
            checkNetworkAndLoad();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase paramPullToRefreshBase) {

        // A pull-to-refresh loads asynchronously; the refresh ends when code 17, 18 or 88888
        // arrives.
        loadData(true);
    }

    /**
     * 处理用户单击事件，根据不同的Id不同的处理
     */

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.ui_ball_show_msg_layout:
                openMyMeal();
                break;
            case R.id.four_g_left_combo_button:
                if (comboList != null) {
                    // The jump key is "BIS.BIS" plus the combo's sid, for example sid 12 gives
                    // "BIS.BIS12".
                    JumpUtils.jump(this, 2,
                            "BIS" + "." + "BIS" + ((BusinessInfo) comboList.get(0))
                                    .getSid(), true);
                }
                break;
            case R.id.four_g_right_combo_button:
                if (comboList != null) {
                    JumpUtils.jump(this, 2,
                            "BIS" + "." + "BIS" + ((BusinessInfo) comboList.get(1))
                                    .getSid(), true);
                }

                break;
            default:

                break;
        }
    }

    /**
     * Activity生命周期的方法，初始化界面，已登录时加载数据<br>
     * @param savedInstanceState 保存的界面状态<br>
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four_g_old);
        // initViews must come first, because initData writes into gridAdapter and the combo name
        // views it creates.
        initViews();
        initData();
        // A user who is not logged in gets the first load later, through onUserLoggedIn.
        if (MainApplication.getInstance().isLoggedIn()) {
            checkNetworkAndLoad();
        }
    }
}
