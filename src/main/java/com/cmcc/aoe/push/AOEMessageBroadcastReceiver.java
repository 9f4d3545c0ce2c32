/*
 * Turns an incoming push-message broadcast into an activity start, using the PushType and
 * PushPropertyData extras to pick the target. If that activity cannot be found, it falls back to
 * the app's launch activity. Afterwards the same broadcast is passed to ensureServiceRunning, so
 * the parent's service logic also runs for every message.
 */
package com.cmcc.aoe.push;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cmcc.aoe.log.AOELog;
import com.cmcc.aoe.richpush.messagebox.AOEMessageBoxActivity;

/**
 * 接收推送广播,唤起应用
 * Receive a message from "com.aoe.action.MESSAGE_RECEIVED"
 */
public class AOEMessageBroadcastReceiver extends com.cmcc.aoe.push.AOEBroadcastReceiver {

    /**
     * Starts this app's launch activity with the same flags as the push intent; it is the fallback
     * when the chosen target is not found.
     */
    private void launchApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getApplicationInfo().packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    
    private void handleMessage(Context context, Intent intent, String appId) {
        ensureServiceRunning(context, intent);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {        
        if(intent != null){
            AOELog.debug("AOEBCRECEIVER", "Receive message broadcast");
            String action = intent.getAction();
            if (action != null && action.equals("com.aoe.action.MESSAGE_RECEIVED")) {
                // When PushType is missing, -1 is used, which reaches the final else and opens the
                // launch activity.
                int pushType = intent.getIntExtra("PushType", -1);
                String pushPropertyDataString = intent.getStringExtra("PushPropertyData");
                String msgId = intent.getStringExtra("MsgId");
                String appId = intent.getStringExtra("appid");
                intent.getStringExtra("TaskId");
                
                Intent pushIntent = null;
                if (pushType == 2) {
                    // Type 2 treats PushPropertyData as an activity class name inside this app;
                    // missing or empty data means the launch activity.
                    if (pushPropertyDataString == null || pushPropertyDataString.length() <= 0) {
                        pushIntent = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);
                    } else {
                        pushIntent = new Intent();
                        pushIntent.setClassName(context, pushPropertyDataString);
                    }
                } else if (pushType == 3) {
                    // Type 3 opens PushPropertyData as a URI with ACTION_VIEW, so the system
                    // chooses the app that shows it.
                    pushIntent = new Intent();
                    pushIntent.setAction(Intent.ACTION_VIEW);
                    pushIntent.setData(Uri.parse(pushPropertyDataString));
                } else if (pushType == 4) {
                    pushIntent =  context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);
                } else if (pushType == 5) {
                    // Type 5 opens the rich-push message box, passing on the message id and the
                    // raw property data.
                    pushIntent = new Intent();
                    pushIntent.putExtra("MsgId", msgId);
                    pushIntent.putExtra("PushPropertyData", pushPropertyDataString);
                    pushIntent.setClass(context, AOEMessageBoxActivity.class);
                } else {
                    pushIntent =  context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);
                }
                
                // NEW_TASK is needed because a receiver's context has no activity task; CLEAR_TOP
                // removes activities above an existing instance of the target.
                pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    context.startActivity(pushIntent);
                } catch (ActivityNotFoundException e) {
                    AOELog.debug("AOEBCRECEIVER", "Start activity error: "+e.toString());
                    launchApp(context);
                }
                // Runs after the activity start whichever branch was taken, including the
                // fallback.
                handleMessage(context, intent, appId);
            }
        }
    }
    
}
