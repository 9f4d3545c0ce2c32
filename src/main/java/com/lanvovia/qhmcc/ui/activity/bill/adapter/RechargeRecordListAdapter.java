/*
 * Adapter for RechargeRecord rows showing the type, the first ten characters of the time, and the
 * cost. Row backgrounds alternate between two colour resources by position. setDataSource takes
 * the caller's list as is and redraws on every call.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.model.RechargeRecord;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录数据提供适配器.
 * 
 */
public class RechargeRecordListAdapter extends BaseAdapter {

	/** 充值记录集合. */
	private List recharList = new ArrayList();
	
	/**
	 * Used to inflate each new row view.
	 */
	private Context context;
	
	public RechargeRecordListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return recharList.size();
	}

	@Override
	public Object getItem(int position) {
		return recharList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RechargeRecordViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_recharge_record, parent, false);
			holder = new RechargeRecordViewHolder();
			holder.typeText = (TextViewEx) convertView.findViewById(R.id.typeText);
			holder.timeText = (TextViewEx) convertView.findViewById(R.id.timeText);
			holder.costText = (TextViewEx) convertView.findViewById(R.id.costText);

			convertView.setTag(holder);
		} else {
			holder = (RechargeRecordViewHolder) convertView.getTag();
		}

		// Text is set only for a non-empty list and a non-null record; otherwise a recycled row
		// keeps its previous text.
		if (recharList != null && !recharList.isEmpty()) {
			RechargeRecord re = (RechargeRecord) recharList.get(position);
			if (re != null) {
				holder.typeText.setText(re.getType());
				// Keeps characters 0 to 9, so a time string needs at least ten characters; for
				// example, "abcdefghijkl" shows as "abcdefghij".
				holder.timeText.setText(re.getTime().substring(0, 10));
				holder.costText.setText(re.getCost());
			}
		}

		// Even positions (0, 2, 4) get bg_list_line_2 and odd positions get blue. The background
		// is set on every bind because recycled views keep the old one.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.bg_list_line_2);
		} else {
			convertView.setBackgroundResource(R.color.blue);
		}
		return convertView;
	}
	
	/**
	 * 设置充值记录的数据.
	 * @param datas 充值记录的集合
	 */
	public void setDataSource(List datas) {
		// A null argument keeps the current list but still redraws. A non-null list is kept by
		// reference, not copied.
		if (datas != null) {
			recharList = datas;
		}
		notifyDataSetChanged();
	}

}
