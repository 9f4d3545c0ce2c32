/*
 * Binds each spot JSON object in the given list to a row showing its name and subtitle, and loads
 * its image field through the shared ImageLoader.
 */
package com.lanvovia.qhmcc.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.List;

/**
 * 景点列表：图片、名称和副标题
 */
class SpotListAdapter extends BaseAdapter {

    /**
     * Kept as a reference: the owner changes this same list and then calls notifyDataSetChanged to
     * refresh the rows.
     */
    private final List spots;
    private final LayoutInflater inflater;

    SpotListAdapter(List spots, LivewHomeActivity activity) {
        this.spots = spots;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return spots.size();
    }

    @Override
    public Object getItem(int position) {
        return spots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list is filtered again.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates a new row only otherwise.
        if (view == null) {
            view = inflater.inflate(R.layout.item_spot_live, parent, false);
        }
        // Missing keys show as empty text, because optString returns an empty string for them.
        JSONObject spot = (JSONObject) spots.get(position);
        ((TextView) view.findViewById(R.id.spot_name)).setText(spot.optString("name"));
        ((TextView) view.findViewById(R.id.spot_subtitle)).setText(spot.optString("subtitle"));
        ImageLoader.getInstance().displayImage(spot.optString("image"), (ImageView) view.findViewById(R.id.spot_image));
        return view;
    }
}
