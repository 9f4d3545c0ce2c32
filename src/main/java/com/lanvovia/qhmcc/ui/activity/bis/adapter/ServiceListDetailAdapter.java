/*
 * Turns a list of BusinessInfo objects into rows of the list_inner_item layout, each showing the
 * business icon and name with the points label hidden. setDataSource replaces the rows and
 * refreshes the list. getView recycles row views through a DetailViewHolder stored in each view's
 * tag.
 */
package com.lanvovia.qhmcc.ui.activity.bis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.util.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务列表Adapter，展示业务图标和名称
 */
public class ServiceListDetailAdapter extends BaseAdapter implements StateChangeListener {
	
	private static final String TAG = "ServiceListDetailAdapter";

	private Context context;

	/**
	 * The adapter's own list: setDataSource copies the caller's items into it, so later changes to
	 * the caller's list don't show until setDataSource is called again.
	 */
	private List list_data = new ArrayList();

	// 存储当前view对应的Holder
	private DetailViewHolder viewHolder;
	
	private ViewGroup viewGroup;
	
	private LayoutInflater layoutInflater;

	public ServiceListDetailAdapter(Context context) {
		super();
		this.context = context;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	/**
	 * mType is not used; only the view group is kept.
	 */
	public ServiceListDetailAdapter(Context context, int mType, ViewGroup group) {
		this(context);
		this.viewGroup = group;
	}

	@Override
	public int getCount() {
		return list_data == null ? 0 : list_data.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end gives null rather than an exception.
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
			viewHolder = new DetailViewHolder(this);
			viewHolder.ivLogo = (ImageView) view.findViewById(R.id.img_list_inner);// 业务办理列表的logo
			viewHolder.tvName = (TextView) view.findViewById(R.id.tv_list_inner_name);// 业务办理列表的名字
			viewHolder.tvIntegral = (TextView) view.findViewById(R.id.tv_list_inner_integral);//列表积分
			view.setTag(viewHolder);
		} else {
			view = convertView;
			// A recycled view already carries its holder in its tag, so the findViewById lookups
			// are not repeated.
			viewHolder = (DetailViewHolder) view.getTag();
		}

		// 不显示积分
		if (list_data.get(position)!= null) {
			// The icon URL comes from getBImage, and the image loader loads it into the row's icon
			// view.
			viewHolder.tvIntegral.setVisibility(View.GONE);
			// 加载业务图标
			ImageLoader.getInstance().displayImage(((BusinessInfo) list_data.get(position)).getBImage(), viewHolder.ivLogo);
			// SetData
			viewHolder.tvName.setText(((BusinessInfo) list_data.get(position)).getBName());
		}
		return view;
	}

	public void setDataSource(List list) {
		// Null or empty input is only logged; the list is still cleared, so the adapter then shows
		// no rows.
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
