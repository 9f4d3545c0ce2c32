/*
 * Adapts a list of string pairs to text rows, showing only each pair's second value. Rows are
 * item_tv views recycled through a TagViewHolder, and getItem and getItemId return null and 0.
 */
package com.lanvovia.qhmcc.live.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

import java.util.List;

public class TagAdapter extends BaseAdapter {

	public static final String TAG = BaseAdapter.class.getSimpleName();

	/**
	 * 数据集合
	 */
	private List mDatas;

	/**
	 * 布局器
	 */
	private LayoutInflater layInf;

	public TagAdapter(Context context, List datas) {
		layInf = LayoutInflater.from(context);
		mDatas = datas;

	}

	public int getCount() {
		return mDatas.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View view, ViewGroup parent) {
		TagViewHolder holder;
		if (view == null) {
			holder = new TagViewHolder();
			view = layInf.inflate(R.layout.item_tv, null);
			// The root of item_tv is itself the TextView, so the view is cast directly instead of
			// searched.
			holder.textView = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (TagViewHolder) view.getTag();
		}
		// Elements must be Pair objects holding strings, and the first value is never shown.
		Pair<String, String> pair = (Pair<String, String>) mDatas.get(position);
		String number = pair.second;
		holder.textView.setText(number);
		return view;
	}
}
