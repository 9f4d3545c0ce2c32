/*
 * Serves both day wheels of BillDetailActivity and tells them apart by comparing with startWheel.
 * Each finished scroll copies the wheel's current item text into the matching day label.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import com.lanvovia.qhmcc.ui.widget.wheel.WheelScrollListener;
import com.lanvovia.qhmcc.ui.widget.wheel.WheelView;

/**
 * 滚动日期滚轮时确定按钮不可用；停下后把滚轮上的日写到起始日或结束日
 */
class DayWheelScrollListener implements WheelScrollListener {

    private final BillDetailActivity activity;

    DayWheelScrollListener(BillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // rangeCheckSkipped stays true for the whole time the wheel moves, while the day label
        // still shows the old value.
        activity.rangeCheckSkipped = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        String day = wheel.getAdapter().getItem(wheel.getCurrentItem());
        // Any wheel other than startWheel is treated as the end wheel.
        if (wheel == activity.startWheel) {
            activity.startDayView.setText(day);
        } else {
            activity.endDayView.setText(day);
        }
        // The flag is cleared only after the label holds the new day, so it never reads false
        // while the label is stale.
        activity.rangeCheckSkipped = false;
    }
}
