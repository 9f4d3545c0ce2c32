package com.service.pushservice;

import android.os.Binder;

/**
 * What HnmccPushService gives the components that bind it.
 */
class PushServiceBinder extends Binder {
}
