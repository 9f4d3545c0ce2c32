/*
 * Stand-in for the CMCC sign-in SDK's answer callback (com.cmic.cmccssolibrary, not served).
 */
package com.cmic.cmccssolibrary.auth;

import org.json.JSONObject;

public interface TokenListener {
    /** The answer: "resultCode" ("103000" on success), "resultDesc", and "token" when one was issued. */
    void onGetTokenComplete(JSONObject result);
}
