/*
 * Waits until the needle view has been measured, then stores its bottom-centre point on the
 * activity as the rotation pivot.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.view.ViewTreeObserver;

/**
 * 指针量好尺寸后，记下其旋转中心（底边中点）
 */
class NeedlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private final HousekeeperActivity activity;

    NeedlePreDrawListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Dividing by 2f keeps the half pixel: a width of 41 and a height of 120 give the pivot
        // (20.5, 120).
        activity.pivotX = activity.needleView.getWidth() / 2f;
        activity.pivotY = activity.needleView.getHeight();
        // Removing the listener makes this run only once. Returning true lets the frame draw.
        activity.needleView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
