/*
 * Watches guide-page swipes and asks the activity to schedule the jump home once the last guide
 * image is shown; with three images that is position 2.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

import android.support.v4.view.ViewPager;

/**
 * 翻到最后一张引导页时推进进入主页的计划
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener {

    private final LoadingActivity activity;
    /**
     * Set on the first arrival at the last page, so swiping away and back never schedules a second
     * jump.
     */
    private boolean reachedEnd;

    AdPageChangeListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (!reachedEnd && position == LoadingActivity.guideImages.length - 1) {
            reachedEnd = true;
            activity.scheduleJump();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
