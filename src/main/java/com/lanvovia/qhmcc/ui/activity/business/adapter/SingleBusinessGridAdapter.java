/*
 * Grid adapter for the orderable items of one business. Each cell shows name and rate, and the
 * cell at curSelectPos is marked selected. Callers set the data with setList_data and move the
 * highlight with setCurSelectPos; both redraw the grid.
 */
package com.lanvovia.qhmcc.ui.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个业务下可订的各项（宫格）：名称和资费，选中的一项高亮
 */
public class SingleBusinessGridAdapter extends BaseAdapter {

    private final Context context;
    private List list_data = new ArrayList();
    /**
     * -1 means no cell is highlighted, since no position equals it.
     */
    private int curSelectPos = -1;

    public SingleBusinessGridAdapter(Context context) {
        this.context = context;
    }

    /** @param tag 列表的标记，这里不用 */
    public void setList_data(List list_data, String tag) {
        // null becomes an empty list, so getCount never sees null.
        this.list_data = list_data == null ? new ArrayList() : list_data;
        notifyDataSetChanged();
    }

    public void setCurSelectPos(int curSelectPos) {
        // Every change redraws the grid, so the previously highlighted cell is cleared.
        this.curSelectPos = curSelectPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public BusinessInfo getItem(int position) {
        return (BusinessInfo) list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell is inflated only when convertView is null; recycled cells are refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_grid, parent, false);
        }
        BusinessInfo business = getItem(position);
        ((TextView) convertView.findViewById(R.id.business_grid_name)).setText(business.getBName());
        ((TextView) convertView.findViewById(R.id.business_grid_rate)).setText(business.getBRate());
        // setSelected runs for every cell, true or false, so a recycled cell drops an older
        // highlight. With curSelectPos 2, only the third cell is selected.
        convertView.setSelected(position == curSelectPos);
        return convertView;
    }
}
