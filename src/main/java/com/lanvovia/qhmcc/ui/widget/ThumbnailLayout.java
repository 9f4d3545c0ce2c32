/*
 * Floating screenshot thumbnail that inflates thumbnal_layout into itself and starts hidden.
 * loadBitmap decodes a file, shows it and, when auto-hide is on, hides it again after SHOW_TIME.
 * showDetail hides it and opens a share chooser for the file. Holder exposes the bound views so
 * callers can attach clicks.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ThumbnalLayoutBinding;

import java.io.File;

/**
 * The screenshot thumbnail that floats over a screen after the user takes a screenshot; it hides
 * itself after a few seconds (setAutoHide) and its content view opens the screenshot.
 */
public class ThumbnailLayout extends FrameLayout {
    /**
     * Milliseconds the thumbnail stays visible when auto-hide is on.
     */
    private static final long SHOW_TIME = 5000;
    public final Holder holder;
    private boolean autoHide;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ThumbnailLayout(Context context) {
        this(context, null);
    }

    public ThumbnailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToParent true, so the layout's views become children of this
        // FrameLayout.
        ThumbnalLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.thumbnal_layout, this, true);
        holder = new Holder(binding);
        setVisibility(GONE);
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    /** Shows the screenshot file as the thumbnail and returns its bitmap (null if unreadable). */
    public Bitmap loadBitmap(String path) {
        // Decodes the file at full size; a missing or undecodable file returns null and leaves the
        // view as it was.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        holder.thumbView.setImageBitmap(bitmap);
        setVisibility(VISIBLE);
        // Cancels any pending hide, so a new screenshot restarts the 5 s timer; setAutoHide must
        // be called before this to take effect.
        removeCallbacks(hide);
        if (autoHide) {
            postDelayed(hide, SHOW_TIME);
        }
        return bitmap;
    }

    /** Hides the thumbnail and offers the screenshot file to the apps that take an image. */
    public void showDetail(Activity activity, Bitmap screenshot, String path) {
        setVisibility(GONE);
        // Both the bitmap and the path are required; with either null the view is hidden and
        // nothing is shared.
        if (screenshot == null || path == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // A chooser with no title lists the apps that accept the share.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The thumbnail's views: the tap area (content view) and the countdown shown until it hides
     * (close view).
     */
    public static class Holder {
        public final View contentView;
        public final View closeView;
        /**
         * Package-private, so only this class sets the thumbnail image.
         */
        final android.widget.ImageView thumbView;

        Holder(ThumbnalLayoutBinding binding) {
            contentView = binding.shareFriendsLayout;
            closeView = binding.loadingProgress;
            thumbView = binding.thumbIv;
        }
    }
}
