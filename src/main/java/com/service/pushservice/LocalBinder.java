/*
 * Adds no members to PushServiceBinder; its constructor takes the service but keeps no reference
 * to it.
 */
package com.service.pushservice;

/**
 * HnmccPushService's binder for components of its own process.
 */
class LocalBinder extends PushServiceBinder {

    LocalBinder(HnmccPushService service) {
    }
}
