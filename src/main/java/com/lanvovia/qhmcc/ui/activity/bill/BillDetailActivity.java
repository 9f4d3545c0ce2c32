/*
 * Shows a detailed bill screen with six month buttons, a day range chosen on two wheels in a
 * bottom popup, and a list of bill items. onCreate finds the views and builds the popup. initData
 * then shows a loading dialog and, when the network is available, sends a bill request bound to
 * handler2. A BillDetailResult passed to handleResponse fills the shared detailList behind the
 * adapter, the six-entry monthValues and monthLabels lists, and the totals. onStart checks the
 * sixth button, and onCheckedChanged turns the checked button into selectedMonth, baseMonth and a
 * day range. The query button reads that range from the two day views and opens
 * CommonDetailActivity for one list entry.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bill.adapter.DetailBillAdatper;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillDetailItem;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillDetailResult;
import com.lanvovia.qhmcc.ui.activity.bill.request.BillDetailRequest;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.ui.widget.wheel.NumericWheelAdapter;
import com.lanvovia.qhmcc.ui.widget.wheel.WheelScrollListener;
import com.lanvovia.qhmcc.ui.widget.wheel.WheelView;
import com.lanvovia.qhmcc.utils.DateFormatUtil;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 明细账单页面
 */
public class BillDetailActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleButtonListener {

    /**
     * 选择的月份
     */
    private String selectedMonth = "";
    /**
     * 查询基础月份
     */
    private String baseMonth = "";
    /**
     * Group of the six month buttons; this activity is its checked-change listener, so every
     * check() call, including from selectLastMonth, runs onCheckedChanged.
     */
    private RadioGroup monthGroup;
    /**
     * Start and end day views. Both open the same wheel popup, and their text is parsed as
     * integers on confirm and zero-padded to two digits by openDetail.
     */
    TextView startDayView, endDayView;
    private Button queryButton;
    private ListView listView;
    private DetailBillAdatper adapter;
    private TextView feeView, periodView;
    private TextView titleDateView;
    /**
     * Month strings from the last result; index i belongs to button i+1, and onCheckedChanged
     * reads it only when it holds exactly six entries.
     */
    private List monthValues = new ArrayList();
    // 各月份对应的标题日期
    private List monthLabels = new ArrayList();
    AutoCompleteTextView phoneNumberView;
    ImageView clearButton;
    private BillDetailRequest request;
    /**
     * Package-private flag: while true, the popup confirm button neither checks the range nor
     * dismisses the popup.
     */
    Boolean rangeCheckSkipped = false;
    /**
     * Two-digit suffixes of 31-day months, compared with the last two characters of selectedMonth.
     */
    private String[] longMonthNumbers = {"01", "03", "05", "07", "08", "10",
            "12"};
    /**
     * Suffixes of 30-day months; a suffix in neither list is handled as February.
     */
    private String[] shortMonthNumbers = {"04", "06", "09", "11"};
    private List longMonths, shortMonths;
    private Calendar calendar;
    /**
     * Day of month captured once in onCreate; it caps the day range of the sixth, newest month
     * button.
     */
    private int currentDay;

    /**
     * The same list object is handed to the adapter, so populateResult refills it in place and
     * notifies; assigning a new list here would leave the adapter showing the old one.
     */
    private List detailList = new ArrayList();
    private String title = "";
    /**
     * queryMonth, startDate, endDate and queryType are set together by openDetail and read right
     * after by openCommonDetail as Intent extras.
     */
    private String queryMonth = "";
    private String startDate = "";
    private String endDate = "";
    private String queryType = "";
    Dialog loadingDialog;
    /**
     * Index of the detailList entry the query button opens; its default is 0, the first entry.
     */
    int selectedIndex;

    private RadioButton radioMonth1;
    private RadioButton radioMonth2;
    private RadioButton radioMonth3;
    private RadioButton radioMonth4;
    private RadioButton radioMonth5;
    private RadioButton radioMonth6;

    private PopupWindow popupWindow;
    private View popupView;
    private TextView popupConfirmView;
    WheelView startWheel, endWheel;
    /**
     * Set to true by onActivityResult just before it reloads the selected month.
     */
    boolean needReload = false;
    private String phoneNumber;
    /**
     * Given to each BillDetailRequest built in queryIfOnline.
     */
    private final Handler handler2 = new BillDetailHandler(this);
    /**
     * One listener instance is registered on both wheels in initWheels.
     */
    WheelScrollListener scrollListener = new DayWheelScrollListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id.
        setContentView(R.layout.activity_detailed_bill);
        this.calendar = Calendar.getInstance();
        // Read once here, so a screen left open past midnight keeps the earlier day as the cap for
        // the newest month.
        this.currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        // initViews must run before initData, which attaches the adapter to listView and starts
        // the request whose result fills the views found here.
        initViews();
        initData();
    }

    /**
     * Branches on fixed request and result code pairs. Request 0 with result 100 and no data
     * closes the screen. Request 112 with result 10113 flags needReload and reloads. Otherwise,
     * unless a listed code matches, a LoginUserBean returned for request 0 reselects the last
     * month, and data for request 113 reloads after closing any open dialog.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        /* 无返回数据时直接关闭 */
        if (data == null && resultCode == 100 && requestCode == 0) {
            this.finish();
        } else if (resultCode == 10113 && requestCode == 112) {
            this.needReload = true;
            loadBillsWithDialog(this.selectedMonth, true);
        } else if (resultCode != 0 && requestCode != 10116
                && resultCode != 10111 && resultCode != 10114
                && resultCode != 10112
                && (resultCode != 10115 || requestCode != 112)) {
            if (data != null && resultCode == 100 && requestCode == 0) {
                if (data != null
                        && data.getSerializableExtra("loginUserBean") instanceof LoginUserBean) {
                    LoginUserBean bean = (LoginUserBean) data
                            .getSerializableExtra("loginUserBean");
                    if (bean != null) {
                        this.selectLastMonth();
                    }
                }
            } else if (data != null && resultCode == 100
                    && requestCode == 113) {
                // loadBillsWithDialog overwrites loadingDialog, so a dialog still showing must be
                // dismissed first or nothing would hold a reference to close it.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    DialogUtils.dismissDialog(loadingDialog);
                }
                loadBillsWithDialog(this.selectedMonth, true);
            }
        }
    }

    private void initViews() {
        // initPopup must come first, because initWheels looks the wheels up inside popupView,
        // which initPopup inflates.
        initPopup();

        initWheels();
        ((TitleWidget) findViewById(R.id.drawergoldEggTitleLayout)).setTitleButtonEvents(this);
        monthGroup = (RadioGroup) findViewById(R.id.querymonth);
        radioMonth1 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button1);
        radioMonth2 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button2);
        radioMonth3 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button3);
        radioMonth4 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button4);
        radioMonth5 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button5);
        radioMonth6 = (RadioButton) monthGroup
                .findViewById(R.id.month_select_button6);
        monthGroup.setOnCheckedChangeListener(this);
        startDayView = (TextView) findViewById(R.id.start_select_button);
        endDayView = (TextView) findViewById(R.id.end_select_button);
        startDayView.setOnClickListener(this);
        endDayView.setOnClickListener(this);
        queryButton = (Button) findViewById(R.id.detail_query_button);
        queryButton.setOnClickListener(this);
        this.listView = (ListView) findViewById(R.id.detailed_list);
        // Arrays.asList gives fixed-size lists backed by the arrays; they are only used for
        // contains checks in onCheckedChanged.
        this.longMonths = Arrays.asList(this.longMonthNumbers);
        this.shortMonths = Arrays.asList(this.shortMonthNumbers);
        this.phoneNumberView = (AutoCompleteTextView) findViewById(R.id.detail_number);
        this.clearButton = (ImageView) findViewById(R.id.detail_clear_phone);
        this.clearButton.setOnClickListener(new ClearInputClickListener(this));
        this.phoneNumberView.addTextChangedListener(new SearchTextWatcher(this));
        this.feeView = (TextView) findViewById(R.id.det_feetotal);
        this.periodView = (TextView) findViewById(R.id.det_periodotal);
        this.titleDateView = (TextView) findViewById(R.id.detailed_date);
    }

    /**
     * Checking button 6 runs onCheckedChanged, which takes monthValues[5] once six months are
     * loaded and resets the range to 1..currentDay. RadioGroup skips the callback when that button
     * is already checked, so the color is also set here directly.
     */
    private void selectLastMonth() {
        monthGroup.check(R.id.month_select_button6);
        radioMonth6.setTextColor(Color.parseColor("#4197e7"));
    }
    private void initData() {
        // The code later treats this string's first four characters as the year and its last two
        // as the month.
        this.selectedMonth = DateFormatUtil.formatMonth(System.currentTimeMillis());
        // baseMonth starts equal to selectedMonth, so openDetail has a month even before any
        // button is chosen.
        this.baseMonth = selectedMonth;
        // Sent before the adapter exists; the list is only filled when a result reaches
        // populateResult through the handler.
        loadBillsWithDialog(selectedMonth, false);
        this.detailList.clear();
        this.adapter = new DetailBillAdatper(this,
                android.R.layout.simple_list_item_1, this.detailList);
        this.listView.setAdapter(this.adapter);
        this.adapter
                .setOnItemClickListener(new BillItemClickListener(this));
    }

    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        this.popupView = inflater.inflate(R.layout.popup_wheel_layout, null);
        // Full width, height of its content, and not focusable. With outside touches disabled
        // below, it closes only through the confirm button or onTouchEvent.
        this.popupWindow = new PopupWindow(this.popupView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setTouchable(true);
        this.popupConfirmView = (TextView) this.popupView
                .findViewById(R.id.wheel_confirm_select);
        this.popupConfirmView.setOnClickListener(this);
    }

    private void initWheels() {
        this.startWheel = (WheelView) this.popupView
                .findViewById(R.id.start_select_button_wheel);
        this.endWheel = (WheelView) this.popupView
                .findViewById(R.id.end_select_button_wheel);
        // Both wheels start at 1..30 until a month check sets the real length of the month.
        this.startWheel.setAdapter(new NumericWheelAdapter(1, 30));
        // Text size depends on the display width; for example, a 480-pixel-wide display gives 34.
        this.startWheel.TEXT_SIZE = (this.computeTextSize(this.getWindow()
                .getWindowManager()));
        this.startWheel.setCyclic(false);
        this.startWheel.setLabel("日");
        this.startWheel.setCurrentItem(0);
        this.endWheel.setAdapter(new NumericWheelAdapter(1, 30));
        this.endWheel.TEXT_SIZE = (this.computeTextSize(this.getWindow()
                .getWindowManager()));
        this.endWheel.setCyclic(false);
        this.endWheel.setLabel("日");
        this.endWheel.setCurrentItem(0);

        this.startWheel.addScrollingListener(this.scrollListener);
        this.endWheel.addScrollingListener(this.scrollListener);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == monthGroup) {
            // When fewer or more than six months are loaded, selectedMonth keeps its previous
            // value and only the day range below is reset.
            if (monthValues != null && monthValues.size() == 6) {
                switch (checkedId) {
                    // Each case uses index = button number - 1 and passes the checked button
                    // first, so highlightMonthButton colors it blue and the other five black.
                    case R.id.month_select_button1: {
                        highlightMonthButton(radioMonth1, radioMonth3,
                                radioMonth6, radioMonth2, radioMonth4,
                                radioMonth5);
                        selectedMonth = (String) monthValues.get(0);
                        titleDateView.setText((CharSequence) monthLabels.get(0));
                        break;
                    }
                    case R.id.month_select_button2: {
                        highlightMonthButton(radioMonth2, radioMonth3,
                                radioMonth6, radioMonth1, radioMonth4,
                                radioMonth5);
                        selectedMonth = (String) monthValues.get(1);
                        titleDateView.setText((CharSequence) monthLabels.get(1));
                        break;
                    }
                    case R.id.month_select_button3: {
                        highlightMonthButton(radioMonth3, radioMonth1,
                                radioMonth6, radioMonth2, radioMonth4,
                                radioMonth5);
                        selectedMonth = (String) monthValues.get(2);
                        titleDateView.setText((CharSequence) monthLabels.get(2));
                        break;
                    }
                    case R.id.month_select_button4: {
                        highlightMonthButton(radioMonth4, radioMonth3,
                                radioMonth6, radioMonth2, radioMonth1,
                                radioMonth5);
                        selectedMonth = (String) monthValues.get(3);
                        titleDateView.setText((CharSequence) monthLabels.get(3));
                        break;
                    }
                    case R.id.month_select_button5: {
                        highlightMonthButton(radioMonth5, radioMonth3,
                                radioMonth6, radioMonth2, radioMonth4,
                                radioMonth1);
                        selectedMonth = (String) monthValues.get(4);
                        titleDateView.setText((CharSequence) monthLabels.get(4));
                        break;
                    }
                    case R.id.month_select_button6: {
                        highlightMonthButton(radioMonth6, radioMonth3,
                                radioMonth1, radioMonth2, radioMonth4,
                                radioMonth5);
                        selectedMonth = (String) monthValues.get(5);
                        titleDateView.setText((CharSequence) monthLabels.get(5));
                        break;
                    }
                }
            }
            // baseMonth follows the chosen month, so openDetail queries the month that is
            // currently shown.
            this.baseMonth = this.selectedMonth;
            // The newest month is capped at today. For example, on the 17th both wheels run 1..17,
            // the end view shows 17, and the end wheel sits at item 16 because items are
            // zero-based.
            if (checkedId == R.id.month_select_button6) {
                this.startDayView.setText("1");
                this.endDayView.setText(String.valueOf(this.currentDay));
                this.startWheel.setAdapter(new NumericWheelAdapter(1,
                        this.currentDay));
                this.startWheel.setCurrentItem(0);
                this.endWheel.setAdapter(new NumericWheelAdapter(1,
                        this.currentDay));
                this.endWheel.setCurrentItem(this.currentDay - 1);
            } else {
                this.startDayView.setText("1");
                // A month string ending in "07" is in the long list, so the end day is 31 and the
                // end wheel sits at item 30.
                if (this.longMonths.contains(this.getLastTwoChars(this
                        .selectedMonth))) {
                    this.endDayView.setText("31");
                    this.startWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    this.startWheel.setCurrentItem(0);
                    this.endWheel.setAdapter(new NumericWheelAdapter(1, 31));
                    this.endWheel.setCurrentItem(30);
                } else if (this.shortMonths.contains(this
                        .getLastTwoChars(this.selectedMonth))) {
                    this.endDayView.setText("30");
                    this.startWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    this.startWheel.setCurrentItem(0);
                    this.endWheel.setAdapter(new NumericWheelAdapter(1, 30));
                    this.endWheel.setCurrentItem(29);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                        this.endDayView.setText("29");
                        this.startWheel.setAdapter(new NumericWheelAdapter(1,
                                29));
                        this.startWheel.setCurrentItem(0);
                        this.endWheel.setCurrentItem(28);
                        this.endWheel.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        this.endDayView.setText("28");
                        this.startWheel.setAdapter(new NumericWheelAdapter(1,
                                28));
                        this.endWheel
                                .setAdapter(new NumericWheelAdapter(1, 28));
                        this.startWheel.setCurrentItem(0);
                        this.endWheel.setCurrentItem(27);
                    }
                }
            }
        }
    }

    @Override
    public void doTitleBtnEvent(View v) {
        // Any title button event closes the screen.
        this.finish();
    }

    private String getLastTwoChars(String str) {
        // Throws StringIndexOutOfBoundsException for strings shorter than two characters; for
        // example, "abcd" gives "cd".
        return str.substring(str.length() - 2, str.length());
    }

    private void highlightMonthButton(RadioButton btn2, RadioButton btn3,
                                      RadioButton btn4, RadioButton btn5, RadioButton btn6,
                                      RadioButton btn7) {
        // The first argument is the checked button and turns blue; the other five are reset to
        // black.
        btn2.setTextColor(Color.parseColor("#4197e7"));
        btn3.setTextColor(Color.parseColor("#000000"));
        btn4.setTextColor(Color.parseColor("#000000"));
        btn5.setTextColor(Color.parseColor("#000000"));
        btn6.setTextColor(Color.parseColor("#000000"));
        btn7.setTextColor(Color.parseColor("#000000"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_time_tips_close:
                ((View) this.findViewById(R.id.bill_time_tips_close)
                        .getParent()).setVisibility(View.GONE);
                break;
            case R.id.start_select_button:
                // Both day views open the same popup, because the popup holds both the start and
                // the end wheel.
                this.showPopup();
                break;
            case R.id.end_select_button:
                this.showPopup();
                break;
            case R.id.detail_query_button:
                this.openDetail(this.selectedIndex);
                break;
            case R.id.wheel_confirm_select:
                if (!this.rangeCheckSkipped) {
                    // parseInt throws on any text that is not a number, so the day views must hold
                    // plain digits, as onCheckedChanged sets them. With a start of 5 and an end of
                    // 3, the popup stays open and the toast is shown.
                    if (Integer.parseInt(this.startDayView.getText().toString()) <= Integer
                            .parseInt(this.endDayView.getText().toString())) {
                        this.popupWindow.dismiss();
                    } else {
                        Toast.makeText(this, "起始日不能大于结束日，请重新选择", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;
        }
    }

    private void showPopup() {
        // Anchored at the bottom of the root view main_activity, so it slides over the list rather
        // than beside a day view.
        this.popupWindow.showAtLocation((View) this.findViewById(R.id.main_activity),
                Gravity.BOTTOM, 0, 0);
    }

    private void openCommonDetail() {
        // Reads the fields that openDetail has just set, so it must only be called after them.
        // NEW_TASK is set on the intent flags.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, CommonDetailActivity.class);
        intent.putExtra("title", this.title);
        intent.putExtra("month", new String(this.queryMonth));
        intent.putExtra("phone_num", this.phoneNumber);
        intent.putExtra("start_date", this.startDate);
        intent.putExtra("end_date", this.endDate);
        intent.putExtra("queryType", this.queryType);
        this.startActivity(intent);
    }

    private void openDetail(int detailItem) {
        // 如果未查询到BaseMonth不能点击明细进入详情页面
        if (TextUtils.isEmpty(this.baseMonth)) {
        } else if (this.detailList.size() == 0) {
            this.showMessage(this.getString(R.string.control_msg_balance_not_enough_others));
        } else {
            BillDetailItem item = (BillDetailItem) detailList.get(detailItem);
            String baseDate = this.baseMonth;
            String queryType = item.getQueryType();
            Calendar calendar = Calendar.getInstance();
            // The year comes from the first four characters of baseMonth and the month from its
            // last two.
            calendar.set(Calendar.YEAR,
                    Integer.valueOf(baseDate.substring(0, 4)).intValue());// 获取年份
            int month = Integer.parseInt(baseDate.substring(
                    baseDate.length() - 2, baseDate.length()));// 获取月份
            calendar.set(Calendar.MONTH, month);// 设置当前月份
            String day = startDayView.getText().toString();
            calendar.set(Calendar.MONTH, month - 1);// 设置当前月份
            String day2 = endDayView.getText().toString();
            String title = item.getTitle();
            // An empty phone field is sent as an empty string, not null.
            if (!TextUtils.isEmpty(phoneNumberView.getText().toString())) {
                this.phoneNumber = phoneNumberView.getText().toString();
            } else {
                this.phoneNumber = "";
            }
            this.title = title;
            this.queryMonth = baseDate;
            // Single-digit days are padded: "5" becomes "05", while "17" stays as it is.
            this.startDate = day.length() == 1 ? "0" + day : day;
            this.endDate = day2.length() == 1 ? "0" + day2 : day2;
            this.queryType = queryType;
            this.openCommonDetail();
        }
    }

    /**
     * 设置月份列表
     */
    private void setMonthList(List monthList) {
        // Cleared first, so months from an earlier result never remain behind the new ones.
        this.monthValues.clear();
        this.monthValues.addAll(monthList);
        this.setMonthButtonLabels(monthList);
    }

    /**
     * 设置月份label
     *
     * @param monthList
     */
    private void setMonthButtonLabels(List monthList) {
        // 获取默认选中的月份数，大于6取6个，小于6取实际数
        this.fillMonthLabels(monthList, radioMonth1, radioMonth2, radioMonth3,
                radioMonth4, radioMonth5, radioMonth6);
    }

    /**
     * 填充月份所有值，设置
     */
    private void fillMonthLabels(List monthList, TextView month1,
                                 TextView month2, TextView month3, TextView month4, TextView month5,
                                 TextView month6) {
        // Entry i labels button i+1 with its last two characters in the query_month_1 format.
        // Entries past the sixth are ignored, and with fewer than six the remaining buttons keep
        // their old text.
        int n = monthList.size();
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                month1.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 1) {
                month2.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 2) {
                month3.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 3) {
                month4.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 4) {
                month5.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
            if (i == 5) {
                month6.setText(String.format(this.getResources().getString(R.string.query_month_1), this.getLastTwoChars((String) monthList.get(i))));
            }
        }
    }

    private void queryIfOnline(final boolean requestInstance) {
        // 有网络时才查询
        if (NetworkUtils.isNetworkAvailable()) {
            // A new request bound to handler2 is built for every query. When offline nothing is
            // sent, and the dialog shown by loadBillsWithDialog is dismissed here.
            this.request = new BillDetailRequest(
                    this.handler2, this);
            // requestBillList passes this.request to RequestSender, so the request must be
            // assigned before this call.
            this.requestBillList(requestInstance);
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog);
        }
    }

    /**
     * 设置标题日期列表
     *
     * @param monthList
     */
    private void setDisplayLabels(List monthList) {
        this.monthLabels.clear();
        this.monthLabels.addAll(monthList);
        // Shows the sixth label by default, matching the sixth button that onStart checks; fewer
        // than six labels throws here.
        this.titleDateView.setText((CharSequence) this.monthLabels.get(5));
    }

    private void populateResult(BillDetailResult result) {
        // Totals and month buttons are updated in the same pass as the list, so one result always
        // refreshes the whole screen.
        this.detailList.clear();
        this.detailList.addAll(result.getDetailList());
        this.adapter.notifyDataSetChanged();
        this.setMonthList(result.getMonthList());
        this.feeView.setText(result.getFeeTotal());
        this.periodView.setText(result.getPeriodTotal());
        // Runs after setMonthList, so monthValues and monthLabels are both from the same result.
        this.setDisplayLabels(result.getMonthLabels());
    }

    void handleResponse(Object result) {
        // Any other result type is ignored, with no error shown.
        if (result instanceof BillDetailResult) {
            this.populateResult((BillDetailResult) result);
        }
    }

    /**
     * 显示加载框并查询账单
     *
     * @param month
     * @param requestInstance
     */
    private synchronized void loadBillsWithDialog(final String month,
                                                  final boolean requestInstance) {
        // Each call shows a new dialog and replaces the field's reference; queryIfOnline dismisses
        // it when offline.
        this.loadingDialog = DialogUtils
                .showLoadingDialog(this);
        this.queryIfOnline(requestInstance);
    }

    /**
     * 请求明细账单列表
     */
    private void requestBillList(final boolean requestInstance) {
        // Sends a fixed JSON parameter naming the /bill URI and the getMonthDetailBillList method.
        // 15 * 60 * 1000L evaluates to 900000, and requestInstance is passed through unchanged.
        RequestSender.send(this,
                "jsonParam=[{\"dynamicURI\":\"/bill\",\"dynamicParameter\":{\"method\":\"getMonthDetailBillList\",},\"dynamicDataNodeName\":\"getMonthDetailBillList_node\"}]",
                15 * 60 * 1000L, requestInstance, this.request);
    }

    /**
     * 进入登录
     */
    final void goToLogin() {
        // Passes the fixed code 17476 to requireLogin.
        this.requireLogin(17476);
    }

    /**
     * 按屏幕宽度计算滚轮字号
     */
    public static int computeTextSize(final WindowManager manager) {
        // 40 is the size for widths above 540; for example, 320 gives 24 and 600 gives 40.
        int textSize = 40;
        int width = manager.getDefaultDisplay().getWidth();
        if (width <= 240) {
            textSize = 20;
        } else if (width <= 320) {
            textSize = 24;
        } else if (width <= 480) {
            textSize = 34;
        } else if (width <= 540) {
            textSize = 36;
        }
        return textSize;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including on return from
        // CommonDetailActivity, so the month and day range reset to the newest month.
        this.selectLastMonth();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touches no child view consumes close the popup without the start-before-end check that
        // the confirm button applies.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        return super.onTouchEvent(event);

    }

}
