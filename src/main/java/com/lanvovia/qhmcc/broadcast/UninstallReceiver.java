/*
 * Runs when a package is fully removed, not replaced as part of an update. It builds a PushClient
 * from the current user, the saved screen size and DeviceInfo values, applies the stored push
 * settings and starts the client. The receiver reacts to any removed package because the intent's
 * package name is not checked.
 */
package com.lanvovia.qhmcc.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.service.pushservice.PushClient;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;
import com.lanvovia.qhmcc.utils.DeviceInfo;

public class UninstallReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)){
			String userPhoneNum = MainApplication.getInstance().getMobile2();
			String lockScreenType = MessageConfig.getInstance(context).getLockScreenType();
			// Width and height come from the "mobile_resolution" preferences and default to 0 if
			// they were never saved.
			int screenWidth = context.getSharedPreferences(
					"mobile_resolution",
					Context.MODE_PRIVATE).getInt("width", 0);
			int screenHeight = context.getSharedPreferences(
					"mobile_resolution",
					Context.MODE_PRIVATE).getInt("height", 0);
			
			PushClient mPushClient = new PushClient(context,
					screenWidth, screenHeight,userPhoneNum,
					MainApplication.getInstance().getUserAreaNum2(), DeviceInfo.getAppId(), DeviceInfo.getChannel(),
					DeviceInfo.getDeviceModel(), DeviceInfo.getVersionName(),
					"cn", lockScreenType);
			// The settings are applied before start so the client runs with them from the
			// beginning.
			mPushClient.setPushSettings(MessageConfig.getInstance(context).getPushSettings());
			mPushClient.start();
		}
	}
}
