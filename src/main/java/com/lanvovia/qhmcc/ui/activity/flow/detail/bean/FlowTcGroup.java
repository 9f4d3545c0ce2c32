/*
 * Shows a group of FlowTcItem rows inside an inner container taken from its own inflated layout.
 * Callers either append rows with addItem or replace the whole set with setDataSource.
 */
package com.lanvovia.qhmcc.ui.activity.flow.detail.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.R;

import java.util.List;

public class FlowTcGroup extends LinearLayout {

	private LinearLayout itemContainer;
	
	private View.OnClickListener onClickListener;
	
	public FlowTcGroup(Context context) {
		super(context);

		initItem();
	}

	public FlowTcGroup(Context context, AttributeSet set) {
		super(context, set);

		initItem();
	}

	private void initItem() {
		// attachToRoot is true, so the inflated layout becomes a child of this view and the
		// container can be looked up right away.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_flow_tc_group, this, true);
		
		itemContainer = (LinearLayout) findViewById(R.id.flow_model_itemgroup);
	}
	
	public FlowTcGroup setTitle(String title) {
		return this;
	}
	
	public FlowTcGroup setTcFlowType(int flowType) {
		return this;
	}
	
	public void addItem(FlowTcItem item) {
		itemContainer.addView(item);
	}
	
	public FlowTcGroup showMore(boolean show) {
		return this;
	}
	
	public FlowTcGroup showTcGo(boolean show) {
		return this;
	}
	
	/**
	 * Clears the container first, so earlier rows are detached and the same item objects can be
	 * passed in again. A null list throws.
	 */
	public void setDataSource(List<FlowTcItem> items) {
		itemContainer.removeAllViews();
		for (FlowTcItem item : items) 
			itemContainer.addView(item);
	}
}
