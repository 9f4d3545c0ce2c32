/*
 * Checks the app's own push path end to end. HomeActivity starts HnmccPushService, and the test
 * builds that service from the intent the home screen queued. The service's poll fetches the
 * server's message, saves it and posts a notification. Next, the message centre lists three types,
 * with one unread under the promotions row. Opening that message clears the badge once the centre
 * resumes. Finally, firing the notification's content intent opens the list of that message's
 * type. The push server address travels through a system property that setUp sets and tearDown
 * clears.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterDetailActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgNoticeDetailActivity;
import com.service.pushservice.HnmccPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServerRule;

/**
 * The own push: the home screen starts the push service, whose poll brings the stand-in server's
 * message; it is saved and notified, the notification opens its type's messages, and the message
 * centre lists it under its type as unread until it is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessagesTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");
    /**
     * Held so tearDown can stop the service's timer; it stays null when a test fails before the
     * service is built, hence the null check there.
     */
    private ServiceController<HnmccPushService> push;

    @Before
    public void setUp() throws Exception {
        // Points the push client at this rule's server. It must be set before HomeActivity starts
        // the service, which happens in the test body.
        System.setProperty("qhmcc.pushServer", server.server().baseUrl());
        OldScreens.resetSession();
        // Message types and unread counts belong to a signed-in account, so signing in comes
        // before any screen is built.
        OldScreens.signIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not inherit this server's address.
        System.clearProperty("qhmcc.pushServer");
        if (push != null) {
            // stopTimer is reached by reflection and halts the service's polling, so it does not
            // run on past this test.
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(push.get(), "stopTimer");
        }
    }

    @Test
    public void pushedMessageIsNotifiedListedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has an id, which the push client registers under
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MAIN"))).setup().get();
        // Only create() runs, on the exact intent the home screen started, so the service sees
        // whatever extras the app put there.
        push = Robolectric.buildService(HnmccPushService.class, shadowOf(app).getNextStartedService()).create();

        final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are posted under the hash of the message id "push-1", so the same hash
        // finds it. The wait covers registration, the poll, the save and the post.
        OldScreens.await(() -> shadowOf(notifications).getNotification("push-1".hashCode()) != null);

        home.findViewById(R.id.btn_msg).performClick();
        ActivityController<MsgCenterActivity> center = Robolectric.buildActivity(MsgCenterActivity.class,
                OldScreens.nextStarted(home)).setup();
        final ListView types = (ListView) center.get().findViewById(R.id.list);
        // Rows are added only after the types load, so the test waits for all three before picking
        // the third, the promotions type.
        OldScreens.await(() -> types.getChildCount() == 3);
        View row = types.getChildAt(2);
        assertEquals("活动", text(row, R.id.msg_center_name_view));
        assertEquals("1", text(row, R.id.msg_center_unread_view));

        // Row, position and id are all 2 here, matching the third row read above.
        types.performItemClick(row, 2, 2);
        MsgCenterDetailActivity list = Robolectric.buildActivity(MsgCenterDetailActivity.class,
                OldScreens.nextStarted(center.get())).setup().get();
        final ListView messages = (ListView) list.findViewById(R.id.list);
        OldScreens.await(() -> messages.getChildCount() == 1);
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        MsgNoticeDetailActivity notice = Robolectric.buildActivity(MsgNoticeDetailActivity.class,
                OldScreens.nextStarted(list)).setup().get();
        // The content view indents its text with two ideographic spaces (U+3000), so the expected
        // string includes them.
        assertEquals("\u3000\u3000本月流量包半价办理", text(notice.getWindow().getDecorView(), R.id.msg_notice_detail_content_view));

        // Pausing and resuming makes the centre reload its counts. Without it, the list would
        // still show the unread badge from before the message was opened.
        center.pause().resume();
        OldScreens.await(() -> types.getChildAt(2).findViewById(R.id.msg_center_unread_view).getVisibility() == View.GONE);

        // the notification opens the messages of the promotions' type
        shadowOf(notifications).getNotification("push-1".hashCode()).contentIntent.send();
        // send() only queues the start; one idle lets it happen before the started activity is
        // read.
        OldScreens.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgCenterDetailActivity.class.getName(), opened.getComponent().getClassName());
        // "3" is the type id carried for the promotions row, so the notification leads to the same
        // list that row opened.
        assertEquals("3", opened.getStringExtra("msg_type_id"));
    }

    /**
     * Casts without a check: an id that is missing, or not a TextView, fails the test with an
     * exception rather than an assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
