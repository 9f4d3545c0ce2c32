/*
 * Wraps the contact sync library as a single instance: init creates it and registers the device if
 * needed, and startSync hands the library an Auth built from device id, channel, stored token,
 * version and user id. The library then calls back into this object. Each callback is posted to a
 * Handler, so progress updates, dialogs and EventBus posts run on the thread that called init.
 * Progress goes to one updataText listener as 0-100 in fixed bands, and the parsed response text
 * kept in syncResult fills the summary dialog shown after a successful sync.
 */
package com.lanvovia.qhmcc.util.backup;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.chinamobile.icloud.im.permission.PermissionManage;
import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.chinamobile.icloud.im.sync.model.Auth;
import com.chinamobile.icloud.im.sync.platform.ContactManager;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.ContactAction;
import com.chinamobile.icloud.im.sync.platform.ContactSyncManager.SyncAction;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SyncManager implements ContactSyncManager.ContactSyncListener {

    /**
     * Cached between calls; getAuth rebuilds it whenever its result code is not 1.
     */
    private Auth auth;
    /**
     * Set by onHttpResponeText and read in onSync to fill the summary dialog; null until a
     * response text has arrived.
     */
    private ContentValues syncResult;
    /**
     * Used inside the handler runnables without a null check, so it must be set before a sync
     * starts.
     */
    private updataText listener;
    private Context context = null;
    private String token;

    private SyncManager(Context context) {
        this.context = context;
        ContactSyncManager.init(context.getApplicationContext());
        ContactSyncManager.setDebugMode(false);
    }

    /**
     * 初始化自己
     *
     * @param defaultContext
     */
    public static void init(Context defaultContext) {
        // Each call replaces the singleton, so getInstance returns null until the first call.
        instance = new SyncManager(defaultContext);
        // The device is registered only when the library reports it as not yet registered; the
        // permission callback ignores its result.
        boolean registerStatus = ContactSyncManager.getRegisterStatus(defaultContext);
        if (!registerStatus) {
            ContactSyncManager.registerDevice(defaultContext, instance.getChannelId(),
                    instance.getApkVersion(), new PermissionManage.ICheckPermission() {
                @Override
                public void result(String[] grantPermission) {
                }
            });
        }
    }

    private static SyncManager instance;
    private final String tag = "SyncManager";

    /**
     * new Handler() binds to the looper of the thread that constructs the instance, so init must
     * run on a thread with a Looper, and every posted callback runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * get instance
     *
     * @return singleton
     */
    public static SyncManager getInstance() {
        return instance;
    }

    public void setListener(updataText listener) {
        this.listener = listener;
    }

    /**
     * start a sync process
     *
     * @param context 上下文
     * @param action  备份/恢复 动作
     */
    public void startSync(Context context, SyncAction action) {
        // This object is registered for callbacks before the task starts, so progress from this
        // task reaches the listener; the context parameter is not used, and the one given to init
        // is used instead.
        ContactSyncManager.getInstance().setContactSyncListener(this);
        ContactSyncManager.getInstance().startSyncTask(getAuth(), action);
    }

    /**
     * get auth info
     *
     * @return auth
     */
    public Auth getAuth() {
        // Fields are read only when a new Auth is built, so a changed user id or channel is picked
        // up only on a rebuild.
        if (auth == null || auth.getResult_code() != 1) {
            auth = new Auth();
            auth.setDeviceId(ContactSyncManager.getDeviceId(context));
            auth.setChannelId(getChannelId());
            auth.setSession(getToken());
            auth.setApkVersion(getApkVersion());
            auth.setUserId(getUserId());
        }
        return auth;
    }

    /**
     * get token
     *
     * @return
     */
    public String getToken() {
        // Read once from the preference key "authtoken" and kept for the life of this instance;
        // the non-null default means later calls never re-read the preference.
        if (token == null) {
            token = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "authtoken", "");
            Timber.d(tag, "Token: " + token);
        }
        return token;
    }

    /**
     * get user id
     *
     * @return
     */
    public String getUserId() {
        SharedPreferences sp = context.getSharedPreferences("loginSP",
                Context.MODE_PRIVATE);
        // Null when no user id is stored in "loginSP".
        String userId = sp.getString("userId", null);
        return userId;
    }

    /**
     * get channel id
     *
     * @return
     */
    public String getChannelId() {
        return getMobileChannel(context);
    }

    @Override
    public boolean isContactCanReadAndWrite() {
        return true;
    }

    /**
     * on auth token
     *
     * @param auth
     * @param hasAlreadyRegistered
     */
    @Override
    public void onAuthSession(Auth auth, boolean hasAlreadyRegistered) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only result code 0 shows the failure dialog; other codes pass silently.
                if (auth.getResult_code() == 0) {
                    showDialog("token认证失败,请关闭页面重新进入");
                }
            }
        });
    }

    /**
     * on executing
     *
     * @param auth
     * @param action
     */
    @Override
    public void onExecuting(Auth auth, SyncAction action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Fixed at 50, the boundary between the read band (10-50) and the write band used
                // in onProgress.
                listener.update(50, "读取完毕，提交数据，等待服务器响应...");
            }
        });
    }

    /**
     * on sync contact information
     *
     * @param auth
     * @param action
     * @param result
     */
    @Override
    public void onSync(Auth auth, SyncAction action, final boolean result) {
        Timber.d(tag, "onSync");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result) {
                    // Reported before the summary, so ContactBackupUtils sees 100 and re-queries
                    // the contact counts.
                    listener.update(100, "同步成功");
                    // Posted as a second message so the summary dialog runs after any work already
                    // queued on the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 弹窗显示
                            if (Config.CONTACTBACKUP.invalidBackupId == 1) {
                                if (syncResult != null) {
                                    Object add = syncResult.get("locadd");
                                    if (add == null) {
                                        // A missing count shows "**" in the message instead of
                                        // null.
                                        add = "**";
                                    }
                                    Object replace = syncResult.get("locreplace");
                                    if (replace == null) {
                                        replace = "**";
                                    }
                                    Object delete = syncResult.get("locdelete");
                                    if (delete == null) {
                                        delete = "**";
                                    }
                                    showDialog("本地通讯录：增加" + add + "条,更新"
                                            + replace + "条，删除" + delete + "条");
                                }
                            } else {
                                if (syncResult != null) {
                                    Object add = syncResult.get("serverAddIds");
                                    if (add == null) {
                                        add = "**";
                                    }
                                    Object replace = syncResult.get("serverUpdateIds");
                                    if (replace == null) {
                                        replace = "**";
                                    }
                                    Object delete = syncResult.get("serverDeleteIds");
                                    if (delete == null) {
                                        delete = "**";
                                    }
                                    showDialog("网络通讯录：增加" + add + "条,更新"
                                            + replace + "条，删除" + delete + "条");
                                }
                            }
                        }
                    });
                } else {
                    // A failed sync sends event 8 instead of a dialog, and no 100 progress is
                    // reported.
                    WebMessageEvent event = new WebMessageEvent(8);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * on readContact exception
     *
     * @param auth
     * @param action
     * @param e
     */
    @Override
    public void onThrowException(Auth auth, SyncAction action, final Exception e) {
        Timber.d(tag, "onThrowException");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // IO errors disable the retry before the error dialog is shown
                if (e instanceof IOException) {
                    ContactManager.getInstance().setRetry(false);
                }
                showDialog("出现异常了,请关闭页面重新进入");
            }
        });
    }

    @Override
    public void onSyncFailData(List failUid) {
    }

    @Override
    public void onHttpResponeText(String text, String type) {
        // Each response text overwrites the earlier result, so onSync shows the counts from the
        // latest response; type is ignored.
        syncResult = parseSyncResult(text);
    }

    /**
     * get sync result
     *
     * @param text
     * @return
     */
    public static ContentValues parseSyncResult(String text) {
        // Returns null for null text; otherwise returns a ContentValues holding only the
        // recognized keys.
        ContentValues values = null;
        Pattern r = Pattern.compile(":");
        Pattern enter = Pattern.compile("\n");
        String[] strs = null;
        if (text != null) {
            values = new ContentValues();
            strs = enter.split(text);
            if (strs != null) {
                String[] s = null;
                for (String str : strs) {
                    // The line is split on every colon and only the part after the first colon is
                    // kept: "add:3" stores locadd=3, and a line without a colon is skipped.
                    s = r.split(str);
                    if (s.length > 1) {
                        // Only "add" is compared case-sensitively, while the other keys ignore
                        // case. Local keys are stored with a "loc" prefix; server keys keep their
                        // own names.
                        if (s[0].equals("add")) {
                            values.put("locadd", s[1]);
                        } else if (s[0].equalsIgnoreCase("replace")) {
                            values.put("locreplace", s[1]);
                        } else if (s[0].equalsIgnoreCase("delete")) {
                            values.put("locdelete", s[1]);
                        } else if (s[0].equalsIgnoreCase("serverAddIds")) {
                            values.put("serverAddIds", s[1]);
                        } else if (s[0].equalsIgnoreCase("serverUpdateIds")) {
                            values.put("serverUpdateIds", s[1]);
                        } else if (s[0].equalsIgnoreCase("serverDeleteIds")) {
                            values.put("serverDeleteIds", s[1]);
                        }
                    }
                }
            }
        }
        return values;
    }

    /**
     * on sync counting
     */
    @Override
    public void onRunning() {
        // Posts an empty runnable, so nothing is shown for this stage.
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onPreExecuteAuthSession(Auth auth) {
        Timber.d(tag, "onPreExecuteAuthSession");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 1 starts the bar before reading, which begins at 10.
                listener.update(1, "\u036c正在验证token...");
            }
        });
    }

    @Override
    public void onProgress(Auth auth, final ContactAction action, final int count, final int total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Timber.d("contact_Action", "" + String.valueOf(action));
                if (action == ContactAction.CONTACT_ACTION_ADD) {
                    // Bands: read 10-50, write 50-80, update 80-95, delete 95-100. total is cast
                    // to float so the division is not integer division: writing 5 of 20 gives
                    // 5/20*30+50 = 57.5, cast to 57.
                    float percent = count / (float) total * 30.0f + 50;
                    listener.update((int) percent, "正在写入联系人");
                } else if (action == ContactAction.CONTACT_ACTION_UPDATE) {
                    float percent = count / (float) total * 15.0f + 80;
                    listener.update((int) percent, "正在更新联系人");
                } else if (action == ContactAction.CONTACT_ACTION_DELETE) {
                    float percent = count / (float) total * 5.0f + 95;
                    listener.update((int) percent, "正在删除联系人");
                } else if (action == ContactAction.CONTACT_ACTION_READ) {
                    float percent = count / (float) total * 40.0f + 10;
                    listener.update((int) percent, "正在读取联系人");
                }
            }
        });
    }

    /**
     * get remote contact count
     *
     * @return count
     */
    public int getRemoteContactCount() {
        auth = getAuth();
        return ContactSyncManager.getInstance().getRemoteContactCounts(auth);
    }

    /**
     * get local contact count
     *
     * @return count
     */
    public int getLocalContactCount() {
        // Counts contacts in the device store through the library, using the context given to
        // init.
        return ContactAccessor.getInstance().getLocalContactsCount(context);
    }

    /**
     * 获取渠道号
     *
     * @param context
     * @return
     */
    public String getMobileChannel(Context context) {
        String channel = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // channel stays an empty string if the lookup or the metaData access throws; it
            // becomes null if metaData exists but lacks MOBILE_CHANNEL.
            channel = appInfo.metaData.getString("MOBILE_CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    DialogUtil dialog;

    /**
     * 显示对话框
     *
     * @param msg
     */
    private void showDialog(String msg) {
        // One DialogUtil is reused, but createDialog is called again for every message.
        if (dialog == null) {
            dialog = new DialogUtil(context);
        }
        dialog.createDialog(R.layout.dialog_layout);
        dialog.showDialog(msg, 3);
    }

    /**
     * get apk version
     *
     * @return apk version
     */
    public String getApkVersion() {
        // The same fixed value is sent at device registration and in every Auth.
        return "3.0.5";
    }

    /**
     * Receives a progress value from 0 to 100 and a status text; ContactBackupUtils is the only
     * listener this code sets.
     */
    public interface updataText {
        void update(int progress, String value);
    }

}
