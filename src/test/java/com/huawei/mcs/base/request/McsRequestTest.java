/*
 * Checks how each kind of GetDiskInfo failure comes back through the callback. The diskInfo helper
 * sets McsConfig's file-server address and authorization value, sends the request, waits for the
 * callback's event and returns request.result. The single test walks four failures in turn: a
 * session the server refuses, a path that answers 404, a port with no listener, and a request
 * without input. It also checks that the refused session makes the SDK callback ask for a new
 * login with isGuide true.
 */
package com.huawei.mcs.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chinamobile.mcloud.common.sdk.MCloudSDK;
import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.cloud.file.data.getdiskinfo.GetDiskInfoInput;
import com.huawei.mcs.cloud.file.request.GetDiskInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import standin.StandInServerRule;

/** How a request's failures reach its callback as McsErrors. */
@RunWith(RobolectricTestRunner.class)
public class McsRequestTest {
    @Rule
    public final StandInServerRule rule = new StandInServerRule("mcloud.oseUrl");

    /** Sends GetDiskInfo (with or without input) to the file server at addr; the result once answered. */
    private static McsResult diskInfo(String addr, boolean withInput) {
        // Configuration is set again before every send, so each case runs against its own address.
        McsConfig.init(RuntimeEnvironment.getApplication());
        McsConfig.setString("addr_rif", addr);
        McsConfig.setString("user_author_key", "Basic bm8tc2Vzc2lvbg==");
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must hand the event back.
        final McsEvent[] event = new McsEvent[1];
        GetDiskInfo request = new GetDiskInfo(null, new McsCallback() {
            @Override
            public int mcsCallback(Object invoker, McsRequest req, McsEvent e, McsParam param) {
                event[0] = e;
                return 0;
            }
        });
        // Leaving input null is the fourth case; the request reports IllegalInputParam instead of
        // a server answer.
        if (withInput) {
            request.input = new GetDiskInfoInput();
            request.input.msisdn = MCloudSDKTest.PHONE;
        }
        request.send();
        MCloudSDKTest.await(() -> event[0] != null);
        // Every case here must end in McsEvent.error, whatever the cause.
        assertEquals(McsEvent.error, event[0]);
        return request.result;
    }

    @Test
    public void mapsEachFailureToItsMcsError() throws Exception {
        final boolean[] loginAgain = new boolean[1];
        // Replaces the SDK's callback, so the argument of loginAgain can be checked after the
        // refusal.
        MCloudSDK.getInstance().callback = new MCloudSDK.Callback() {
            @Override
            public void onLoginResult(boolean isLogined, String mobile) {
            }

            @Override
            public void loginAgain(boolean isGuide) {
                loginAgain[0] = isGuide;
            }
        };
        // The trailing slash makes base a directory address; the 404 case appends a path under it.
        String base = rule.server().baseUrl() + "/";

        McsResult refused = diskInfo(base, true);
        assertEquals(McsError.McsError, refused.mcsError);
        assertEquals("200000401", refused.mcsCode);
        // loginAgain must have been called with isGuide true; false, or no call at all, fails
        // here.
        assertTrue("an invalid session asks the host to sign in again", loginAgain[0]);

        McsResult missing = diskInfo(base + "nothing/here/", true);
        assertEquals(McsError.HttpError, missing.mcsError);
        assertEquals("404", missing.httpCode);

        int closed;
        // Binds a free port and closes it at once, so connecting there most likely finds no
        // listener and the request ends in SocketError.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        assertEquals(McsError.SocketError, diskInfo("http://127.0.0.1:" + closed + "/", true).mcsError);

        // The missing input is reported as IllegalInputParam even though the server address is
        // valid.
        assertEquals(McsError.IllegalInputParam, diskInfo(base, false).mcsError);
    }
}
