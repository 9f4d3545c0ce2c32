/*
 * Lists the replies held in the activity's discussItems as Pair<String, String> rows, using the
 * stock two-line layout and reusing recycled rows.
 */
package com.lanvovia.qhmcc.live;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 一条评论的回复：回复人号码和内容
 */
class DetailAdapter extends BaseAdapter {

    private final PlDetailActivity activity;

    DetailAdapter(PlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // discussItems is null before the data arrives, and that case is shown as an empty list.
        return activity.discussItems == null ? 0 : activity.discussItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.discussItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Each item must be a Pair<String, String>. second goes in the top line text1, and first
        // goes in the lower line text2.
        Pair<String, String> reply = (Pair<String, String>) getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(reply.second);
        ((TextView) view.findViewById(android.R.id.text2)).setText(reply.first);
        return view;
    }
}
