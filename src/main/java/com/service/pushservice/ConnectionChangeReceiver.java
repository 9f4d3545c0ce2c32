/*
 * On each connectivity change broadcast, records whether the network is connected under
 * "network_state" in the service's preferences. When the stored state was false and the network is
 * now connected, it restarts the service's polling timer so the next check comes 5 seconds later
 * instead of waiting out the old 15-minute period.
 */
package com.service.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.service.log.PushLogger;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	
	/**
	 * Supplies the preferences, editor and timer methods this receiver uses.
	 */
	final HnmccPushService service;

	public ConnectionChangeReceiver(HnmccPushService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		PushLogger.debug("sample_push", "ConnectionChangeReceiver --- action :"+action);
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			boolean connTemp = NetworkUtil.isNetworkConnected(context);
			if(connTemp){
				//网络已连接，将网络状态设置为true
				if(!service.prefs.getBoolean("network_state", true)){
					//激活网络则停掉一次轮询，重新计时
					service.stopTimer();
					// stopTimer discards the Timer, so startTimer builds a fresh one.
					service.startTimer();
				}
				service.prefsEditor.putBoolean("network_state", true);
				service.prefsEditor.commit();
			}else{
				service.prefsEditor.putBoolean("network_state", false);
				service.prefsEditor.commit();
			}
		}
	}

}
