package com.chinamobile.mcloud.sdk.sms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.mcloud.common.dispatch.ModuleTitleBarCallBack;
import com.chinamobile.mcloud.common.util.ThreadManager;
import com.chinamobile.mcloud.common.widget.titlebar.LauncherTitleBar;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.cloud.msg.data.MsgContact;
import com.huawei.mcs.cloud.msg.data.UniMsg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The SMS backup screen. Backup sends the phone's messages that the cloud does not hold yet to the
 * user's cloud, one AddMsg a message; the list shows the cloud's conversations and, once one is
 * chosen, its messages; restore writes the cloud's messages that the phone does not have into the
 * phone's SMS provider. Reading the phone's messages needs the SMS permission, asked for first.
 */
public class SmsBackupActivity extends Activity {
    private static final int REQUEST_SMS = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MsgContact> contacts = new ArrayList<MsgContact>();
    private LauncherTitleBar titleBar;
    private TextView stateText;
    private ArrayAdapter<String> adapter;
    /** The contact whose messages are shown, or null while the conversations are. */
    private String shownContact;
    private Runnable waitingForPermission;
    /** Counts the loads started, so that only the latest one fills the list. */
    private int loads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcloud_sdk_sms_activity_sms_backup);
        titleBar = (LauncherTitleBar) findViewById(R.id.mcloud_sdk_sms_title_bar);
        titleBar.setViewCallBack(new ModuleTitleBarCallBack(this));
        stateText = (TextView) findViewById(R.id.mcloud_sdk_sms_state);
        ListView list = (ListView) findViewById(R.id.mcloud_sdk_sms_list);
        list.setEmptyView(findViewById(R.id.mcloud_sdk_sms_empty));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (shownContact == null) {
                    load(contacts.get(position).msisdn);
                }
            }
        });
        findViewById(R.id.mcloud_sdk_sms_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withSmsPermission(new Job(R.string.mcloud_sdk_sms_backup_fail) {
                    @Override
                    String work(Context context) throws SmsCloud.Failure {
                        return backup(context);
                    }
                });
            }
        });
        findViewById(R.id.mcloud_sdk_sms_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withSmsPermission(new Job(R.string.mcloud_sdk_sms_restore_fail) {
                    @Override
                    String work(Context context) throws SmsCloud.Failure {
                        return restore(context);
                    }
                });
            }
        });
        load(null);
    }

    @Override
    public void onBackPressed() {
        if (shownContact != null) {
            load(null);
        } else {
            super.onBackPressed();
        }
    }

    private void withSmsPermission(Runnable action) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            action.run();
        } else {
            waitingForPermission = action;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS}, REQUEST_SMS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_SMS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (waitingForPermission != null) {
                waitingForPermission.run();
            }
        } else if (requestCode == REQUEST_SMS) {
            stateText.setText(R.string.mcloud_sdk_sms_permission);
        }
    }

    /** Shows the conversations (contact null) or the messages with one contact. */
    private void load(final String contact) {
        final int load = ++loads;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> rows = new ArrayList<String>();
                final MsgContact[] found;
                try {
                    found = contact == null ? SmsCloud.contacts() : new MsgContact[0];
                    for (MsgContact c : found) {
                        rows.add(getString(R.string.mcloud_sdk_sms_contact_row, c.msisdn, c.msgNum, c.msgCtnt));
                    }
                    for (UniMsg msg : contact == null ? new UniMsg[0] : SmsCloud.messages(contact)) {
                        rows.add(getString(msg.drct == 2 ? R.string.mcloud_sdk_sms_sent_row : R.string.mcloud_sdk_sms_received_row,
                                msg.t, msg.txt));
                    }
                } catch (SmsCloud.Failure e) {
                    show(getString(R.string.mcloud_sdk_sms_load_fail, e.getMessage()));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != loads) { // a later load, started after a backup or a choice, answers instead
                            return;
                        }
                        shownContact = contact;
                        contacts.clear();
                        contacts.addAll(Arrays.asList(found));
                        adapter.clear();
                        adapter.addAll(rows);
                    }
                });
            }
        });
    }

    /**
     * A backup or a restore: started on the main thread, its work runs off it and answers the
     * outcome to show.
     */
    private abstract class Job implements Runnable {
        private final int failure;

        Job(int failure) {
            this.failure = failure;
        }

        abstract String work(Context context) throws SmsCloud.Failure;

        @Override
        public void run() {
            stateText.setText(R.string.mcloud_sdk_sms_working);
            final Context context = getApplicationContext();
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        done(work(context));
                    } catch (SmsCloud.Failure e) {
                        show(getString(failure, e.getMessage()));
                    }
                }
            });
        }
    }

    /** Sends the phone's messages that the cloud does not hold. */
    private String backup(Context context) throws SmsCloud.Failure {
        Set<String> held = new HashSet<String>();
        for (UniMsg msg : SmsCloud.messages(null)) {
            held.add(PhoneSms.key(msg));
        }
        int sent = 0;
        for (UniMsg msg : PhoneSms.read(context, McsConfig.get("user_account"))) {
            if (held.add(PhoneSms.key(msg))) {
                SmsCloud.add(msg);
                sent++;
            }
        }
        return getString(R.string.mcloud_sdk_sms_backup_done, sent);
    }

    /** Writes the cloud's messages that the phone does not have. */
    private String restore(Context context) throws SmsCloud.Failure {
        Set<String> onPhone = new HashSet<String>();
        for (UniMsg msg : PhoneSms.read(context, McsConfig.get("user_account"))) {
            onPhone.add(PhoneSms.key(msg));
        }
        int added = 0;
        for (UniMsg msg : SmsCloud.messages(null)) {
            if (onPhone.add(PhoneSms.key(msg)) && PhoneSms.write(context, msg)) {
                added++;
            }
        }
        return getString(R.string.mcloud_sdk_sms_restore_done, added);
    }

    /** Shows the outcome and what the cloud holds now. */
    private void done(final String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateText.setText(state);
                load(shownContact);
            }
        });
    }

    private void show(final String state) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateText.setText(state);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        titleBar.onDestroy();
    }
}
