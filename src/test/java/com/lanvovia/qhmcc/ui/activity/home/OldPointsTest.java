/*
 * Covers the OLD points screens, opened from the service tab's query list through
 * OldChargesTest.fromServiceList, which takes the account's mobile and password, the adapter class
 * and the item index. For the first account, the points screen shows a total and two months,
 * newest first, and its history link opens the point records. For the second account, the user
 * information shows its own name, and a points screen built without an intent shows an empty month
 * list with that account's total.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListQueryAdapter;
import com.lanvovia.qhmcc.ui.activity.scorem.ScoreMActivity;
import com.lanvovia.qhmcc.ui.activity.scorem.ScoreMHistoryActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.UserInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;

import standin.StandInServerRule;

/** The OLD points (by month, newest first), their records, and the user information, from the service tab's query list. */
@RunWith(RobolectricTestRunner.class)
public class OldPointsTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    @Test
    public void pointsByMonthAndTheirRecords() throws Exception {
        // Item index 2 of the query list opens the points screen for the first account.
        Intent open = OldChargesTest.fromServiceList("13800000001", "123456", ServiceListQueryAdapter.class, 2);
        ScoreMActivity points = Robolectric.buildActivity(ScoreMActivity.class, open).setup().get();
        TextView total = points.findViewById(R.id.points_text);
        // The total is blank until the server replies, so the test waits for any text before
        // comparing it exactly.
        OldScreens.await(() -> total.getText().length() > 0);
        assertEquals("1280分", total.getText().toString());
        ListView months = points.findViewById(R.id.score_m_list);
        assertEquals(2, months.getAdapter().getCount());
        // Newest first means the first row is the current month, so the month number comes from
        // YearMonth.now and the test holds whenever it runs.
        assertTrue(OldChargesTest.texts(months.getAdapter().getView(0, null, months)).contains(YearMonth.now().getMonthValue() + "月 "));

        points.findViewById(R.id.history_link).performClick();
        ScoreMHistoryActivity history = Robolectric.buildActivity(ScoreMHistoryActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        ListView records = history.findViewById(R.id.score_m_list);
        // The records adapter is only set after the reply, so the null check must come before
        // getCount.
        OldScreens.await(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        // The second record (index 1) is the one carrying the 500-point deduction.
        assertTrue(OldChargesTest.texts(records.getAdapter().getView(1, null, records)).contains("-500"));
    }

    @Test
    public void anotherAccountShowsItsOwnInfoAndNoMonthlyPoints() throws Exception {
        // Item index 3 of the same list opens the user information, this time signing in as the
        // second account.
        Intent open = OldChargesTest.fromServiceList("13800000002", "654321", ServiceListQueryAdapter.class, 3);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(R.id.user_name);
        OldScreens.await(() -> "李四".contentEquals(name.getText()));

        // Built with no intent at all, the points screen still loads for whoever is signed in,
        // here the second account.
        ScoreMActivity points = Robolectric.buildActivity(ScoreMActivity.class).setup().get();
        OldScreens.await(() -> points.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        // The total is still shown for an account with no monthly points, even while the empty
        // layout is visible.
        assertEquals("300分", ((TextView) points.findViewById(R.id.points_text)).getText().toString());
    }
}
