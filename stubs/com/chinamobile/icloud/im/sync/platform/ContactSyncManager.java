/*
 * Stand-in for the carrier's contact-sync SDK (com.chinamobile.icloud, not served). The sync
 * server is an outside service, so requests go to the project's stand-in server: the base URL is
 * read from the system property "qhmcc.contacts" (for example the StandInServer's baseUrl()), and
 * each call posts a small JSON body with the session to <base>/contacts/<call>. startSyncTask runs
 * on the calling thread: it checks the session (auth), reads the phone's contacts through the
 * contacts provider, then uploads them (the server keeps them for the account and counts what it
 * added, updated and deleted) or downloads the account's contacts and makes the phone's match
 * them, contact by contact (matched by name). The listener hears each step; the counts reach it as
 * "key:value" lines through onHttpResponeText. Without the property, or when the server cannot be
 * reached, the listener gets onThrowException with an IOException.
 */
package com.chinamobile.icloud.im.sync.platform;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.chinamobile.icloud.im.permission.PermissionManage;
import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.data.ContactAccessor.Contact;
import com.chinamobile.icloud.im.sync.model.Auth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ContactSyncManager {
    public static boolean debug;

    private static ContactSyncManager instance;
    private static Context appContext;

    private ContactSyncListener listener;

    public enum SyncAction { CONTACT_UPLOAD, CONTACT_DOWNLOAD }

    public enum ContactAction { CONTACT_ACTION_ADD, CONTACT_ACTION_UPDATE, CONTACT_ACTION_DELETE, CONTACT_ACTION_READ }

    public interface ContactSyncListener {
        boolean isContactCanReadAndWrite();

        void onAuthSession(Auth auth, boolean hasAlreadyRegistered);

        void onExecuting(Auth auth, SyncAction action);

        void onSync(Auth auth, SyncAction action, boolean result);

        void onThrowException(Auth auth, SyncAction action, Exception e);

        void onSyncFailData(List failUid);

        void onHttpResponeText(String text, String type);

        void onRunning();

        void onPreExecuteAuthSession(Auth auth);

        void onProgress(Auth auth, ContactAction action, int count, int total);
    }

    public static synchronized ContactSyncManager getInstance() {
        if (instance == null) {
            instance = new ContactSyncManager();
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("contact_sync", Context.MODE_PRIVATE);
    }

    public static boolean getRegisterStatus(Context context) {
        return prefs(context).getBoolean("registered", false);
    }

    /** A random id made on first use and kept. */
    public static synchronized String getDeviceId(Context context) {
        String id = prefs(context).getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs(context).edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /** Marks this device registered (on the phone only) and reports the contact permissions held. */
    public static void registerDevice(Context context, String channelId, String apkVersion,
                                      PermissionManage.ICheckPermission check) {
        List<String> granted = new ArrayList<>();
        for (String perm : new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}) {
            if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED) {
                granted.add(perm);
            }
        }
        prefs(context).edit().putBoolean("registered", true).apply();
        check.result(granted.toArray(new String[0]));
    }

    public void setContactSyncListener(ContactSyncListener listener) {
        this.listener = listener;
    }

    public void startSyncTask(Auth auth, SyncAction action) {
        ContactSyncListener l = listener;
        l.onPreExecuteAuthSession(auth);
        try {
            post("auth", auth, null);
            l.onAuthSession(auth, getRegisterStatus(appContext));
            if (auth.getResult_code() != 1) {
                return;
            }
            if (!l.isContactCanReadAndWrite()) {
                l.onSync(auth, action, false);
                return;
            }
            l.onRunning();
            List<Contact> local = ContactAccessor.getInstance().readAll(appContext);
            for (int i = 0; i < local.size(); i++) {
                l.onProgress(auth, ContactAction.CONTACT_ACTION_READ, i + 1, local.size());
            }
            String counts;
            if (action == SyncAction.CONTACT_UPLOAD) {
                JSONArray contacts = new JSONArray();
                for (Contact c : local) {
                    contacts.put(new JSONObject().put("name", c.name).put("phones", new JSONArray(c.phones)));
                }
                l.onExecuting(auth, action);
                JSONObject answer = post("upload", auth, contacts);
                counts = "serverAddIds:" + answer.optInt("serverAddIds") + "\nserverUpdateIds:"
                        + answer.optInt("serverUpdateIds") + "\nserverDeleteIds:" + answer.optInt("serverDeleteIds");
            } else {
                JSONArray remote = post("download", auth, null).optJSONArray("contacts");
                l.onExecuting(auth, action);
                counts = makeLocalMatch(l, auth, local, remote == null ? new JSONArray() : remote);
            }
            l.onHttpResponeText(counts, action.name());
            l.onSync(auth, action, auth.getResult_code() == 1);
        } catch (Exception e) {
            l.onThrowException(auth, action, e);
        }
    }

    /** Adds, updates and deletes the phone's contacts so that they are the remote ones. */
    private String makeLocalMatch(ContactSyncListener l, Auth auth, List<Contact> local, JSONArray remote)
            throws JSONException {
        Map<String, Contact> onPhone = new LinkedHashMap<>();
        for (Contact c : local) {
            onPhone.put(c.key(), c);
        }
        List<Contact> toAdd = new ArrayList<>();
        List<Contact[]> toUpdate = new ArrayList<>();
        for (int i = 0; i < remote.length(); i++) {
            JSONObject o = remote.getJSONObject(i);
            List<String> phones = new ArrayList<>();
            JSONArray a = o.optJSONArray("phones");
            for (int j = 0; a != null && j < a.length(); j++) {
                phones.add(a.getString(j));
            }
            Contact wanted = new Contact(-1, o.isNull("name") ? null : o.getString("name"), phones);
            Contact have = onPhone.remove(wanted.key());
            if (have == null) {
                toAdd.add(wanted);
            } else if (!new HashSet<>(have.phones).equals(new HashSet<>(phones))) {
                toUpdate.add(new Contact[]{have, wanted});
            }
        }
        List<Contact> toDelete = new ArrayList<>(onPhone.values());
        List<String> failed = new ArrayList<>();
        ContactAccessor accessor = ContactAccessor.getInstance();
        for (int i = 0; i < toAdd.size(); i++) {
            try {
                accessor.insert(appContext, toAdd.get(i));
            } catch (Exception e) {
                failed.add(toAdd.get(i).key());
            }
            l.onProgress(auth, ContactAction.CONTACT_ACTION_ADD, i + 1, toAdd.size());
        }
        for (int i = 0; i < toUpdate.size(); i++) {
            try {
                accessor.updatePhones(appContext, toUpdate.get(i)[0].id, toUpdate.get(i)[1].phones);
            } catch (Exception e) {
                failed.add(toUpdate.get(i)[0].key());
            }
            l.onProgress(auth, ContactAction.CONTACT_ACTION_UPDATE, i + 1, toUpdate.size());
        }
        for (int i = 0; i < toDelete.size(); i++) {
            try {
                accessor.delete(appContext, toDelete.get(i).id);
            } catch (RuntimeException e) {
                failed.add(toDelete.get(i).key());
            }
            l.onProgress(auth, ContactAction.CONTACT_ACTION_DELETE, i + 1, toDelete.size());
        }
        if (!failed.isEmpty()) {
            l.onSyncFailData(failed);
        }
        return "add:" + toAdd.size() + "\nreplace:" + toUpdate.size() + "\ndelete:" + toDelete.size();
    }

    /** The number of contacts the server keeps for the session's account; -1 when it cannot tell. */
    public int getRemoteContactCounts(Auth auth) {
        try {
            JSONObject answer = post("count", auth, null);
            return auth.getResult_code() == 1 ? answer.optInt("count") : -1;
        } catch (IOException | JSONException e) {
            return -1;
        }
    }

    /** Posts the session (and the contacts, if any); sets the auth's result code from the answer. */
    private JSONObject post(String call, Auth auth, JSONArray contacts) throws IOException, JSONException {
        String base = System.getProperty("qhmcc.contacts");
        if (base == null) {
            throw new IOException("no contact sync server");
        }
        JSONObject body = new JSONObject().put("session", auth.getSession()).put("deviceId", auth.getDeviceId())
                .put("channelId", auth.getChannelId()).put("apkVersion", auth.getApkVersion())
                .put("userId", auth.getUserId());
        if (contacts != null) {
            body.put("contacts", contacts);
        }
        IOException failure = null;
        for (int attempt = ContactManager.getInstance().isRetry() ? 2 : 1; attempt > 0; attempt--) {
            try {
                JSONObject answer = new JSONObject(send(base + "/contacts/" + call, body.toString()));
                auth.setResult_code(answer.optInt("result_code", 0));
                return answer;
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    private static String send(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = conn.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
