package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.flow.report.FlowReportActivity;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServerRule;

/**
 * Data use, signed in through the OLD login: the flow area (a qhmcc:// link to its plug item) shows
 * the account's total, used and remaining flow (remaining = total - used), and opens the detail,
 * the report (used share, six months) and the tips; the housekeeper and the package remain are
 * plug items too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OldFlowTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    /** Opens a qhmcc://main/ link through HomeActivity and returns the screen it starts. */
    static Activity openLink(String path) throws InterruptedException {
        MainApplication.getInstance().getSharedPreferences("phone", 0).edit().putBoolean("firststart", false).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://main/" + path))).setup().get();
        return open(OldScreens.nextStarted(home));
    }

    static Activity open(Intent intent) throws InterruptedException {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return open(OldScreens.nextStarted(activity));
    }

    static void awaitText(final Activity activity, final int id, final String text) throws InterruptedException {
        OldScreens.await(() -> ((TextView) activity.findViewById(id)).getText().toString().contains(text));
    }

    @Test
    public void flowAreaShowsTheDataUse() throws Exception {
        Activity area = openLink("4");
        awaitText(area, R.id.tv_meal_total, "2048M");
        assertEquals("512M", ((TextView) area.findViewById(R.id.tv_meal_used)).getText().toString());
        assertEquals("1536M", ((TextView) area.findViewById(R.id.tv_meal_remaining)).getText().toString());
    }

    @Test
    public void flowDetailShowsThePackage() throws Exception {
        Activity detail = click(openLink("4"), R.id.btn_flow_detail);
        awaitText(detail, R.id.tv_flow_used, "512");
    }

    @Test
    public void reportShowsTheUsedShareAndSixMonths() throws Exception {
        Activity report = click(openLink("4"), R.id.btn_flow_report);
        awaitText(report, R.id.txtUsedFlow, "512M");
        ((FlowReportActivity) report).onRefresh(null); // pulled down: both queries again
        OldScreens.idle();
        report.findViewById(R.id.shareButton__flow).performClick();
        ShareBean share = OldScreens.nextStarted(report).getParcelableExtra("share_bean");
        assertTrue(share.getUrl(), share.getUrl().contains("&gprs_bfb=25&"));
        String months = share.getUrl().substring(share.getUrl().indexOf("gprs_month=") + 11);
        assertEquals(6, months.split("\\|").length);
        assertTrue(months, months.endsWith(",512|"));
    }

    @Test
    public void tipsShowTheUsedShare() throws Exception {
        Activity knack = click(openLink("4"), R.id.btn_flow_knack);
        awaitText(knack, R.id.pointpercentvalue, "25%");
    }
}
