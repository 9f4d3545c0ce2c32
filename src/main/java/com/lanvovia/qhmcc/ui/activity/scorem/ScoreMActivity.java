/*
 * Shows the user's points: the name, phone number and point total, plus a list of point records.
 * onCreate, and again onUserLoggedIn for a non-null user, sends "queryUserIntegralHistory", whose
 * ScoreListCallback reports through ScoreMHandler. bindScoreData takes a ScoreSummary, fills the
 * header fields, groups the records by date and hands the reversed list to the adapter. The
 * loading layout shows LOADING or ERROR and carries a retry listener. The history link opens
 * ScoreMHistoryActivity.
 */
package com.lanvovia.qhmcc.ui.activity.scorem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreItem;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreSummary;
import com.lanvovia.qhmcc.ui.activity.scorem.adapter.ScoreMAdapter;
import com.lanvovia.qhmcc.ui.activity.scorem.callback.ScoreListCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 话费积分
 */
public class ScoreMActivity extends BaseActivity implements View.OnClickListener {

	/** 标题 */
	private TitleWidget titleWidget;
	/** 电话号码 */
	private TextViewEx phoneText;
	/** 姓名 */
	private TextViewEx nameText;
	/** 明细查询 */
	private TextViewEx detailText;
	/** 查积分兑换历史 */
	private TextViewEx historyLink;
	/** 积分 */
	private TextViewEx pointsText;
	/** 请求结果处理 */
	private Handler handler = new ScoreMHandler(this);
	/** 列表 */
	private ListView scoreList;
	/** 列表适配器 */
	private ScoreMAdapter adapter;
	/** 加载布局 */
	UiLoadingLayout loadingLayout;
	/** 空布局 */
	private LinearLayout emptyLayout;
	/** 手机号 */
	private String mobile = "";

	/**
	 * 格式化手机号
	 * <p/>
	 * <p>转为3-4-4的格式</p>
	 *
	 * @param origin 原始字符串
	 * @return 转换后的字符串
	 */
	private String formatPhone(String origin) {
		// Only an 11-character string is split 3-4-4, so "12345678901" becomes "123 4567 8901".
		// Any other length is returned unchanged, and origin must not be null.
		if (origin.length() == 11) { return origin.substring(0, 3) + " " + origin.substring(3, 7) + " " + origin.substring(7, 11); }
		return origin;
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new TitleBackListener(this));

		phoneText = (TextViewEx) findViewById(R.id.phone_text);
		nameText = (TextViewEx) findViewById(R.id.name_text);

		detailText = (TextViewEx) findViewById(R.id.detail_text);
		detailText.setOnClickListener(this);

		historyLink = (TextViewEx) findViewById(R.id.history_link);
		historyLink.setOnClickListener(this);

		pointsText = (TextViewEx) findViewById(R.id.points_text);
		findViewById(R.id.change_button).setOnClickListener(this);

		loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);

		loadingLayout.setOnClickListener(null, new RetryClickListener(this), null);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		scoreList = (ListView) findViewById(R.id.score_m_list);
		adapter = new ScoreMAdapter(this);
		scoreList.setAdapter(adapter);
	}

	/**
	 * 加载数据
	 */
	final void loadScores() {
		// Without a logged-in user, mobile keeps its earlier value, which is "" on first load.
		if (MainApplication.getInstance().getLoginUser() != null) {
			mobile = MainApplication.getInstance().getLoginUser().getMobile();
		}
		// With no network no request is sent and the layout shows ERROR, the state in which its
		// retry listener is offered.
		if (NetworkUtils.isNetworkAvailable()) {
			loadingLayout.setLoadingState(LoadingState.LOADING);

			// The query carries no phone number, only the method name and the result node name.
			String paramStr = "jsonParam=[{\"dynamicURI\":\"/persInfoService\",\"dynamicParameter\":{\"method\":\"queryUserIntegralHistory\"},\"dynamicDataNodeName\":\"userIntegralHistory_node\"}]";
			RequestSender.send(this, paramStr, new ScoreListCallback(handler));
		} else {
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean loginUserBean) {
		super.onUserLoggedIn(loginUserBean);
		// A null login does not trigger a reload, so the screen stays in its current loading
		// state.
		if (loginUserBean != null) {
			loadScores();
		}
	}

	/**
	 * 绑定数据
	 */
	protected void bindScoreData(Object object) {
		// instanceof is already false for null, so anything that is not a ScoreSummary is ignored
		// and the screen is left untouched.
		if (object != null && object instanceof ScoreSummary) {
			ScoreSummary score = (ScoreSummary) object;
			String name = score.getName();
			String phone = score.getPhone();
			String points = score.getPoints();
			// Each header field is written only when its value is non-empty, so an empty value
			// leaves the earlier text in place.
			if (!TextUtils.isEmpty(name)) {
				nameText.setText(getResources().getString(R.string.label_name) + name);
			}
			if (!TextUtils.isEmpty(phone)) {
				phoneText.setText(formatPhone(phone));
			}
			if (!TextUtils.isEmpty(points)) {
				pointsText.setText(points + "分");
			}
			List<ScoreItem> scoreItemList = score.getItemList();
			List<ScoreItem> scoreItemList1 = new ArrayList<ScoreItem>();

			// The array has one slot per item and the loop fills each slot with that item's date.
			String[] dateStr = new String[scoreItemList == null ? 0 : scoreItemList.size()];
			for (int i = 0; i < dateStr.length; i++) {
				dateStr[i] = scoreItemList.get(i).getDate();
			}

			// With two or more records, dates are sorted by ScoreItemComparator and the records
			// are collected date by date. For dates [B, A, B] sorted as [A, B, B], the result is
			// the A record followed by both B records in their original order.
			if (scoreItemList != null && scoreItemList.size() > 1) {
				Arrays.sort(dateStr, new ScoreItemComparator(this));

				for (int i = 0; i < dateStr.length; i++) {
					// After sorting, equal dates sit next to each other, and skipping repeats
					// stops the records for that date being added once per duplicate.
					if (i > 0 && TextUtils.equals(dateStr[i], dateStr[i - 1])) {
						continue;
					}
					for (int j = 0; j < scoreItemList.size(); j++) {
						if (scoreItemList.get(j).getDate().equals(dateStr[i])) {
							scoreItemList1.add(scoreItemList.get(j));
						}
					}
				}
			} else {
				// With zero or one record, or a null list, the summary's own list is used as is,
				// without a copy.
				scoreItemList1 = scoreItemList;
			}

			// Emptiness is judged on the original list, so a null or empty item list shows the
			// empty layout and the adapter is not updated.
			if (scoreItemList == null || scoreItemList.isEmpty()) {
				scoreList.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				scoreList.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				// Reversal works in place and turns the date-grouped order end to end, so [A, B1,
				// B2] is shown as [B2, B1, A].
				Collections.reverse(scoreItemList1);
				adapter.setDataSource(scoreItemList1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Of the views that route clicks here, only the history link has an action.
		case R.id.history_link:
			startActivity(new Intent(this, ScoreMHistoryActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The login check is flagged before the base onCreate runs; a later login brings the data
		// in through onUserLoggedIn.
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_m_main);
		initViews();
		loadScores();
	}

}
