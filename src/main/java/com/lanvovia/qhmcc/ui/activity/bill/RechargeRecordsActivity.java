/*
 * Shows the logged-in user's greeting and spaced mobile number above a pull-to-refresh list of
 * recharge records. onCreate binds the views and, if a user is logged in, calls
 * loadUserAndRecords. That method fills the header, makes the request delegate around handler7,
 * shows the loading state and sends the query. onUserLoggedIn runs the same path after a later
 * login, and onRefresh sends the query again. showRecords copies a list reply into records and
 * hands it to the adapter; any other non-null reply shows the no-result state.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.os.Bundle;
import android.os.Handler;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bill.adapter.RechargeRecordListAdapter;
import com.lanvovia.qhmcc.ui.activity.bill.request.RechargeRecordsRequest;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录页面.
 *
 */
public class RechargeRecordsActivity extends BaseActivity implements
		PullToRefreshListener {

	/** 标题栏. */
	private TitleWidget titleWidget;

	/** 移动手机号. */
	private TextViewEx mobileText;

	/** 用户名称. */
	private TextViewEx userNameText;

	/** 充值记录列表. */
	private PullToRefreshListView recordListView;

	/** 充值记录数据提供适配器. */
	private RechargeRecordListAdapter recordAdapter;

	/** 充值记录集合. */
	private List records = new ArrayList();

	RechargeRecordsRequest dataRequest;

	PullToRefreshHelper refreshHelper;

	UiLoadingLayout loadingLayout3;

	private LoginUserBean userInfo;

	/**
	 * Built during field initialisation, so it exists before loadUserAndRecords wraps it in a
	 * delegate.
	 */
	@SuppressWarnings("rawtypes")
	private Handler handler7 = new RechargeRecordsHandler(this);

	/**
	 * 将11位手机号码按3、4、4位分组，以空格分开的格式.
	 * @param src 原始手机号码字符串
	 * @return 格式化之后的手机号码字符串
	 */
	private String formatMobile(String src) {
		// Any length other than 11 is returned as given. For example, "12345678901" is split 0-3,
		// 3-7 and 7-11 into "123 4567 8901".
		String output = src;
		if (src.length() == 11) {
			output = src.substring(0, 3) + " " + src.substring(3, 7) + " "
					+ src.substring(7, 11);
		}
		return output;
	}

	/**
	 * 请求充值记录数据.
	 *
	 * @param fromPullRefresh
	 *            是否是由下拉刷新控件触发而执行的该方法
	 */
	private void requestRecords(boolean fromPullRefresh) {
		// Nothing is sent while no user is logged in, including on a pull refresh.
		if (MainApplication.getInstance().isLoggedIn()) {
			String param = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
					+ "\"dynamicParameter\":{\"method\":\"queryRechargeHistory\","
					+ "\"busiNum\":\"CZLS\"},\"dynamicDataNodeName\":\"queryRechargeHistory_node\"}]";
			// 15 * 60 * 1000L is 900000 milliseconds; the delegate set in loadUserAndRecords
			// receives the reply.
			RequestSender.sendRequest(this, param, 15 * 60 * 1000L,
					fromPullRefresh, dataRequest);
		}
	}

	/**
	 * 展示用户信息并请求充值记录.
	 */
	private void loadUserAndRecords() {

		userInfo = MainApplication.getInstance().getLoginUser();
		// A null login user leaves the header text unchanged, but the delegate is still built and
		// the query attempted.
		if (userInfo != null) {
			userNameText.setText(getResources().getString(R.string.hello) + userInfo.getUserName());
			mobileText.setText(formatMobile(userInfo.getMobile()));
		}

		// The delegate must be assigned before requestRecords, which passes it to RequestSender.
		dataRequest = new RechargeRecordsRequest(handler7);
		// The loading state is set here rather than in requestRecords, so pull refreshes do not
		// show it.
		loadingLayout3.setLoadingState(LoadingState.LOADING);
		requestRecords(false);
	}

	/**
	 * 初始化视图.
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.titleWidget);
		mobileText = (TextViewEx) findViewById(R.id.mobileText);
		userNameText = (TextViewEx) findViewById(R.id.userNameText);
		recordListView = (PullToRefreshListView) findViewById(R.id.listView);
		recordListView.setOnRefreshListener(this);
		refreshHelper = new PullToRefreshHelper(recordListView);

		loadingLayout3 = (UiLoadingLayout) findViewById(R.id.loadingLayout3);
		// Only the middle of the three listener slots is set.
		loadingLayout3.setOnClickListener(null, new RechargeRecordsRetryListener(this), null);

		// 设置标题栏中按钮的监听器
		titleWidget.setTitleButtonEvents(new RechargeRecordsTitleListener(this));

		// The adapter starts with its own empty list until showRecords supplies data.
		recordAdapter = new RechargeRecordListAdapter(this);
		recordListView.setAdapter(recordAdapter);
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		if (user != null) {
			loadUserAndRecords();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		requestRecords(true);
	}

	/**
	 * 展示充值记录数据.
	 */
	protected void showRecords(Object datas) {
		// A null reply changes nothing. Any non-null reply first empties records.
		if (datas != null) {
			records.clear();
			if (datas instanceof List) {
				loadingLayout3.setLoadingState(LoadingState.FINISH);
				// records is passed by reference, so after the first call the adapter holds this
				// same list. setDataSource then calls notifyDataSetChanged to redraw it.
				records.addAll((List) datas);
				recordAdapter.setDataSource(records);
			} else {
				loadingLayout3.setLoadingState(LoadingState.NO_RESULT);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargerecord);
		initViews();
		// When no user is logged in, loading waits for onUserLoggedIn.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadUserAndRecords();
		}
	}
}
