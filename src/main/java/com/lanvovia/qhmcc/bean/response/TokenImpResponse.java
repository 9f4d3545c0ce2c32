/*
 * Holds the result code and the token as text, so compare the code as a string; the token is null
 * when the answer carries none.
 */
package com.lanvovia.qhmcc.bean.response;

import java.io.Serializable;

/**
 * The sign-in SDK's token answer (one-key and SMS login): result code 103000 means a token.
 */
public class TokenImpResponse implements Serializable {
    private String resultCode;
    private String token;

    public String getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }
}
