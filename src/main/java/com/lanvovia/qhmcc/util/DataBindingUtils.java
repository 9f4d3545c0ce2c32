/*
 * The three static loaders differ in what they show without an image: loadUrl uses default_image
 * for an empty URL and while loading or after a failure, loadImage does nothing, and
 * loadCircleImage uses default_head.
 */
package com.lanvovia.qhmcc.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvovia.qhmcc.R;

/**
 * The image adapters of the bindings: load a server image URL into an ImageView with Glide.
 */
public class DataBindingUtils {

    /** Loads the URL; an empty URL shows the placeholder. */
    public static void loadUrl(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.default_image);
            return;
        }
        Glide.with(view.getContext()).load(url).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(view);
    }

    /** Loads the URL without a placeholder. */
    public static void loadImage(ImageView view, String url) {
        // An empty URL leaves the view's current image untouched.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    /** Loads the avatar URL into the round image; no URL keeps the default avatar. */
    public static void loadCircleImage(CircleImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.default_head);
            return;
        }
        // asBitmap makes Glide decode even an animated image into a single still bitmap.
        Glide.with(view.getContext()).load(url).asBitmap().placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).into(view);
    }
}
