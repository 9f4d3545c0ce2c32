/*
 * Adapter for the phone-bill payment list. Each row uses list_inner_item with the points label
 * hidden, and its icon and text come from two fixed resource arrays picked by position. The items
 * passed to setDataSource only set the row count and decide, by being non-null, which rows are
 * drawn; their contents are never read. The three-argument constructor also registers the adapter
 * with AsyncPlugManager, whose callback onStateChanged does nothing here.
 */
package com.lanvovia.qhmcc.ui.activity.bis.adapter;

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

/**
 * 话费缴费办理列表Adapter
 */
public class ServiceListPayAdapter extends BaseAdapter implements StateChangeListener {
	private static final String TAG = "ServiceListPayAdapter";
	private Context context;
	private List list_data = new ArrayList();
	// 存储当前view对应的Holder
	private PayViewHolder viewHolder;
	private AsyncPlugManager asyncPlug = AsyncPlugManager.getInstance();
	private ViewGroup viewGroup;
	private LayoutInflater layoutInflater;
	/**
	 * Paired by position with str_pay_pic: position 0 shows pay_by_plan with its image, position 1
	 * pay_at_self. The data list should hold at most two items, because getView indexes these
	 * arrays by row position.
	 */
	private int[] str_pay = {R.string.pay_by_plan, R.string.pay_at_self};
	private int[] str_pay_pic = {R.drawable.img_pay_by_plan, R.drawable.img_pay_at_self};

	public ServiceListPayAdapter(Context context) {
		super();
		this.context = context;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ServiceListPayAdapter(Context context, int mType, ViewGroup group) {
		this(context);
		this.viewGroup = group;
		// Only this constructor registers, so an adapter built with the one-argument constructor
		// gets no state callbacks.
		asyncPlug.registerListener(this);
	}

	@Override
	public int getCount() {
		return list_data == null ? 0 : list_data.size();
	}

	@Override
	public Object getItem(int position) {
		return list_data != null && position < list_data.size() ? list_data.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = layoutInflater.inflate(R.layout.list_inner_item, parent, false);
			viewHolder = new PayViewHolder(this);
			viewHolder.ivLogo = (ImageView) view.findViewById(R.id.img_list_inner);
			viewHolder.tvName = (TextView) view.findViewById(R.id.tv_list_inner_name);
			// 列表积分
			viewHolder.tvIntegral = (TextView) view.findViewById(R.id.tv_list_inner_integral);
			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
			viewHolder = (PayViewHolder) convertView.getTag();
		}
		if (list_data.get(position)!= null) {
			viewHolder.tvIntegral.setVisibility(View.GONE);
			viewHolder.ivLogo.setImageResource(str_pay_pic[position]);
			viewHolder.tvName.setText(str_pay[position]);
		}
		return view;
	}

	public void setDataSource(List list) {
		// Null or empty input is only logged; the rows are still cleared and the list redrawn.
		if (list == null || list.isEmpty()) {
			Logger.d(TAG, "--------list_data is null or Empty-------");
		}
		list_data.clear();
		if (list != null) {
			list_data.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public void onStateChanged(String plugName) {
	}
}
