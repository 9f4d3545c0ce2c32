/*
 * Drives the home tab: it inflates the home layout, binds the banner pager, service grid, three
 * data widgets, message marquee and title-bar buttons, and then loads their content. Network
 * results come back through loaders that are given the shared handler, and the fragment's
 * onBannerDataLoaded, onHomeDataLoaded, handleNoticeResult and onDialogData methods take the
 * parsed objects and apply them to the views. The service grid is filled from the local
 * ServiceItemDao instead of the network. The lifecycle sets the order: onCreateView binds and sets
 * up views, onStart fetches home data, onResume restarts banner scrolling and refreshes the
 * banners and message icon, onStop stops scrolling, and onDestroy unregisters the receiver.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.qrcode.ui.CaptureActivity;
import com.lanvovia.qhmcc.ui.activity.home.HomeActivity;
import com.lanvovia.qhmcc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.qhmcc.ui.activity.home.adapter.AdatperBanner;
import com.lanvovia.qhmcc.ui.activity.home.adapter.BannerPageListener;
import com.lanvovia.qhmcc.ui.activity.home.model.DialogItem;
import com.lanvovia.qhmcc.ui.activity.home.loader.HomeDataLoader;
import com.lanvovia.qhmcc.ui.activity.home.loader.SlidingDataLoader;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ActivityResultListener;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.GridItemClickListener;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.WidgetClickListener;
import com.lanvovia.qhmcc.ui.activity.home.frist.LaunchGuideViewActivity;
import com.lanvovia.qhmcc.ui.activity.home.widget.FlowWidget;
import com.lanvovia.qhmcc.ui.activity.home.widget.MarketWidget;
import com.lanvovia.qhmcc.ui.activity.home.widget.MsgMarqueWidget;
import com.lanvovia.qhmcc.ui.activity.home.widget.YhWidget;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.qhmcc.ui.activity.search.SearchActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.helper.NoticeManager;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.ui.activity.home.notice.NoticeController;
import analytics.event.core.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class MainFragment extends BaseFragment implements View.OnClickListener, BannerPageListener, ActivityResultListener, PullToRefreshListener {

    private static final String TAG = MainFragment.class.getSimpleName();

    /**
     * Page path array read from the fragment arguments in setupViews; null when the "Schme_Path"
     * key is absent.
     */
    private String[] schemePath = null;

    private View titleBar;
    private PullToRefreshScrollView scrollView;
    PullToRefreshHelper refreshHelper;

    private ViewPager pager;
    AdatperBanner bannerAdapter;

    private GridView gridView;
    private AdapterHomeBis homeAdapter;

    private GridItemClickListener gridItemClickListener;

    private YhWidget yhWidget;
    private MarketWidget marketWidget;
    private FlowWidget flowWidget;
    MsgMarqueWidget msgMarqueWidget;

    private WidgetClickListener widgetClickListener;

    HomeDataLoader homeCallback;

    /**
     * Shared by the home and sliding loaders, which receive it when they are constructed.
     */
    private Handler handler = new MainHandler(this);

    private BroadcastReceiver receiver = new ExecuteSqlReceiver(this);
    private SlidingDataLoader slidingCallback;

    private NoticeController noticeController;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    
    /**
     * Lets at most one confirm dialog open at a time; showDialog sets it to false after showing
     * one.
     */
    boolean canShowDialog = true;

    /**
     * Must run after the stub is inflated in onCreateView and before setupViews, because
     * setupViews and refreshData use the pager, grid and title bar found here. Flow, market and
     * discount widgets share one WidgetClickListener, while the marquee, scan, message and search
     * views go to this fragment's onClick.
     */
    private void bindViews(View contentView) {
        scrollView = (PullToRefreshScrollView) contentView.findViewById(R.id.refreshScrollVIew);
        refreshHelper = new PullToRefreshHelper(scrollView);
        pager = (ViewPager) contentView.findViewById(R.id.pager_banner);
        titleBar = contentView.findViewById(R.id.title_bar);
        gridView = (GridView) contentView.findViewById(R.id.gridView);

        widgetClickListener = new WidgetClickListener(getActivity());
        flowWidget = (FlowWidget) contentView.findViewById(R.id.liuliang_area);
        flowWidget.setOnClickListener(widgetClickListener);
        msgMarqueWidget = (MsgMarqueWidget) contentView.findViewById(R.id.msg_marquee);
        msgMarqueWidget.setOnClickListener(this);
        marketWidget = (MarketWidget) contentView.findViewById(R.id.marketArea);
        marketWidget.setOnClickListener(widgetClickListener);
        yhWidget = (YhWidget) contentView.findViewById(R.id.youhuiArea);
        yhWidget.setOnClickListener(widgetClickListener);
        titleBar.findViewById(R.id.btn_scan).setOnClickListener(this);
        titleBar.findViewById(R.id.btn_msg).setOnClickListener(this);

        scrollView.setOnRefreshListener(this);

        contentView.findViewById(R.id.search).setOnClickListener(this);
    }

    private void showDialog(DialogItem data) {

        // While the flag is false, further dialog data is dropped instead of queued.
        if (canShowDialog) {

            ConfirmDialog confirm = new ConfirmDialog(data.getTitle(), null, null, data.getContent());
            confirm.setOnConfirmListener(new ConfirmCallback(this, confirm, data));

            // The dismiss listener is attached to the dialog returned by DialogUtils.show, so it
            // covers any way the dialog closes.
            DialogUtils.show(getActivity(), confirm).setOnDismissListener(new DialogDismissListener(this, data));
            canShowDialog = false;

        }

    }

    void onBannerDataLoaded(Object data) {
        // Anything other than a List, including null, is ignored and the banners keep their
        // current items.
        if (data == null || !(data instanceof List)) {
            return;
        }

        @SuppressWarnings("rawtypes")
        List items = (List) data;
        bannerAdapter.setItems(items);
    }

    /**
     * notifyError is false for the silent load in onStart and true for a user pull-to-refresh. The
     * third argument works out to 1000 × 15 × 60 = 900,000 ms, which is 15 minutes.
     */
    private void loadHomeData(boolean notifyError) {
        String postData = "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"home\"},\"dynamicDataNodeName\":\"home_node\"}]";
        RequestSender.sendRequest(getActivity(), postData, 1000 * 15 * 60L, notifyError, homeCallback, 10000);
    }

    /**
     * A non-null result other than a List with at least two entries clears the current notice. For
     * example, a one-element list is cleared, and ["text", x] shows "text". Only element 0 is
     * displayed. A null result leaves the notice unchanged.
     */
    void handleNoticeResult(Object object) {
        if (object != null) {
            if (object instanceof List) {
                List<?> list = (List<?>) object;
                if (list.size() >= 2) {
                    String content = list.get(0).toString();
                    noticeController.showNotice(content);
                    return;
                }
            }

            NoticeManager.getInstance().clearNotice();
        }

    }

    @SuppressWarnings("unchecked")
    void onHomeDataLoaded(Object data) {
        if (data == null || !(data instanceof Map<?, ?>)) {
            return;
        }

        // The map is keyed by section number: 1 feeds the flow widget, 2 the discount widget and 3
        // the market widget. A missing key passes null to that widget.
        Map<Integer, List<String>> map = (Map<Integer, List<String>>) data;
        yhWidget.setDataSource(map.get(2));
        flowWidget.setDataSource(map.get(1));
        marketWidget.setDataSource(map.get(3));
    }

    /**
     * Runs when the views are set up and on every resume: a page path handed over by a qhmcc://
     * link is opened, the banners are reloaded and the message icon shows whether the current
     * user has unread messages.
     */
    private void refreshData() {
        loadSchemePath();
        loadSlidingActivity();
        onIndexChanged(0);
    }

    private void loadSlidingActivity() {
        String postData = "jsonParam=[{\"dynamicURI\":\"/home\",\"dynamicParameter\":{\"method\":\"getSlidingActivity\"},\"dynamicDataNodeName\":\"homeAdapter\"}]";
        RequestSender.sendRequest(getActivity(), postData, new SlidingDataLoader(handler));
    }

    /**
     * Makes the number of indicator dots match the banner data count, then selects the dot at
     * position. Example: with 3 dots and 5 items, 2 dots are inflated and appended; with 5 dots
     * and 2 items, the child at index 0 is removed 3 times. A position outside the dot range
     * leaves every dot unselected.
     */
    private void updateBannerIndicator(int position) {
        // 更新指示器
        if (bannerAdapter == null) {
            return;
        }

        // The fragment's view is null before onCreateView and after the view is destroyed, so page
        // callbacks at those times do nothing.
        if (getView() == null) {
            return;
        }

        LinearLayout indicator = (LinearLayout) getView().findViewById(R.id.ll_banner_container).findViewById(R.id.ll_indicator);
        if (indicator != null) {

            int oldIndicatorCount = indicator.getChildCount();
            int newIndicatorCount = bannerAdapter.getDataCount();

            int indicatorCountDiff = newIndicatorCount - oldIndicatorCount;

            if (indicatorCountDiff > 0) {

                FragmentActivity activity = getActivity();
                if (activity != null) {
                    for (int index = 0; index < indicatorCountDiff; index++) {
                        // Inflated with attachToRoot false so that the layout params come from the
                        // indicator, and then the dot is added explicitly.
                        ImageView imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.banner_indicator_item, indicator, false);
                        if (imageView != null) {
                            indicator.addView(imageView);
                        }
                    }
                }

            } else if (indicatorCountDiff < 0) {

                int absCount = Math.abs(indicatorCountDiff);
                for (int index = 0; index < absCount; index++) {
                    indicator.removeViewAt(0);
                }

            }

            int totalIndicatorCount = indicator.getChildCount();
            for (int index = 0; index < totalIndicatorCount; index++) {
                View child = indicator.getChildAt(index);
                if (index == position) {
                    child.setSelected(true);
                } else {
                    child.setSelected(false);
                }
            }

        }
    }

    void onDialogData(Object data) {

        if (data != null && data instanceof DialogItem) {
            DialogItem item = (DialogItem) data;
            // Shows the dialog only when DataVersionStore reports no record under the item's id,
            // converted to a string, with null as the first argument.
            boolean exists = DataVersionStore.exists(null, String.valueOf(item.getId()));
            if (!exists) {
                showDialog(item);
            }
        }
    }

    private void setupViews() {
        // Requires the fragment to have been given an arguments Bundle, because getArguments() is
        // dereferenced directly.
        schemePath = getArguments().getStringArray("Schme_Path");

        homeAdapter = new AdapterHomeBis(gridView, false);
        gridItemClickListener = new GridItemClickListener(getActivity(), homeAdapter);
        gridView.setOnItemClickListener(gridItemClickListener);
        gridView.setAdapter(homeAdapter);

        // The banner adapter receives this fragment as its BannerPageListener, which routes page
        // changes to onPageSelected and then to updateBannerIndicator.
        bannerAdapter = new AdatperBanner(pager, this, getActivity());
        pager.setAdapter(bannerAdapter);
        pager.setOnTouchListener(new PagerTouchListener(this));

        homeCallback = new HomeDataLoader(handler);
        slidingCallback = new SlidingDataLoader(handler);

        // Registration happens here and unregistration happens in onDestroy.
        registerReceiver2();
        loadGridData();
        // Runs last, because the banner request and the message icon need the adapters and title
        // bar set up above.
        refreshData();
    }

    final void loadGridData() {
        // 加载网格数据
        if (homeAdapter != null) {
            homeAdapter.setDataSource(ServiceItemDao.getInstance().queryItems(0));
        }
    }

    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter("qhmcc_execute_sql_script_result_action");
        try {
            // Any exception from registration is swallowed, so a failure leaves the fragment
            // without the broadcast.
            getActivity().registerReceiver(receiver, filter);
        } catch (Exception e) {
        }
    }

    private void unregisterReceiver2() {
        try {
            // Android throws IllegalArgumentException for a receiver that isn't registered; this
            // catch swallows it along with any other exception.
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateBannerIndicator(position);
    }

    @Override
    public void onActivityResult(LoginUserBean user, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadHomeData(true);
        // The banner request is repeated only when the refresh view reports that its header isn't
        // shown.
        if (!refreshView.isHeaderShown()) {
            loadSlidingActivity();
        }

        ((HomeActivity) getActivity()).refresh(true);
    }

    @Override
    protected void onTitleListLoaded(String title, @SuppressWarnings("rawtypes") ArrayList actvityIds) {
        // The title picks how to launch the target: "GM" plus a plug id, such as "GM12" giving id
        // "12", looks up a PlugItem and does nothing if none is found. Any other non-empty title
        // is parsed as an integer activity id.
        super.onTitleListLoaded(title, actvityIds);
        if (!TextUtils.isEmpty(title)) {

            if (title.startsWith("GM")) {
                // 根据模块ID启动
                String plugId = title.substring("GM".length());
                PlugItem item = ServiceItemDao.getInstance().queryPlugItem(plugId);
                if (item != null) {
                    ServiceItemLauncher.launch(getActivity(), item, actvityIds);
                }
            }

            else {
                // 根据activityId启动
                try {
                    int activityId = Integer.parseInt(title);
                    ActivityLauncher.launch(getActivity(), activityId, actvityIds);
                } catch (Exception e) {
                    // A title that isn't an integer, such as "abc", throws NumberFormatException,
                    // which is only logged, so nothing is launched.
                    Logger.d(TAG, e.getMessage());
                }
            }

        }
    }

    @Override
    public boolean needsLogin() {
        // The home tab can be shown without a logged-in user.
        return false;
    }

    @Override
    public void onIndexChanged(int index) {

        // The index argument is not used. The icon depends only on the unread count stored for the
        // current mobile number: any count above zero shows the "has new" image.
        int unreadCount = DataVersionStore.getUnreadCount(MainApplication.getInstance().getMobile2());
        ImageView messageIcon = (ImageView) titleBar.findViewById(R.id.btn_msg);
        if (unreadCount > 0) {
            messageIcon.setImageResource(R.drawable.btn_message_has_new);
        } else {
            messageIcon.setImageResource(R.drawable.btn_message_no_new);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each of the three buttons opens its screen and records a click event under that screen's
        // label. Clicks from other views, such as the marquee, match no case and do nothing.
        switch (v.getId()) {
        case R.id.btn_scan:
            intent = ActivityLauncher.createIntent(getActivity(), CaptureActivity.class, null);
            startActivity(intent);
            EventTracker.trackEvent(getActivity(), "扫一扫", "", "click", 1);
            break;
        case R.id.btn_msg:
            intent = ActivityLauncher.createIntent(getActivity(), MsgCenterActivity.class, null);
            startActivity(intent);
            EventTracker.trackEvent(getActivity(), "消息中心", "", "click", 1);
            break;
        case R.id.search:
            intent = ActivityLauncher.createIntent(getActivity(), SearchActivity.class, null);
            startActivity(intent);
            EventTracker.trackEvent(getActivity(), "搜索", "", "click", 1);
            break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.activity_main, container, false);
        // activity_main is shared with MainActivity; the home tab's own views sit in its stub.
        ((ViewStub) content.findViewById(R.id.old_home_stub)).inflate();

        // Created before setupViews because refreshData runs from there.
        noticeController = new NoticeController(getActivity());
        bindViews(content);
        setupViews();

        return content;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver2();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Redraws the grid only when the tab becomes visible again.
        if ((null != homeAdapter) && !hidden) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdapter != null) {
            // Paired with stopAutoScroll in onStop, so the banner scrolls only while the fragment
            // is resumed.
            bannerAdapter.startAutoScroll();

        }
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
        // Also runs on the first resume, right after setupViews has already called it once.
        refreshData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start with error notification off, so a failed background load is not
        // reported to the user.
        loadHomeData(false);

        // 通过 SharedPreferences 判断是否第一次启动本软件

        preferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
        boolean isFirstStart = preferences.getBoolean("firststart", true);
        // The flag is written as false and committed synchronously before the guide activity is
        // launched, so the guide is opened only once per installation unless the "phone"
        // preferences are cleared.
        if (isFirstStart) {
            editor = preferences.edit();
            editor.putBoolean("firststart", false);
            editor.commit();

            Intent intent = new Intent(getActivity(), LaunchGuideViewActivity.class);
            startActivity(intent);
            EventTracker.trackEvent(getActivity(),"新手引导","","click",1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerAdapter != null) {
            bannerAdapter.stopAutoScroll();

        }
    }
}
