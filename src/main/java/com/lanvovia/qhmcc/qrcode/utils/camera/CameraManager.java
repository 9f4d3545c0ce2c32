/*
 * Owns the single Camera used for scanning. init creates the instance per application context, and
 * getInstance and get both return it. openDriver must run before the other camera calls take
 * effect: it opens the camera, binds it to the surface and starts the preview, and until then
 * requestPreviewFrame and the torch calls do nothing. Each requestPreviewFrame delivers at most
 * one frame, so a consumer asks again after every frame it has used. closeDriver stops and
 * releases the camera, so a later openDriver opens it afresh.
 */
package com.lanvovia.qhmcc.qrcode.utils.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的摄像头：打开预览，按需把一帧预览交给解码的 handler，开关闪光灯，给出取景框。
 * 预览帧只经 Camera 的单次预览回调而来；在宿主（Robolectric）下摄像头是宿主的替身，由它把一张图片
 * （NV21 帧）交给这个回调去解码。
 */
public class CameraManager {

    /**
     * Null until init runs, so getInstance and get return null before that.
     */
    private static CameraManager instance;

    private final Context context;
    private Camera camera;
    private Rect framingRect;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Rebuilt only when none exists or the application context differs, so repeated init calls
        // within one app keep the same instance and its open camera.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, so the preview is not restarted.
        if (camera == null) {
            // Camera.open returns null on a device without a back-facing camera, which becomes an
            // IOException for the caller.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets openDriver open the camera again and turns frame and torch
            // requests into no-ops.
            camera = null;
        }
    }

    /** 请求下一帧预览，以消息 what（obj 为数据，arg1、arg2 为宽高）交给 handler */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) {
            // One-shot: the callback is dropped after one frame, and a newer request replaces one
            // that has not been answered yet.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    // Width and height are read from the parameters when the frame arrives, and
                    // the message runs on the handler's own thread.
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** 屏幕中央的取景框，边长为屏幕短边的 3/5 */
    public Rect getFramingRect() {
        // Computed once and cached, so later calls keep the first screen size.
        if (framingRect == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            Point screen = new Point(dm.widthPixels, dm.heightPixels);
            // For a 1080x1920 screen, side = 1080*3/5 = 648, left = (1080-648)/2 = 216 and top =
            // (1920-648)/2 = 636, giving the rect (216, 636, 864, 1284).
            int side = Math.min(screen.x, screen.y) * 3 / 5;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public void setTorchOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setTorchOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            // Reads, changes and writes back the full parameter set, so the other camera settings
            // are kept.
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
