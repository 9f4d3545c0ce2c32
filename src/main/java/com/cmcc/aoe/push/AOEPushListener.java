package com.cmcc.aoe.push;

/**
 * The app's listener for the AOE push (AOEPushAgent), called on the main thread. Results: 0 success, -1
 * failure, -6 timeout, -7 uplink data over 2 KB.
 */
public interface AOEPushListener {
    /** Result of unregistering. */
    void onUnregister(int result);

    /** Result of setting the push state. */
    void onPushStateSet(int result);

    /** Result of setting a tag. */
    void onTagSet(int result);

    /** Result of registering, with the token the push server gave. */
    void onRegister(int result, String token);

    /** Result of sending uplink data, with the server's answer. */
    void onDataSent(int result, byte[] srvData);

    /** Downlink (pass-through) data that the server sent to the app. */
    void onDataReceived(int result, byte[] srvData);
}
