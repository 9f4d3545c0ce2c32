/*
 * Opens LiveDetailActivity for the tapped spot, passing its v_id as id and its name as title.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/**
 * 点一个景点：打开它的直播
 */
class SpotItemClickListener implements AdapterView.OnItemClickListener {

    private final LivewHomeActivity activity;

    SpotItemClickListener(LivewHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is looked up in activity.spots, which holds only the spots that are listed
        // after area and tag filtering.
        JSONObject spot = (JSONObject) activity.spots.get(position);
        activity.startActivity(new Intent(activity, LiveDetailActivity.class)
                .putExtra("id", spot.optString("v_id")).putExtra("title", spot.optString("name")));
    }
}
