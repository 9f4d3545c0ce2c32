/*
 * Shows a fixed menu of up to three entries, each drawn from parallel arrays of string and
 * drawable resources picked by row position. The list passed to setDataSource only decides how
 * many rows exist and which ones are skipped when null. The three-argument constructor also
 * registers the adapter with the shared AsyncPlugManager, whose callback here has an empty body.
 * Rows share one layout and reuse their child views through a holder kept in each row's tag.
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

public class ServiceListFamilyAdapter extends BaseAdapter implements StateChangeListener {

    private static final String TAG = "ServiceListPayAdapter";
    private List list_data = new ArrayList();
    private Context context;
    private ViewGroup viewGroup;
    private LayoutInflater layoutInflater;
    /**
     * Obtained once per adapter from the singleton; the listener is added only by the
     * three-argument constructor.
     */
    private AsyncPlugManager asyncPlug = AsyncPlugManager.getInstance();
    private FamilyViewHolder viewHolder;
    /**
     * Parallel to str_family_pic: index i gives the label and icon for row i, so both arrays must
     * stay the same length and in the same order.
     */
    private int[] str_family = {R.string.service_family_manage_main, R.string.service_family_group_main, R.string.service_privilege_family};
    private int[] str_family_pic = {R.drawable.service_family_manage, R.drawable.service_family_group, R.drawable.service_privilege_family};

    public ServiceListFamilyAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ServiceListFamilyAdapter(Context context, int tabType, ViewGroup viewGroup) {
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

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.service_list_type_item, parent,false);
            viewHolder = new FamilyViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.service_list_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.service_list_item_name);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.service_list_item_tip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FamilyViewHolder) convertView.getTag();
        }

        // Position indexes the resource arrays directly, so the list may hold at most three
        // entries; with three non-null items, row 2 shows the third label and icon. The item's own
        // value is not read.
        if (list_data.get(position) != null) {
            viewHolder.tip.setVisibility(View.GONE);
            viewHolder.icon.setImageResource(str_family_pic[position]);
            viewHolder.name.setText(str_family[position]);
        }

        return convertView;
    }


    public void setDataSource(List list) {

        if (list == null || list.isEmpty()) {
            Logger.debug(TAG, "--------list_data is null or Empty-------");
        }
        // The list is cleared and refilled in place, so a null or empty argument leaves zero rows
        // and the redraw shows an empty list.
        list_data.clear();
        if (list != null) {
            list_data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onStateChanged(String cookier) {
    }
}
