/*
 * Supplies list rows that each show a rate and the first line of a description for a business
 * item. getView inflates the flowout_item layout only when no recycled row is offered, and keeps
 * the row's two text views in a ViewHolder stored as the view's tag. Each bind resets the text
 * colours in loadItemData, then fills the text from the BusinessInfo at that position.
 * setList_data swaps in a new list and tells the attached list to redraw.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;

import java.util.ArrayList;
import java.util.List;

public class FlowBisAdapter extends BaseAdapter{
	
	private LayoutInflater layoutInflater;
	/**
	 * Starts empty so getCount returns 0 before any list is supplied; elements must be
	 * BusinessInfo because getItem casts them.
	 */
	private List list_data =new ArrayList();
	private ViewHolder holder;
	public FlowBisAdapter(Context context)
	{
		super();
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public FlowBisAdapter(Context context,List list)
	{
		this(context);
		this.list_data = list;
	}

	public int getCount() {
		return list_data.size();
	}

	/**
	 * An element of another type throws ClassCastException here.
	 */
	public BusinessInfo getItem(int index) {
		return (BusinessInfo)list_data.get(index);
	}

	/**
	 * The position doubles as the id, so ids shift when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating only for new rows avoids repeated layout work, and the tag lets recycled rows
		// skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.flowout_item, null);
			holder.itemView = convertView.findViewById(R.id.flowout_item_view);
			holder.rateText = (TextView) convertView.findViewById(R.id.flowout_rate);
			holder.descText = (TextView) convertView.findViewById(R.id.flowout_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BusinessInfo info = getItem(position);
		loadItemData(holder, position, parent.getResources(), parent);
		
		// A null rate leaves whatever text the row already holds.
		if (info.getBRate() != null) {
			holder.rateText.setText(info.getBRate());
		}
		
		String desc = info.getBDes();
		String condesc = desc;
		// Only the text before the first newline is shown, e.g. "A\nB" displays "A"; a null
		// description reaches setText unchanged.
		if(desc != null && desc.contains("\n"))
		{
			int index = desc.indexOf("\n");
			condesc = desc.substring(0,index);
		}
		holder.descText.setText(condesc);
		return convertView;
	}

	private void loadItemData(ViewHolder holder, int position, Resources res,
			ViewGroup parent) {
		// Colours are applied on every bind, not only when a row is inflated.
		holder.rateText.setTextColor(res.getColor(R.color.lab_mine_normal_text_color));
		holder.descText.setTextColor(res.getColor(R.color.user_name_land_text));
	}
	
	private class ViewHolder {
		View itemView;
		TextView rateText;
		TextView descText;
	}
	
	/**
	 * Keeps the passed list itself rather than a copy, and notifies observers so the list redraws.
	 */
	public void setList_data(List list)
	{
		this.list_data = list;
		notifyDataSetChanged();
	}

}
