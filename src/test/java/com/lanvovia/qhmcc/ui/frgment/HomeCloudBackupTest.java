package com.lanvovia.qhmcc.ui.frgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.mcloud.common.dispatch.LauncherActivity;
import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.AlbumBackupActivity;
import com.chinamobile.mcloud.sdk.album.main.AlbumBackupActivityTest;
import com.chinamobile.mcloud.sdk.album.main.backupdb.AlbumBackupDao;
import com.chinamobile.mcloud.sdk.album.main.base.AlbumBackupBaseTabPresenter;
import com.chinamobile.mcloud.sdk.sms.SmsBackupActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.StandInServerRule;
import standin.sms.FakeSmsProvider;

/**
 * The Home floor that jumps to the cloud's backup of photos and messages, from the app's start: the
 * SDK's start page of the album and SMS modules, then each module. The app is created once the
 * stand-in server runs, so that its cloud SDK starts with the server's hosts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomeCloudBackupTest {
    private static final String PHONE = "13800000001";
    private static final Uri SMS = Uri.parse("content://sms");

    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");

    /** Taps the backup floor, signed in from the start: the SDK's start page of the album and SMS. */
    private LauncherActivity backupFloor(MainActivity main) throws InterruptedException {
        HomeTabsTest.gridItem(HomeTabsTest.homeList(main), "相册备份").performClick();
        LauncherActivity launcher = opened(LauncherActivity.class);
        assertTrue(MCloudSDK.getInstance().checkIsLogined());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.mcloud_sdk_common_launcher_sms).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.mcloud_sdk_common_launcher_contact).getVisibility());
        return launcher;
    }

    private MainActivity signedIn() throws InterruptedException {
        System.setProperty("mcloud.aasUrl", server.server().baseUrl());
        System.setProperty("mcloud.oseUrl", server.server().baseUrl());
        return HomeTabsTest.start(server, PHONE);
    }

    private static <T extends Activity> T opened(Class<T> type) throws InterruptedException {
        Intent intent = HomeTabsTest.nextStarted(RuntimeEnvironment.getApplication());
        while (intent.getComponent() == null) { // the main screen's permission request came first
            intent = HomeTabsTest.nextStarted(RuntimeEnvironment.getApplication());
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void backupFloorSignsInToTheCloudBacksThePhotosUpAndLogoutSignsOut() throws Exception {
        MainActivity main = signedIn();
        Application app = RuntimeEnvironment.getApplication();
        AlbumBackupActivityTest.photo("a.jpg", "first photo");
        AlbumBackupActivityTest.photo("b.jpg", "second photo");

        backupFloor(main).findViewById(R.id.mcloud_sdk_common_launcher_album).performClick();
        AlbumBackupActivity backup = opened(AlbumBackupActivity.class);
        backup.findViewById(R.id.mcloud_sdk_album_backup).performClick();
        backup.findViewById(R.id.iv_picture).performClick();
        MCloudSDKTest.await(() -> AlbumBackupBaseTabPresenter.pictureList != null && AlbumBackupBaseTabPresenter.pictureList.size() == 2);
        JsonObject cloud = server.server().data().getAsJsonObject("cloud");
        synchronized (server.server()) {
            for (JsonElement file : cloud.getAsJsonObject("users").getAsJsonObject(PHONE).getAsJsonArray("files")) {
                assertTrue(file.getAsJsonObject().has("data"));
            }
        }
        for (FileBase record : AlbumBackupDao.queryFileRecords(app, 1)) {
            assertEquals(1, record.getState());
        }
        assertEquals(2, AlbumBackupDao.queryFileRecords(app, 1).size());

        main.findViewById(com.lanvovia.qhmcc.R.id.home_left).performClick();
        HomeTabsTest.clickDialogButton(main.getString(com.lanvovia.qhmcc.R.string.dialog_confirm));
        MCloudSDKTest.await(() -> !MCloudSDK.getInstance().checkIsLogined() && cloud.getAsJsonObject("sessions").size() == 0);
    }

    private static void sms(ContentResolver phone, String address, String body, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("type", type);
        values.put("date", date);
        phone.insert(SMS, values);
    }

    @Test
    public void backupFloorBacksTheMessagesUpListsThemAndRestoresADeletedOne() throws Exception {
        MainActivity main = signedIn();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
        ContentResolver phone = app.getContentResolver();
        sms(phone, "10086", "您的话费余额为50元", 1, 1765780000000L);
        sms(phone, "13911112222", "晚上一起吃饭", 2, 1765780060000L);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);

        backupFloor(main).findViewById(R.id.mcloud_sdk_common_launcher_sms).performClick();
        SmsBackupActivity screen = opened(SmsBackupActivity.class);
        TextView state = screen.findViewById(R.id.mcloud_sdk_sms_state);
        ListView list = screen.findViewById(R.id.mcloud_sdk_sms_list);
        screen.findViewById(R.id.mcloud_sdk_sms_backup).performClick();
        MCloudSDKTest.await(() -> state.getText().toString().equals("备份完成，新增2条") && list.getCount() == 2);
        assertEquals("13911112222（1条）：晚上一起吃饭", list.getItemAtPosition(0));
        assertEquals("10086（1条）：您的话费余额为50元", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        MCloudSDKTest.await(() -> list.getCount() == 1 && list.getItemAtPosition(0).toString().endsWith(" 收：您的话费余额为50元"));

        phone.delete(SMS, "address = ?", new String[]{"10086"});
        screen.findViewById(R.id.mcloud_sdk_sms_restore).performClick();
        MCloudSDKTest.await(() -> state.getText().toString().equals("恢复完成，新增1条"));
        try (Cursor restored = phone.query(SMS, new String[]{"body", "type", "date"}, "address = ?", new String[]{"10086"}, null)) {
            assertEquals(1, restored.getCount());
            restored.moveToFirst();
            assertEquals("您的话费余额为50元", restored.getString(0));
            assertEquals(1, restored.getInt(1));
            assertEquals(1765780000000L, restored.getLong(2));
        }

        // nothing the cloud holds is sent again
        screen.findViewById(R.id.mcloud_sdk_sms_backup).performClick();
        MCloudSDKTest.await(() -> state.getText().toString().equals("备份完成，新增0条"));
        synchronized (server.server()) {
            assertEquals(2, server.server().data().getAsJsonObject("cloud").getAsJsonObject("users").getAsJsonObject(PHONE)
                    .getAsJsonArray("msgs").size());
        }

        // a phone that takes no message (this app is not its default SMS app) restores none
        Robolectric.setupContentProvider(RefusingSmsProvider.class, "sms");
        screen.findViewById(R.id.mcloud_sdk_sms_restore).performClick();
        MCloudSDKTest.await(() -> state.getText().toString().equals("恢复完成，新增0条"));
    }

    public static class RefusingSmsProvider extends FakeSmsProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }
    }
}
