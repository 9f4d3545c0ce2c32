/*
 * Passes only the boot-completed broadcast to the shared ensureServiceRunning logic of the parent
 * receiver, so the service check also runs at device start.
 */
package com.cmcc.aoe.push;

import android.content.Context;
import android.content.Intent;

import com.cmcc.aoe.log.AOELog;

/**
 * 接收系统广播,开机自启初始化服务
 */
public class AOEBootCompletedReceiver extends AOEBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AOELog.debug("AOEBCRECEIVER", "Receive Boot completed broadcast");
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            ensureServiceRunning(context, intent);
        }
    }
    
}
