/*
 * Builds a table whose header and rows each hold one text cell per column. setDataSource fills the
 * header from a list of DetailColumn objects and keeps that list together with a list of Map rows.
 * getView looks up each column's name in the row's map to fill that row's cells. Each newly
 * inflated row's horizontal scroll view is added to the header's scroll view through
 * HeadScrollChangedListener. setDataSource must run with both lists before rows are drawn, because
 * addLabel reads both.
 */
package com.lanvovia.qhmcc.ui.activity.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.bill.model.DetailColumn;
import com.lanvovia.qhmcc.ui.widget.commondetail.MyHScrollView;

import java.util.List;
import java.util.Map;

public class AdapterCommonDetail extends BaseAdapter {

	private RelativeLayout mHead;
	private MyHScrollView headSrcrollView;
	private LayoutInflater mInflater;
	/**
	 * Layout inflated for each new row. It must contain horizontalScrollView1 and, inside it,
	 * container.
	 */
	private int id_row_layout;
	private List title;// 提供显示内容的列
	private List data;// 提供显示内容
	private LinearLayout headContainer;

	public AdapterCommonDetail(Context context, int id_row_layout,
			RelativeLayout mHead) {
		this.id_row_layout = id_row_layout;
		this.mHead = mHead;
		this.headSrcrollView = (MyHScrollView) mHead
				.findViewById(R.id.horizontalScrollView1);
		this.headContainer = (LinearLayout) headSrcrollView
				.findViewById(R.id.container);
		this.mInflater = LayoutInflater.from(context);

	}

	/**
	 * 根据title动态添加textview到容器
	 * 
	 * @param container
	 */
	private void addLabel(LinearLayout container, int position) {
		Map map = (Map) data.get(position);
		// Cells follow the order of title. A column name missing from the row map gives null text,
		// and map values must be CharSequence for the cast.
		for (int i = 0; i < title.size(); i++) {
			DetailColumn re = (DetailColumn) title.get(i);
			String name = re.getName();
			TextView tv = (TextView) mInflater.inflate(
					R.layout.view_table_rows_item, container, false);
			tv.setText((CharSequence) map.get(name));
			container.addView(tv);
		}
	}

	/**
	 * item初始化
	 */
	private void initializeDataItem(LinearLayout layout, int position) {
		// Recycled rows still hold the previous row's cells, so these are removed before the new
		// ones are added.
		layout.removeAllViews();
		addLabel(layout, position);
	}

	/**
	 * 根据title动态设置表头
	 * 
	 * @param propertyList
	 *            需要显示的表头列表
	 */
	private void setProperties(List propertyList) {
		// Clears the old header cells so that a second setDataSource replaces them instead of
		// appending.
		headContainer.removeAllViews();
		for (int i = 0; i < propertyList.size(); i++) {
			DetailColumn re = (DetailColumn) propertyList.get(i);
			TextView tv = (TextView) mInflater.inflate(
					R.layout.view_table_head_item, headContainer, false);
			headContainer.addView(tv);
			tv.setText(re.getLabel());
		}
	}

	@Override
	public int getCount() {
		// Reports zero rows until setDataSource has accepted data.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		Object ob =null;
		// A position past the end returns null instead of throwing.
		if(position < data.size()){
			ob = data.get(position);
		}
		return ob;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonDetailViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(id_row_layout, parent, false);
			holder = new CommonDetailViewHolder(this);

			MyHScrollView scrollView = (MyHScrollView) convertView
					.findViewById(R.id.horizontalScrollView1);
			holder.scrollView = scrollView;
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.container);
			// Registered only when a row view is first inflated. Recycled rows keep their earlier
			// registration, so one listener is added per inflated row, not per getView call.
			headSrcrollView
					.AddOnScrollChangedListener(new HeadScrollChangedListener(this, scrollView));

			convertView.setTag(holder);

		} else {
			holder = (CommonDetailViewHolder) convertView.getTag();
		}
		initializeDataItem(holder.container, position);
		return convertView;
	}

	/**
	 * @param data
	 *            提供显示内容
	 * @param title
	 *            提供显示内容的列
	 */
	public void setDataSource(List title, List data) {
		// If either list is null the call is ignored. This method does not call
		// notifyDataSetChanged.
		if (title != null && data != null) {
			setProperties(title);
			this.data = data;
			this.title = title;
		}
	}

}
