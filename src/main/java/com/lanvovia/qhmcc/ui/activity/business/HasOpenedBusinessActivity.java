/*
 * Shows the user's opened services in a pull-to-refresh list, switched by a radio group between
 * basic services and custom meal services. onCreate builds the views, binds the shared loading
 * layout with a retry listener, then loads basic services; onUserLoggedIn repeats that load. Each
 * load sends a queryOpenService request that differs only in its busiNum code, and its callback
 * reports to loadHandler. When listMode is nonzero, tapping a cancelable entry opens a
 * confirmation dialog. transactBusiness sends the cancellation request and reports to
 * operateHandler.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.business.model.OpenedBusiness;
import com.lanvovia.qhmcc.ui.activity.business.adapter.HasOpenedBusinessListAdapter;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryBasicServiceCallback;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryMealServiceCallback;
import com.lanvovia.qhmcc.ui.activity.business.callback.TransactBusinessCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListView;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.List;

/**
 * 已开通的服务界面Activity
 * 
 */
@SuppressLint("HandlerLeak")
public class HasOpenedBusinessActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshListener {
	/**
	 * 头部标题布局
	 */
	private TitleWidget title;

	private RadioGroup hasopen_radiogroup;// 按钮组

	private PullToRefreshListView listview;//当前业务列表
	List list_info;
	/**
	 * 要退订的业务信息
	 */
	OpenedBusiness openedBusiness;
	
	/**
	 * Built in initViews around the same listview that reports refreshes to onRefresh.
	 */
	PullToRefreshHelper refreshHelper;
	
    LinearLayout linearLayout1;
    /**
     * 营销提示
     */
    TextView discountText;
    /**
     * 已开通服务提示
     */
    TextView tips_openedService;
    /**
     * 更多
     */
    private TextView text_more;
	/**
	 * 列表清单数据
	 */
	List openedLists;
	
	/**
	 * 列表清单界面适配器
	 */
	HasOpenedBusinessListAdapter listAdapter;

	// 按钮
	RadioButton hasopenedBasicService;
	RadioButton hasopenedJudgeSerivece;
	// 按钮选中的索引
	int selectedHeaderTipIndex = -1;

	// 列表模式，非0时列表项可点击退订
	int listMode = 0;


	/**
	 * A true argument makes the list visible; false sets it to GONE, so it also gives up its
	 * layout space.
	 */
	private void setLoadingVisible(boolean loading) {
		listview.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * The reload runs right after the dialog is shown, without waiting for the user. It is skipped
	 * when msg equals the query_failed string, or when openedLists is null or empty.
	 */
	final void showConfirm(String msg) {
		ConfirmDialog dialog = new ConfirmDialog(msg);
		dialog.setPositiveListener(new AlertDialogListener(HasOpenedBusinessActivity.this, dialog));
		DialogUtils.showAlertDialog(this, dialog);
		if (!msg.equals(getString(R.string.query_failed)) && openedLists != null
				&& !openedLists.isEmpty()) {
			loadMealServices();
		}
	}

	/**
	 * 显示widget
	 */
	private void initViews() {
		
		// 头部标题
		title = (TitleWidget) findViewById(R.id.alreadyhasopenervice_title);
		// Title bar button events go to TitleEventListener, which holds this activity.
		title.setTitleButtonEvents(new TitleEventListener(HasOpenedBusinessActivity.this));
		
		linearLayout1 = (LinearLayout) findViewById(R.id.alreadyhasopenervice_layout);
	    discountText = (TextView) findViewById(R.id.tips_promotion_info);
	    tips_openedService = (TextView) findViewById(R.id.tips_opended_service);
		text_more = (TextView) findViewById(R.id.alreadyhasopenervice_MoreInfo);
		text_more.setOnClickListener(new MoreClickListener(HasOpenedBusinessActivity.this));

		//基本服务
		hasopenedBasicService = (RadioButton) findViewById(R.id.hasopenedservice_basic_service);
		hasopenedJudgeSerivece = (RadioButton) findViewById(R.id.hasopenedservice_judge_service);
		hasopen_radiogroup = (RadioGroup) findViewById(R.id.hasopen_radiogroup);
		hasopen_radiogroup.setOnCheckedChangeListener(new RadioCheckListener(HasOpenedBusinessActivity.this));
		
		listview = (PullToRefreshListView) findViewById(R.id.hasopenedservice_listview);
		// Pull gestures call this activity's onRefresh, which chooses the request from the checked
		// radio button.
		listview.setOnRefreshListener(this);
		refreshHelper = new PullToRefreshHelper(listview);

		//列表
		listAdapter = new HasOpenedBusinessListAdapter(HasOpenedBusinessActivity.this);
		listview.setAdapter(listAdapter);
		
		// Item taps reach onItemClick, which ignores them while listMode is 0.
		listview.setOnItemClickListener(this);
	}

	

	/**
	 * 跳转到更多业务页面
	 */
	final void openGmbsPage() {
		// Opens an implicit intent with a custom action and a qhmcc: URI. If no activity declares
		// that filter, startActivity throws ActivityNotFoundException.
		startActivity(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://main/GMBS/2")));
	}
	
	/**
	 * 加载基本业务数据
	 */
	final void loadBasicServices() {
		// loadingLayout must already be assigned; onCreate assigns it after initViews and before
		// its first call here.
		loadingLayout.setLoadingState(LoadingState.LOADING);
		// When offline no request is sent; the layout shows its error state, and its retry
		// listener is the way back in.
		if (NetworkUtils.isNetworkAvailable()) {
			// busiNum JBFW selects basic services; QueryBasicServiceCallback passes the reply to
			// loadHandler.
			String param = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
				+ "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\",},"
				+ "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
			RequestSender.send(HasOpenedBusinessActivity.this,
					param, new QueryBasicServiceCallback(loadHandler));
		} else {			
			loadingLayout.setLoadingState(LoadingState.ERROR);		
		}
	}

	/**
	 * 加载定制面话数据
	 */
	final void loadMealServices() {
		loadingLayout.setLoadingState(LoadingState.LOADING);
		if (NetworkUtils.isNetworkAvailable()) {
			// Same request as loadBasicServices except busiNum ZZMW, handled by
			// QueryMealServiceCallback.
			String param = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
				+ "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"ZZMW\",},"
				+ "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
			RequestSender.send(HasOpenedBusinessActivity.this,
					param, new QueryMealServiceCallback(loadHandler));
		} else {
			loadingLayout.setLoadingState(LoadingState.ERROR);	
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		// A null user triggers no load.
		if (user != null) {
			loadBasicServices();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Unlike the load methods, this sends without a network check and without setting the
		// LOADING state. If neither button is checked, nothing is sent.
		if (hasopenedBasicService.isChecked()) {//基本业务
			String param = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
				+ "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"JBFW\",},"
				+ "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
			RequestSender.send(HasOpenedBusinessActivity.this,
					param, new QueryBasicServiceCallback(loadHandler));
		} else if (hasopenedJudgeSerivece.isChecked()) {// 定制套餐
			String param = "jsonParam=[{\"dynamicURI\":\"/persInfoService\","
				+ "\"dynamicParameter\":{\"method\":\"queryOpenService\",\"busiNum\":\"ZZMW\",},"
				+ "\"dynamicDataNodeName\":\"queryOpenService_node\"}]";
			RequestSender.send(HasOpenedBusinessActivity.this,
					param, new QueryMealServiceCallback(loadHandler));
		}
	}

	// ---------------------------- Handlers -------------------------
	/**
	 * 加载的返回值的处理
	 */
	private Handler loadHandler = new LoadHandler(HasOpenedBusinessActivity.this);

	// ------------------------------- 退订业务 ---------------------------------

	/**
	 * 退订业务
	 */
	protected void transactBusiness(String busiNum, String operType) {
		if (NetworkUtils.isNetworkAvailable()) {
			// The callback takes operateHandler for the result and this activity so it can show
			// the canceling_business progress message.
			TransactBusinessCallback callback = new TransactBusinessCallback(operateHandler, this);
			callback.setProgressMessage(R.string.canceling_business);
			// fillParams fills the @1, @2 and @3 placeholders in order. For example, busiNum "ABC"
			// gives busiNum ABC, operType 1 and type K.
			String param = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\","
					+ "\"busiNum\":\"@1\","
					+ "\"operType\":\"@2\","
					+ "\"type\":\"@3\"},"
					+ "\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
			RequestSender.send(this, NetworkUtils.fillParams(param, busiNum, "1", "K"), callback);
		} else {
			showToast(R.string.network_error_please_try_later);
		}
	}

	/**
	 * 处理退订业务结果
	 */
	private Handler operateHandler = new OperateHandler(HasOpenedBusinessActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alreadyhasopenedservice);
		
		initViews();
		
		// Assigned after initViews but before loadBasicServices, which sets its state straight
		// away.
		loadingLayout = (UiLoadingLayout) findViewById(R.id.alreadyhasopenedservice_loadingview);
		
		// Only the middle listener slot is set; it takes the retry action.
		loadingLayout.setOnClickListener(null, new HasOpenedRetryListener(HasOpenedBusinessActivity.this), null);
		
		loadBasicServices();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// listMode starts at 0, so taps do nothing until some other code changes it.
		if (listMode == 0 || openedLists == null) {
			return;
		}
		
		// List positions are one ahead of openedLists indexes: position 3 maps to
		// openedLists.get(2). Position 0 and positions past the last entry are ignored.
		if(position-1>=0&&position-1<openedLists.size()){
			OpenedBusiness business = (OpenedBusiness) openedLists.get(position - 1);
			if (business != null) { 
				// Entries that are not cancelable get no dialog.
				if (business.isCancelable()) { // 业务可退订
					ConfirmDialog dialog = new ConfirmDialog(getString(R.string.cancel_business_confirm),
							getResources().getString(R.string.ok),
							getResources().getString(R.string.cancel));
					// The confirm listener receives the dialog, the raw list position and the
					// chosen business.
					dialog.setPositiveListener(new UnsubscribeConfirmListener(HasOpenedBusinessActivity.this, dialog, position, business));
					dialog.setNegativeListener(new UnsubscribeCancelListener(HasOpenedBusinessActivity.this, dialog));
					DialogUtils.showConfirmDialog(parent.getContext(),dialog);
				}
			}
		}
	}
}
