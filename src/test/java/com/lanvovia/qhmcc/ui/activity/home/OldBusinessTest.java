package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.business.model.OpenedBusiness;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/**
 * Business handling, signed in through the OLD login: a business opened from the flow area's menu
 * shows among the opened services (the service page's query list) and in the business history;
 * opening it again is refused; cancelling it among the opened services removes it. Its own screen
 * opens and cancels it too.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBusinessTest {
    /**
     * The rule supplies the server that these screens talk to, loaded with the "qhmcc.oldApi" data
     * set.
     */
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        // Clears any session left by an earlier test before signing in, so every test starts from
        // the same signed-in account.
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    /** The opened services: the service page (link GMBS/3, the query tab), its last row. */
    static Activity openedServices() throws InterruptedException {
        // Link GMBS/3 opens the service page; the idle lets its pager create its pages before one
        // is looked up.
        FragmentActivity services = (FragmentActivity) OldJobs.openLink("main/GMBS/3");
        OldScreens.idle();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so this finds the page at index 2, the query tab; the lookup fails with a
        // NullPointerException if that page was not created yet.
        ListView rows = (ListView) services.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_class_detail + ":2").getView().findViewById(R.id.service_detail_list);
        // A null view with position and id 5 reaches the list's item listener; the screen that
        // listener starts is then built and returned.
        rows.performItemClick(null, 5, 5);
        return OldJobs.open(OldScreens.nextStarted(services));
    }

    @Test
    public void openedBusinessIsListedAndInTheHistoryUntilCancelled() throws Exception {
        // The ll_menu_llaxb menu item of the flow area (main/4) starts the single-business screen;
        // the idle lets its first query finish before its action button is pressed.
        Activity business = OldJobs.click(OldJobs.openLink("main/4"), R.id.ll_menu_llaxb);
        OldScreens.idle();
        business.findViewById(R.id.simple_one_action).performClick();
        // The press raises an alert, and only pressing its positive button sends the order; the
        // success dialog appears once the server answers.
        OldJobs.confirm();
        OldJobs.awaitDialog("办理成功");

        business.findViewById(R.id.simple_one_action).performClick(); // the same business again is refused
        OldJobs.confirm();
        // A repeated order is refused with a toast, not a dialog.
        OldJobs.awaitToast("已开通流量安心包");

        // Link main/8 is the business history; the trailing "|" makes the name match only as the
        // end of a TextView's text.
        OldJobs.awaitTexts(OldJobs.openLink("main/8"), "流量安心包|");
        Activity opened = openedServices();
        OldJobs.awaitTexts(opened, "流量安心包|");
        // PullToRefreshListView wraps the real list, so rows are read through getRefreshableView.
        ListView list = ((PullToRefreshListView) opened.findViewById(R.id.hasopenedservice_listview)).getRefreshableView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every row whose OpenedBusiness name matches is clicked; each click raises a cancel
            // alert, and the confirm below presses only the latest one.
            if ("流量安心包".equals(((OpenedBusiness) list.getItemAtPosition(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        OldJobs.confirm();
        OldScreens.idle();
        // The page is opened afresh, so its list comes from a new query made after the cancel.
        Activity again = openedServices();
        // Waiting on a business that stays opened shows the new list has loaded; without it, the
        // assertFalse could pass on a list that is still empty.
        OldJobs.awaitTexts(again, "来电显示|");
        String after = OldJobs.texts(again);
        assertTrue(after, after.contains("来电显示|"));
        assertFalse(after, after.contains("流量安心包"));
    }

    @Test
    public void singleBusinessScreenOpensAndCancelsIt() throws Exception {
        Activity flow = OldJobs.openLink("main/4");
        Activity closed = OldJobs.click(flow, R.id.ll_menu_llaxb);
        // The screen first loads the business state: while it is not opened, the close button
        // stays disabled.
        OldScreens.await(() -> closed.findViewById(R.id.bis_state_detail).isShown() && !closed.findViewById(R.id.bis_close).isEnabled());
        closed.findViewById(R.id.bis_open).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("办理成功");

        // Clicking the menu again on the same flow screen builds a new business screen, which
        // reloads the state, now opened.
        Activity opened = OldJobs.click(flow, R.id.ll_menu_llaxb);
        OldScreens.await(() -> opened.findViewById(R.id.bis_close).isEnabled() && !opened.findViewById(R.id.bis_open).isEnabled());
        opened.findViewById(R.id.bis_close).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("退订成功");
        // The second confirm presses the button of the cancel success dialog before the buttons
        // are checked again.
        OldJobs.confirm();
        OldScreens.await(() -> opened.findViewById(R.id.bis_open).isEnabled() && !opened.findViewById(R.id.bis_close).isEnabled());
    }

    @Test
    public void listBusinessWithNoneOfItsItemsOpenedOrdersTheFirstOne() throws Exception {
        Activity flow = OldJobs.openLink("main/4");
        // Code 3001 is handed straight to BusinessCodeHandler with the flow area as context; the
        // list screen it starts is taken from that activity.
        BusinessCodeHandler.getInstance(flow).handle("3001");
        Activity list = OldJobs.open(OldScreens.nextStarted(flow));
        OldJobs.awaitTexts(list, "流量夜间包|");
        // With none of the list's items opened, pressing the order button must bring up a dialog
        // carrying this text.
        list.findViewById(R.id.simple_list_bis_order_btn).performClick();
        OldJobs.awaitDialog("流量安心包");
    }
}
