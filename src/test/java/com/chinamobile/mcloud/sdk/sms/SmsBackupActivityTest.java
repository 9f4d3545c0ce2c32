/*
 * Runs the SMS backup screen through both refusals in one test. A FakeSmsProvider holds one
 * message and the SDK logs in against the rule's server. Then every session on the server is
 * removed, so each cloud call after login is refused. The screen's first load shows the refusal
 * code. A backup click asks for READ_SMS: a denial stops with the permission message, and a grant
 * lets the backup reach the cloud, which refuses it. The user's record on the server is left
 * without messages.
 */
package com.chinamobile.mcloud.sdk.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServerRule;
import standin.sms.FakeSmsProvider;

/**
 * The SMS backup's refusals: without the SMS permission nothing is read; when the cloud refuses the
 * session the screen says so, with the code, and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsBackupActivityTest {
    @Rule
    public final StandInServerRule rule = new StandInServerRule("mcloud.aasUrl");

    @Test
    public void aRefusedPermissionOrSessionStopsTheBackup() {
        // The rule sets mcloud.aasUrl to its server; this sets mcloud.oseUrl to the same server,
        // so both kinds of call read and change one data set.
        System.setProperty("mcloud.oseUrl", rule.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Registers FakeSmsProvider under the "sms" authority, so the insert below and any read by
        // the backup reach this provider.
        Robolectric.setupContentProvider(FakeSmsProvider.class, "sms");
        ContentValues values = new ContentValues();
        values.put("address", "10086");
        values.put("body", "您的话费余额为50元");
        values.put("type", 1);
        values.put("date", 1765780000000L);
        app.getContentResolver().insert(Uri.parse("content://sms"), values);
        MCloudSDKTest.initAndLogin(rule.server());

        JsonObject cloud = rule.server().data().getAsJsonObject("cloud");
        // Holds the server's lock while editing its JSON, because the server's threads read and
        // write the same data while they answer.
        synchronized (rule.server()) {
            cloud.getAsJsonObject("sessions").entrySet().clear(); // the session ended on the server
        }

        MCloudSDK.getInstance().enterSms(app);
        // Builds the activity from the intent that enterSms started, so it gets whatever extras
        // the SDK put there.
        SmsBackupActivity screen = Robolectric.buildActivity(SmsBackupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView state = screen.findViewById(R.id.mcloud_sdk_sms_state);
        // The failure shows on opening, before any click, so the removed session is noticed by the
        // first load alone.
        MCloudSDKTest.await(() -> state.getText().toString().equals("加载失败（200000401）"));
        // the SMS permission is asked for first; refused, nothing is read
        screen.findViewById(R.id.mcloud_sdk_sms_backup).performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_SMS, asked[0]);
        // The result is delivered by hand because Robolectric shows no permission dialog; after a
        // denial the screen must show the permission message and read nothing.
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要短信权限才能备份和恢复短信", state.getText().toString());
        // The grant is recorded before the second result, so any permission check inside the
        // screen agrees with the granted result it receives.
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS);
        screen.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        MCloudSDKTest.await(() -> state.getText().toString().equals("备份失败（200000401）"));
        synchronized (rule.server()) {
            JsonObject user = cloud.getAsJsonObject("users").getAsJsonObject(MCloudSDKTest.PHONE);
            // Passes whether the user entry is missing or present without "msgs"; either way no
            // backup was stored.
            assertTrue(user == null || !user.has("msgs"));
        }
    }
}
