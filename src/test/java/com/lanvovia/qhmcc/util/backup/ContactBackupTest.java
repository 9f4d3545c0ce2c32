package com.lanvovia.qhmcc.util.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.TextView;

import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.data.ContactAccessor.Contact;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.WebPage;
import com.lanvovia.qhmcc.jsinterface.AndroidJsInterface;
import com.lanvovia.qhmcc.ui.activity.WebActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServerRule;
import standin.contacts.FakeContactsProvider;

/** A backup page's contact calls: the phone's contacts go to the sync server and come back. */
@RunWith(RobolectricTestRunner.class)
public class ContactBackupTest {
    /**
     * uploadContact requests all four together and in this order; the assertion compares the whole
     * list.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContactAccessor contacts = ContactAccessor.getInstance();

    @After
    public void clearSyncServer() {
        // Cleared after each test, so a later test does not inherit this test's server address.
        System.clearProperty("qhmcc.contacts");
    }

    /**
     * Reads the newest dialog's msg_tv view, where the sync summaries appear.
     */
    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv)).getText().toString();
    }

    @Test
    public void uploadedContactsAreOnTheServerAndDownloadBack() throws Exception {
        System.setProperty("qhmcc.contacts", server.server().baseUrl());
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.insert(app, new Contact(-1, "张三", Arrays.asList("13811112222")));
        contacts.insert(app, new Contact(-1, "李四", Arrays.asList("13833334444")));
        // The token the bridge passes, "page-token", is listed under authn.tokens with the
        // account's phone number.
        JsonObject tokens = new JsonObject();
        tokens.addProperty("page-token", "13800000001");
        JsonObject authn = new JsonObject();
        authn.add("tokens", tokens);
        server.server().data().add("authn", authn);
        // The first account is where the upload lands as backupContacts, so the test reads the
        // server's state from this object.
        JsonObject account = server.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject();

        WebActivity web = WebPage.open("https://www.portal.example/backup.html");
        WebView page = WebPage.view(web.findViewById(R.id.web_relative));
        AndroidJsInterface bridge = WebPage.bridge(page);
        bridge.contactAuthToken("page-token");
        // refused: the system is asked, and on a refusal the settings are offered; nothing is sent
        bridge.uploadContact();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(shadowOf(web).getLastRequestedPermission().requestedPermissions));
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // All four permissions come back denied, which must lead to the settings prompt below.
        web.onRequestPermissionsResult(2, PERMISSIONS, denied);
        assertEquals("需要获取通讯录权限，读写手机存储权限，否则无法正常使用",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Idling lets any started upload reach the server before the check that none arrived.
        WebPage.idle();
        assertFalse(account.has("backupContacts"));

        shadowOf(app).grantPermissions(PERMISSIONS);
        bridge.contactAuthToken("page-token");
        // The first value goes from '0' to '2' once the upload reaches the server, while the
        // second stays '2' throughout.
        assertEquals("javascript:getContact('0','2')", WebPage.waitForLoad(page, "javascript:getContact("));
        bridge.uploadContact();
        assertEquals("javascript:getContact('2','2')", WebPage.waitForLoad(page, "javascript:getContact('2'"));
        assertEquals("网络通讯录：增加2条,更新0条，删除0条", dialogText());
        assertEquals(2, account.getAsJsonArray("backupContacts").size());

        // One local contact is removed, leaving 1 on the phone and 2 on the server; the download
        // adds 1 back, so the local count returns to 2.
        contacts.delete(app, contacts.readAll(app).get(0).id);
        bridge.downloadContact();
        // The local summary dialog and the refreshed counts arrive separately, so the wait holds
        // until both are there.
        AppHost.waitFor(() -> dialogText().startsWith("本地") && WebPage.lastLoaded(page).startsWith("javascript:getContact"), 10000);
        assertEquals("本地通讯录：增加1条,更新0条，删除0条", dialogText());
        assertEquals("javascript:getContact('2','2')", WebPage.lastLoaded(page));
        assertEquals(2, contacts.getLocalContactsCount(app));
    }
}
