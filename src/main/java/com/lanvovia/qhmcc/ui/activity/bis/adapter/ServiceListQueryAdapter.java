/*
 * Adapter for the bill query lists, in two variants picked by mTabType: 0 shows five account and
 * balance items, 1 shows three personal query items. Each row is list_inner_item with the points
 * label hidden, and its icon and text are taken from that variant's arrays by row position. The
 * data list therefore only decides how many rows there are and which are drawn. setDataSource
 * copies the items in, while setQueryType adopts the caller's list as it is; both set the variant
 * and refresh.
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
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.util.StateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 话费查询业务列表Adapter
 */
public class ServiceListQueryAdapter extends BaseAdapter implements StateChangeListener {

	private static final String TAG = "ServiceListQueryAdapter";
	private Context context;
	private List list_data = new ArrayList();
	// 存储当前view对应的Holder
	private QueryViewHolder viewHolder;
	private LayoutInflater layoutInflater;
	private ViewGroup viewGroup;
	/**
	 * 用于展示选项
	 */
	int[] str_query_cousm = {R.string.query_account,R.string.balance_query,R.string.balance_refresh,
	R.string.balance_transfer,R.string.balance_recharge_all};
	int[] str_query_personal = {R.string.jfp,R.string.bills_query,R.string.star_query};
	/**
	 * 用于展示图标
	 */
	int[] str_query_pic_cousm = {R.drawable.img_query_account,R.drawable.img_balance_query,R.drawable.img_pay_at_self,
	R.drawable.img_balance_transfer,R.drawable.img_balance_recharge_all};
	/**
	 * Each text array pairs by index with its icon array; in variant 0, for example, position 2
	 * shows balance_refresh with img_pay_at_self. Variant 0 data should hold at most five items
	 * and variant 1 at most three, because getView indexes these arrays by row position.
	 */
	int[] str_query_pic_personal = {R.drawable.img_soc_query,R.drawable.img_bills_query,R.drawable.img_start_query};
	/**
	 * 列表类型标记：0为cousm，1为personal
	 */
	private int mTabType;

	public ServiceListQueryAdapter(Context context) {
		super();
		this.context = context;
		this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ServiceListQueryAdapter(Context context, int mType, ViewGroup group) {
		this(context);
		// mType picks the variant at construction; setDataSource and setQueryType can change it
		// later.
		this.mTabType = mType;
		this.viewGroup = group;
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
			viewHolder = new QueryViewHolder(this);
			viewHolder.ivLogo = (ImageView) view.findViewById(R.id.img_list_inner);
			viewHolder.tvName = (TextView) view.findViewById(R.id.tv_list_inner_name);
			// 列表积分
			viewHolder.tvIntegral = (TextView) view.findViewById(R.id.tv_list_inner_integral);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (QueryViewHolder) convertView.getTag();
		}
		// 为列表赋值，不显示积分
		if (list_data.get(position)!= null) {
			// In the switch below, a mTabType other than 0 or 1 matches no case, so the row keeps
			// whatever icon and text it already had.
			viewHolder.tvIntegral.setVisibility(View.GONE);
			// 根据类型获取相应的图标和文字
			switch (mTabType) {
				// cousm
				case 0:
					viewHolder.ivLogo.setImageResource(str_query_pic_cousm[position]);
					viewHolder.tvName.setText(str_query_cousm[position]);
					break;
				// personal
				case 1:
					viewHolder.ivLogo.setImageResource(str_query_pic_personal[position]);
					viewHolder.tvName.setText(str_query_personal[position]);
					break;
			}
		}
		return view;
	}

	public int getmTabType() {
		return mTabType;
	}

	/**
	 * queryType picks the array pair, as in setQueryType. The contents are copied into list_data.
	 */
	public void setDataSource(List list, int queryType) {
		this.mTabType = queryType;
		// Null or empty input is only logged; the copy is still cleared, leaving no rows.
		if (list == null || list.isEmpty()) {
			Logger.d(TAG, "--------list_data is null or Empty-------");
		}
		list_data.clear();
		if (list != null) {
			list_data.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void setQueryType(List list, int queryType){
		this.mTabType =queryType;
		// Keeps the caller's list itself rather than a copy, so the caller's later changes show on
		// the next refresh, and a later setDataSource clears and refills that same list.
		this.list_data = list;
		notifyDataSetChanged();
	}

	@Override
	public void onStateChanged(String plugName) {
	}
}
