/*
 * Holds the parsed reply of a ticket-based sign-in: the result code and its description, the pass
 * ID with a temporary ticket, and the client version information.
 */
package com.huawei.mcs.custom.mCloudAuth.data.thirdLogin;

import com.huawei.mcs.auth.conditions.ClientVersion;

/** The answer to a sign-in through another system's ticket. */
public class ThirdLoginResult {
    public String returnResult;
    public String desc;
    public ServerInfo serviceInfo;
    public ClientVersion clientVersion;

    /** The user the ticket stands for, and a temporary ticket of the cloud. */
    public static class ServerInfo {
        public String passID;
        public String tmpTicket;
    }
}
