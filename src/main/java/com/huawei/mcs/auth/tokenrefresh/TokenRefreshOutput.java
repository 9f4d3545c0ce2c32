/*
 * Maps a token refresh XML reply onto public fields through annotations. Root matching is
 * non-strict, and every element is optional.
 */
package com.huawei.mcs.auth.tokenrefresh;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;

@Root(strict = false)
public class TokenRefreshOutput {
    /**
     * Element names differ from field names in two places: "return" fills resultCode and
     * "expiretime" fills expireTime.
     */
    @Element(name = "return", required = false)
    public int resultCode;
    @Element(name = "desc", required = false)
    public String desc;
    @Element(name = "token", required = false)
    public String token;
    @Element(name = "expiretime", required = false)
    public int expireTime;
    @Element(name = "accessToken", required = false)
    public String accessToken;

    @Override
    public String toString() {
        return "TokenRefreshOutput [resultCode=" + resultCode + ", desc=" + desc + ", token=" + token + ", expiretime="
                + expireTime + "]";
    }

}
