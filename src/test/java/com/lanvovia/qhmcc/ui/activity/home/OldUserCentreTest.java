package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.contantwe.ContactWeActivity;
import com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile.HeadActivity;
import com.lanvovia.qhmcc.ui.activity.product.FeedBackActivity;
import com.lanvovia.qhmcc.ui.activity.product.ProdIntrActivtiy;
import com.lanvovia.qhmcc.ui.activity.search.SearchActivity;
import com.lanvovia.qhmcc.ui.activity.share.ShareActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServerRule;

/** The user centre's screens, opened from the home tabs: feedback, contact us, product intro, share, search, avatar. */
@RunWith(RobolectricTestRunner.class)
public class OldUserCentreTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MYMOBILE"))).setup().get();
    }

    private <T extends Activity> T open(int button, Class<T> screen) throws InterruptedException {
        home.findViewById(button).performClick();
        Intent intent = OldScreens.nextStarted(home);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private JsonObject old() {
        return server.server().data().getAsJsonObject("old");
    }

    @Test
    public void feedbackReachesTheServerAndEmptyTextIsNotSent() throws Exception {
        final FeedBackActivity feedback = open(R.id.suggestions, FeedBackActivity.class);
        EditText text = (EditText) feedback.findViewById(R.id.feed_back_edit);
        text.setText("   ");
        feedback.findViewById(R.id.feedback_submit_button).performClick();
        assertTrue(feedback.findViewById(R.id.feedback_submit_button).isShown());
        text.setText("流量提醒太晚了");
        feedback.findViewById(R.id.feedback_submit_button).performClick();
        OldScreens.await(feedback::isFinishing);
        assertEquals(1, old().getAsJsonArray("feedback").size());
        assertEquals("流量提醒太晚了", old().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void contactUsChecksTheSmsCodeBeforeSending() throws Exception {
        final ContactWeActivity contact = open(R.id.to_us, ContactWeActivity.class);
        ((EditText) contact.findViewById(R.id.phone_input)).setText("13800000001");
        contact.findViewById(R.id.check_code).performClick();
        OldScreens.await(() -> OldScreens.dataText(server.server()).contains("smsCode"));
        ((EditText) contact.findViewById(R.id.name_input)).setText("张三");
        ((EditText) contact.findViewById(R.id.email_input)).setText("zhangsan@example.com");
        ((EditText) contact.findViewById(R.id.address_input)).setText("西宁市城中区");
        ((EditText) contact.findViewById(R.id.content_input)).setText("营业厅的营业时间");
        contact.findViewById(R.id.contact_option_2).performClick();

        String sent = OldScreens.sentSmsCode(server.server(), "13800000001");
        ((EditText) contact.findViewById(R.id.code_input)).setText(sent.equals("000000") ? "111111" : "000000");
        assertTrue(contact.findViewById(R.id.submit_button).isEnabled());
        contact.findViewById(R.id.submit_button).performClick();
        OldScreens.await(() -> contact.getString(R.string.sms_verify_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old().has("contactUs"));

        ((EditText) contact.findViewById(R.id.code_input)).setText(sent);
        contact.findViewById(R.id.submit_button).performClick();
        OldScreens.await(() -> old().has("contactUs"));
        JsonObject kept = old().getAsJsonArray("contactUs").get(0).getAsJsonObject();
        assertEquals("营业厅的营业时间", kept.get("content").getAsString());
        assertEquals("2", kept.get("contentType").getAsString());
        OldScreens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void productIntroShowsTheVersionAndTheDownloadCode() throws Exception {
        ProdIntrActivtiy intro = open(R.id.m_about_prod, ProdIntrActivtiy.class);
        assertEquals("掌上营业厅 V" + MainApplication.getInstance().getVersionName(),
                ((TextView) intro.findViewById(R.id.desc_view)).getText().toString());
        assertNotNull(intro.findViewById(R.id.qr_image_view).getBackground());
    }

    @Test
    public void shareIsLogged() throws Exception {
        final ShareActivity share = open(R.id.scdge_share, ShareActivity.class);
        share.findViewById(R.id.share_sms_layout).performClick();
        OldScreens.await(() -> old().has("shareLogs"));
        JsonObject log = old().getAsJsonArray("shareLogs").get(0).getAsJsonObject();
        assertEquals("1", log.get("sState").getAsString());
        assertEquals("13800000001", log.get("mobile").getAsString());
        assertTrue(share.isFinishing());

        ShareActivity cancelled = open(R.id.scdge_share, ShareActivity.class);
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void searchFindsAWordAndKeepsItInTheHistory() throws Exception {
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MAIN"))).setup().get();
        main.findViewById(R.id.search).performClick();
        Intent intent = OldScreens.nextStarted(main);
        while (!SearchActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = OldScreens.nextStarted(main); // the first start's guide comes first
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.search_result);
        search.findViewById(R.id.hot_radio).performClick();
        OldScreens.await(() -> list.getAdapter().getCount() == 2);
        search.findViewById(R.id.history_radio).performClick();
        OldScreens.await(() -> list.getAdapter().getCount() == 0);

        ((EditText) search.findViewById(R.id.search_input)).setText("流量");
        search.findViewById(R.id.tv_title).performClick();
        OldScreens.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("流量夜间包", list.getAdapter().getItem(1).toString());

        search.findViewById(R.id.tv_title).performClick(); // now "clear": back to the history
        OldScreens.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("流量", list.getAdapter().getItem(0).toString());
    }

    @Test
    public void avatarChoiceBecomesTheUsersAvatar() throws Exception {
        final HeadActivity head = Robolectric.buildActivity(HeadActivity.class).setup().get();
        final GridView grid = (GridView) head.findViewById(R.id.tablelayout);
        OldScreens.await(() -> grid.getChildCount() == 3);
        View second = grid.getChildAt(1);
        grid.performItemClick(second, 1, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.avatarSelected).getVisibility());
        head.findViewById(R.id.save_btn).performClick();
        OldScreens.await(head::isFinishing);
        String avatar = server.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject().get("avatarUrl").getAsString();
        assertTrue(avatar, avatar.endsWith("/qhmccClient/avatar/2.png"));
    }
}
