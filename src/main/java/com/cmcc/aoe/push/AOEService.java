/*
 * An Android service that hands its lifecycle to a ServiceImplement: onCreate builds it, start
 * requests go to its handleStart, and onDestroy releases it. Bound clients reach the service
 * through a Messenger whose handler is given this service.
 */
package com.cmcc.aoe.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.cmcc.aoe.core.MessengerHandler;
import com.cmcc.aoe.core.ServiceImplement;
import com.cmcc.aoe.log.AOELog;

/**
 * 服务
 */
public class AOEService extends Service {
    private ServiceImplement implement;
    
    public ServiceImplement getImplement(){
        return implement;
    }

    /**
     * Built when the instance is created, before onCreate, so every bind returns the binder of
     * this same Messenger.
     */
    final Messenger messenger = new Messenger(new MessengerHandler(this));

    @Override
    public IBinder onBind(Intent intent) {
        AOELog.info("AOESERVICES", "onBind()");
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AOELog.info("AOESERVICES", "onCreate()");
        implement = new ServiceImplement(this);
    }

    @Override
    public void onDestroy() {
        AOELog.debug("AOESERVICES", "onDestroy");
        super.onDestroy();
        if(implement!=null){
            implement.release();
        }else{
            AOELog.info("AOESERVICES", "onDestroy mImplement is null");
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        if(implement!=null){
            implement.handleStart(intent, startId);
        }else{
            AOELog.info("AOESERVICES", "onStart mImplement is null");
        }
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AOELog.info("AOESERVICES", "onStartCommand()");
        // Start requests are routed through onStart so both entry points reach handleStart;
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null.
        onStart(intent, startId);
        return START_STICKY;
    }
}
