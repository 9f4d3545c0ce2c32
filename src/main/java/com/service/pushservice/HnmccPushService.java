/*
 * Background service that polls with a Timer and keeps broadcast receivers alive. onCreate
 * registers a SystemReceiver, a receiver for "com.service.qhpush.NOTI_ACTION" and a connectivity
 * receiver, starts a PeriodicCheckTask every 15 minutes after a 5 second delay, and opens the
 * "network_info" preferences that ConnectionChangeReceiver reads and writes. onDestroy unregisters
 * the receivers, stops the timer and calls startService for this class again.
 */
package com.service.pushservice;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.service.log.PushLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HnmccPushService extends Service {
	public Context context;
	/**
	 * Handed to every client in onBind.
	 */
	private PushServiceBinder binder = new LocalBinder(this);

	public SystemReceiver systemReceiver;
	
	private TimerTask timerTask = null;
	
	private Timer timer ;
	
	private BroadcastReceiver notiReceiver = new NotiReceiver(this);
	
	private ConnectionChangeReceiver connectionReceiver;
	
	private final String networkInfoPrefName = "network_info";
	private final String networkStatePrefName = "network_state";
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Static, so callers can check before binding or starting; matches by this class's full name
	 * among the running services.
	 */
	public static boolean isServiceRunning(Context mContext){
		boolean isServiceRunning = false;
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service so none is cut off.
		List<ActivityManager.RunningServiceInfo> servicelist = am.getRunningServices(Integer.MAX_VALUE);
		PushLogger.debug("sample_push", "servicelist.size() = "+servicelist.size());
		if(servicelist.size() > 0){
			for(int i=0; i<servicelist.size(); i++){
				ActivityManager.RunningServiceInfo si = (ActivityManager.RunningServiceInfo) servicelist.get(i);
				if(si.service.getClassName().equals(HnmccPushService.class.getName())){
					isServiceRunning = true;break;
				}
			}
		}
		return isServiceRunning;
	}
	
	private void restartService(){
		Intent intent = new Intent();
		intent.setClass(this, HnmccPushService.class);
		startService(intent); 
	}
	
	// 开启轮询服务
	final void startTimer() {
		// An existing Timer is reused with only its task cancelled; after stopTimer the Timer is
		// null and a new one is created, since a cancelled Timer cannot schedule again.
		if (timer != null) {
			if (timerTask != null) {//timer不为空，timetask也不为空，就取消task
				timerTask.cancel();
			}
		} else {
			timer = new Timer();
		}
		// A fresh task every time, because a TimerTask that was scheduled or cancelled cannot be
		// scheduled again.
		timerTask = new PeriodicCheckTask(this);
		// 延迟5秒后开始，每隔15分钟执行一次轮询
		timer.schedule(timerTask, 5000, 15 * 60000);
	}
	
	// 停止轮询服务
	final void stopTimer() {
		if (timer != null) {
			// Cancelling the Timer ends its thread and drops all scheduled tasks; nulling it
			// forces startTimer to build a new one.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	HashMap pendingIntents = new HashMap();
	HashMap pendingRequests = new HashMap();

	PushServiceHelper helper = null;

	@Override
	public IBinder onBind(Intent intent) {
		PushLogger.debug("sample_push", "onBind");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		PushLogger.debug("sample_push", "onCreate");
		//广播注册
		if (systemReceiver == null) {
			systemReceiver = new SystemReceiver();
			// The null check keeps a second registration of the same receiver from happening.
			registerReceiver(systemReceiver, SystemReceiver.getIntentFilter());
		}
		
		//注册通知广播
		registerReceiver(notiReceiver, new IntentFilter("com.service.qhpush.NOTI_ACTION"));
		
		//创建轮询
		startTimer();
		
		// The receiver reads prefs and prefsEditor, which are set a few lines below, still within
		// onCreate.
		connectionReceiver = new ConnectionChangeReceiver(this);
		registerConnectionReceiver();
		
		prefs = getSharedPreferences(networkInfoPrefName, MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	public void onDestroy() {
		PushLogger.debug("sample_push", "onDestroy");
		
		try{
			if(systemReceiver != null){
				unregisterReceiver(systemReceiver);
				systemReceiver = null;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		unregisterReceiver(notiReceiver);
		unregisterReceiver(connectionReceiver);
		stopTimer();
		// After teardown, restartService calls startService for this class, so destroying the
		// service leads to a new onCreate.
		super.onDestroy();
		// 服务销毁后重新启动
		restartService();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, START_STICKY, startId);

	}

	@Override
	public boolean onUnbind(Intent intent) {
		PushLogger.debug("sample_push", "onUnbind");
		return super.onUnbind(intent);
	}
	
	public void registerConnectionReceiver(){
		IntentFilter mFilter = new IntentFilter();  
		// Same action string that ConnectionChangeReceiver compares against
		// ConnectivityManager.CONNECTIVITY_ACTION.
		mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");  
		registerReceiver(connectionReceiver,mFilter);  
	}
	
}
