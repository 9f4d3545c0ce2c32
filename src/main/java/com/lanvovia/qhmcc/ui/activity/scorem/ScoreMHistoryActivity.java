/*
 * Shows the user's points exchange history. onCreate, and onUserLoggedIn for a non-null user,
 * sends "queryUserIntegral" with busiNum "JFM", and ScoreHistoryCallback reports through
 * HistoryHandler. bindHistoryData expects a Bundle with "name", "phone" and the list "scoreMList".
 * It fills the header and shows either the list or the empty layout. The loading layout switches
 * between LOADING and ERROR and has a retry listener.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.scorem.adapter.ScoreMHistoryAdapter;
import com.lanvovia.qhmcc.ui.activity.scorem.callback.ScoreHistoryCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分历史查询
 *
 */
public class ScoreMHistoryActivity extends BaseActivity {

	/** 标题 */
	private TitleWidget titleWidget;
	/** 电话 */
	private TextViewEx phoneText;
	/** 姓名 */
	private TextViewEx nameText;
	/** 历史列表 */
	private ListView historyList;
	/** 适配器 */
	private ScoreMHistoryAdapter adapter;
	/** loading layout */
	UiLoadingLayout loadingLayout;
	/** empty layout */
	private LinearLayout emptyLayout;
	/** 请求结果处理 */
	private Handler handler = new HistoryHandler(this);

	/**
	 * 格式化电话号码
	 *
	 * @param origin
	 *            电话号码原始数据
	 * @return 格式化后的电话数据
	 */
	private String formatPhone(String origin) {
		// Splits an 11-character number 3-4-4, so "12345678901" becomes "123 4567 8901". Other
		// lengths are returned as they are, and origin must not be null.
		if (origin.length() == 11) { return origin.substring(0, 3) + " " + origin.substring(3, 7) + " " + origin.substring(7, 11); }
		return origin;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new HistoryTitleListener(this));

		nameText = (TextViewEx) findViewById(R.id.history_name_text);
		phoneText = (TextViewEx) findViewById(R.id.history_phone_text);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

		loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
		loadingLayout.setOnClickListener(null, new HistoryRetryListener(this), null);

		historyList = (ListView) findViewById(R.id.score_m_list);
		adapter = new ScoreMHistoryAdapter(this);
		historyList.setAdapter(adapter);
	}

	/**
	 * 加载数据
	 */
	final void loadHistory() {
		// With no network no request is made and the layout shows ERROR; otherwise it shows
		// LOADING until the handler delivers a result.
		if (NetworkUtils.isNetworkAvailable()) {
			loadingLayout.setLoadingState(LoadingState.LOADING);
			// Unlike the points screen, the request names a busiNum, "JFM", and again carries no
			// phone number.
			String paramStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegral\",\"busiNum\":\"JFM\",},\"dynamicDataNodeName\":\"queryUserIntegral_node\"}]";
			RequestSender.send(this, paramStr, new ScoreHistoryCallback(handler));
		} else {
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean loginUserBean) {
		super.onUserLoggedIn(loginUserBean);
		if (loginUserBean != null) {
			loadHistory();
		}
	}

	/**
	 * 绑定数据
	 */
	protected void bindHistoryData(Object object) {
		// Anything that is not a Bundle, including null, is ignored.
		if (object != null && object instanceof Bundle) {
			Bundle bundle = (Bundle) object;
			String name = bundle.getString("name");
			String phone = bundle.getString("phone");

			// The name decides whether either header field is written, so the phone is shown only
			// when a name is present, and it must not be null then.
			if (name != null) {
				nameText.setText(name);
				phoneText.setText(formatPhone(phone));
			}

			// The list is read from the Bundle as a raw ArrayList and given to the adapter without
			// checking its element type.
			List list = (ArrayList) bundle.getSerializable("scoreMList");
			if (list == null || list.isEmpty()) {
				historyList.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				historyList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				adapter.setDataSource(list);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The login-check flag is set before the base onCreate runs, as on the points screen.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_m_history);
		initViews();
		loadHistory();
	}

}
