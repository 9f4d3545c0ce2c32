/*
 * Runs DMSDK against an in-process HTTP server on a free loopback port and waits until a report
 * body arrives. It then decrypts the body with AesUtil's key, read by reflection, and checks two
 * of its fields. The report address goes in as a system property and is cleared afterwards, so
 * other tests don't see it.
 */
package cn.evledex.dm;

import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.chinamobile.mcloud.common.sdk.MCloudSDKTest;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.evledex.dm.util.AesUtil;

/** DMSDK's start, as MainActivity calls it: the phone's facts are posted, encrypted, to the report address. */
@RunWith(RobolectricTestRunner.class)
public class DMSDKTest {

    @Test
    public void postsTheEncryptedDeviceReport() throws Exception {
        // An array lets the handler lambda, which runs on the server's thread, hand the body back
        // to the test.
        final String[] body = new String[1];
        // Port 0 lets the system pick a free port, which is read back to build the report address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/dm/report", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                for (int b; (b = in.read()) != -1; ) {
                    out.write(b);
                }
            }
            byte[] answer = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
            // Recorded only after the answer is sent, so the wait ends once the server has
            // replied.
            body[0] = out.toString("UTF-8");
        });
        http.start();
        try {
            System.setProperty("dmsdk.reportUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/dm/report");
            DMSDK.init(RuntimeEnvironment.getApplication());
            DMSDK.setDebugMode(false);
            // await also runs the main looper while waiting, and gives up after 60 seconds.
            MCloudSDKTest.await(() -> body[0] != null);
        } finally {
            System.clearProperty("dmsdk.reportUrl");
            http.stop(0);
        }
        Field key = AesUtil.class.getDeclaredField("KEY");
        key.setAccessible(true);
        // The body must be Base64 of AES in ECB mode with PKCS5 padding under AesUtil's KEY;
        // otherwise decode or doFinal throws and the test fails.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec((byte[]) key.get(null), "AES"));
        JSONObject report = new JSONObject(new String(cipher.doFinal(Base64.decode(body[0], Base64.DEFAULT)), "UTF-8"));
        // Only the presence of simCount and model is checked, not their values.
        assertTrue(report.has("simCount") && report.has("model"));
    }
}
