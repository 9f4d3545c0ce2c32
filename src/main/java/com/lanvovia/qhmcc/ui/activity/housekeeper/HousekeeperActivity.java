/*
 * Runs a data-usage dashboard screen that asks the server for a usage summary and shows it as text
 * amounts, an arc progress, a rotating needle and counts derived from the remaining amount. It
 * also fills a gallery of business offers and shows confirm and loading dialogs. onCreate finds
 * all views and then builds the FlowDataRepository with the inherited handler. onResume and
 * pull-to-refresh both go through requestData. handleMessage then routes result codes: code 1
 * carries FlowUsageData into updateUsage, and every handled code ends the refresh state with a
 * status and the last record's time.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.localdb.BusinessRecord;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.housekeeper.adapter.FlowBisAdapter;
import com.lanvovia.qhmcc.ui.activity.housekeeper.model.FlowUsageData;
import com.lanvovia.qhmcc.ui.activity.housekeeper.data.FlowDataRepository;
import com.lanvovia.qhmcc.ui.widget.ArcProgressView;
import com.lanvovia.qhmcc.ui.widget.GalleryEx;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

public class HousekeeperActivity extends BaseActivity implements
		PullToRefreshListener {

	GalleryEx flowGallery;
	private TextView remainHintText;
	private ImageView prevButton;
	private ImageView nextButton;
	private View bonusView;
	private View smsView;
	private View voiceView;
	private View daysView;
	private View extraView;
	private View timeView;

	private TextView percentText;

	/**
	 * Built at field initialisation, before onCreate, so these handlers hold the activity before
	 * any view is looked up.
	 */
	private Handler messageHandler = new HousekeeperHandler(this);

	private PullToRefreshScrollView scrollView;
	PullToRefreshHelper refreshController;
	/**
	 * Stays null until the last step of onCreate, so requestData and getCurrentTime only work
	 * after onCreate finishes.
	 */
	private FlowDataRepository requestTask;

	Handler refreshHandler = new ResultHandler(this);

	FlowBisAdapter flowAdapter = null;
	ArcProgressView progressArc;

	View tabOne;
	View tabTwo;
	View tabThree;
	View tabFour;
	View tabFive;
	View tabSix;

	/**
	 * Filled on first use by hideFirstGroup and showSecondGroup, which capture the tab views
	 * present at that moment.
	 */
	private View[] firstGroup;
	private View[] secondGroup;

	View needleView;
	/**
	 * rotateNeedle uses these as absolute pixel coordinates for the pivot, so they must hold the
	 * needle's pivot before a rotation starts.
	 */
	float pivotX;
	float pivotY;

	/**
	 * Replaced with a new Timer on each updateUsage call, because a cancelled Timer cannot
	 * schedule again.
	 */
	private Timer animTimer;

	View.OnClickListener tabClickListener = new TabClickListener(this);
	private View.OnClickListener dataClickListener = new DataClickListener(this);
	View contentView;
	View emptyView;

	private TextView usedText;
	private TextView totalText;
	private TextView leftText;

	TextView statusText;
	/**
	 * getEffectLabel reads this field, not the record passed to showConfirmDialog.
	 */
	BusinessInfo currentRecord;

	/**
	 * Every rotation starts from -120 degrees, so the needle sweeps up from its zero position each
	 * time rather than from where it last stopped.
	 */
	private void rotateNeedle(float toDegrees) {
		RotateAnimation anim = new RotateAnimation(-120, toDegrees, pivotX,
				pivotY);
		// The duration is 8 ms per degree swept. At 50% the target is 0 degrees, a sweep of 120
		// degrees, which gives 960 ms.
		anim.setDuration(Math.round(Math.abs(toDegrees - -120)) * 8);
		anim.setFillAfter(true);
		needleView.startAnimation(anim);
	}

	/**
	 * Squeezes the view's width to zero and back, 300 ms each way, pivoting on the absolute pixel
	 * point (1, 1).
	 */
	private void pulseView(View view) {
		Animation toGone = new ScaleAnimation(1, 0, 1, 1, 1, 1);
		toGone.setDuration(300);
		toGone.setRepeatCount(1);
		toGone.setRepeatMode(Animation.REVERSE);
		toGone.setFillAfter(true);
		view.startAnimation(toGone);
	}

	/**
	 * Builds the message as title, business name, an optional effect line and the question. The
	 * confirm action is passed this record.
	 */
	void showConfirmDialog(BusinessInfo currentRecord) {
		String msg;
		// Both null and an empty label skip the effect line, so a record with an unknown effect
		// code gets the short message.
		String statusStr = getEffectLabel();
		if (!TextUtils.isEmpty(statusStr))
			msg = getResources()
					.getString(R.string.housekeeper_order_hint_title)
					+ "\n"
					+ currentRecord.getBName()
					+ "\n"
					+ String.format(getResources().getString(
							R.string.housekeeper_order_hint_msg), statusStr)
					+ "\n"
					+ getResources().getString(
							R.string.housekeeper_order_hint_ask);
		else
			msg = getResources()
					.getString(R.string.housekeeper_order_hint_title)
					+ "\n"
					+ currentRecord.getBName()
					+ "\n"
					+ getResources().getString(
							R.string.housekeeper_order_hint_ask);
		ConfirmDialog dialog = new ConfirmDialog(msg, getResources().getString(
				R.string.housekeeper_order_confirm), getResources().getString(
				R.string.frag_alert_confirm), getResources().getString(
				R.string.frag_alert_cancel));
		dialog.setConfirmListener(new ServiceConfirmListener(this, currentRecord));
		dialog.setCancelListener(new ServiceCancelListener(this));
		// The dialog is kept in progressDialog, the same field the loading dialogs use.
		progressDialog = DialogUtils.showTwoButtonDialog(HousekeeperActivity.this, dialog);
	}

	/**
	 * Reads the used, remaining and total strings from data.getmDQLL(). It writes them to the
	 * amount texts, the arc, the needle and six derived counts, and does nothing for null data.
	 */
	private void updateUsage(FlowUsageData data) {
		if (data != null) {
			try {
				String percentStr;
				// A null or non-numeric string throws here and is caught below, so nothing on
				// screen changes.
				int used = Math.round(Float.parseFloat(data.getmDQLL().getUsed()));
				int left = Math.round(Float.parseFloat(data.getmDQLL().getRemaining()));
				// Example: used 300 and total 1000 give 30.0, which is formatted as "30.00%". A
				// total that rounds to 0 yields a non-finite value rather than an exception.
				double usedPercent = 1.0 * used
						/ Math.round(Float.parseFloat(data.getmDQLL().getTotal())) * 100;
				DecimalFormat decimalFormat = new DecimalFormat("#.00");
				percentStr = decimalFormat.format(usedPercent);
				progressArc.setZero_pper_cent(percentStr + "%");

				// usedText and leftText both show the remaining amount here. For example, 2048
				// remaining shows "2.00G" and "2048.00M".
				if (left > 1024) {// 流量值大于一G
					decimalFormat = new DecimalFormat(".00");
					String s_amount = decimalFormat.format(left * 1.0f / 1024);
					usedText.setText(s_amount + "G");
					String s_rule = decimalFormat.format(left);
					leftText.setText(s_rule + "M");
					remainHintText.setText(String.format(getResources()
							.getString(R.string.remain_percent), decimalFormat
							.format(left) + "M"));
				} else {
					// At 1024 or below, the raw remaining string is shown unrounded in both views.
					usedText.setText(String.format(getResources().getString(
							R.string.housekeeper_message_format), data
							.getmDQLL().getRemaining()));
					leftText.setText(String.format(getResources().getString(
							R.string.housekeeper_message_format), data
							.getmDQLL().getRemaining()));
					remainHintText.setText(String.format(getResources()
							.getString(R.string.remain_percent),
							data.getmDQLL().getRemaining() + "M"));
				}
				// totalText shows the used amount. It switches to G above 1024, for example 1536
				// shows "1.50G".
				if (used > 1024) {// 流量值大于一G
					decimalFormat = new DecimalFormat(".00");
					String s_amount = decimalFormat.format(used * 1.0f / 1024);
					totalText.setText(s_amount + "G");
				} else {
					totalText.setText(String.format(getResources().getString(
							R.string.housekeeper_message_format), data
							.getmDQLL().getUsed()));
				}
				// Uses the unrounded floats, so used 300.4 with total 1000 gives 30.
				int progress = Math.round(Float.valueOf(data.getmDQLL().getUsed())
						.floatValue()
						/ Float.valueOf(data.getmDQLL().getTotal()).floatValue()
						* 100);
				if (animTimer == null) {
					animTimer = new Timer();
				} else {
					animTimer.cancel();
					// a cancelled timer cannot schedule again
					animTimer = new Timer();
				}
				// The task is scheduled, and then the timer is cancelled and purged right away.
				// The arc is then set directly to the final value.
				animTimer.schedule(new ProgressTimerTask(this, progress), 0, 10);
				animTimer.cancel();
				animTimer.purge();
				progressArc.setProgress(progress);
				// This maps 0–100% onto -120 to 120 degrees, 2.4 degrees per percent, so 30%
				// points at -48.
				rotateNeedle(-120 + 2.4f * progress);
				// The counts below divide the rounded remaining amount by fixed rates. left/2,
				// left/10 and left/60 use integer division, while left/0.2 is left times 5. For
				// example, 500 gives 2500, 250, 50, 250 and 8.
				percentText.setText(progress + "%");

				((TextView) bonusView.findViewWithTag("value")).setText(""
						+ (int) (left / 0.2));
				((TextView) voiceView.findViewWithTag("value")).setText(""
						+ (int) (left / 2));
				((TextView) smsView.findViewWithTag("value")).setText(""
						+ (int) (left / 10));
				((TextView) extraView.findViewWithTag("value")).setText(""
						+ (int) (left / 2));
				((TextView) timeView.findViewWithTag("value")).setText(""
						+ (int) (left / 60));
				// Example: 1000 remaining gives 50, which is shown through the day format as 2 and
				// 2. 300 gives 15 and takes the else branch.
				float dayD = left / 20.0f;
				if (dayD > 24) {
					int d = (int) Math.floor(dayD / 24);
					((TextView) daysView.findViewWithTag("value")).setText(String
							.format(getResources().getString(
									R.string.housekeeper_day_format),
									Integer.valueOf(d),
									Integer.valueOf((int) (dayD - d * 24))));
				} else {
					// This pattern drops the leading zero, so 10 remaining (0.5) shows ".5".
					decimalFormat = new DecimalFormat(".0");
					String s_amount = decimalFormat.format(dayD);
					((TextView) daysView.findViewWithTag("value"))
							.setText(s_amount);
				}

			} catch (Exception e) {
				// A failure partway leaves the views already set showing new values and the rest
				// showing old ones.
				e.printStackTrace();
			}
		}
	}

	/**
	 * The fixed JSON query and the two numeric limits go to RequestSender. requestTask is passed
	 * as the receiver for the response. Pull-to-refresh passes true and onResume passes false for
	 * userCancelable.
	 */
	void requestData(boolean userCancelable) {
		RequestSender
				.send(HousekeeperActivity.this,
						"jsonParam=[{\"dynamicURI\":\"/queryGprs\",\"dynamicParameter\":{\"method\":\"querySWGJHome\"},\"dynamicDataNodeName\":\"querySWGJHome_node\"}]",
						60 * 15 * 1000, userCancelable, requestTask, 10000);
	}

	/**
	 * Shows a checking dialog. The delayed check runs 3 s later only for a record with a non-empty
	 * sid.
	 */
	void showLoadingThenCheck(BusinessInfo record) {
		progressDialog = DialogUtils
				.showProgressDialog(HousekeeperActivity.this,
						R.string.housekeeper_order_hint_check);
		if (record != null && !TextUtils.isEmpty(record.getSid())) {
			this.handler.postDelayed(new DelayedCheckTask(this), 3000);
		}
	}

	/**
	 * Gives the time shown when a refresh finishes: the last stored record's update time, or the
	 * current time when there is no record.
	 */
	final long getCurrentTime() {
		BusinessRecord record = requestTask.getLastRecord();
		return record != null ? record.getUpdateTime() : System.currentTimeMillis();
	}

	private void initTitleAndRefresh() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.activity_housekeeper_scroll);
		refreshController = new PullToRefreshHelper(scrollView);
		// Pulling the scroll view calls onRefresh, which starts a cancelable request.
		scrollView.setOnRefreshListener(this);
		TitleWidget title = (TitleWidget) findViewById(R.id.activity_housekeeper_actionbar);
		title.setBackListener(new TitleBackListener(HousekeeperActivity.this));
	}

	private void initFlowViews() {
		View flowcontainer = findViewById(R.id.activity_housekeeper_flow_layout);
		flowcontainer.setOnClickListener(new HeaderClickListener(this));
		// All three amounts show "--" until the first successful updateUsage.
		String notyet = String.format(getResources()
				.getString(R.string.housekeeper_message_format), "--");
		usedText = (TextView) findViewById(R.id.housekeeper_flow_bytes_used);
		usedText.setText(notyet);
		totalText = (TextView) findViewById(R.id.housekeeper_flow_bytes_total);
		totalText.setText(notyet);
		leftText = (TextView) findViewById(R.id.housekeeper_flow_bytes_left);
		leftText.setText(notyet);

		progressArc = (ArcProgressView) findViewById(R.id.activity_housekeeper_progress);
		progressArc.setProgress(0);
	}

	/**
	 * Only the last three tabs get click listeners here. The first three are only found so
	 * hideFirstGroup can hide them.
	 */
	private void initTabsAndGallery() {
		statusText = (TextView) findViewById(R.id.activity_housekeeper_tab_status);
		tabOne = findViewById(R.id.activity_housekeeper_tab_alipay);
		tabTwo = findViewById(R.id.activity_housekeeper_tab_rightnow);
		tabThree = findViewById(R.id.activity_housekeeper_tab_toppay);

		tabFour = findViewById(R.id.activity_housekeeper_tab_history);
		tabFour.setOnClickListener(tabClickListener);
		tabFive = findViewById(R.id.activity_housekeeper_tab_order);
		tabFive.setOnClickListener(tabClickListener);
		tabSix = findViewById(R.id.activity_housekeeper_tab_about);
		tabSix.setOnClickListener(tabClickListener);

		emptyView = findViewById(R.id.activity_housekeeper_empty);
		emptyView.setOnClickListener(new EmptyClickListener(this));
		flowGallery = (GalleryEx) findViewById(R.id.activity_housekeeper_gallery);
		flowAdapter = new FlowBisAdapter(this);
		flowGallery.setAdapter(flowAdapter);
		contentView = findViewById(R.id.activity_housekeeper_gallery_container);
		flowGallery.setOnItemClickListener(new GalleryItemClickListener(this));
		prevButton = (ImageView) findViewById(R.id.activity_housekeeper_button_prev);
		prevButton.setOnClickListener(new PrevClickListener(this));
		nextButton = (ImageView) findViewById(R.id.activity_housekeeper_button_next);
		nextButton.setOnClickListener(new NextClickListener(this));

		// A logged-in user starts with the tab-five action, which onResume repeats.
		if (MainApplication.getInstance().isLoggedIn()) {
			tabClickListener.onClick(tabFive);
		}
	}

	/**
	 * This dialog's single button runs the logout confirm listener.
	 */
	final void showHintDialog() {
		ConfirmDialog dialog = new ConfirmDialog(getString(R.string.cqfw_login),
				getString(R.string.cqfw_login_jcfy));
		dialog.setConfirmListener(new LogoutConfirmListener(this));
		progressDialog = DialogUtils.showSingleButtonDialog(HousekeeperActivity.this, dialog);
	}

	/**
	 * Null entries are skipped, so a tab missing from the layout does not stop the others.
	 */
	final void hideFirstGroup() {
		if (firstGroup == null)
			firstGroup = new View[] { tabOne, tabTwo, tabThree };
		for (View view : firstGroup) {
			if (view != null)
				view.setVisibility(View.GONE);
		}
	}

	/**
	 * Like hideFirstGroup, this builds its array once and reuses it on later calls.
	 */
	final void showSecondGroup() {
		if (secondGroup == null)
			secondGroup = new View[] { tabFour, tabFive, tabSix };
		for (View view : secondGroup) {
			if (view != null)
				view.setVisibility(View.VISIBLE);
		}
	}

	private void initDataViews() {
		bonusView = findViewById(R.id.activity_housekeeper_bonus);
		bonusView.setOnClickListener(dataClickListener);

		smsView = findViewById(R.id.activity_housekeeper_sms);
		smsView.setOnClickListener(dataClickListener);

		voiceView = findViewById(R.id.activity_housekeeper_voice);
		voiceView.setOnClickListener(dataClickListener);

		daysView = findViewById(R.id.activity_housekeeper_days);
		daysView.setOnClickListener(dataClickListener);

		extraView = findViewById(R.id.activity_housekeeper_extra);
		extraView.setOnClickListener(dataClickListener);

		timeView = findViewById(R.id.activity_housekeeper_time);
		timeView.setOnClickListener(dataClickListener);

		needleView = findViewById(R.id.activity_housekeeper_needle);
		// The needle's pre-draw listener runs before the needle is drawn, when its size is known.
		needleView.getViewTreeObserver().addOnPreDrawListener(
				new NeedlePreDrawListener(this));

		percentText = (TextView) findViewById(R.id.activity_housekeeper_percent);
		remainHintText = (TextView) findViewById(R.id.activity_housekeeper_flow_bytes);
		remainHintText.setText(String.format(
				getResources().getString(R.string.remain_percent), "--M"));
	}

	/**
	 * Looks up the same id as initFlowViews, so progressArc points to the same view.
	 */
	private void initProgress() {
		progressArc = (ArcProgressView) findViewById(R.id.activity_housekeeper_progress);
	}

	/**
	 * Maps the current record's effect code "0" to "4" to a label. It returns null with no current
	 * record and an empty string for any other code.
	 */
	private String getEffectLabel() {
		String resStr = "";
		if (null == currentRecord) {
			resStr = null;
		} else {
			// A record whose effect code is null throws a NullPointerException here.
			if (currentRecord.getBEffect().equals("0")) {
				resStr = getResources().getString(R.string.take_effect_now);
			} else if (currentRecord.getBEffect().equals("1")) {
				resStr = getResources()
						.getString(R.string.take_effect_next_month);
			} else if (currentRecord.getBEffect().equals("2")) {
				resStr = getResources().getString(
						R.string.take_effect_next_round);
			} else if (currentRecord.getBEffect().equals("3")) {
				resStr = getResources().getString(R.string.take_effect_3d);
			} else if (currentRecord.getBEffect().equals("4")) {
				resStr = getResources().getString(R.string.take_effect_7d);
			}
		}
		return resStr;
	}

	/**
	 * The base handling runs first. Codes other than those listed only get that base handling.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The finishRefresh status values are 1 for data, 2 for codes 2, 88888 and 99999, and 3
		// for the network-error code, which also shows a toast.
		switch (msg.what) {
		case 1:
			FlowUsageData data = (FlowUsageData) msg.obj;
			updateUsage(data);
			refreshController.finishRefresh(1, getCurrentTime());
			break;
		case 2:
		case 88888:
		case 99999:
			refreshController.finishRefresh(2, getCurrentTime());
			break;
		case 77777777:
			MainApplication.getInstance().showShortToastRes(
					R.string.net_work_exception);
			refreshController.finishRefresh(3, getCurrentTime());
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<?> postTo) {
		requestData(true);
	}

	/**
	 * Only a List reaches the gallery, since instanceof is false for null. Anything else shows the
	 * empty view. Elements are assumed to be BusinessInfo.
	 */
	@SuppressWarnings("unchecked")
	protected void showList(Object object) {
		if (object != null && object instanceof List<?>) {
			List<BusinessInfo> list = (List<BusinessInfo>) object;
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			// The adapter gets the list from DatabaseManager.loadBusinessList, not the raw input
			// list.
			List<BusinessInfo> dataList = DatabaseManager.getInstance().loadBusinessList(list);
			flowAdapter.setList_data(dataList);
			flowAdapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}

	/**
	 * The views must be found before requestTask is created and before any request updates them.
	 * onResume runs after this and so sees a non-null requestTask.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housekeeper);
		initTitleAndRefresh();
		initFlowViews();
		initTabsAndGallery();
		initProgress();
		initDataViews();
		requestTask = new FlowDataRepository(handler);
	}

	/**
	 * Each return to the screen while logged in refetches usage with a non-cancelable request and
	 * re-runs the tab-five action.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MainApplication.getInstance().isLoggedIn()) {
			requestData(false);
			tabClickListener.onClick(tabFive);
		}
	}
}
