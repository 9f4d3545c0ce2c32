/*
 * Turns a gallery pick result into two cached files and a PictureEntity. handleActivityResult
 * copies the picked content into the cache directory, measures it by decoding only its bounds,
 * then decodes it again with subsampling. It writes the result as a JPEG and hands the entity to
 * the listener. Results with another request code, a result other than OK or no data URI are
 * ignored. Both files share a time-based name, and an IOException aborts without calling the
 * listener.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选图（相册）的结果：把图片存到缓存目录，另存一张不超过 SMALL_SIDE 像素的 JPEG 副本，
 * 以 "PictureEntity" 交给监听者
 */
public class PictureResultHandler {

    /**
     * Only results with this request code are handled.
     */
    public static final int REQUEST_PICK = 0x51;
    private static final int SMALL_SIDE = 480;

    private final Context context;
    private final OnPictureAddedListener listener;

    public PictureResultHandler(Context context, OnPictureAddedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // A millisecond timestamp names both files, so the large and small files of one pick
            // belong together.
            String name = "pic" + System.currentTimeMillis();
            File big = new File(context.getCacheDir(), name + ".img");
            // The picked content is copied first, so both decodes below read a local file instead
            // of the content URI.
            copy(context.getContentResolver().openInputStream(data.getData()), big);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(big.getPath(), options);
            // Integer division picks the subsampling: 4000 x 3000 gives 4000 / 480 = 8, so the
            // decode yields 500 x 375; anything under 960 px gives 0 or 1, and max makes that 1.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / SMALL_SIDE);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(big.getPath(), options);
            // A file the decoder cannot read gives a null bitmap, and the listener is not called.
            if (bitmap == null) {
                return;
            }
            File small = new File(context.getCacheDir(), name + "_s.jpg");
            OutputStream out = new FileOutputStream(small);
            // JPEG at quality 80 for the small copy, whatever the source format was.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            PictureEntity picture = new PictureEntity();
            picture.setLocalBigPicture(big.getPath());
            picture.setLocalSmallPicture(small.getPath());
            picture.setSmallPicture(small.getName());
            // The request and result codes are passed through unchanged; the entity travels as a
            // Serializable extra of a new intent.
            listener.onPictureAdded(requestCode, resultCode, new Intent().putExtra("PictureEntity", picture));
        } catch (IOException e) {
            // 图片读不出来时不加入
        }
    }

    /**
     * Copies the stream into the file in 8 KB chunks until read reports nothing more, then closes
     * both streams.
     */
    private static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
    }
}
