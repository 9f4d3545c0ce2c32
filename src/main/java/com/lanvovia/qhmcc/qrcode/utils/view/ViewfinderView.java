/*
 * Draws the scanner overlay over the camera preview. It masks everything outside the framing
 * rectangle from CameraManager. Inside that rectangle it shows either a captured result bitmap, or
 * a nine-patch background with a sliding scan line and dots for candidate points. Callers feed
 * points through addPossibleResultPoint and switch between the two modes with drawResultBitmap and
 * drawViewfinder, each of which triggers a redraw. While no result bitmap is set, every onDraw
 * schedules another redraw after a short delay, which animates the line; setting a result stops
 * that loop until drawViewfinder clears it.
 */
package com.lanvovia.qhmcc.qrcode.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.qrcode.utils.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public final class ViewfinderView extends View {

    /**
     * Milliseconds before the next redraw of the frame area is requested; together with
     * SPEEN_DISTANCE it sets how fast the scan line moves.
     */
    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE = 255;

    private final int maskColor;
    private final int resultColor;
    private final int resultPointColor;

    private Paint paint = new Paint();

    private Bitmap resultBitmap;
    private NinePatch ninePatch;
    private static final int SPEEN_DISTANCE = 5;
    /**
     * Current top edge of the scan line in view coordinates; set to the frame top on the first
     * draw, then advanced each frame.
     */
    private int slideTop;

    boolean isFirst;

    /**
     * Points added since the last draw; onDraw swaps this for a fresh set and keeps the old one in
     * lastPossibleResultPoints, so each point is drawn once large and once small.
     */
    private Collection possibleResultPoints;
    private Collection lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet(5);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Without a framing rectangle nothing is drawn and no redraw is scheduled.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }

        if (!isFirst) {
            isFirst = true;
            slideTop = frame.top;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? this.resultColor : this.maskColor);
        // Four bands cover everything outside the frame, and Rect right and bottom are exclusive,
        // hence the +1. For a frame from (100,200) to (300,400), the side strips run down to 401
        // and the right strip starts at 301, so the frame's own edge rows and columns stay
        // unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1,
                paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Backgroud rect use nine-patch
            Bitmap bitmapRaw = BitmapFactory.decodeResource(getResources(),
                    R.drawable.scanner_back_pic9);
            byte[] chunk = bitmapRaw.getNinePatchChunk();
            ninePatch = new NinePatch(bitmapRaw, chunk, null);
            ninePatch.draw(canvas, frame);

            // Animation for scan-line
            slideTop += SPEEN_DISTANCE;
            if (slideTop >= frame.bottom) {
                slideTop = frame.top;
            }

            Rect lineRect = new Rect();
            lineRect.left = frame.left;
            lineRect.right = frame.right;
            lineRect.top = slideTop;
            // The line bitmap is stretched into this 18 px tall band spanning the frame width.
            lineRect.bottom = slideTop + 18;

            BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(
                    R.drawable.scanner_line);

            Bitmap bitmap = bitmapDrawable.getBitmap();
            canvas.drawBitmap(bitmap, null, lineRect, paint);

            Collection currentPossible = possibleResultPoints;
            Collection currentLast = lastPossibleResultPoints;

            // currentLast was read before this branch runs, so last frame's points are still drawn
            // below even when this branch clears the field.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // A fresh set receives new points while the ones just read are drawn at radius 6
                // and kept for one more frame.
                possibleResultPoints = new HashSet(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                for (Iterator it = currentPossible.iterator(); it.hasNext(); ) {
                    ResultPoint point = (ResultPoint) it.next();
                    // Point coordinates are offsets from the frame's top-left corner.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                for (Iterator it = currentLast.iterator(); it.hasNext(); ) {
                    ResultPoint point = (ResultPoint) it.next();
                    // Previous frame's points are drawn again with a 3 px radius.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                }
            }

            // Schedules the next frame, limited to the frame area; this is the only place the loop
            // continues, so it stops while a result bitmap is shown.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);

        }
    }
}
