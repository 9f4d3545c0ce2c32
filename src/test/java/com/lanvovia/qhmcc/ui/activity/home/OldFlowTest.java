package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.flow.report.FlowReportActivity;
import com.lanvovia.qhmcc.ui.activity.share.model.ShareBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/**
 * Data use, signed in through the OLD login: the flow area (a qhmcc:// link to its plug item) shows
 * the account's total, used and remaining flow (remaining = total - used), and opens the detail,
 * the report (used share, six months) and the tips; the housekeeper and the package remain are
 * plug items too.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFlowTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    @Test
    public void flowAreaShowsTheDataUse() throws Exception {
        Activity area = OldJobs.openLink("main/4");
        OldJobs.awaitTexts(area, "|2048M|");
        assertEquals("512M", ((TextView) area.findViewById(R.id.tv_meal_used)).getText().toString());
        assertEquals("1536M", ((TextView) area.findViewById(R.id.tv_meal_remaining)).getText().toString());
    }

    @Test
    public void flowDetailShowsThePackage() throws Exception {
        Activity detail = OldJobs.click(OldJobs.openLink("main/4"), R.id.btn_flow_detail);
        OldJobs.awaitTexts(detail, "已用512M");
    }

    @Test
    public void reportShowsTheUsedShareAndSixMonths() throws Exception {
        Activity report = OldJobs.click(OldJobs.openLink("main/4"), R.id.btn_flow_report);
        OldJobs.awaitTexts(report, "|已用512");
        OldScreens.await(() -> ((ViewGroup) report.findViewById(R.id.flowChart)).getChildCount() > 0); // drawn on opening
        ((FlowReportActivity) report).onRefresh(null); // pulled down: both queries again
        OldScreens.await(() -> ((ViewGroup) report.findViewById(R.id.flowChart)).getChildCount() > 0);
        report.findViewById(R.id.shareButton__flow).performClick();
        ShareBean share = OldScreens.nextStarted(report).getParcelableExtra("share_bean");
        assertTrue(share.getUrl(), share.getUrl().contains("&gprs_bfb=25&"));
        String months = share.getUrl().substring(share.getUrl().indexOf("gprs_month=") + 11);
        assertEquals(6, months.split("\\|").length);
        assertTrue(months, months.endsWith(",512|"));
    }

    @Test
    public void chartRefreshIconStopsOnceTheChartIsDrawn() throws Exception {
        Activity report = OldJobs.click(OldJobs.openLink("main/4"), R.id.btn_flow_report);
        OldJobs.awaitTexts(report, "|已用512");
        View icon = report.findViewById(R.id.imgGprsRefresh);
        ViewGroup chart = report.findViewById(R.id.flowChart);
        OldScreens.await(() -> chart.getChildCount() > 0); // the chart of the opening
        icon.performClick();
        // A spinning icon keeps the main looper busy, so idleFor would not return: its tasks run
        // one at a time, up to a deadline.
        long deadline = System.currentTimeMillis() + 60_000;
        while (icon.getAnimation() != null && System.currentTimeMillis() < deadline) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue("no chart", chart.getChildCount() > 0);
        assertNull("the icon still spins", icon.getAnimation());
    }

    @Test
    public void tipsShowTheUsedShare() throws Exception {
        Activity knack = OldJobs.click(OldJobs.openLink("main/4"), R.id.btn_flow_knack);
        OldJobs.awaitTexts(knack, "25%");
    }

    @Test
    public void housekeeperShowsTheRemainingFlow() throws Exception {
        Activity housekeeper = OldJobs.openLink("main/10");
        OldJobs.awaitTexts(housekeeper, "|1536.00M|");
        OldJobs.awaitTexts(housekeeper, "|10元/月|超出套餐流量后按包计费|"); // a flow business: its rate and description
    }

    @Test
    public void packageRemainListsTheResources() throws Exception {
        Activity remain = OldJobs.openLink("main/7");
        OldScreens.await(() -> remain.findViewById(R.id.widget_notice_tab2).isShown());
        remain.findViewById(R.id.widget_notice_tab2).performClick(); // the data tab
        OldJobs.awaitTexts(remain, "国内通用流量|");
    }
}
