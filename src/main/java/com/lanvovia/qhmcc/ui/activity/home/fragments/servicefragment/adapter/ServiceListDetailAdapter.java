/*
 * Feeds a list of BusinessInfo records into rows built from one shared row layout. Each row shows
 * the record's image, loaded through the Universal Image Loader singleton, and its name as text.
 * Callers replace the rows with setDataSource, which copies the entries into the adapter's own
 * list and asks the attached view to redraw. The list widget then pulls rows through getCount and
 * getView. The tip text of every row is hidden.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.util.StateChangeListener;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceListDetailAdapter extends BaseAdapter implements
        StateChangeListener {

    private static final String TAG = "ServiceListDetailAdapter";
    /**
     * Owned by the adapter and never reassigned, so the null checks in getCount and getItem never
     * trigger here; setDataSource refills it in place.
     */
    private List list_data = new ArrayList();
    private Context context;
    private ViewGroup viewGroup;
    private DetailViewHolder viewHolder;
    private LayoutInflater layoutInflater;

    public ServiceListDetailAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ServiceListDetailAdapter(Context context, int tabType, ViewGroup viewGroup) {
        this(context);
        this.viewGroup = viewGroup;
    }

    @Override
    public int getCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of an exception.
        return ((list_data != null) && (position < list_data.size())) ? list_data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated and its child views looked up once; the holder is stored as the
        // row's tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.service_list_type_item, parent, false);
            viewHolder = new DetailViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.service_list_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.service_list_item_name);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.service_list_item_tip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) convertView.getTag();
        }

        // Each entry is cast to BusinessInfo, and the image loads into the icon asynchronously. A
        // null entry skips binding, so a recycled row keeps what it showed before.
        if (list_data.get(position) != null) {
            viewHolder.tip.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(((BusinessInfo) list_data.get(position)).getBImage(), viewHolder.icon);
            viewHolder.name.setText(((BusinessInfo) list_data.get(position)).getBName());
        }

        return convertView;
    }

    public void setDataSource(List list) {

        if (list == null || list.isEmpty()) {
            Logger.debug(TAG, "--------list_data is null or Empty-------");
        }

        // Clearing before adding means a call with null or an empty list leaves no rows; the debug
        // line only logs that case.
        list_data.clear();
        if (list != null) {
            list_data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onStateChanged(String type) {
    }
}
