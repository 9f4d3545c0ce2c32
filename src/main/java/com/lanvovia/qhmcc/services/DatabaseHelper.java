/*
 * Receives the downloaded update script into the given file and reads the whole file as one UTF-8
 * string. It hands that string to DatabaseManager.executeScript, then broadcasts true only when
 * reading and executing both finished without an exception. A failed download broadcasts false
 * without touching the database.
 */
package com.lanvovia.qhmcc.services;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Scanner;

import cz.msebera.android.httpclient.Header;

/**
 * 把下载的更新脚本存入文件，在本地数据库里执行（脚本自己更新数据版本），再广播执行结果
 */
class DatabaseHelper extends FileAsyncHttpResponseHandler {

    DatabaseHelper(Context context, File file) {
        super(file);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        boolean result;
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                // The "\A" delimiter matches only at the start of input, so next() returns the
                // entire file. An empty file makes next() throw NoSuchElementException, which is
                // reported as false.
                DatabaseManager.getInstance().executeScript(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } finally {
                // Closed in finally, so the stream is released even when the script fails.
                in.close();
            }
            result = true;
        } catch (IOException e) {
            result = false;
        } catch (RuntimeException e) {
            result = false;
        }
        TaskService.sendSqlResultBroadcast(result);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        TaskService.sendSqlResultBroadcast(false);
    }
}
