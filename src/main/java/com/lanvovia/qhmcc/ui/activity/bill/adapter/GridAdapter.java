/*
 * Adapter over a list of BillGridItem values, with each cell showing the item's amount and title.
 * The list passed to the constructor is kept as given, and its current size is read on every
 * getCount.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.model.BillGridItem;

import java.util.List;

public class GridAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	LinearLayout.LayoutParams params;
	private List total;

	public GridAdapter(Context context, List total) {
		this.total = total;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
	}

	@Override
	public int getCount() {
		// total must not be null; the constructor does not check it.
		return total.size();
	}

	@Override
	public Object getItem(int position) {
		return total.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder = null;
		// The two text views are looked up only for a newly inflated cell and then reused through
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_phonebill_grid, parent, false);
			holder = new GridViewHolder(this);

			holder.amountText = (TextView) convertView.findViewById(R.id.amount);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		// Each element is cast to BillGridItem, so any other type throws a ClassCastException
		// here.
		holder.amountText.setText(((BillGridItem) total.get(position)).getAmount());
		holder.titleText.setText(((BillGridItem) total.get(position)).getTitle());
		return convertView;
	}
}
