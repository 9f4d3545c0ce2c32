/*
 * Static entry point to the SDK's screens. Each module is a stateless holder, except Transfer,
 * kept as one instance made at class load and returned by the matching request method. Every start
 * goes through start, which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 * Transfer also loads the transfer list once, registers itself for transfer events and
 * rebroadcasts successful transfers locally.
 */
package com.chinamobile.mcloud.common.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.chinamobile.mcloud.sdk.album.main.AlbumBackupActivity;
import com.chinamobile.mcloud.sdk.contact.ContactBackupActivity;
import com.chinamobile.mcloud.sdk.sms.SmsBackupActivity;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.trans.TransCallback;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.custom.trans.FileTask;

/**
 * Hands out the SDK's modules: the start page (by tab), the album backup, the SMS and contact
 * backups and the transfer list.
 */
public final class ModuleDispatcher {
    /**
     * Made once, when the class loads, and shared by every caller.
     */
    private static final Launcher LAUNCHER = new Launcher();
    private static final Album ALBUM = new Album();
    private static final Sms SMS = new Sms();
    private static final Contact CONTACT = new Contact();
    private static final Transfer TRANSFER = new Transfer();

    private ModuleDispatcher() {
    }

    public static Launcher requestModuleLauncher() {
        return LAUNCHER;
    }

    public static Album requestModuleAlbum() {
        return ALBUM;
    }

    public static Sms requestModuleSMS() {
        return SMS;
    }

    public static Contact requestModuleContact() {
        return CONTACT;
    }

    public static Transfer requestTransferContact() {
        return TRANSFER;
    }

    /**
     * Android refuses to start an activity from a non-Activity context, such as the application,
     * without FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags already on the intent, and these
     * intents carry none.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The SDK's start page, on one of its tabs (0 all, 1 album and contacts, 2 album and SMS, 3 all). */
    public static final class Launcher {
        public void startLauncher(Context context, int tab) {
            // The tab reaches LauncherActivity under its EXTRA_TAB key.
            start(context, new Intent(context, LauncherActivity.class).putExtra(LauncherActivity.EXTRA_TAB, tab));
        }
    }

    public static final class Album {
        public void startAlbumLauncher(Context context) {
            // Opens the album backup screen with automatic backup off.
            startAlbumBackupActivity(context, false);
        }

        /** With isAutoBackup, the phone's photos not yet in the cloud are backed up at once. */
        public void startAlbumBackupActivity(Context context, boolean isAutoBackup) {
            start(context, new Intent(context, AlbumBackupActivity.class)
                    .putExtra(AlbumBackupActivity.EXTRA_AUTO_BACKUP, isAutoBackup));
        }
    }

    public static final class Sms {
        public void startSMSBackupActivity(Context context) {
            start(context, new Intent(context, SmsBackupActivity.class));
        }
    }

    public static final class Contact {
        public void startContactBackupActivity(Context context) {
            start(context, new Intent(context, ContactBackupActivity.class));
        }
    }

    /**
     * The transfer list of the signed-in user. Once loaded it tells the screens, by local
     * broadcast "action_trans_success_send", of each file that reached the cloud.
     */
    public static final class Transfer implements TransCallback {
        /**
         * Guards loading, so the callback is registered and load runs only on the first
         * initTransList. Setting it false through setTransListIsInit makes the next initTransList
         * register and load again.
         */
        private boolean isInit;
        private Context appContext;

        /**
         * Synchronized with initTransList, so a flag change cannot land in the middle of a load
         * check.
         */
        public synchronized void setTransListIsInit(Context context, boolean isInit) {
            this.isInit = isInit;
        }

        public synchronized void initTransList(Context context) {
            // Keeps the application context rather than an activity, so the held reference
            // outlives no screen. It is replaced on every call, even when the list is already
            // loaded.
            appContext = context.getApplicationContext();
            if (!isInit) {
                // The callback is registered before load starts.
                FileTask.getInstance().setTransCallback(this);
                FileTask.getInstance().load();
                isInit = true;
            }
        }

        public void pauseAllTasks(Context context) {
            FileTask.getInstance().pauseAll();
        }

        public void clearAllTasksInMemory(Context context) {
            FileTask.getInstance().clear();
        }

        /** The tasks not done yet. */
        public int fetchAllTaskCount(Context context) {
            // Counts every status except succeed, so failed and paused tasks are included. For
            // example, 3 succeeded, 1 failed and 1 running give 2.
            int count = 0;
            for (TransNode node : FileTask.getInstance().list()) {
                if (node.status != McsStatus.succeed) {
                    count++;
                }
            }
            return count;
        }

        public void startTransferActivity(Context context) {
            start(context, new Intent(context, TransferListActivity.class));
        }

        @Override
        public int transCallback(Object invoker, McsOperation operation, McsEvent event, McsParam param,
                TransNode... nodes) {
            // Broadcasts only success events that carry at least one node, and only after
            // initTransList has set appContext. Every other event is ignored.
            if (event == McsEvent.success && appContext != null && nodes.length > 0) {
                Intent intent = new Intent("action_trans_success_send");
                // Only the first node is reported, however many the event carries.
                intent.putExtra("trans_id", nodes[0].id);
                intent.putExtra("local_path", nodes[0].localPath);
                // content_id is null when the node has no cloud file.
                intent.putExtra("content_id", nodes[0].file == null ? null : nodes[0].file.id);
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
            }
            // Returns 0 for every event.
            return 0;
        }
    }
}
