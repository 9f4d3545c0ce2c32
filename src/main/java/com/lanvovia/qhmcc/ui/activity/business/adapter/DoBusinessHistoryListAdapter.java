/*
 * List adapter for business-handling history. setDataSource copies the given records into the
 * adapter's own list and refreshes. getView fills one recycled row per BusinessHistoryResult.Item
 * with name, time and a state line.
 */
package com.lanvovia.qhmcc.ui.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.business.bean.BusinessHistoryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务办理记录的列表
 */
public class DoBusinessHistoryListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter owns this list. Because setDataSource copies into it, later changes to the
     * caller's list show only after the next call.
     */
    private final List list = new ArrayList();

    public DoBusinessHistoryListAdapter(Context context) {
        this.context = context;
    }

    public void setDataSource(List data) {
        list.clear();
        // A null argument just leaves the list empty instead of throwing.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when convertView is null. Every field is rewritten below, so
            // a reused row keeps no old text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_history_old, parent, false);
        }
        // Elements must be BusinessHistoryResult.Item, or the cast throws ClassCastException. The
        // state line joins operation and result with one space: "open" and "ok" give "open ok",
        // and a null part prints as "null".
        BusinessHistoryResult.Item item = (BusinessHistoryResult.Item) list.get(position);
        ((TextView) convertView.findViewById(R.id.history_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.history_time)).setText(item.getTime());
        ((TextView) convertView.findViewById(R.id.history_state)).setText(item.getOperation() + " " + item.getResult());
        return convertView;
    }
}
