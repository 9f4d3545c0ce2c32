/*
 * Sends JPush's broadcasts to the app and checks what they leave: the pushes stored under
 * "push_msg_key", the "unread_count" shown as the home screen's dot, the message center's rows,
 * and the activity that opening a push starts. Tests that need a signed-in user start the main
 * screen through HomeTabsTest.start against the rule's server. The activity-message test also
 * reads the account on the server to see the read mark arrive.
 */
package com.lanvovia.qhmcc.JPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.jpush.JPushInfo;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.MessageCenterActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.frgment.HomeTabsTest;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessageOp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServerRule;
import standin.authn.AuthnApi;

/** JPush's broadcasts to the app and the message center that lists what they leave. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    /** A broadcast as JPush sends it to the app. */
    private void push(String action, int id, String title, String alert, String extras) {
        // The broadcast is addressed to the app's own package and category, and idle runs its
        // receivers on the main looper before the caller checks anything.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, id)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(JPushInterface.EXTRA_ALERT, alert)
                .putExtra(JPushInterface.EXTRA_EXTRA, extras));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JPushInfo> stored() {
        return PreferencesUtils.getList(app, "push_msg_key", JPushInfo.class);
    }

    /** The list's row, its bindings applied. */
    private static View row(ListView list, int i) {
        // The list has no parent layout here, so it is measured and laid out at 1080 by 2000 to
        // create and bind its rows; getChildAt returns only rows that exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i);
    }

    private MessageCenterActivity openMessageCenter(MainActivity main) throws InterruptedException {
        // The home_msg click must start MessageCenterActivity, which is then built from that same
        // intent.
        main.findViewById(R.id.home_msg).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
    }

    @Test
    public void aPushIsKeptAndListedAndOpeningItFollowsItsJump() throws Exception {
        MainActivity main = HomeTabsTest.start(server, "13800000001");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 7, "流量提醒", "本月流量已用80%",
                "{\"jumpType\":\"1\",\"jumpUrl\":\"https://portal.example/flow/index.html\",\"isLogin\":\"1\"}");
        // One push received and not yet opened counts as one unread.
        assertEquals(1, (int) PreferencesUtils.get(app, "unread_count", 0));
        // The fragment tagged "0" was already resumed when the push came, so onResume is called by
        // hand to let it show mess_dot.
        main.getSupportFragmentManager().findFragmentByTag("0").onResume();
        assertTrue(main.findViewById(R.id.mess_dot).isShown());

        MessageCenterActivity center = openMessageCenter(main);
        ListView list = center.findViewById(R.id.message_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertTrue(HomeTabsTest.texts(row).contains("流量提醒"));
        ((ViewGroup) row).getChildAt(0).performClick(); // its content
        Intent web = shadowOf(app).getNextStartedActivity();
        // Opening the row follows the push's jumpUrl, passed to the started activity as the "url"
        // extra.
        assertEquals("https://portal.example/flow/index.html", web.getStringExtra("url"));
        // Opening the push brings unread_count back to 0 and marks the stored push as read.
        assertEquals(0, (int) PreferencesUtils.get(app, "unread_count", 0));
        assertTrue(stored().get(0).isRead());
    }

    @Test
    public void theMessageCenterListsTheAccountsMessagesAndMarksOneRead() throws Exception {
        MessageCenterActivity center = openMessageCenter(HomeTabsTest.start(server, "13800000001"));
        // ll_act switches to the account's activity messages, which come from the server, so the
        // wait runs until both rows arrive.
        center.findViewById(R.id.ll_act).performClick();
        ListView list = center.findViewById(R.id.message_list);
        AppHost.waitFor(() -> list.getAdapter().getCount() == 2, 30000);
        View first = row(list, 0);
        assertTrue(HomeTabsTest.texts(first).contains("本月流量包半价办理"));
        first.performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonObject m1 = AuthnApi.account(server.server(), "13800000001").getAsJsonArray("activityMsgs").get(0).getAsJsonObject();
        // Clicking the first row must reach the server: the account's first activity message turns
        // isRead 1, and after that the local activity count reaches 0.
        AppHost.waitFor(() -> m1.get("isRead").getAsInt() == 1, 30000);
        AppHost.waitFor(() -> (int) PreferencesUtils.get(app, "activity_unread_count", -1) == 0, 30000);
    }

    @Test
    public void keepsTheNewest25PushesOnceEachWithTheirUnreadCount() {
        // 27 distinct pushes, ids 1 to 27, each with its own title and alert.
        for (int i = 1; i <= 27; i++) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, i, "消息" + i, "内容" + i, "{}");
        }
        // A new id but the same title and alert as push 27, so it must not be stored a second
        // time.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, 28, "消息27", "内容27", "{}");
        List<JPushInfo> kept = stored();
        // Of 27 distinct pushes, the newest 25 are kept: index 0 is 消息27, index 24 is 消息3, and 消息1
        // and 消息2 are dropped.
        assertEquals(25, kept.size());
        assertEquals("消息27", kept.get(0).getTitle());
        assertEquals("消息3", kept.get(24).getTitle());
        // The unread count is 25, not 28: the repeated push and the two dropped pushes are not
        // counted.
        assertEquals(25, (int) PreferencesUtils.get(app, "unread_count", 0));
    }

    @Test
    public void openingAPushLandsOnItsScreenOrTheMainScreen() throws Exception {
        HomeTabsTest.start(server, "13800000001");
        // Clears the activities started while signing in, so the next started activity comes from
        // the push.
        shadowOf(app).clearNextStartedActivities();
        // jumpType "0" with jumpUrl "msgcenter" opens the message center.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 5, "新消息", "查看消息", "{\"jumpType\":\"0\",\"jumpUrl\":\"msgcenter\",\"isLogin\":\"1\"}");
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With empty extras, opening falls back to the main screen.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 6, "新消息", "打开客户端", "{}");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aResetLoginPushLogsOutAndOpensTheMainScreen() throws Exception {
        HomeTabsTest.start(server, "13800000001");
        shadowOf(app).clearNextStartedActivities();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, 3, "下线通知", "账号在别处登录", "{\"resetLogin\":\"1\"}");
        // The resetLogin push signs the user out and sets the "resetlogin" flag.
        assertFalse(PreferencesUtils.isLoggedIn(app));
        assertEquals(true, PreferencesUtils.get(app, "resetlogin", false));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the alias of the user is cleared
        Intent alias = null;
        // Keeps the last broadcast whose op is ALIAS, so a later alias operation replaces an
        // earlier one.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            alias = JPushMessageOp.ALIAS.equals(sent.getStringExtra(JPushMessageOp.EXTRA_OP)) ? sent : alias;
        }
        // The alias extra is present but null, which asks JPush to clear the alias.
        assertTrue(alias.hasExtra(JPushMessageOp.EXTRA_ALIAS) && alias.getStringExtra(JPushMessageOp.EXTRA_ALIAS) == null);
        // Signing out also empties the stored pushes.
        assertTrue(stored().isEmpty());
    }
}
