/*
 * Hands the whole businessList and the tapped position to the activity, so the opened view can
 * page through all items.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点宫格的一项：在各项间翻看并办理
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final SimpleListBusinessBisActivity activity;

    GridItemClickListener(SimpleListBusinessBisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the grid shows businessList in the same order, so position indexes it directly.
        activity.openChoosedMulti(activity.businessList, position);
    }
}
