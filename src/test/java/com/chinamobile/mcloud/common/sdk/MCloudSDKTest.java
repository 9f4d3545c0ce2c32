/*
 * Signs in to the cloud SDK against the rule's server and tests sign-in, a disk-size query and
 * sign-out; other SDK tests reuse initAndLogin and await. initAndLogin seeds the phone's account
 * with the token, initializes the SDK, logs in by SSO and blocks until the callback reports
 * success. await drives Robolectric's main looper in step with the wall clock, so callbacks the
 * SDK posts there run while the test waits.
 */
package com.chinamobile.mcloud.common.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;
import standin.StandInServerRule;
import standin.authn.AuthnApi;

/** The cloud SDK as the app starts it and signs in to it with its own token. */
@RunWith(RobolectricTestRunner.class)
public class MCloudSDKTest {
    /**
     * The account every SDK test signs in with and later looks up in the server's data.
     */
    public static final String PHONE = "13800000001";

    @Rule
    public final StandInServerRule rule = new StandInServerRule("mcloud.aasUrl");

    @Before
    public void pointFileServerAtStandIn() {
        // Set before each test so the SDK's file-server calls reach the same server as sign-in.
        System.setProperty("mcloud.oseUrl", rule.server().baseUrl());
    }

    /** Starts the SDK with the app's config and signs in with the app's token, as the floor jump does. */
    public static void initAndLogin(StandInServer server) {
        // Edits the server's data under the server's lock, the same lock tests hold when they read
        // it.
        synchronized (server) {
            AuthnApi.account(server, PHONE).addProperty("userToken", "app-token-1");
        }
        // the app's own start (DaggerApplication) has stored the default file server already
        com.huawei.mcs.base.config.McsConfig.setString("addr_rif", "");
        MCloudSDK.getInstance().init(RuntimeEnvironment.getApplication(), new MCloudInitConfig().setClientType("605")
                .setChannel("10208600").setVersionCode("4.1").setCpid("YOUR_MCLOUD_CPID")
                .setSsoKey("YOUR_MCLOUD_SSO_KEY").setSubChannel("10208600"));
        // Holds "isLogined:mobile" from the callback, for example "true:13800000001"; null means
        // no answer has come yet.
        final String[] result = new String[1];
        MCloudSDK.getInstance().loginSSO(new MCloudLoginConfig().setPassid(PHONE).setSsoToken("app-token-1").setPintype("4"),
                new MCloudSDK.Callback() {
                    @Override
                    public void onLoginResult(boolean isLogined, String mobile) {
                        result[0] = isLogined + ":" + mobile;
                    }

                    @Override
                    public void loginAgain(boolean isGuide) {
                    }
                });
        await(() -> result[0] != null);
        assertEquals("true:" + PHONE, result[0]);
    }

    /**
     * Runs the main looper, its clock kept with the real one, until the condition holds (the SDK
     * answers on other threads).
     */
    public static void await(Callable<Boolean> condition) {
        // The looper is advanced by the real time elapsed since the last pass, so delayed posts
        // fire about when they would on a device.
        long last = System.currentTimeMillis();
        long end = last + 60000;
        try {
            while (!condition.call()) {
                long now = System.currentTimeMillis();
                if (now > end) {
                    // AssertionError is not an Exception, so this timeout passes the catch below
                    // without being wrapped.
                    throw new AssertionError("timed out");
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
                last = now;
                // Sleeping 20 ms between checks gives the SDK's own threads time to progress.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition or an interrupted sleep fails the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Test
    public void signsInWithTheAppTokenReadsTheDiskAndSignsOut() {
        initAndLogin(rule.server());
        MCloudSDK sdk = MCloudSDK.getInstance();
        assertTrue(sdk.checkIsLogined());
        assertEquals(PHONE, sdk.getUserAccount());
        // Looking in the server's data shows that the token the SDK holds is a live session there.
        JsonObject sessions = rule.server().data().getAsJsonObject("cloud").getAsJsonObject("sessions");
        assertTrue(sessions.has(sdk.getUserToken()));

        // disk[2] stays 0 while waiting, becomes 1 on success and 2 on failure; disk[0] and
        // disk[1] hold the used and total sizes.
        final int[] disk = new int[3];
        sdk.requestDiskSize((isSuccess, usedSize, totalSize) -> {
            disk[0] = usedSize;
            disk[1] = totalSize;
            disk[2] = isSuccess ? 1 : 2;
        });
        await(() -> disk[2] != 0);
        assertEquals(1, disk[2]);
        assertEquals(10240, disk[1]);
        assertEquals(0, disk[0]);

        sdk.logout();
        // The local state clears at once, while the session on the server goes away later, hence
        // the wait.
        assertFalse(sdk.checkIsLogined());
        await(() -> sessions.size() == 0);
    }
}
