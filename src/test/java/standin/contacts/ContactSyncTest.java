package standin.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.provider.ContactsContract;

import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.data.ContactAccessor.Contact;
import com.chinamobile.icloud.im.sync.model.Auth;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.ContactAction;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.SyncAction;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.StandInServerRule;

/** Contact backup and restore through the contact-sync SDK stand-in, called as SyncManager calls it. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {
    @Rule
    public final StandInServerRule rule = new StandInServerRule("qhmcc.contacts");

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContactAccessor contacts = ContactAccessor.getInstance();

    /** What SyncManager reads from the callbacks. */
    static class Recorder implements ContactSyncManager.ContactSyncListener {
        int authResult = -1;
        String text;
        Boolean synced;

        public boolean isContactCanReadAndWrite() {
            return true;
        }

        public void onAuthSession(Auth auth, boolean hasAlreadyRegistered) {
            authResult = auth.getResult_code();
        }

        public void onExecuting(Auth auth, SyncAction action) {
        }

        public void onSync(Auth auth, SyncAction action, boolean result) {
            synced = result;
        }

        public void onThrowException(Auth auth, SyncAction action, Exception e) {
            throw new AssertionError(e);
        }

        public void onSyncFailData(List failUid) {
        }

        public void onHttpResponeText(String text, String type) {
            this.text = text;
        }

        public void onRunning() {
        }

        public void onPreExecuteAuthSession(Auth auth) {
        }

        public void onProgress(Auth auth, ContactAction action, int count, int total) {
        }
    }

    private Map<String, List<String>> onPhone() {
        Map<String, List<String>> all = new TreeMap<>();
        for (Contact c : contacts.readAll(app)) {
            all.put(c.name, c.phones);
        }
        return all;
    }

    private long idOf(String name) {
        for (Contact c : contacts.readAll(app)) {
            if (name.equals(c.name)) {
                return c.id;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void uploadKeepsThePhonesContactsAndDownloadBringsThemBack() throws Exception {
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.insert(app, new Contact(-1, "张三", Arrays.asList("13811112222")));
        contacts.insert(app, new Contact(-1, "李四", Arrays.asList("13833334444", "01088889999")));
        Map<String, List<String>> backedUp = onPhone();
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token-1", "13800000001");
        JsonObject authn = new JsonObject();
        authn.add("tokens", tokens);
        rule.server().data().add("authn", authn);

        ContactSyncManager.init(app);
        Recorder recorder = new Recorder();
        ContactSyncManager.getInstance().setContactSyncListener(recorder);
        Auth stranger = new Auth();
        stranger.setSession("no-such-token");
        ContactSyncManager.getInstance().startSyncTask(stranger, SyncAction.CONTACT_UPLOAD);
        assertEquals(0, recorder.authResult);
        assertNull(recorder.synced);

        Auth auth = new Auth();
        auth.setSession("token-1");
        ContactSyncManager.getInstance().startSyncTask(auth, SyncAction.CONTACT_UPLOAD);
        assertEquals(true, recorder.synced);
        assertEquals("serverAddIds:2\nserverUpdateIds:0\nserverDeleteIds:0", recorder.text);
        assertEquals(2, ContactSyncManager.getInstance().getRemoteContactCounts(auth));

        contacts.delete(app, idOf("张三"));
        contacts.updatePhones(app, idOf("李四"), Arrays.asList("13833334444"));
        contacts.insert(app, new Contact(-1, "王五", Arrays.asList("13855556666")));
        ContactSyncManager.getInstance().startSyncTask(auth, SyncAction.CONTACT_DOWNLOAD);
        assertEquals("add:1\nreplace:1\ndelete:1", recorder.text);
        assertEquals(backedUp, onPhone());
    }
}
