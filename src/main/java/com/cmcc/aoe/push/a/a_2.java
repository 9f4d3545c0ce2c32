package com.cmcc.aoe.push.a;

/**
 * The app's listener for the AOE push (b_2), called on the main thread. Results: 0 success, -1
 * failure, -6 timeout, -7 uplink data over 2 KB.
 */
public interface a_2 {
    /** Result of unregistering. */
    void a(int result);

    /** Result of setting the push state. */
    void b(int result);

    /** Result of setting a tag. */
    void c(int result);

    /** Result of registering, with the token the push server gave. */
    void a(int result, String token);

    /** Result of sending uplink data, with the server's answer. */
    void a(int result, byte[] srvData);

    /** Downlink (pass-through) data that the server sent to the app. */
    void b(int result, byte[] srvData);
}
