/*
 * Shows a bill detail screen: six radio buttons pick a month, a list shows bill detail categories,
 * and tapping a category opens CommonDetailActivity1 with the chosen month, day range and optional
 * phone filter. onCreate sets up the views, starts a getMonthDetailBillList request through
 * BillDetailRequest and the shared handler, then checks the sixth month button. Results reach
 * applyBillDetail, which refills the list and relabels the buttons from the returned months.
 * onCheckedChanged keeps monthLabel, queryMonth, startDay and endDay in step with the checked
 * button, and openDetailAt reads them, so a month check has to run before it.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bill.adapter.DetailBillAdatper1;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillDetailItem;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillDetailResult;
import com.lanvovia.qhmcc.ui.activity.bill.request.BillDetailRequest;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.ui.widget.wheel.NumericWheelAdapter;
import com.lanvovia.qhmcc.ui.widget.wheel.WheelView;
import com.lanvovia.qhmcc.utils.DateFormatUtil;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * @title 详单查询
 * 
 */
public class BillDetailActivity1 extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, TitleButtonListener {

	private TextView confirmView;
	private WheelView startDayWheel;
	private View popupView;
	private PopupWindow popupWindow;
	private WheelView endDayWheel;
	/**
	 * Day of month read once in onCreate; it sets the upper bound of both day wheels when the
	 * sixth button is checked.
	 */
	private Calendar calendar;
	private int currentDay;
	private RadioGroup monthGroup;
	private RadioButton month1Button;
	private RadioButton month2Button;
	private RadioButton month3Button;
	private RadioButton month4Button;
	private RadioButton month5Button;
	private RadioButton month6Button;
	private String monthLabel = "";
	private String queryMonth = "";
	/**
	 * Months from the last response; onCheckedChanged maps button n to entry n-1 only when this
	 * holds exactly six.
	 */
	private List monthList = new ArrayList();
	private List spareList = new ArrayList();
	Boolean loaded = Boolean.valueOf(false);
	private List thirtyOneDayMonths;
	private List thirtyDayMonths;
	private String[] thirtyOneDayMonthArray;
	private String[] thirtyDayMonthArray;
	private List detailBills;
	DetailBillAdatper1 detailAdapter;
	private String title;
	private String month;
	private String phoneNum;
	private String startDate;
	private String endDate;
	private String queryType;
	private BillDetailRequest detailLoader;
	private ListView detailListView;
	/**
	 * Day-range strings without zero padding, set only by onCheckedChanged; openDetailAt pads them
	 * to two digits.
	 */
	String startDay;
	String endDay;
	boolean needRefresh;
	Dialog loadingDialog;
	ImageView clearPhoneButton;
	AutoCompleteTextView phoneNumberInput;

	/**
	 * Given to every BillDetailRequest built in requestBillDetail.
	 */
	private final android.os.Handler handler = new BillDetailHandler(this);

	public BillDetailActivity1() {
		// Two-digit month numbers, matched against the last two characters of monthLabel to choose
		// 31 or 30 days; any other suffix takes the February branch.
		thirtyOneDayMonthArray = (new String[] { "01", "03", "05", "07", "08", "10", "12"});

		thirtyDayMonthArray = (new String[] { "04", "06", "09", "11"});

		detailBills = new ArrayList();
		title = "";
		month = "";
		phoneNum = "";
		startDate = "";
		endDate = "";
		queryType = "";
		needRefresh = false;

	}

	/**
	 * One listener instance is attached to both day wheels in initWheels.
	 */
	com.lanvovia.qhmcc.ui.widget.wheel.WheelScrollListener scrollListener = new WheelScrollHandler(
			this);

	/**
	 * Picks a wheel text size from the display width in pixels: up to 240 gives 20, up to 320
	 * gives 24, up to 480 gives 34, up to 540 gives 36. For example, a width of 720 passes every
	 * test and keeps 40.
	 */
	public static int getWheelTextSize(WindowManager windowManager) {
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();

		int itemTextSize = 40;
		if (screenWidth <= 240) {
			itemTextSize = 20;
		} else if (screenWidth <= 320) {
			itemTextSize = 24;
		} else if (screenWidth <= 480) {
			itemTextSize = 34;
		} else if (screenWidth <= 540) {
			itemTextSize = 36;
		}
		return itemTextSize;
	}

	/**
	 * Returns the last two characters, so "201405" gives "05"; a string shorter than two
	 * characters throws StringIndexOutOfBoundsException.
	 */
	private String lastTwoChars(String str) {
		int len = str.length();
		return str.substring(len - 2, len);
	}

	/**
	 * The first button gets the highlight colour and the other five are reset to black, so callers
	 * pass the checked button first and the rest in any order.
	 */
	private void highlightMonthButton(RadioButton one, RadioButton two, RadioButton three,
			RadioButton four, RadioButton five, RadioButton six) {

		// 选中的按钮文字高亮，其余按钮文字恢复黑色
		one.setTextColor(Color.parseColor("#4197e7"));
		two.setTextColor(Color.parseColor("#000000"));
		three.setTextColor(Color.parseColor("#000000"));
		four.setTextColor(Color.parseColor("#000000"));
		five.setTextColor(Color.parseColor("#000000"));
		six.setTextColor(Color.parseColor("#000000"));
	}

	// 请求返回结果
	private void applyBillDetail(BillDetailResult ret) {

		// Clears and refills the same list the adapter was built with, so the adapter shows the
		// new rows without being replaced.
		detailBills.clear();
		detailBills.addAll(ret.getItems());
		detailAdapter.notifyDataSetChanged();
		// The month buttons are relabelled from the months in the same response.
		setMonthList(ret.getMonths());
	}

	private void onBillDataReceived(Object ret) {
		// A result of any other type is ignored.
		if (ret instanceof BillDetailResult)
			applyBillDetail((BillDetailResult) ret);
	}

	/**
	 * Each call creates a new loading dialog and keeps only the latest one in loadingDialog;
	 * refresh is passed through to sendBillRequest.
	 */
	private synchronized void loadMonthDetail(String month, boolean refresh) {
		loadingDialog = DialogUtils.createLoadingDialog(this);
		requestBillDetail(refresh);
	}

	private void updateMonthButtons(List<String> months) {

		setMonthButtonTexts(months, month1Button, month2Button, month3Button, month4Button,
				month5Button, month6Button);

	}

	private void setMonthButtonTexts(List<String> months, TextView one, TextView two,
			TextView three, TextView four, TextView five, TextView six) {

		// Labels buttons in order from the list. Entries past the sixth are skipped, and with
		// fewer than six the remaining buttons keep their old text. Each label formats
		// billdetail_m with the last two characters of the month string.
		for (int i = 0, num = months.size(); i < num; i++) {

			if (i == 0) {
				one.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
			if (i == 1) {
				two.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
			if (i == 2) {
				three.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
			if (i == 3) {
				four.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
			if (i == 4) {
				five.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
			if (i == 5) {
				six.setText(String.format(getResources().getString(R.string.billdetail_m),
						lastTwoChars(months.get(i))));
			}
		}
	}

	private void requestBillDetail(boolean refresh) {
		// With no network it returns before any request is built.
		if (!NetworkUtils.isNetworkAvailable()) {
			return;
		}
		// A fresh loader is made for each request, bound to the shared handler.
		detailLoader = new BillDetailRequest(handler, this);
		sendBillRequest(refresh);
	}

	private void setMonthList(List months) {
		// monthList is filled before the buttons are relabelled, because onCheckedChanged reads it
		// to map buttons to months.
		monthList.clear();
		monthList.addAll(months);
		updateMonthButtons(months);
	}

	private void initViews() {

		// initPopup must run before initWheels, which looks the wheels up inside popupView.
		this.initPopup();
		this.initWheels();
		TitleWidget title = (TitleWidget) findViewById(R.id.bill_detail_title_bar);
		// 设置标题事件回调
		title.setTitleButtonEvents(this);
		monthGroup = (RadioGroup) findViewById(R.id.radio_group_templates_etc);

		month1Button = (RadioButton) monthGroup.findViewById(R.id.month1Button);
		month2Button = (RadioButton) monthGroup.findViewById(R.id.month2Button);
		month3Button = (RadioButton) monthGroup.findViewById(R.id.month3Button);
		month4Button = (RadioButton) monthGroup.findViewById(R.id.month4Button);
		month5Button = (RadioButton) monthGroup.findViewById(R.id.month5Button);
		month6Button = (RadioButton) monthGroup.findViewById(R.id.month6Button);
		monthGroup.setOnCheckedChangeListener(this);
		detailListView = (ListView) findViewById(R.id.bill_detail_listview);
		// onCheckedChanged uses these lookup lists, so no month may be checked until initViews has
		// run.
		thirtyOneDayMonths = Arrays.asList(thirtyOneDayMonthArray);
		thirtyDayMonths = Arrays.asList(thirtyDayMonthArray);

		phoneNumberInput = (AutoCompleteTextView) findViewById(R.id.phone_input);
		clearPhoneButton = (ImageView) findViewById(R.id.clear_phone);
		clearPhoneButton.setOnClickListener(new ClearPhoneListener(this));
		phoneNumberInput.addTextChangedListener(new PhoneTextWatcher(this));
	}

	private void openDetailAt(int position) {

		// Does nothing until a month is set. The year is read from the first four characters of
		// queryMonth and the month from the last two.
		if (!TextUtils.isEmpty(queryMonth)) {

			// An empty list shows a message instead of opening the detail screen.
			if (detailBills.size() == 0) {
				showMessage(getString(R.string.click_empty_call));

				return;
			}

			BillDetailItem billDetailItem = (BillDetailItem) detailBills.get(position);
			String queryTime = queryMonth;
			String queryType = billDetailItem.getQueryType();

			Calendar calendar = Calendar.getInstance();

			int year = Integer.valueOf(queryTime.substring(0, 4));
			calendar.set(Calendar.YEAR, year);// 年
			int month = Integer.parseInt(queryTime.substring(queryTime.length() - 2,
					queryTime.length()));
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.MONTH, month - 1);// 月

			String itemTitle = billDetailItem.getTitle();

			title = itemTitle;
			this.month = queryTime;

			// The phone filter is optional; an empty field sends an empty string.
			if (!TextUtils.isEmpty(phoneNumberInput.getText().toString())) {
				phoneNum = phoneNumberInput.getText().toString();
			} else {
				phoneNum = "";

			}

			// Single digits are padded, so "1" becomes "01" while "31" stays as it is.
			startDate = startDay;
			if (startDate.length() == 1) {
				startDate = "0" + startDate;
			}

			endDate = endDay;
			if (endDate.length() == 1) {
				endDate = "0" + endDate;
			}
			this.queryType = queryType;
			openCommonDetail();

		}
	}

	

	private void sendBillRequest(boolean refresh) {
		// Fixed JSON parameter for the /bill endpoint's getMonthDetailBillList; it carries no
		// month or phone, so every call sends the same request.
		String requestParams = "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getMonthDetailBillList\"," +
				""+"},\"dynamicDataNodeName\":\"getMonthDetailBillList_node\"}]";
		// Passes 900000 ms (15 minutes) and the refresh flag to sendCachedRequest; refresh is
		// false on the first load and true for the reloads in onActivityResult.
		RequestSender.sendCachedRequest(this, requestParams, 900000L, refresh, detailLoader);
	}

	private void initData() {
		// The start-up month is today's date as formatted by DateFormatUtil. It stays in
		// monthLabel until a six-month list arrives and a button is checked.
		monthLabel = DateFormatUtil.formatDate(System.currentTimeMillis());
		queryMonth = monthLabel;
		loadMonthDetail(monthLabel, false);
		detailBills.clear();
		// The adapter wraps detailBills itself, which applyBillDetail later refills in place.
		detailAdapter = new DetailBillAdatper1(this, android.R.layout.simple_list_item_1, detailBills);

		detailListView.setAdapter(detailAdapter);
		detailAdapter.setOnItemClickListener(new DetailItemClickListener(this));
	}

	private void selectCurrentMonth() {
		// Checking the sixth button runs onCheckedChanged, which sets the day range. If that
		// button is already checked, RadioGroup does not call the listener again, but the colour
		// is still set here.
		monthGroup.check(R.id.month6Button);
		month6Button.setTextColor(Color.parseColor("#4197e7"));
	}

	final void triggerLoad() {
		requireLogin(17476);
	}

	/**
	 * 初始化弹出窗口
	 */
	private void initPopup() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.bill_detail_select_time, null);
		// The last argument makes the popup not focusable, and outside touches do not close it;
		// onTouchEvent closes it instead.
		popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setTouchable(true);

		confirmView = (TextView) popupView.findViewById(R.id.confirm);
		confirmView.setOnClickListener(this);
	}

	/**
	 * 初始化日期选择控件
	 */
	private void initWheels() {
		endDayWheel = (WheelView) popupView.findViewById(R.id.end_day);
		startDayWheel = (WheelView) popupView.findViewById(R.id.start_day);

		// Both wheels start with days 1 to 30; onCheckedChanged replaces these ranges to fit the
		// chosen month.
		endDayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		endDayWheel.TEXT_SIZE = getWheelTextSize(getWindow().getWindowManager());
		endDayWheel.setCyclic(false);
		endDayWheel.setLabel("日");
		endDayWheel.setCurrentItem(0);

		startDayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		startDayWheel.TEXT_SIZE = getWheelTextSize(getWindow().getWindowManager());
		startDayWheel.setCyclic(false);
		startDayWheel.setLabel("日");
		startDayWheel.setCurrentItem(0);

		endDayWheel.addScrollingListener(scrollListener);
		startDayWheel.addScrollingListener(scrollListener);
	}

	private void openCommonDetail() {
		Intent intent = new Intent();
		// The extra keys set here are the ones CommonDetailActivity1 reads to build its
		// getFeelListDetail request.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(this, CommonDetailActivity1.class);
		intent.putExtra("title", title);
		intent.putExtra("month", new String(month));
		intent.putExtra("phone_num", phoneNum);
		intent.putExtra("start_date", startDate);
		intent.putExtra("end_date", endDate);
		intent.putExtra("queryType", queryType);
		startActivity(intent);
	}

	@Override
	public void doTitleBtnEvent(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branch order matters: a (0, 100) result with no data finishes the screen, while the same
		// codes with data are handled further down, after the list of ignored codes.
		if (data == null && resultCode == 100 && requestCode == 0) {
			finish();
		} else if (resultCode == 10113 && requestCode == 112) {
			// Reloads with refresh set, so sendCachedRequest receives true.
			needRefresh = true;
			loadMonthDetail(monthLabel, true);
		} else if (resultCode == 0
				|| requestCode == 10116
				|| resultCode == 10111
				|| resultCode == 10114
				|| resultCode == 10112
				|| (resultCode == 10115 && requestCode == 112)) {
			// 这些结果无需处理
		} else if (data != null && resultCode == 100 && requestCode == 0) {
			// Only a LoginUserBean extra re-checks the sixth month button; any other extra leaves
			// the screen as it is.
			Serializable buserBean = data.getSerializableExtra("loginUserBean");
			if (((buserBean instanceof LoginUserBean)) && (buserBean != null)) {
				selectCurrentMonth();
			}

		} else if (data != null && resultCode == 100 && requestCode == 113) {
			// The old dialog is dismissed before loadMonthDetail replaces loadingDialog with a new
			// one.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				DialogUtils.dismissDialog(loadingDialog);
			}
			loadMonthDetail(monthLabel, true);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (group == monthGroup) {
			// Buttons map to months only when exactly six are known. Otherwise monthLabel keeps
			// its previous value, and the day ranges below are still recomputed from it.
			if (monthList != null && monthList.size() == 6) {
				switch (checkedId) {
				case R.id.month1Button:
					highlightMonthButton(month1Button, month3Button, month6Button, month2Button,
							month4Button, month5Button);
					monthLabel = (String) monthList.get(0);
					break;

				case R.id.month2Button:
					highlightMonthButton(month2Button, month3Button, month6Button, month1Button,
							month4Button, month5Button);
					monthLabel = (String) monthList.get(1);
					break;

				case R.id.month3Button:
					highlightMonthButton(month3Button, month1Button, month6Button, month2Button,
							month4Button, month5Button);
					monthLabel = (String) monthList.get(2);
					break;

				case R.id.month4Button:
					highlightMonthButton(month4Button, month3Button, month6Button, month2Button,
							month1Button, month5Button);
					monthLabel = (String) monthList.get(3);
					break;

				case R.id.month5Button:
					highlightMonthButton(month5Button, month3Button, month6Button, month2Button,
							month4Button, month1Button);
					monthLabel = (String) monthList.get(4);
					break;

				case R.id.month6Button:
					highlightMonthButton(month6Button, month3Button, month1Button, month2Button,
							month4Button, month5Button);
					monthLabel = (String) monthList.get(5);
					break;
				}
			}
			// queryMonth follows monthLabel on every check, so openDetailAt uses the month of the
			// last checked button.
			queryMonth = monthLabel;

			// The sixth button covers day 1 up to the day read in onCreate; on the 17th, for
			// example, both wheels run from 1 to 17.
			if (checkedId == R.id.month6Button) {

				startDay = "1";
				endDay = String.valueOf(currentDay);

				endDayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
				endDayWheel.setCurrentItem(0);

				startDayWheel.setAdapter(new NumericWheelAdapter(1, currentDay));
				startDayWheel.setCurrentItem(currentDay - 1);

			} else if (checkedId != R.id.month6Button) {

				startDay = "1";
				// Other months take their day count from the last two characters of monthLabel:
				// "05" gives 31, "04" gives 30, and any other suffix gives 28 or 29.
				if (thirtyOneDayMonths.contains(lastTwoChars(monthLabel))) {
					endDay = "31";
					endDayWheel.setAdapter(new NumericWheelAdapter(1, 31));
					endDayWheel.setCurrentItem(0);

					startDayWheel.setAdapter(new NumericWheelAdapter(1, 31));
					startDayWheel.setCurrentItem(30);
				} else if (thirtyDayMonths.contains(lastTwoChars(monthLabel))) {
					endDay = "30";
					endDayWheel.setAdapter(new NumericWheelAdapter(1, 30));
					endDayWheel.setCurrentItem(0);

					startDayWheel.setAdapter(new NumericWheelAdapter(1, 30));
					startDayWheel.setCurrentItem(29);
				} else {
					int currentYear = Calendar.getInstance().get(Calendar.YEAR);
					// The leap test uses the current calendar year, not the year in monthLabel. A
					// year divisible by 4 and not by 100, or divisible by 400, gives 29; a year
					// divisible by 100 but not by 400 gives 28.
					if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
						endDay = "29";
						endDayWheel.setAdapter(new NumericWheelAdapter(1, 29));
						endDayWheel.setCurrentItem(0);
						startDayWheel.setCurrentItem(28);

						startDayWheel.setAdapter(new NumericWheelAdapter(1, 29));
					} else {
						endDay = "28";
						endDayWheel.setAdapter(new NumericWheelAdapter(1, 28));
						startDayWheel.setAdapter(new NumericWheelAdapter(1, 28));
						endDayWheel.setCurrentItem(0);
						startDayWheel.setCurrentItem(27);

					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Only the hidden filter view is handled, and clicking it hides that view's parent.
		case R.id.hidden_filter_popup:
			((View) findViewById(R.id.hidden_filter_popup).getParent()).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bill_detail_list);
		// currentDay is read before selectCurrentMonth, whose month check uses it for the sixth
		// month's range.
		calendar = Calendar.getInstance();
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		// initViews must run before initData, which sets the adapter on detailListView.
		// selectCurrentMonth runs last, once the wheels and lookup lists exist.
		this.initViews();
		this.initData();
		this.selectCurrentMonth();
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch the activity itself receives closes the day-picker popup first.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}

		return super.onTouchEvent(event);
	}

}
