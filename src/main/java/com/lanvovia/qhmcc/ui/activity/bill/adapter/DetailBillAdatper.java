/*
 * Array adapter over AccountItem values. Each row shows the account name and a select image that
 * is marked selected only at selectedIndex. Every bind attaches a new DetailBillItemClickListener
 * carrying this adapter and the row position. A listener set through setOnItemClickListener is
 * kept in onItemClickListener.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.model.AccountItem;

import java.util.List;

public class DetailBillAdatper extends ArrayAdapter {
	OnDetailBillItemClickListener onItemClickListener;
	/**
	 * Starts at 0, so the first row shows as selected before any change.
	 */
	int selectedIndex = 0;
	private Context mContext;

	public DetailBillAdatper(Context context, int resource, List objects) {
		super(context, resource, objects);
		mContext = context;
	}

	private void initData(DetailBillViewHolder holder, AccountItem item) {
		String accountName = item.getAccountName();
		holder.accountNameText.setText(accountName);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DetailBillViewHolder holder = null;

		if (convertView == null) {
			holder = new DetailBillViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_detail_bill, parent, false);
			// Views are looked up only when a row is inflated; recycled rows reuse them through
			// the tag.
			holder.accountNameText = (TextView) convertView.findViewById(R.id.accountName);
			holder.selectImage = (ImageView) convertView
					.findViewById(R.id.ImageViewSelect);

			convertView.setTag(holder);
		} else {
			holder = (DetailBillViewHolder) convertView.getTag();
		}
		initData(holder, (AccountItem) getItem(position));
		// A new listener is attached on every bind, because a recycled row may now stand for a
		// different position.
		convertView.setOnClickListener(new DetailBillItemClickListener(this, position));
		if (position == this.selectedIndex) {

			// Both branches set the state, because a recycled row keeps its previous selection
			// look.
			holder.selectImage.setSelected(true);

		} else {
			holder.selectImage.setSelected(false);
		}
		return convertView;
	}  

	public void setOnItemClickListener(OnDetailBillItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
