package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.BillDetailActivity;
import com.lanvovia.qhmcc.ui.activity.bill.CommonDetailActivity;
import com.lanvovia.qhmcc.ui.widget.wheel.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import standin.StandInServerRule;

/** The OLD monthly bill, reached from the user centre's month consumption (plug item ZD), and its detail lists. */
@RunWith(RobolectricTestRunner.class)
public class OldBillTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    /** Signs in and opens what the user centre's view opens. */
    static Intent fromUserCentre(String mobile, String password, int view) throws Exception {
        OldScreens.signIn(mobile, password);
        // The custom action together with the MYMOBILE URI is what brings home up on the user
        // centre.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MYMOBILE"))).setup().get();
        home.findViewById(view).performClick();
        return OldScreens.nextStarted(home);
    }

    @Test
    public void monthlyBillShowsTheAccountsSumsAndOpensTheChosenMonthsDetail() throws Exception {
        Intent open = fromUserCentre("13800000001", "123456", R.id.month_consume_layout);
        assertEquals(BillDetailActivity.class.getName(), open.getComponent().getClassName());
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, open).setup().get();
        TextView fee = bill.findViewById(R.id.det_feetotal);
        OldScreens.await(() -> fee.getText().length() > 0);
        assertEquals("48.00元", fee.getText().toString());
        assertEquals("101.50元", ((TextView) bill.findViewById(R.id.det_periodotal)).getText().toString());
        // The detailed list shows three kinds of usage.
        assertEquals(3, ((ListView) bill.findViewById(R.id.detailed_list)).getAdapter().getCount());

        YearMonth last = YearMonth.now().minusMonths(1);
        TextView month5 = bill.findViewById(R.id.month_select_button5);
        // Button 5 is last month. Its leading zero is stripped before comparing, so "03月" counts
        // as "3月".
        assertEquals(last.getMonthValue() + "月", month5.getText().toString().replaceFirst("^0", ""));
        month5.performClick();
        // Choosing a month sets the end day to that month's length, for example 30 for a 30-day
        // month, while the start day stays "01".
        assertEquals(String.valueOf(last.lengthOfMonth()), ((TextView) bill.findViewById(R.id.end_select_button)).getText().toString());
        bill.findViewById(R.id.detail_query_button).performClick();
        Intent detail = shadowOf(bill).getNextStartedActivity();
        // The month is passed as yyyyMM.
        assertEquals(last.format(DateTimeFormatter.ofPattern("yyyyMM")), detail.getStringExtra("month"));
        assertEquals("01", detail.getStringExtra("start_date"));

        CommonDetailActivity list = Robolectric.buildActivity(CommonDetailActivity.class, detail).setup().get();
        ListView rows = list.findViewById(R.id.bill_common_detail_list);
        OldScreens.await(() -> rows.getAdapter().getCount() > 0);
        assertEquals(1, rows.getAdapter().getCount());
        // The adapter's items are maps, and the number is stored under "number".
        assertEquals("13900000009", ((java.util.Map) rows.getAdapter().getItem(0)).get("number"));
    }

    @Test
    public void dayRangeChosenOnTheWheelsAndAnEmptyMonth() throws Exception {
        Intent open = fromUserCentre("13800000002", "654321", R.id.month_consume_layout);
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, open).setup().get();
        TextView fee = bill.findViewById(R.id.det_feetotal);
        OldScreens.await(() -> fee.getText().length() > 0);
        assertEquals("18.00元", fee.getText().toString());
        assertEquals("18.10元", ((TextView) bill.findViewById(R.id.det_periodotal)).getText().toString());

        bill.findViewById(R.id.month_select_button5).performClick();
        // This account has nothing for last month, so the detail screen hides its root instead of
        // listing rows.
        assertEquals(View.GONE, query(bill).findViewById(R.id.root).getVisibility());

        // Button 4 is two months back, the month the wheel lengths below are taken from.
        bill.findViewById(R.id.month_select_button4).performClick();
        ListView kinds = bill.findViewById(R.id.detailed_list);
        // The row view is built and clicked without being attached, which selects the SMS kind.
        kinds.getAdapter().getView(1, null, kinds).performClick(); // SMS
        bill.findViewById(R.id.start_select_button).performClick();
        PopupWindow popup = shadowOf(bill.getApplication()).getLatestPopupWindow();
        // The end wheel starts at the month's last day and is moved back length − 5 items. For a
        // 30-day month that is 25 items, from 30 down to 5.
        drag(popup.getContentView().findViewById(R.id.end_select_button_wheel), YearMonth.now().minusMonths(2).lengthOfMonth() - 5);
        popup.getContentView().findViewById(R.id.wheel_confirm_select).performClick();
        assertEquals("5", ((TextView) bill.findViewById(R.id.end_select_button)).getText().toString());
        // A drag of −7 moves the start from 1 to 8, which is after the end day of 5, so the choice
        // is refused with a toast.
        drag(popup.getContentView().findViewById(R.id.start_select_button_wheel), -7);
        popup.getContentView().findViewById(R.id.wheel_confirm_select).performClick();
        assertEquals("起始日不能大于结束日，请重新选择", ShadowToast.getTextOfLatestToast());
        // A drag of −3 moves the end from 5 to 8, so the range covers only the 8th.
        drag(popup.getContentView().findViewById(R.id.end_select_button_wheel), -3);
        popup.getContentView().findViewById(R.id.wheel_confirm_select).performClick();
        CommonDetailActivity list = query(bill);
        ListView rows = list.findViewById(R.id.bill_common_detail_list);
        OldScreens.await(() -> rows.getAdapter().getCount() > 0);
        assertEquals(1, rows.getAdapter().getCount()); // the SMS of the 8th
    }

    private static CommonDetailActivity query(BillDetailActivity bill) throws Exception {
        bill.findViewById(R.id.detail_query_button).performClick();
        CommonDetailActivity list = Robolectric.buildActivity(CommonDetailActivity.class, shadowOf(bill).getNextStartedActivity()).setup().get();
        // The wait ends either when the loading view is gone (rows loaded) or when the root is
        // hidden (an empty result).
        OldScreens.await(() -> list.findViewById(R.id.task_list_loading).getVisibility() == View.GONE
                || list.findViewById(R.id.root).getVisibility() == View.GONE);
        return list;
    }

    /** Drags the wheel by whole items (positive: towards earlier items). */
    private static void drag(WheelView wheel, int items) {
        long t = SystemClock.uptimeMillis();
        // One item is taken to be TEXT_SIZE × 2 pixels tall.
        float dy = items * wheel.TEXT_SIZE * 2;
        // All three events share one timestamp, so the gesture has no duration, and it starts at y
        // = 500.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 + dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }
}
