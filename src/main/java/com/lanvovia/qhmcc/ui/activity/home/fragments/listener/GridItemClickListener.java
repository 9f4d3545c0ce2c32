/*
 * Click handler for home-grid cells: it looks up the tapped item in AdapterHomeBis and lets
 * ServiceItemLauncher open it.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;

/**
 * 点宫格里的功能入口：打开它
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final Context context;
    private final AdapterHomeBis adapter;

    public GridItemClickListener(Context context, AdapterHomeBis adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as the adapter index, so the listener must sit on
        // the view that this same adapter backs; the third argument is always null.
        ServiceItemLauncher.launch(context, adapter.getItem(position), null);
    }
}
