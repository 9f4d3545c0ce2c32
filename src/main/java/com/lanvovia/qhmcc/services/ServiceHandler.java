/*
 * Forwards message 1, whose obj is a script URL string, to the service's postRequest, and ignores
 * every other message.
 */
package com.lanvovia.qhmcc.services;

import android.os.Handler;
import android.os.Message;

/**
 * 收到更新脚本的地址后去下载
 */
class ServiceHandler extends Handler {

    private final TaskService service;

    ServiceHandler(TaskService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            service.postRequest((String) msg.obj);
        }
    }
}
