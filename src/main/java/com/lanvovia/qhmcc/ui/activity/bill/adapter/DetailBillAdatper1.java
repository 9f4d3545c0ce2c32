/*
 * Array adapter over AccountItem values, where each row is a button labelled with the account
 * name. The button at selectedIndex gets the highlighted drawable and blue text; the others get
 * the normal drawable and deep grey text. setCurSelectPos changes the index and triggers a redraw,
 * and getCurSelectPos reads it back. Every bind attaches a DetailAccountClickListener holding this
 * adapter and the position.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.model.AccountItem;

import java.util.List;

public class DetailBillAdatper1 extends ArrayAdapter {
	/**
	 * Starts at 0, so the first account is highlighted at first. setCurSelectPos does no range
	 * check, so an index past the end highlights no row.
	 */
	int selectedIndex = 0;
	private Context mContext;
	OnDetailAccountItemClickListener onItemClickListener;

	public DetailBillAdatper1(Context context, int resource, List objects) {
		super(context, resource, objects);
		mContext = context;
	}

	private void initData(DetailAccountViewHolder holder, AccountItem item) {

		String accountName = item.getAccountName();
		holder.accountButton.setText(accountName);
	}

	public int getCurSelectPos() {
		return this.selectedIndex;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DetailAccountViewHolder holder = null;

		if (convertView == null) {
			holder = new DetailAccountViewHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_detail_account, parent, false);
			holder.accountButton = (Button) convertView.findViewById(R.id.accountName);

			convertView.setTag(holder);
		} else {
			holder = (DetailAccountViewHolder) convertView.getTag();
		}
		initData(holder, (AccountItem) getItem(position));
		   // The listener goes on the button rather than the row, and is replaced on each bind
		   // because recycled buttons change position.
		   holder.accountButton.setOnClickListener(new DetailAccountClickListener(this, position));
           // Both branches set the background and the colour, so a recycled button drops the
           // previous row's style.
           if (position == this.selectedIndex) {
                   holder.accountButton.setBackgroundResource(R.drawable.mall_account_bg_d);
                   holder.accountButton.setTextColor(parent.getResources().getColor(R.color.blue)); 
           } else {
                   holder.accountButton.setTextColor(parent.getResources().getColor(R.color.deepgrey));
                   holder.accountButton.setBackgroundResource(R.drawable.mall_account_bg_n);
           }
		return convertView;
	}

	public void setOnItemClickListener(OnDetailAccountItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setCurSelectPos(int position) {
		this.selectedIndex = position;
		// Redraws the visible rows so the old highlight clears and the new one appears.
		notifyDataSetChanged();
	}
}
