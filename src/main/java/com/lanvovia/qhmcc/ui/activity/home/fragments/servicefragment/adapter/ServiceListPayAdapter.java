/*
 * Shows a fixed two-entry menu whose labels and icons come from parallel resource arrays indexed
 * by row position. The list given to setDataSource sets only the row count and which rows are
 * bound. The three-argument constructor registers the adapter with the shared AsyncPlugManager;
 * its state callback has an empty body. Each row uses the shared item layout, with its views
 * cached in a holder stored as the row's tag.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.AsyncPlugManager;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.util.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceListPayAdapter extends BaseAdapter implements StateChangeListener {

    private static final String TAG = "ServiceListPayAdapter";
    private List list_data = new ArrayList();
    private Context context;
    private ViewGroup viewGroup;
    private LayoutInflater layoutInflater;
    private AsyncPlugManager asyncPlug = AsyncPlugManager.getInstance();
    private PayViewHolder viewHolder;
    /**
     * Index 0 and 1 pair with the same slots of str_pay_pic; keep both arrays aligned when adding
     * an entry.
     */
    private int[] str_pay = {R.string.service_pay_auto_main, R.string.service_pay_plan_main};
    private int[] str_pay_pic = {R.drawable.service_pay_auto, R.drawable.service_pay_pay};

    public ServiceListPayAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ServiceListPayAdapter(Context context, int tabType, ViewGroup viewGroup) {
        this(context);
        this.viewGroup = viewGroup;
        asyncPlug.addListener(this);
    }

    @Override
    public int getCount() {
        return list_data == null ? 0 : list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return ((list_data != null) && (position < list_data.size())) ? list_data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflating with the parent but attachToRoot false takes layout params from the parent
        // while leaving attachment to the list.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.service_list_type_item, parent,false);
            viewHolder = new PayViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.service_list_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.service_list_item_name);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.service_list_item_tip);
            convertView.setTag(viewHolder);

        } else {

            viewHolder = (PayViewHolder) convertView.getTag();
        }

        // Rows beyond index 1 have no array slot, so the data list must hold at most two entries;
        // a null item leaves the row unbound.
        if (list_data.get(position) != null) {
            viewHolder.tip.setVisibility(View.GONE);
            viewHolder.icon.setImageResource(str_pay_pic[position]);
            viewHolder.name.setText(str_pay[position]);
        }

        return convertView;
    }


    public void setDataSource(List list) {

        if (list == null || list.isEmpty()) {
            Logger.debug(TAG, "--------list_data is null or Empty-------");
        }

        // Copies entries rather than keeping the caller's list, so later changes to that list are
        // not seen until the next call.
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
