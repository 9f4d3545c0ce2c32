/*
 * Keeps the area and tag arrays from AreaInfoParser and SportTagParser, copies their names into
 * the activity's adapters, and rebuilds the activity's spot list from them. Either response may
 * arrive first, so each one calls showSpots with whatever the other has supplied so far.
 */
package com.lanvovia.qhmcc.live;

import com.lanvovia.qhmcc.ui.widget.LoadingState;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 景点列表的数据：地区（各带景点）和标签；列出所选地区里所选标签的景点（标签编号为空即全部）
 */
public class LiveHomeCallback {

    private final LivewHomeActivity activity;
    /**
     * Both arrays start empty rather than null so showSpots and codeAt work before either response
     * arrives.
     */
    private JSONArray areas = new JSONArray();
    private JSONArray tags = new JSONArray();

    LiveHomeCallback(LivewHomeActivity activity) {
        this.activity = activity;
    }

    public void onAreaInfo(JSONArray list) {
        areas = list == null ? new JSONArray() : list;
        activity.areaNames.clear();
        for (int i = 0; i < areas.length(); i++) {
            activity.areaNames.add(areas.optJSONObject(i).optString("areaName"));
        }
        activity.areaAdapter.notifyDataSetChanged();
        // Defaults to the first area only when no area is chosen yet, so a later response keeps
        // the current choice; with an empty list it stays null.
        if (activity.areaCode == null) {
            activity.areaCode = codeAt(areas, "areaCode", 0);
        }
        showSpots();
    }

    public void onSportTags(JSONArray list) {
        tags = list == null ? new JSONArray() : list;
        activity.tagNames.clear();
        for (int i = 0; i < tags.length(); i++) {
            activity.tagNames.add(tags.optJSONObject(i).optString("tagName"));
        }
        activity.tagAdapter.notifyDataSetChanged();
        showSpots();
    }

    public void onFailure() {
        activity.loadingLayout.setLoadingState(LoadingState.ERROR);
    }

    String areaCodeAt(int position) {
        return codeAt(areas, "areaCode", position);
    }

    String tagCodeAt(int position) {
        return codeAt(tags, "tagCode", position);
    }

    /**
     * Returns null when position is outside the array; an item that lacks the key gives an empty
     * string from optString.
     */
    private static String codeAt(JSONArray list, String key, int position) {
        JSONObject item = list.optJSONObject(position);
        return item == null ? null : item.optString(key);
    }

    /** 列出所选地区、所选标签的景点；没有时显示无结果 */
    void showSpots() {
        activity.spots.clear();
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.optJSONObject(i);
            JSONArray spots = area.optJSONArray("spots");
            // The area-code test sits in the loop condition, so the spots of every other area are
            // skipped without entering the body.
            for (int j = 0; area.optString("areaCode").equals(activity.areaCode) && spots != null && j < spots.length(); j++) {
                JSONObject spot = spots.optJSONObject(j);
                // A null or empty tagCode matches every spot, for example after a tag position
                // that has no entry.
                if (activity.tagCode == null || activity.tagCode.isEmpty() || activity.tagCode.equals(spot.optString("tagCode"))) {
                    activity.spots.add(spot);
                }
            }
        }
        activity.listAdapter.notifyDataSetChanged();
        // An empty result, including one before any area data has arrived, shows the no-result
        // state.
        activity.loadingLayout.setLoadingState(activity.spots.isEmpty() ? LoadingState.NO_RESULT : LoadingState.FINISH);
    }
}
