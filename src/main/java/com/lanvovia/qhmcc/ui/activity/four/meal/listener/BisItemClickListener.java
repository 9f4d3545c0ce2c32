/*
 * Item click listener for the 4G business grid. It passes the adapter item at the clicked position
 * to the BusinessCodeHandler instance obtained for this activity, which opens that business.
 */
package com.lanvovia.qhmcc.ui.activity.four.meal.listener;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.ui.activity.four.meal.adapter.AdapterFourGBis;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;

/**
 * 点可选的 4G 业务：打开它的办理界面
 */
public class BisItemClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;
    private final AdapterFourGBis adapter;

    public BisItemClickListener(Activity activity, AdapterFourGBis adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the adapter index directly, which holds only when the list view
        // adds no header rows before the adapter's items.
        BusinessCodeHandler.getInstance(activity).openBusiness(adapter.getItem(position));
    }
}
