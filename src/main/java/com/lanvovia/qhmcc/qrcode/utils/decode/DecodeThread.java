/*
 * Decodes camera preview frames on its own background thread. The constructor starts a
 * HandlerThread, sets the reader's hints and asks CameraManager for the first frame, which arrives
 * here as a DECODE message. A frame without a code triggers a request for the next one, so
 * scanning loops until a code is found. A found result goes to the activity's handleDecode on the
 * UI thread, and no further frame is requested. CameraManager must be initialised before
 * construction, and if its camera is not open no frame arrives.
 */
package com.lanvovia.qhmcc.qrcode.utils.decode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanvovia.qhmcc.qrcode.ui.CaptureActivity;
import com.lanvovia.qhmcc.qrcode.utils.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * 在后台线程逐帧解码摄像头预览，认出码后交给扫码界面的 handleDecode
 */
public class DecodeThread extends Handler {

    private static final int DECODE = 1;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();

    public DecodeThread(CaptureActivity activity, Vector formats, String characterSet) {
        // startLooper runs before super, and getLooper waits until the new thread's looper exists,
        // so the handler binds to the decode thread.
        super(startLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // Null or empty formats fall back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats != null && !formats.isEmpty() ? formats
                : java.util.EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        CameraManager.getInstance().requestPreviewFrame(this, DECODE);
    }

    private static android.os.Looper startLooper() {
        HandlerThread thread = new HandlerThread("decode");
        thread.start();
        return thread.getLooper();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != DECODE) {
            return;
        }
        byte[] data = (byte[]) msg.obj;
        // arg1 and arg2 are the preview width and height. The crop spans the whole frame from (0,
        // 0), and false means no horizontal flip. Only the luminance plane at the start of the
        // frame is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, msg.arg1, msg.arg2, 0, 0, msg.arg1,
                msg.arg2, false);
        try {
            // Throws a ReaderException subtype when the frame holds no readable code.
            final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.handleDecode(result, null);
                }
            });
        } catch (ReaderException e) {
            // Asking again here is what keeps scanning going, because each request delivers just
            // one frame.
            CameraManager.getInstance().requestPreviewFrame(this, DECODE);
        } finally {
            // Clears the reader's state so the next frame starts fresh.
            reader.reset();
        }
    }

    public void quit() {
        // Stops the decode thread's looper, and messages still queued are dropped.
        getLooper().quit();
    }
}
