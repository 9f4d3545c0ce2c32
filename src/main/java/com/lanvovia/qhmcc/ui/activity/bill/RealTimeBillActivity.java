/*
 * Shows a real-time bill for the logged-in user. onCreate turns on the login check, inflates the
 * layout and binds the views in initViews. If a user is already logged in, it then builds the
 * request delegate and sends the first query. A later login takes the same path through
 * onUserLoggedIn, and a pull on the scroll view sends the query again through onRefresh. handler6
 * is handed to each new delegate, so the delegate must exist before requestBill runs.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bill.request.RealTimeBillRequest;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

/**
 * 实时话费界面.
 * 
 */
public class RealTimeBillActivity extends BaseActivity implements
		PullToRefreshListener, TitleButtonListener {

	/** 下拉刷新滚动条控件. */
	private PullToRefreshScrollView scrollView;

	/** 数据请求代理类. */
	RealTimeBillRequest dataRequest;

	/**
	 * Created around the scroll view in initViews.
	 */
	PullToRefreshHelper refreshHelper;
	
	TextViewEx infoText1;

	TextViewEx infoText2;

	TextViewEx callFeeText;

	TextViewEx realTimeFeeText;

	UiLoadingLayout loadingLayout2;

	/**
	 * Built during field initialisation, before onCreate runs, so it is ready when
	 * loadBillIfLoggedIn passes it on.
	 */
	@SuppressWarnings("rawtypes")
	private Handler handler6 = new RealTimeBillHandler(this);

	/**
	 * 如果用户已登录，则请求账单数据.
	 */
	private void loadBillIfLoggedIn() {
		// 如果已经登录了，请求账单数据
		if (MainApplication.getInstance().isLoggedIn()) {
			// Each call creates a fresh delegate bound to handler6, so every login gets its own
			// delegate.
			dataRequest = new RealTimeBillRequest(handler6);
			requestBill(false);
		}
	}

	/**
	 * 初始化页面中的视图控件.
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		scrollView.setOnRefreshListener(this);
		refreshHelper = new PullToRefreshHelper(scrollView);

		infoText1 = (TextViewEx) findViewById(R.id.infoText1);
		infoText2 = (TextViewEx) findViewById(R.id.infoText2);
		callFeeText = (TextViewEx) findViewById(R.id.callFeeText);
		realTimeFeeText = (TextViewEx) findViewById(R.id.realTimeFeeText);
		loadingLayout2 = (UiLoadingLayout) findViewById(R.id.loadingLayout2);
		// Only the middle of the three listener slots is set; the other two are passed as null.
		loadingLayout2.setOnClickListener(null, new RealTimeBillRetryListener(this), null);
		findViewById(R.id.Button01).setOnClickListener(clickListener);
		TitleWidget widget = (TitleWidget) findViewById(R.id.titleWidget3);
		widget.setTitleButtonEvents(this);
	}

	private View.OnClickListener clickListener = new RealTimeBillClickListener(this);

	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		// A null user sends no query.
		if (user != null) {
			loadBillIfLoggedIn();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestBill(true);
	}

	/**
	 * 请求账单数据.
	 * 
	 * @param fromPullRefresh
	 *            是否是由下拉刷新控件触发而执行的该方法
	 */
	protected void requestBill(boolean fromPullRefresh) {
		// The loading state is shown only for a first load or a retry; a pull refresh leaves the
		// loading layout as it is.
		if (!fromPullRefresh) {
			loadingLayout2.setLoadingState(LoadingState.LOADING);
		}
		String param = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\","
				+ "\"dynamicParameter\":{\"method\":\"queryRealTimeCalls\","
				+ "\"busiNum\":\"SSHF\"},\"dynamicDataNodeName\":\"queryRealTimeCalls_node\"}]";
		// 15 * 60 * 1000L is 900000 milliseconds, or fifteen minutes. The refresh flag and the
		// delegate are passed through unchanged.
		RequestSender.sendRequest(this, param, 15 * 60 * 1000L, fromPullRefresh,
				dataRequest);
	}

	@Override
	public void doTitleBtnEvent(View btnView) {
		// Any title button closes the screen, because btnView is never checked.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate, so the flag is already set while the base class's onCreate
		// runs.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtimebill);
		initViews();
		loadBillIfLoggedIn();
	}
}
