/*
 * Shows how many contacts the phone and the cloud hold, and runs backup or restore through the
 * contact sync library. onCreate initialises the sync manager and registers the device if it is
 * not registered yet. It then reads the counts. Each button builds a fresh Auth from the SDK
 * config and the stored token, then starts a sync task on a worker thread. The activity is itself
 * the sync listener: the response text is parsed into counts, and onSync turns those into the
 * outcome line and rereads the counts. Results reach the views only through mainHandler.
 */
package com.chinamobile.mcloud.sdk.contact;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chinamobile.icloud.im.permission.PermissionManage;
import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.model.Auth;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.ContactAction;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.SyncAction;
import com.chinamobile.mcloud.common.dispatch.ModuleTitleBarCallBack;
import com.chinamobile.mcloud.common.sdk.MCloudInitConfig;
import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.chinamobile.mcloud.common.util.preference.Preferences;
import com.chinamobile.mcloud.common.widget.titlebar.LauncherTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The contact backup screen: how many contacts the phone and the user's cloud hold, and backup and
 * restore through the contact sync (ContactSyncManager), signed in with the cloud session's token
 * that the SDK keeps for the contact module.
 */
public class ContactBackupActivity extends Activity implements ContactSyncManager.ContactSyncListener {
    /**
     * Carries worker-thread results onto the UI thread. Every view update made from a callback or
     * worker goes through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled by onHttpResponeText and read by onSync to build the outcome message. The keys are
     * names such as serverAddIds or add, and the values are the server's numbers as text.
     */
    private final Map<String, String> counts = new HashMap<String, String>();
    private LauncherTitleBar titleBar;
    private TextView localText;
    private TextView cloudText;
    private TextView stateText;
    /** Counts the count reads started, so that only the latest one is shown. */
    private final AtomicInteger countReads = new AtomicInteger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_contact_activity_contact_backup);
        titleBar = (LauncherTitleBar) findViewById(R.id.mcloud_sdk_contact_title_bar);
        titleBar.setViewCallBack(new ModuleTitleBarCallBack(this));
        localText = (TextView) findViewById(R.id.mcloud_sdk_contact_local);
        cloudText = (TextView) findViewById(R.id.mcloud_sdk_contact_cloud);
        stateText = (TextView) findViewById(R.id.mcloud_sdk_contact_state);
        findViewById(R.id.mcloud_sdk_contact_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sync(SyncAction.CONTACT_UPLOAD);
            }
        });
        findViewById(R.id.mcloud_sdk_contact_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sync(SyncAction.CONTACT_DOWNLOAD);
            }
        });
        // The sync manager is initialised before any of its calls below, including the register
        // check and the count read.
        ContactSyncManager.init(this);
        // Registration runs only when the stored status says the device is not registered, so a
        // later visit skips it.
        if (!ContactSyncManager.getRegisterStatus(this)) {
            MCloudInitConfig config = MCloudSDK.getInstance().initConfig;
            ContactSyncManager.registerDevice(this, config.getChannel(), config.getVersionCode(),
                    new PermissionManage.ICheckPermission() {
                        @Override
                        public void result(String[] grantPermission) {
                        }
                    });
        }
        // Counts are read once when the screen opens and again after each successful sync.
        showCounts();
    }

    /**
     * Builds a new Auth on every call, so each request uses the token and account stored at that
     * moment rather than values captured earlier.
     */
    private Auth auth() {
        MCloudInitConfig config = MCloudSDK.getInstance().initConfig;
        Auth auth = new Auth();
        auth.setDeviceId(ContactSyncManager.getDeviceId(this));
        auth.setChannelId(config.getChannel());
        auth.setSession(Preferences.getInstance(this).optContact().getLoginRcsToken());
        auth.setApkVersion(config.getVersionCode());
        auth.setUserId(MCloudSDK.getInstance().getUserAccount());
        return auth;
    }

    /**
     * Shows the working state at once, then starts the task off the main thread. The outcome
     * arrives later through onSync or onThrowException, which replace that state.
     */
    private void sync(final SyncAction action) {
        stateText.setText(R.string.mcloud_sdk_contact_working);
        final Auth auth = auth();
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is set before the task starts, so no callback of this task arrives
                // without a receiver.
                ContactSyncManager.getInstance().setContactSyncListener(ContactBackupActivity.this);
                ContactSyncManager.getInstance().startSyncTask(auth, action);
            }
        });
    }

    private void showCounts() {
        final Auth auth = auth();
        // The number is taken on the main thread so that the posted result can compare it with the
        // newest one. For example, if reads 1 and 2 both finish, only read 2 updates the texts.
        final int read = countReads.incrementAndGet();
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                final int local = ContactAccessor.getInstance().getLocalContactsCount(ContactBackupActivity.this);
                // A negative count from the server is shown as the failure text below instead of a
                // number.
                final int cloud = ContactSyncManager.getInstance().getRemoteContactCounts(auth);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (read != countReads.get()) { // a later read, started after a sync, answers instead
                            return;
                        }
                        localText.setText(getString(R.string.mcloud_sdk_contact_local, local));
                        cloudText.setText(cloud < 0 ? getString(R.string.mcloud_sdk_contact_cloud_fail)
                                : getString(R.string.mcloud_sdk_contact_cloud, cloud));
                    }
                });
            }
        });
    }

    /**
     * Posts the text, so worker-thread callbacks can change the state line.
     */
    private void show(final String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateText.setText(state);
            }
        });
    }

    @Override
    public boolean isContactCanReadAndWrite() {
        // Both reading and writing contacts must be granted. onSync uses this check to tell a
        // permission problem apart from any other failure.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onAuthSession(Auth auth, boolean hasAlreadyRegistered) {
        // Any result code other than 1 counts as a failed sign-in. A success shows nothing here.
        if (auth.getResult_code() != 1) {
            show(getString(R.string.mcloud_sdk_contact_auth_fail));
        }
    }

    @Override
    public void onHttpResponeText(String text, String type) {
        // Clearing first keeps numbers from an earlier response from mixing with this one.
        counts.clear();
        // Each line is read as key:value. For example, "add:3" stores add as "3". A line without a
        // colon is skipped, and text after a second colon is dropped.
        for (String line : text.split("\n")) {
            String[] pair = line.split(":");
            if (pair.length > 1) {
                counts.put(pair[0], pair[1]);
            }
        }
    }

    @Override
    public void onSync(Auth auth, SyncAction action, boolean result) {
        boolean upload = action == SyncAction.CONTACT_UPLOAD;
        if (!result) {
            show(getString(isContactCanReadAndWrite() ? R.string.mcloud_sdk_contact_fail : R.string.mcloud_sdk_contact_permission));
            return;
        }
        // Upload reads the server-side keys, and download reads add, replace and delete. A key
        // missing from the response is passed to the format as null.
        show(getString(upload ? R.string.mcloud_sdk_contact_backup_done : R.string.mcloud_sdk_contact_restore_done,
                counts.get(upload ? "serverAddIds" : "add"), counts.get(upload ? "serverUpdateIds" : "replace"),
                counts.get(upload ? "serverDeleteIds" : "delete")));
        showCounts();
    }

    @Override
    public void onThrowException(Auth auth, SyncAction action, Exception e) {
        // Any exception during a sync shows the generic failure text, without the permission check
        // that onSync makes.
        show(getString(R.string.mcloud_sdk_contact_fail));
    }

    @Override
    public void onExecuting(Auth auth, SyncAction action) {
    }

    @Override
    public void onSyncFailData(List failUid) {
    }

    @Override
    public void onRunning() {
    }

    @Override
    public void onPreExecuteAuthSession(Auth auth) {
    }

    @Override
    public void onProgress(Auth auth, ContactAction action, int count, int total) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleBar.onDestroy();
    }
}
