/*
 * Runs a contact backup and restore against the rule's server, with the phone's contacts kept in a
 * fake provider registered under the contacts authority. Two contacts are inserted, the SDK signs
 * in, and the screen that MCloudSDK.enterContact starts is built from the recorded Intent. The
 * test then waits on the screen's texts in turn: the counts, the backup totals, and, after one
 * local contact is deleted, the restore totals.
 */
package com.chinamobile.mcloud.sdk.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.data.ContactAccessor.Contact;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServerRule;
import standin.contacts.FakeContactsProvider;

/** The SDK's contact backup, entered with MCloudSDK.enterContact once signed in: backup, then restore. */
@RunWith(RobolectricTestRunner.class)
public class ContactBackupActivityTest {
    @Rule
    public final StandInServerRule rule = new StandInServerRule("mcloud.aasUrl");

    @After
    public void clearSyncServer() {
        // Cleared after each test so later tests don't reach this test's server for contacts.
        System.clearProperty("qhmcc.contacts");
    }

    @Test
    public void backsThePhonesContactsUpToTheCloudAndRestoresADeletedOne() throws Exception {
        // Both the file server and the contact sync address point at the rule's server for this
        // test.
        System.setProperty("mcloud.oseUrl", rule.server().baseUrl());
        System.setProperty("qhmcc.contacts", rule.server().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // Read and write permissions are granted before any contact is accessed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactAccessor contacts = ContactAccessor.getInstance();
        contacts.insert(app, new Contact(-1, "张三", Arrays.asList("13811112222")));
        contacts.insert(app, new Contact(-1, "李四", Arrays.asList("13833334444")));
        MCloudSDKTest.initAndLogin(rule.server());

        MCloudSDK.getInstance().enterContact(app);
        ContactBackupActivity screen = Robolectric.buildActivity(ContactBackupActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView local = screen.findViewById(R.id.mcloud_sdk_contact_local);
        TextView cloud = screen.findViewById(R.id.mcloud_sdk_contact_cloud);
        TextView state = screen.findViewById(R.id.mcloud_sdk_contact_state);
        // The texts are the screen's own labels; the wait ends when they show 2 contacts on the
        // phone and 0 in the cloud.
        MCloudSDKTest.await(() -> local.getText().toString().equals("本机联系人：2个")
                && cloud.getText().toString().equals("云端联系人：0个"));

        screen.findViewById(R.id.mcloud_sdk_contact_backup).performClick();
        // The backup must report 2 added, 0 updated and 0 deleted in the cloud, and the cloud
        // count must become 2.
        MCloudSDKTest.await(() -> state.getText().toString().equals("备份完成：云端新增2条，更新0条，删除0条")
                && cloud.getText().toString().equals("云端联系人：2个"));
        // The server's data is read under its lock, the same lock initAndLogin holds when editing
        // it.
        synchronized (rule.server()) {
            assertEquals(2, rule.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject()
                    .getAsJsonArray("backupContacts").size());
        }

        // Deleting the first local contact leaves one on the phone, so the restore should add
        // exactly one back.
        contacts.delete(app, contacts.readAll(app).get(0).id);
        screen.findViewById(R.id.mcloud_sdk_contact_restore).performClick();
        // The restore must report 1 added on the phone and bring the local count back to 2.
        MCloudSDKTest.await(() -> state.getText().toString().equals("恢复完成：本机新增1条，更新0条，删除0条")
                && local.getText().toString().equals("本机联系人：2个"));
    }
}
