package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bis.ChoosedMultiActivity;
import com.lanvovia.qhmcc.ui.activity.bis.ServiceActivity;
import com.lanvovia.qhmcc.ui.activity.broadband.BroadbandActivity;
import com.lanvovia.qhmcc.ui.activity.business.widget.BisItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServerRule;

/**
 * The business screens the service tab's business codes open (qhmcc://service/1.BIS<sid>), the
 * broadband order and the more-services page, signed in through the OLD login.
 */
@RunWith(RobolectricTestRunner.class)
public class OldServiceTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    @Test
    public void listBusinessOrdersAnItemAndCancelsIt() throws Exception {
        Activity list = OldJobs.openLink("service/1.BIS3001");
        OldJobs.awaitTexts(list, "10元流量包|");
        GridView grid = (GridView) list.findViewById(R.id.simple_list_bis_grid);
        grid.performItemClick(null, 2, 2);
        list.findViewById(R.id.simple_list_bis_order_btn).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("订购成功");
        OldJobs.confirm();
        OldScreens.await(() -> ((ViewGroup) list.findViewById(R.id.simple_list_bis_items)).getChildCount() == 1);
        BisItem opened = (BisItem) ((ViewGroup) list.findViewById(R.id.simple_list_bis_items)).getChildAt(0);
        assertTrue(OldJobs.texts(opened).contains("10元/月"));
        opened.getTDBisButton().performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("退订成功");
    }

    @Test
    public void choosingAmongItemsOpensOne() throws Exception {
        Activity list = OldJobs.openLink("service/1.BIS3002");
        OldJobs.awaitTexts(list, "语音包100分钟|");
        ((GridView) list.findViewById(R.id.grid_business_table)).performItemClick(null, 1, 1);
        Activity choose = OldJobs.open(shadowOf(list).getNextStartedActivityForResult().intent);
        choose.findViewById(R.id.action_btn).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("办理成功");
    }

    @Test
    public void aBusinessCodeInTheServiceScreensLinkOpensTheBusiness() throws Exception {
        Activity service = OldJobs.openLink("main/15/1.BIS3005");
        assertEquals(ServiceActivity.class, service.getClass());
        assertEquals(ChoosedMultiActivity.class.getName(), OldScreens.nextStarted(service).getComponent().getClassName());
    }

    @Test
    public void singleBusinessOpens() throws Exception {
        Activity one = OldJobs.openLink("service/1.BIS3005");
        OldJobs.awaitTexts(one, "呼叫转移|");
        one.findViewById(R.id.action_btn).performClick();
        OldJobs.confirm();
        OldJobs.awaitDialog("办理成功");
    }

    @Test
    public void familyNumberAddedIsListed() throws Exception {
        Activity family = OldJobs.openLink("service/1.BIS1002");
        OldJobs.awaitTexts(family, "13800000002|");
        ((AutoCompleteTextView) family.findViewById(R.id.deltel2)).setText("13900000009");
        family.findViewById(R.id.add_button).performClick();
        OldJobs.awaitTexts(family, "13900000009|");
        family.findViewById(R.id.add_button).performClick(); // the same number again is refused
        OldJobs.awaitDialog("已是您的亲情号码");
    }

    @Test
    public void broadbandOrderIsTakenOnce() throws Exception {
        Activity broadband = OldJobs.openLink("main/16");
        int[] fields = {R.id.txt_name, R.id.txt_phone, R.id.txt_id, R.id.txt_address};
        String[] values = {"张三", "13800000001", "630102199001011234", "西宁市城中区1号"};
        for (int i = 0; i < fields.length; i++) {
            ((AutoCompleteTextView) broadband.findViewById(fields[i])).setText(values[i]);
        }
        broadband.findViewById(R.id.btn_submit_info).performClick();
        OldJobs.awaitDialog("申请已提交");
        broadband.findViewById(R.id.btn_submit_info).performClick(); // a second order is refused
        OldJobs.awaitDialog("正在处理");
    }

    @Test
    public void moreServicesListTheOtherEntries() throws Exception {
        HomeActivity home = OldJobs.home("service");
        home.getSupportFragmentManager().findFragmentByTag("SERVICE").getView().findViewById(R.id.title_btn_menu).performClick();
        Activity more = OldJobs.open(OldScreens.nextStarted(home));
        OldJobs.awaitTexts(more, "宽带办理|4G换卡|");
        ((GridView) more.findViewById(R.id.more_services_grid)).performItemClick(null, 6, 6);
        assertTrue(OldJobs.open(OldScreens.nextStarted(more)) instanceof BroadbandActivity);
    }
}
