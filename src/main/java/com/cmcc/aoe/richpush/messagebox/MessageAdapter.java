/*
 * Adapts the message box's list of RichPushData to the two-line platform row layout. Each row
 * shows a title on the first line and the arrival time on the second, and the item id is simply
 * the position.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cmcc.aoe.richpush.RichPushData;

import java.util.ArrayList;

/**
 * The message box's rows: a rich message's title and arrival time.
 */
class MessageAdapter extends BaseAdapter {
    private final AOEMessageBoxActivity activity;
    /**
     * A raw list; getView casts each element to RichPushData.
     */
    private final ArrayList messages;

    MessageAdapter(AOEMessageBoxActivity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and inflates a new one otherwise.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        RichPushData data = (RichPushData) messages.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(data.title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(DateFormat.format("yyyy-MM-dd HH:mm", data.time));
        return row;
    }
}
