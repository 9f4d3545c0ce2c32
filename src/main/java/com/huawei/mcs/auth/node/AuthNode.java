/*
 * Pairs the signed-in account with its token; PwdType has a single value, original.
 */
package com.huawei.mcs.auth.node;

/** The signed-in user that an AuthCallback reports. */
public class AuthNode {
    public String account;
    public String token;

    /** How the password of a sign-in is given. */
    public enum PwdType {
        original
    }
}
