/*
 * Shows the detail of one bill category. It reads the title, month, type, day range and phone
 * filter from the launching intent, sends a getFeelListDetail request through a
 * CommonDetailRequest bound to CommonDetailHandler, and fills the list in onDataLoaded.
 * loadingLayout shows LOADING while the request runs, then FINISH or NO_RESULT.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bill.adapter.AdapterCommonDetail;
import com.lanvovia.qhmcc.ui.activity.bill.model.CommonDetailResult;
import com.lanvovia.qhmcc.ui.activity.bill.request.CommonDetailRequest;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.List;

@SuppressLint("CutPasteId")
public class CommonDetailActivity extends BaseActivity {
	private ListView detailListView;
	private AdapterCommonDetail detailAdapter;
	RelativeLayout rootLayout;
	View emptyView;
	private CommonDetailRequest loader;
	private Handler handler = new CommonDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
	}

	private void initViews() {
		setContentView(R.layout.bill_detail_item_detail);

		initTitle();
		// emptyView and rootLayout are both looked up by R.id.root, so they are the same view.
		emptyView = findViewById(R.id.root);

		rootLayout = (RelativeLayout) findViewById(R.id.root);
		rootLayout.setFocusable(true);
		rootLayout.setClickable(true);
		rootLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));
		rootLayout.setOnTouchListener(new TouchListener(this));

		loadingLayout = (UiLoadingLayout) findViewById(R.id.task_list_loading);
		loadingLayout.setOnClickListener(null, new LoadingRetryListener(this), null);
		detailListView = (ListView) findViewById(R.id.bill_common_detail_list);

		detailListView.setOnTouchListener(new TouchListener(this));
		detailAdapter = new AdapterCommonDetail(this, R.layout.bill_detail_item_income_list,
				rootLayout);
		detailListView.setAdapter(detailAdapter);
	}

	/**
	 * Sets LOADING before sending, and makes a new loader bound to handler on each call.
	 */
	final void loadData() {
		loadingLayout.setLoadingState(LoadingState.LOADING);
		loader = new CommonDetailRequest(handler);
		requestDetail();
	}

	private void requestDetail() {
		String params = buildRequestParams();
		// send request
		RequestSender.sendRequest(this, params, loader);
	}

	private String buildRequestParams() {
		// Arguments are matched by position number, not by order: queryType fills %1$s, month
		// %2$s, start_date %3$s, end_date %4$s and phone_num %5$s. A missing extra is formatted as
		// the text null.
		String format = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getFeelListDetail\",\"queryMonth\":\"%2$s\",\"queryType\":\"%1$s\",\"startDate\":\"%3$s\",\"endDate\":\"%4$s\",\"queryFilterMobile\":\"%5$s\"},\"dynamicDataNodeName\":\"getFeelListDetail_node\"}]";
		Intent fromIntent = getIntent();
		return String.format(format, fromIntent.getStringExtra("queryType"),
				fromIntent.getStringExtra("month"), fromIntent.getStringExtra("start_date"),
				fromIntent.getStringExtra("end_date"), fromIntent.getStringExtra("phone_num"));
	}

	private void initTitle() {
		String titleName = getIntent().getStringExtra("title");
		// A missing or empty title falls back to bill_detail_title.
		titleName = TextUtils.isEmpty(titleName) ? getString(R.string.bill_detail_title)
				: titleName;
		TitleWidget title = (TitleWidget) findViewById(R.id.task_title_bar);
		title.setTitle(titleName);
		title.setTitleBackground(getResources().getColor(R.color.t_re2e5bf));
		title.setTitleButtonEvents(new TitleListener(this));
	}

	public void onDataLoaded(Object ret) {
		// A null result changes nothing, so the layout stays in LOADING; a result of any other
		// type throws ClassCastException at the cast.
		if (ret != null) {
			CommonDetailResult commonDetailResult = (CommonDetailResult) ret;
			List headItem = commonDetailResult.getHeadItems();

			@SuppressWarnings("unused")
			List bottomItems = commonDetailResult.getBottomItems();

			List bottomOthers = commonDetailResult.getBottomOthers();

			// Only bottomOthers decides between NO_RESULT and showing data. On NO_RESULT the root
			// view, which is also emptyView, is hidden.
			if (bottomOthers == null || bottomOthers.size() == 0) {
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				emptyView.setVisibility(View.GONE);
			} else {
				loadingLayout.setLoadingState(LoadingState.FINISH);
				// The adapter receives both the head items and bottomOthers.
				detailAdapter.setDataSource(headItem, bottomOthers);
				detailAdapter.notifyDataSetChanged();
			}
		}
	}

}
