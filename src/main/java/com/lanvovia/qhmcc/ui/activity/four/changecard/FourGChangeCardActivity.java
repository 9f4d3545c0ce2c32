/*
 * Shows the 4G card-change screen. onCreate inflates its layout and wires the title bar's button
 * events to a TitleEventsListener built with this activity, while onPause and onResume report the
 * activity's pause and resume to EventTracker.
 */
package com.lanvovia.qhmcc.ui.activity.four.changecard;

import android.app.Activity;
import android.os.Bundle;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

/**
 * 4G改Uim的大界面
 */
public class FourGChangeCardActivity extends Activity {

    //重写oncreate方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.four_g_change_card_layout);
        // initTitleBar must run after setContentView, because findViewById only finds the title
        // widget once the layout is inflated.
        initTitleBar();
    }

    /** 初始化标题栏 */
    private void initTitleBar() {
        TitleWidget titleWidget = (TitleWidget) findViewById(R.id.four_g_change_card_title_bar);
        titleWidget.setTitleButtonEvents(new TitleEventsListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        /* 此方法实现统计 activity，参数为activity对象 */
        analytics.tracking.core.EventTracker.onActivityPaused(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        /* 此方法实现统计 activity，参数为activity对象 */
        analytics.tracking.core.EventTracker.onActivityResumed(this);

    }

}
