/*
 * Starts contact backup and restore on background threads through the SyncManager singleton, and
 * turns its progress callbacks into WebMessageEvent posts on EventBus. The constructor must run
 * first: it rebuilds SyncManager through init and registers this object's progress listener, since
 * getInstance only returns what init created. Before each sync,
 * Config.CONTACTBACKUP.invalidBackupId is set to 0 for upload or 1 for download. SyncManager reads
 * that flag when the sync finishes to choose which result counts to show.
 */
package com.lanvovia.qhmcc.util.backup;

import android.content.Context;

import com.chinamobile.icloud.im.sync.platform.ContactSyncManager;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.config.Config;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ContactBackupUtils {

    /**
     * Held weakly so a running thread does not keep the Activity alive; each thread re-checks it
     * and skips the sync if it was cleared.
     */
    private WeakReference<Context> contextRef;

    public ContactBackupUtils(Context context) {
        this.contextRef = new WeakReference<>(context);
        ContactSyncManager.debug = true;
        // init builds a new SyncManager on every call, replacing any earlier instance together
        // with its listener.
        SyncManager.init(contextRef.get());
        SyncManager.getInstance().setListener(progressListener);
    }

    /**
     * 备份联系人
     */
    public void backupContacts() {
        new Thread() {
            @Override
            public void run() {
                if (null != contextRef.get()) {
                    Config.CONTACTBACKUP.invalidBackupId = 0;
                    SyncManager.getInstance().startSync(contextRef.get(), ContactSyncManager.SyncAction.CONTACT_UPLOAD);
                }
            }
        }.start();
    }

    /**
     * 恢复联系人
     */
    public void restoreContacts() {
        new Thread() {
            @Override
            public void run() {
                if (null != contextRef.get()) {
                    Config.CONTACTBACKUP.invalidBackupId = 1;
                    SyncManager.getInstance().startSync(contextRef.get(), ContactSyncManager.SyncAction.CONTACT_DOWNLOAD);
                }
            }
        }.start();
    }

    /**
     * 获取联系人数量
     */
    public void reportContactCounts() {
        new Thread() {
            @Override
            public void run() {
                int checkCount = SyncManager.getInstance().getRemoteContactCount();
                int localCount = SyncManager.getInstance().getLocalContactCount();
                WebMessageEvent event = new WebMessageEvent(9);
                // Event 9 carries the remote count, then the local count, joined by "','": 120 and
                // 118 give 120','118.
                event.setData(checkCount + "','" + localCount);
                EventBus.getDefault().post(event);
            }
        }.start();
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor passes it to setListener.
     */
    private SyncManager.updataText progressListener = new SyncManager.updataText() {
        @Override
        public void update(int progress, String message) {
            onBackupProgress(progress, message);
        }
    };

    /**
     * 推送备份/恢复联系人信息
     *
     * @param progress  进度
     * @param textValue 状态信息
     */
    private void onBackupProgress(float progress, String textValue) {
        Timber.d("ContactBackupUtils>>>>>>:%s", textValue);
        Timber.d("ContactBackupUtils>>>>>>:%s", progress);
        WebMessageEvent event = new WebMessageEvent(10);
        DecimalFormat df = new DecimalFormat("0.00 ");
        // Event 10 carries progress 0-100 as a fraction with two decimals plus the trailing space
        // from the pattern: 57 gives "0.57 ".
        event.setData(df.format(progress * 0.01f));
        EventBus.getDefault().post(event);

        // 备份/恢复联系人成功后，重新上报一次联系人数量信息
        if (progress == 100) {
            reportContactCounts();
        }
    }
}
