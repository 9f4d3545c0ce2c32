/*
 * Replays each touch on a table view to the view with id horizontalScrollView1 under rootLayout.
 * It then returns false, so the touched view still handles the same event itself.
 */
package com.lanvovia.qhmcc.ui.activity.bill;

import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 表格上的触摸交给表头的横向滚动，各行随表头滚动
 */
class TouchListener implements View.OnTouchListener {

    private final CommonDetailActivity activity;

    TouchListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.rootLayout.findViewById(R.id.horizontalScrollView1).onTouchEvent(event);
        return false;
    }
}
