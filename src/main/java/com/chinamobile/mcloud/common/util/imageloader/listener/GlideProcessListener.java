/*
 * A callback pair with no arguments: one call when an image is shown, one when it fails.
 */
package com.chinamobile.mcloud.common.util.imageloader.listener;

/** Hears whether GlideImageLoader could show an image. */
public interface GlideProcessListener {
    void onSuccess();

    void onFailure();
}
