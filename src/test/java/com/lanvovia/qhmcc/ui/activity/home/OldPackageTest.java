/*
 * Exercises the package screens reached by qhmcc links while signed in through the OLD login. Each
 * test opens a screen with OldJobs.openLink and waits for the expected texts with
 * OldJobs.awaitTexts. Actions go through a button, OldJobs.confirm for the confirmation dialog,
 * then a wait for the resulting dialog or toast. Two accounts are used: the first already has a
 * reservation, and the second starts with none, so the change test can reserve once and be refused
 * the second time.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/**
 * Packages, signed in through the OLD login: my package and the reserved packages (plug items),
 * cancelling a reservation, the 4G page (business 1001 of the service tab) with its packages, a
 * change of package (reserved for next month, and refused when already reserved) and the 4G card
 * change page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPackageTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    @Test
    public void myPackageShowsTheCurrentPackage() throws Exception {
        OldScreens.signIn("13800000001", "123456");
        // The main/13 link opens my package, which must show the account's current package.
        OldJobs.awaitTexts(OldJobs.openLink("main/13"), "58元4G套餐|");
    }

    @Test
    public void cancelledReservationIsGone() throws Exception {
        OldScreens.signIn("13800000001", "123456");
        Activity reserved = OldJobs.openLink("main/12");
        OldJobs.awaitTexts(reserved, "88元4G套餐|");
        ListView list = (ListView) reserved.findViewById(R.id.orderMeal_listview);
        // The row is built fresh from the adapter with no recycled view. Its cancel button
        // therefore carries the listener the adapter sets for position 0, without relying on the
        // list having laid out any rows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.meal_url_latest_revocation).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("已撤销预约");
        // One more idle after the dialog lets the list reload from the server before its texts are
        // read.
        OldScreens.idle();
        assertFalse(OldJobs.texts(reserved).contains("88元4G套餐"));
    }

    @Test
    public void fourGPageShowsThePackageAndItsChoices() throws Exception {
        OldScreens.signIn("13800000001", "123456");
        Activity fourG = OldJobs.openLink("service/1.BIS1001");
        OldJobs.awaitTexts(fourG, "|58元4G套餐|");
        OldJobs.awaitTexts(fourG, "88元4G套餐|");
    }

    @Test
    public void packageChangeIsReservedOnce() throws Exception {
        // The second account is used because it has no reservation yet, which the later "您没有预约的套餐"
        // wait and the single successful change depend on.
        OldScreens.signIn("13800000002", "654321");
        Activity meal = OldJobs.click(OldJobs.openLink("service/1.BIS1001"), R.id.four_g_left_combo_button);
        OldJobs.awaitTexts(meal, "您没有预约的套餐");
        ((ViewGroup) meal.findViewById(R.id.meal_productlist_rfl)).getChildAt(0).performClick(); // 58元
        // Choosing a package starts the change screen; nextStarted pumps the looper until that
        // start is queued.
        Activity change = OldJobs.open(OldScreens.nextStarted(meal));
        change.findViewById(R.id.action_btn).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("办理成功");
        // A second change for the same package is refused with a toast instead of the success
        // dialog, because the server already holds the reservation.
        change.findViewById(R.id.action_btn).performClick();
        OldJobs.confirm();
        OldJobs.awaitToast("已预约58元4G套餐");
        // The reserved list then shows the package that was just changed to.
        OldJobs.awaitTexts(OldJobs.openLink("main/12"), "58元4G套餐|");
    }

    @Test
    public void fourGCardChangePage() throws Exception {
        // No sign-in happens here, so the 4G card change page must open for a signed-out user.
        OldJobs.awaitTexts(OldJobs.openLink("main/17"), "4G换卡|");
    }
}
