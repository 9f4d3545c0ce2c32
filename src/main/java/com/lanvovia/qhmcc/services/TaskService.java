/*
 * IntentService that reads the stored version of anmcc.db on the check-db action and posts a
 * dataUpdate request for it. The response goes to a SqlScriptRunner built around the service's
 * Handler. It also prepares a DatabaseHelper over a file in AppConfig.DATA_DIR, and postRequest
 * sends a URL with that helper as the response handler. sendSqlResultBroadcast reports a boolean
 * outcome to the whole app through a broadcast.
 */
package com.lanvovia.qhmcc.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.loopj.android.http.ResponseHandlerInterface;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.config.AppConfig;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.services.handler.SqlScriptRunner;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;

import java.io.File;
import java.io.IOException;

public class TaskService extends IntentService {

    public static final String TAG = TaskService.class.getSimpleName();

    private SqlScriptRunner sqlRunner;

    private DatabaseHelper dbHelper;

    static void sendSqlResultBroadcast(boolean result) {
        Intent intent = new Intent("qhmcc_execute_sql_script_result_action");
        intent.putExtra("qhmcc_execute_sql_script_result_key", result);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    public TaskService() {
        super("DownloadService");

        // With redelivery, an intent whose handling was cut off by the process being killed is
        // delivered again when the service restarts.
        setIntentRedelivery(true);

        initSqlRunner();
        initDbHelper();
    }

    private void initSqlRunner() {
        // Field initializers run before the constructor body, so handler is already set here even
        // though it is declared below.
        sqlRunner = new SqlScriptRunner(handler);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new ServiceHandler(this);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getAction().equals("com.lanvovia.qhmcc.checkdb.action")) {
            if (sqlRunner == null) {
                initSqlRunner();
            }
            // An empty or missing version skips the request; otherwise @0 is replaced, so version
            // 7 yields "version":"7" in the parameter.
            String version = DataVersionStore.getVersion("anmcc.db");
            if (!TextUtils.isEmpty(version)) {
                RequestSender.sendParamRequest(TaskService.this, "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"dataUpdate\",\"version\":\"@0\"},\"dynamicDataNodeName\":\"dataUpdateNode\"}]".replace("@0", version), sqlRunner);
            }
        }
    }

    final void postRequest(String url) {
        if (dbHelper == null) {
            initDbHelper();
        }
        if (!TextUtils.isEmpty(url)) {
            RequestSender.sendRequest((Context) this, url, (byte[]) null, (ResponseHandlerInterface) dbHelper);
        }
    }

    private void initDbHelper() {
        File dbFolder = new File(AppConfig.DATA_DIR);
        if (!dbFolder.exists()) {
            dbFolder.mkdirs();
        }

        File dbFile = new File(dbFolder, "anmccdb.hs");
        // The file is created empty if it is missing; an IOException is only printed, and the
        // helper is still built on the file.
        if (!dbFile.exists()) {
            try {
                dbFile.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }

        dbHelper = new DatabaseHelper(TaskService.this, dbFile);
    }
}
