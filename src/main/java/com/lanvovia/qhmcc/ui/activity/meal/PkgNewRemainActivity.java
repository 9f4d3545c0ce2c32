/*
 * Shows a package's remaining allowance as a four-tab pager. onCreate binds the views, then
 * requests usage data when the user is logged in and the network is available; onLoginSuccess and
 * a retry tap on the loading layout request it again. requestPkgUsedInfo hands handler to a
 * MealDataLoader, and any message that reaches handler has its obj passed to showRemainData.
 * showRemainData reveals the tab headers whose keys are present and installs a RemainPagerAdapter
 * over the same map. Tapping a header moves the pager to that tab's index, and each page change
 * runs showTab to display the matching indicator view.
 */
package com.lanvovia.qhmcc.ui.activity.meal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragmentActiivity;
import com.lanvovia.qhmcc.ui.activity.meal.loader.MealDataLoader;
import com.lanvovia.qhmcc.ui.activity.meal.model.MealInfo;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.NoScrollViewPager;
import com.lanvovia.qhmcc.ui.widget.OnLoadingListener;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.OnTitleButtonClickListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.HashMap;
import java.util.Map;

/*套餐余量详情*/
public class PkgNewRemainActivity extends BaseFragmentActiivity {

    /**
     * Holds the header found at widget_notice_tab2, so a GPRS key reveals the header of tab 2.
     */
    RelativeLayout gprsLayout;  //需要隐藏

    /**
     * Holds widget_notice_tab1; a YUYIN key reveals it.
     */
    RelativeLayout yuyinLayout; //需要隐藏

    /**
     * Holds widget_notice_tab0; a WLAN key reveals it.
     */
    RelativeLayout wlanLayout;

    /**
     * Holds widget_notice_tab3; a DUANCAI key reveals it.
     */
    RelativeLayout duancaiLayout;

    /**
     * Assigned in initViews, but it receives its adapter and page listener only after data
     * arrives.
     */
    NoScrollViewPager viewPager;

    PagerAdapter pagerAdapter;

    // 可显示区域的索引
    int[] tabIndexes = {0, 1, 2, 3};

    /**
     * Replaced by the map from MealInfo in showRemainData, and the pager adapter is built over
     * that map.
     */
    Map pkgTypes = new HashMap();

    // 横向滚动条
    private View tab0View;
    /**
     * These views, together with tab0View, are the indicators; showTab keeps one of them visible
     * and sets the other three to GONE.
     */
    private View tab1View;
    private View tab2View;
    private View tab3View;
    private TitleWidget titleWidget;

    /**
     * Filled in showRemainData with the MealInfo feel time under the key "feeltime".
     */
    Map extraInfo = new HashMap();

    /**
     * Maps each header's view id to a pager page through tabIndexes. With the identity indexes {0,
     * 1, 2, 3}, tapping widget_notice_tab2 selects page 2. The page is set only when it differs
     * from the current one, which skips a redundant setCurrentItem.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.widget_notice_tab0) {
                if (viewPager.getCurrentItem() != tabIndexes[0]) {
                    viewPager.setCurrentItem(tabIndexes[0]);
                }
            } else if (i == R.id.widget_notice_tab1) {
                if (viewPager.getCurrentItem() != tabIndexes[1]) {
                    viewPager.setCurrentItem(tabIndexes[1]);
                }
            } else if (i == R.id.widget_notice_tab2) {
                if (viewPager.getCurrentItem() != tabIndexes[2]) {
                    viewPager.setCurrentItem(tabIndexes[2]);
                }
            } else if (i == R.id.widget_notice_tab3) {
                if (viewPager.getCurrentItem() != tabIndexes[3]) {
                    viewPager.setCurrentItem(tabIndexes[3]);
                }
            }
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        // Scans slots up to the adapter's page count for the one whose index equals the selected
        // page, then shows that slot's indicator; selecting page 1 shows tab1View.
        @Override
        public void onPageSelected(int arg0) {

            // 显示页部控件
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (tabIndexes[i] == arg0) {
                    showTab(i);
                    break;
                }
            }

        }
    };

    /**
     * Drives the LOADING, FINISH and NO_RESULT states, and a tap on it retries the request.
     */
    UiLoadingLayout loadingLayout;

    /**
     * Only a MealInfo is handled; null or any other object leaves the loading state unchanged. A
     * non-empty type map shows the present headers, builds the pager and marks FINISH, while an
     * empty map marks NO_RESULT.
     */
    private void showRemainData(Object resultObj) {
        if (null != resultObj && resultObj instanceof MealInfo) {
            MealInfo mealInfo = (MealInfo) resultObj;
            pkgTypes = mealInfo.getPkgTypes();

            if (pkgTypes.size() != 0) {
                extraInfo.put("feeltime", mealInfo.getFeelTime());
                // Keys other than the four known names are skipped, and this loop never hides a
                // header.
                for (Object o : pkgTypes.keySet()) {
                    String key = (String) o;
                    if (key.equals("GPRS")) {
                        gprsLayout.setVisibility(View.VISIBLE);
                    } else if (key.equals("YUYIN")) {
                        yuyinLayout.setVisibility(View.VISIBLE);
                    } else if (key.equals("WLAN")) {
                        wlanLayout.setVisibility(View.VISIBLE);
                    } else if (key.equals("DUANCAI")) {
                        duancaiLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter and listener are set here, after the data arrives, so the pager
                // stays empty until then.
                pagerAdapter = new RemainPagerAdapter(getSupportFragmentManager(), pkgTypes);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOnPageChangeListener(pageChangeListener);
                loadingLayout.setLoadingState(LoadingState.FINISH);
            } else {

                loadingLayout.setLoadingState(LoadingState.NO_RESULT);
            }
        }

    }

    /**
     * Must run before any request, because requestPkgUsedInfo sets the state on loadingLayout.
     */
    private void initViews() {


        gprsLayout = (RelativeLayout) findViewById(R.id.widget_notice_tab2);

        yuyinLayout = (RelativeLayout) findViewById(R.id.widget_notice_tab1);

        duancaiLayout = (RelativeLayout) findViewById(R.id.widget_notice_tab3);

        wlanLayout = (RelativeLayout) findViewById(R.id.widget_notice_tab0);

        tab0View = findViewById(R.id.tab_0_view);
        tab1View = findViewById(R.id.tab_1_view);
        tab2View = findViewById(R.id.tab_2_view);
        tab3View = findViewById(R.id.tab_3_view);

        gprsLayout.setOnClickListener(clickListener);
        yuyinLayout.setOnClickListener(clickListener);
        wlanLayout.setOnClickListener(clickListener);
        duancaiLayout.setOnClickListener(clickListener);


        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);

        loadingLayout.setOnClickListener(null, new OnLoadingListener() {
            @Override
            public void onClick(View view, LoadingState loadingState) {
                // The retry sends with resend false, the same as the first request.
                requestPkgUsedInfo(false);
            }
        }, null);


        titleWidget = (TitleWidget) findViewById(R.id.title_widget);
        titleWidget.setTitleButtonEvents(new OnTitleButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                finish();
            }

            @Override
            public void onRightButtonClick(View view) {

            }
        });

        viewPager = (NoScrollViewPager) findViewById(R.id.meal_remain_main_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base activity sees the login requirement while it
        // initialises.
        setNeedLogin(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkg_remain_new);
        // initViews runs before loadDataIfLoggedIn because the request touches loadingLayout,
        // which would otherwise still be null.
        initViews();
        loadDataIfLoggedIn();
    }

    /**
     * Field initialisers run before onCreate, so handler already exists when the first request
     * passes it to MealDataLoader, even though it is declared below onCreate.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showRemainData(msg.obj);
            return true;
        }
    });

    /**
     * Indexes outside 0 to 3 fall to the default case and change nothing.
     */
    private void showTab(int index) {
        switch (index) {
            case 0:
                tab0View.setVisibility(View.VISIBLE);
                tab1View.setVisibility(View.GONE);
                tab2View.setVisibility(View.GONE);
                tab3View.setVisibility(View.GONE);
                break;
            case 1:
                tab0View.setVisibility(View.GONE);
                tab1View.setVisibility(View.VISIBLE);
                tab2View.setVisibility(View.GONE);
                tab3View.setVisibility(View.GONE);
                break;
            case 2:
                tab0View.setVisibility(View.GONE);
                tab1View.setVisibility(View.GONE);
                tab2View.setVisibility(View.VISIBLE);
                tab3View.setVisibility(View.GONE);
                break;
            case 3:
                tab0View.setVisibility(View.GONE);
                tab1View.setVisibility(View.GONE);
                tab2View.setVisibility(View.GONE);
                tab3View.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }


    /**
     * Marks the layout LOADING first, then sends the queryPkgUsedInfo request. The value 15 * 60 *
     * 1000L passes 900000 ms, fifteen minutes, to RequestSender.send along with the resend flag.
     */
    private void requestPkgUsedInfo(boolean resend) {

        loadingLayout.setLoadingState(LoadingState.LOADING);

        String param = "jsonParam=[{\"dynamicURI\":\"/comboFlow\",\"dynamicParameter\":{\"method\":\"queryPkgUsedInfo\"}, \"dynamicDataNodeName\":\"queryPkgUsedInfo_node\"}]";

        RequestSender.send(this, param, 15 * 60 * 1000L, resend, new MealDataLoader(handler));

    }

    /**
     * Without a login or a network connection nothing is requested here; onLoginSuccess covers a
     * later login.
     */
    private void loadDataIfLoggedIn() {
        // 登陆后加载数据
        if (MainApplication.getInstance().isLoggedIn()) {
            if (NetworkUtils.isNetworkAvailable()) {
                requestPkgUsedInfo(false);
            }
        }
    }


    @Override
    protected void onLoginSuccess(LoginUserBean loginUserBean) {
        super.onLoginSuccess(loginUserBean);
        // A null bean after login triggers no request.
        if (null != loginUserBean) {
            requestPkgUsedInfo(false);
        }
    }


    PkgRemainFragment[] tabFragments = null;


}
