/*
 * Stand-in for CompressHelper (com.nanchen.compresshelper, not served). compressToFile(File) scales
 * the picture down to fit the maximum width and height, keeping its shape, and encodes it in the
 * format and quality set, as <destination>/<file name><extension>. A file that is no picture is
 * returned as it is.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {
    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private int quality = 80;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    private String fileName;
    private String destination;

    private CompressHelper(Context context) {
        destination = new File(context.getCacheDir(), "compressed").getAbsolutePath();
    }

    /** 720x960, JPEG at 80, into the cache directory's "compressed" folder. */
    public static CompressHelper getDefault(Context context) {
        // Makes a new helper on each call, while the library returns one shared instance.
        return new CompressHelper(context);
    }

    public File compressToFile(File source) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bounds.outWidth, maxHeight / bounds.outHeight));
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= width
                && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (decoded == null) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
        File dir = new File(destination);
        dir.mkdirs();
        String base = fileName != null ? fileName : stripExtension(source.getName());
        File out = new File(dir, base + extension());
        try (OutputStream os = new FileOutputStream(out)) {
            scaled.compress(format, quality, os);
        } catch (IOException e) {
            return source;
        }
        return out;
    }

    private String extension() {
        return format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        /** 0-100. */
        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        /** Without extension. */
        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            helper.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String directory) {
            helper.destination = directory;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
