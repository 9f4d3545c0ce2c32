/*
 * Drives the home screen's QR scanner with synthetic camera frames. scan() opens CaptureActivity
 * from the home button, fires the preview surface's callbacks so the camera opens, and draws the
 * window once. It then feeds one preview frame built by picture(), which encodes the text as a QR
 * code in the camera's preview size. A link leads to the web view, plain text to CodeTwoMessage,
 * and a TV login code is sent to the server, which records the signed-in mobile against it.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.qrcode.ui.CaptureActivity;
import com.lanvovia.qhmcc.qrcode.ui.CodeTwoMessage;
import com.lanvovia.qhmcc.qrcode.utils.camera.CameraManager;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.StandInServerRule;

/**
 * The scanner of the home screen: a picture of a link opens the web page, one of a text shows the
 * text, and one of a TV login code signs that code in for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldScanTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");
    /**
     * Rebuilt in setUp for every test, after sign-in, so its scan button starts a scanner for the
     * signed-in account.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
        // the host's media player gets to know the scanner's beep (a short sound)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MAIN"))).setup().get();
        shadowOf(home).clearNextStartedActivities(); // the first start's guide
    }

    @Test
    public void scannedPictureLandsOnItsScreen() throws Exception {
        // scan returns the capture screen, and nextStarted waits until the decoded result has
        // started the next screen.
        Intent web = OldScreens.nextStarted(scan("http://portal.example/activity.html"));
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        assertEquals("http://portal.example/activity.html", web.getStringExtra("url"));

        Intent text = OldScreens.nextStarted(scan("流量包半价"));
        assertEquals(CodeTwoMessage.class.getName(), text.getComponent().getClassName());
        CodeTwoMessage message = Robolectric.buildActivity(CodeTwoMessage.class, text).setup().get();
        assertTrue(((TextView) message.findViewById(R.id.textViewMessage)).getText().toString().contains("流量包半价"));
    }

    @Test
    public void loginCodeSignsInThatScreen() throws Exception {
        // The server stores the code id "tv-1001" with the mobile of whoever is signed in, which
        // the last assertion reads back.
        final CaptureActivity capture = scan("TV_PRCODE:tv-1001,1700000000");
        // The capture screen finishes only after the server's reply, so the toast is read after
        // this wait.
        OldScreens.await(capture::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", server.server().data().getAsJsonObject("old").getAsJsonObject("loginCodes").get("tv-1001").getAsString());
    }

    /** Opens the scanner from the home screen and holds a picture of the code before its camera. */
    private CaptureActivity scan(String content) throws Exception {
        home.findViewById(R.id.btn_scan).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, OldScreens.nextStarted(home)).setup().get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        // Robolectric's fake holder never creates a surface by itself, so calling surfaceCreated
        // on each registered callback is what makes the scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // Drawing the whole window into an off-screen bitmap runs the views' draw pass before a
        // frame arrives. The 720x1280 size only has to be large enough for the layout.
        capture.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888))); // its frame
        // The camera lives in a private field of CameraManager, and the frame has to match that
        // camera's preview size, so the size is read from it.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The picture is delivered through the preview callback, the same path a real camera frame
        // takes to the decoder.
        shadowOf(camera).invokePreviewCallback(picture(content, size.width, size.height));
        return capture;
    }

    /** A preview frame (NV21) of the code's QR picture: black modules on white. */
    private static byte[] picture(String content, int width, int height) throws Exception {
        // UTF-8 is set explicitly so Chinese text such as the test's is encoded without loss.
        java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<>();
        hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
        // Encoding at the full preview size makes the code fill the frame.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        // NV21 has a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // the frame holds width*height*3/2 bytes; for example, 640x480 needs 307200 + 153600 =
        // 460800.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma. The luma plane filled here is overwritten by the loop, so only
        // the chroma keeps this value.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luma plane is written: a set module becomes 0 (black) and any other
                // pixel 255 (white). BitMatrix.get takes x before y.
                frame[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
