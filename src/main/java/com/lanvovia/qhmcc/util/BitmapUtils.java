/*
 * Static bitmap helpers: decoding from a resource, from Base64 text or from a URL, and writing a
 * bitmap into the shared image collection. Decoding and saving failures come back as null or
 * false, so callers check the result.
 */
package com.lanvovia.qhmcc.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Bitmaps for the guide pages and for saving a web page's image to the gallery.
 */
public class BitmapUtils {

    /** Decodes a drawable resource at 16 bits a pixel (guide images are full-screen). */
    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 has no alpha channel, so transparent parts of the resource are lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /** Decodes Base64 image data; null when it is not an image. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            // Malformed Base64 raises the caught exception, and bytes that decode to no image make
            // decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Downloads and decodes an image (call off the main thread); null on failure. */
    public static Bitmap getBitmapFromUrl(String url) {
        // try-with-resources closes the stream whether decoding succeeds or not; a malformed URL
        // or network error also ends in null.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the bitmap as a JPEG in the gallery, named after the URL's last part or the time. */
    public static boolean saveImageToGallery(Bitmap bitmap, Context context, String url) {
        if (bitmap == null) {
            return false;
        }
        // Takes everything after the last slash, so "a/b/pic.jpg" gives "pic.jpg"; with no slash
        // the whole URL is used, and a trailing slash gives an empty name.
        String name = url == null ? "qhmcc_" + System.currentTimeMillis()
                : url.substring(url.lastIndexOf('/') + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert returns null when the provider does not create the row.
            if (uri == null) {
                return false;
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                // JPEG at quality 90 of 100; the result is compress's own success flag.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (Exception e) {
            return false;
        }
    }
}
