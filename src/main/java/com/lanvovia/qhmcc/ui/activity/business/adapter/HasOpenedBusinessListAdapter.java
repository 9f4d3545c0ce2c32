/*
 * List adapter for opened businesses. setDataSource takes the caller's list as it is, and getView
 * fills one recycled row per OpenedBusiness. The cancel mark shows only for rows whose business
 * can be cancelled.
 */
package com.lanvovia.qhmcc.ui.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.business.model.OpenedBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通的业务：名称、资费、开通时间；可退订的一项另有“退订”字样
 */
public class HasOpenedBusinessListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Not final, because setDataSource swaps in the caller's list itself without a copy;
     * LoadHandler passes activity.openedLists.
     */
    private List list = new ArrayList();

    public HasOpenedBusinessListAdapter(Context context) {
        this.context = context;
    }

    public void setDataSource(List list) {
        // null becomes a new empty list, so getCount never calls size() on null.
        this.list = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OpenedBusiness getItem(int position) {
        // The cast means every element must be an OpenedBusiness.
        return (OpenedBusiness) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when convertView is null; recycled rows are refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_opened_business, parent, false);
        }
        OpenedBusiness business = getItem(position);
        ((TextView) convertView.findViewById(R.id.opened_business_name)).setText(business.getName());
        ((TextView) convertView.findViewById(R.id.opened_business_fee)).setText(business.getFee());
        ((TextView) convertView.findViewById(R.id.opened_business_time)).setText(business.getOpenTime());
        // Visibility is set for every row in both directions, because a recycled row may still
        // show the mark left by a cancelable business.
        convertView.findViewById(R.id.opened_business_cancel)
                .setVisibility(business.isCancelable() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
