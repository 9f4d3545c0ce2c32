/*
 * Checks the old API's charge and account screens by comparing view texts with the server's data
 * after its answer arrives. Each test signs in and reaches a screen in one of three ways: through
 * the user centre (OldBillTest.fromUserCentre), through a row of the service tab's lists, or by
 * building the activity directly. fromServiceList finds the wanted list by its adapter class
 * rather than by an id, walking the home screen's view tree with findList. It returns the Intent
 * that the row click started, which the test then builds into the screen. texts joins a row's
 * TextView texts with spaces for substring checks.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.RealTimeBillActivity;
import com.lanvovia.qhmcc.ui.activity.bill.RechargeRecordsActivity;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListPayAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListQueryAdapter;
import com.lanvovia.qhmcc.ui.activity.electronic.ElectronicPurseActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.CustomerManagerActivity;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/** The OLD charges screens: real-time charges (plug item CC), recharges and e-wallet (service tab), customer manager. */
@RunWith(RobolectricTestRunner.class)
public class OldChargesTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        // Only resets here: each test signs in by itself, since the tests use different accounts.
        OldScreens.resetSession();
    }

    /** Signs in and opens the row of the service tab's list that the adapter class shows. */
    static Intent fromServiceList(String mobile, String password, Class<?> adapter, int position) throws Exception {
        OldScreens.signIn(mobile, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://service"))).setup().get();
        // The tab's lists are told apart by adapter class; when none matches, findList gives null
        // and the click below throws a NullPointerException.
        ListView list = findList(home.getWindow().getDecorView(), adapter);
        list.performItemClick(null, position, position);
        return OldScreens.nextStarted(home);
    }

    /**
     * Depth-first search: the view itself is tested first, then each child in layout order, so the
     * first matching list wins; a leaf that is not a ViewGroup skips the loop and gives null.
     */
    private static ListView findList(View view, Class<?> adapter) {
        if (view instanceof ListView && adapter.isInstance(((ListView) view).getAdapter())) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void realTimeChargesShowEachAccountsBalanceAndMonth() throws Exception {
        // Each row holds the mobile, the password, the expected callFeeText value, then the
        // expected realTimeFeeText value; the third column is checked against callFeeText and the
        // fourth against realTimeFeeText.
        String[][] accounts = {{"13800000001", "123456", "56.30元", "48.00元"}, {"13800000002", "654321", "12.50元", "18.00元"}};
        for (String[] a : accounts) {
            // Reset inside the loop, so the second account signs in afresh instead of keeping the
            // first one's session.
            OldScreens.resetSession();
            Intent open = OldBillTest.fromUserCentre(a[0], a[1], R.id.flow_balance_layout);
            RealTimeBillActivity page = Robolectric.buildActivity(RealTimeBillActivity.class, open).setup().get();
            TextView fee = page.findViewById(R.id.realTimeFeeText);
            // realTimeFeeText is empty until the server answers; callFeeText gets no wait of its
            // own, so it must be filled no later than realTimeFeeText.
            OldScreens.await(() -> fee.getText().length() > 0);
            assertEquals(a[3], fee.getText().toString());
            assertEquals(a[2], ((TextView) page.findViewById(R.id.callFeeText)).getText().toString());
        }
    }

    @Test
    public void rechargeRecordsListTheAccountsRecharges() throws Exception {
        // Row 1 of the query list opens the recharge records.
        Intent open = fromServiceList("13800000002", "654321", ServiceListQueryAdapter.class, 1);
        RechargeRecordsActivity page = Robolectric.buildActivity(RechargeRecordsActivity.class, open).setup().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.listView)).getRefreshableView();
        // Waits for the first rows, then requires exactly one recharge for this account.
        OldScreens.await(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds a new row view for position 0, so its texts can
        // be read whether or not the list has laid it out.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row).contains("30.00"));
    }

    @Test
    public void eWalletListsTheDepositsOrShowsItsEmptyState() throws Exception {
        // Row 0 of the pay list opens the e-wallet, here for the account that has deposits.
        Intent open = fromServiceList("13800000001", "123456", ServiceListPayAdapter.class, 0);
        ElectronicPurseActivity page = Robolectric.buildActivity(ElectronicPurseActivity.class, open).setup().get();
        ListView back = page.findViewById(R.id.emp_back);
        OldScreens.await(() -> back.getAdapter() != null);
        assertTrue(texts(back.getAdapter().getView(0, null, back)).contains("8.33"));

        // Second half: an account without deposits, whose screen is built with Robolectric's
        // default Intent.
        OldScreens.resetSession();
        OldScreens.signIn("13800000002", "654321");
        ElectronicPurseActivity empty = Robolectric.buildActivity(ElectronicPurseActivity.class).setup().get();
        // emp_back2 becoming visible marks the empty state; emp_deposit must be visible with it.
        OldScreens.await(() -> empty.findViewById(R.id.emp_back2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emp_deposit).getVisibility());
    }

    @Test
    public void customerManagerShowsTheAccountsManager() throws Exception {
        OldScreens.signIn("13800000001", "123456");
        CustomerManagerActivity page = Robolectric.buildActivity(CustomerManagerActivity.class).setup().get();
        // Each field is a container holding a data_value text view, so the lookup goes through the
        // container first.
        TextView name = page.findViewById(R.id.customermanager_name).findViewById(R.id.data_value);
        OldScreens.await(() -> name.getText().length() > 0);
        assertEquals("王芳", name.getText().toString());
        assertEquals("13900000001", ((TextView) page.findViewById(R.id.customermanager_mobile).findViewById(R.id.data_value)).getText().toString());
    }

    /**
     * Unlike OldJobs.texts, this visits hidden children too, includes EditText contents, and ends
     * each text with a space rather than "|".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
