/*
 * Decides, for each broadcast, whether to start the AOE service, forward the broadcast to it, tell
 * it to close, or end this process. It compares this process's package with the package of the
 * running service and with that of the service returned by getLatestService. Whenever a service is
 * started, the original intent travels inside a Bundle under the "bundle" extra. Subclasses call
 * ensureServiceRunning from their own onReceive.
 */
package com.cmcc.aoe.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.cmcc.aoe.core.AppInfoUtil;
import com.cmcc.aoe.log.AOELog;

/**
 * 服务共通处理入口
 */
public class AOEBroadcastReceiver extends BroadcastReceiver {
    
    protected void ensureServiceRunning(Context context, Intent intent) {
        String action = intent.getAction();
        AOELog.debug("AOEBCRECEIVER", "Action:"+action);
        String processName = AppInfoUtil.getProcessName(context, Process.myPid());
        AOELog.debug("AOEBCRECEIVER", "processName:"+processName);
        // Strips a sub-process suffix so the name can be compared with service package names; for
        // example "com.example.app:push" becomes "com.example.app". A name with no colon, or one
        // whose colon is at index 0, is kept whole.
        int i = processName.indexOf(":");
        if (i > 0) {
            processName = processName.substring(0, i);
        }
        AOELog.debug("AOEBCRECEIVER", "packageName:"+processName);
        ResolveInfo runningService = AppInfoUtil.getRunningService(context, "com.cmcc.aoe.push.AOEService");
        ResolveInfo latestService = AppInfoUtil.getLatestService(context);
        AOELog.trace("AOE", "LATEST SERVICE PACKAGE NAME:"+latestService.serviceInfo.packageName);
        AOELog.trace("AOE", "LATEST SERVICE VERSION:"+latestService.serviceInfo.metaData.getFloat("service_version"));
        Intent serviceIntent = new Intent();
        if (runningService == null) {
            AOELog.trace("AOE", "NO SERVICE IS RUNNING");
            // With no service running, the latest service is started either on PACKAGE_ADDED,
            // whatever package this is, or when this package owns the latest service.
            if (action.equals("android.intent.action.PACKAGE_ADDED") || processName.equals(latestService.serviceInfo.packageName)) {
                
                serviceIntent.setClassName(latestService.serviceInfo.packageName, latestService.serviceInfo.name);
                Bundle bundle = new Bundle();
                bundle.putParcelable("OriginalIntent", intent);
                // Only this fresh-start path sets ServiceRestarted, which sets it apart from the
                // forwarding paths below.
                bundle.putBoolean("ServiceRestarted", true);
                serviceIntent.putExtra("bundle", bundle);
                context.startService(serviceIntent);
                AOELog.trace("AOE", "START SERVICE "+processName);
            } else {
                // Any other package starts nothing and ends its own process instead.
                Process.killProcess(Process.myPid());
            }
        } else {
            AOELog.trace("AOE", "SERVICE IS RUNNING");
            AOELog.trace("AOE", "RUNNING SERVICE PACKAGE NAME:"+runningService.serviceInfo.packageName);
            AOELog.trace("AOE", "RUNNING SERVICE VERSION:"+runningService.serviceInfo.metaData.getFloat("service_version"));
            // Every branch below targets the service that is already running, never the latest
            // one.
            serviceIntent.setClassName(runningService.serviceInfo.packageName, runningService.serviceInfo.name);
            if(processName.equals(runningService.serviceInfo.packageName)){
                AOELog.debug("AOEBCRECEIVER", " packagename euqal to runningservice ");
                //runningService is newest one
                if(Math.abs(runningService.serviceInfo.metaData.getFloat("service_version") - latestService.serviceInfo.metaData.getFloat("service_version")) < 0.001){
                    AOELog.debug("AOEBCRECEIVER", " high service is running ");
                    //仅转发原始Intent
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OriginalIntent", intent);
                    serviceIntent.putExtra("bundle", bundle);
                    context.startService(serviceIntent);
                    AOELog.trace("AOE", "RUNNING SERVICE IS THE LATEST ONE");
                }else{
                    AOELog.debug("AOEBCRECEIVER", " old service is running ");
                    //非最新版，发送关闭cmd
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OriginalIntent", intent);
                    // The flag goes to the running, older service of this package; what it does
                    // with it is up to that service.
                    bundle.putBoolean("CloseOldService", true);
                    serviceIntent.putExtra("bundle", bundle);
                    context.startService(serviceIntent);
                    AOELog.trace("AOE", "START SERVICE "+processName);
                }
            }else{//running service belongs to another package, forward the message to it
                AOELog.debug("AOEBCRECEIVER", " packagename not euqal to runningservice ");
                // A service owned by another package is only sent forwarded push messages; for any
                // other action this process is killed and nothing is started.
                if(action != null && action.equals("com.aoe.action.MESSAGE_RECEIVED")){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OriginalIntent", intent);
                    serviceIntent.putExtra("bundle", bundle);
                    context.startService(serviceIntent);
                    
                }else{
                    Process.killProcess(Process.myPid());
                }                
                
                
                
            }
            
        }
        
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        AOELog.debug("AOEBCRECEIVER", "Receive broadcast");
        
        // Broadcasts with no receiver subclass of their own go straight to the shared decision
        // logic.
        ensureServiceRunning(context, intent);
        
    }
    
    
}
