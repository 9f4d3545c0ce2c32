/*
 * Lists query menu entries whose labels and icons come from one of two fixed pairs of resource
 * arrays, chosen by the tab type. A tab type of 0 picks the six consumption entries, 1 picks the
 * three personal ones, and any other value leaves rows unbound. The tab type is set by the
 * three-argument constructor, setDataSource or setQueryType, while the data list only fixes how
 * many rows there are. setDataSource copies entries into a new list, whereas setQueryType keeps
 * the caller's list itself; both trigger a redraw.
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
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.util.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceListQueryAdapter extends BaseAdapter implements StateChangeListener {

    private static final String TAG = "ServiceListQueryAdapter";
    private List list_data = new ArrayList();
    private Context context;
    private ViewGroup viewGroup;
    private LayoutInflater layoutInflater;
    private QueryViewHolder viewHolder;
    /**
     * This defaults to 0 (the first array pair).
     */
    private int mTabType;
    // 私有消费资料
    int [] str_query_cousm = {R.string.service_query_record_main, R.string.service_query_bill_main, R.string.service_query_jifen_main, R.string.service_query_profile_main, R.string.service_query_jifen_detail_main, R.string.service_query_business_guarantee_main};
    /**
     * Same index order as str_query_cousm: slot i of each array describes row i of tab type 0.
     */
    int [] str_query_pic_cousm = {R.drawable.service_query_record, R.drawable.service_query_bill, R.drawable.service_pay_pay, R.drawable.service_query_profile, R.drawable.service_query_jifen_detail, R.drawable.service_query_business_guarantee};
    // 个人信息查询
    int [] str_query_personal = {R.string.service_query_personal_info_main, R.string.service_query_usage_rate_main, R.string.service_query_intercept_main};
    /**
     * Pairs with str_query_personal for tab type 1; there are three slots, so that tab can show at
     * most three rows.
     */
    int [] str_query_pic_personal = {R.drawable.service_query_personal_info, R.drawable.service_query_usage_detail, R.drawable.service_query_intercept};

    public ServiceListQueryAdapter(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ServiceListQueryAdapter(Context context, int tabType, ViewGroup viewGroup) {
        this(context);
        this.mTabType = tabType;
        this.viewGroup = viewGroup;
    }

    @Override
    public int getCount() {
        // The null check matters here because setQueryType can store a null list.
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
            viewHolder = new QueryViewHolder(this);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.service_list_item_icon);
            viewHolder.name = (TextView) convertView.findViewById(R.id.service_list_item_name);
            viewHolder.tip = (TextView) convertView.findViewById(R.id.service_list_item_tip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QueryViewHolder) convertView.getTag();
        }

        // For tab type 0, position 4 shows the jifen detail label with its icon. A position past
        // the chosen arrays' length has no slot, so the list must be no longer than six entries
        // for tab 0 or three for tab 1.
        if (list_data.get(position) != null) {
            viewHolder.tip.setVisibility(View.GONE);
            switch (mTabType) {
                case 0:
                    viewHolder.icon.setImageResource(str_query_pic_cousm[position]);
                    viewHolder.name.setText(str_query_cousm[position]);
                    break;
                case 1:
                    viewHolder.icon.setImageResource(str_query_pic_personal[position]);
                    viewHolder.name.setText(str_query_personal[position]);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * tabType picks the array pair, as in setQueryType. Entries are copied, and a null list empties
     * the adapter.
     */
    public void setDataSource(List list, int tabType) {
        this.mTabType = tabType;
        if (list == null || list.isEmpty()) {
            Logger.debug(TAG, "--------list_data is null or Empty-------");
        }
        // A new list is allocated instead of clearing, so a list handed in earlier through
        // setQueryType is not emptied.
        list_data = new ArrayList();
        if (list != null) {
            list_data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show up in getCount; a
     * null list gives a count of zero.
     */
    public void setQueryType(List list_data, int mTabType) {
        this.mTabType = mTabType;
        this.list_data = list_data;
        notifyDataSetChanged();
    }

    public int getmTabType() {
        return mTabType;
    }

    @Override
    public void onStateChanged(String cookier) {
    }
}
