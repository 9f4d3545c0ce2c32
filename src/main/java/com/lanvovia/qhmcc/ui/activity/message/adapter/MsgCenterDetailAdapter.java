/*
 * Binds message-detail rows for a list view: an optional selection icon, an unread dot, a time and
 * the content. Rows are inflated once and then reused through a view holder kept in the view's
 * tag. A checkbox mode flag, set from outside with setIsShowFlag, decides whether the icon shows
 * and which checked or unchecked drawable it gets. Each bind attaches a fresh click listener that
 * carries the adapter, the row's item and its position.
 */
package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.message.model.MsgDetailItem;
import com.lanvovia.qhmcc.utils.DateFormatUtil;

import java.util.List;

public class MsgCenterDetailAdapter extends ArrayAdapter {

	private Context mContext;
	// 是否显示消息的复选框,默认为false，即不显示
	private boolean mIsShowFlag = false;
	/**
	 * Holds the same list reference that was handed to the superclass, so getItem, getCount and
	 * getMsgDetailMsg all read one list.
	 */
	List msgData;

	public MsgCenterDetailAdapter(Context mContext, int resource, List objects) {
		super(mContext, resource, objects);
		this.mContext = mContext;
		this.msgData = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgDetailViewHolder viewHolder;
		// Inflates only when there is no recycled view. The holder is stored as the tag so that
		// later binds skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new MsgDetailViewHolder();
			LayoutInflater layoutInflater = LayoutInflater.from(mContext);
			convertView = layoutInflater.inflate(R.layout.msg_detail_item, parent, false);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_detail_icon);
			viewHolder.unreadDot = (ImageView) convertView.findViewById(R.id.msg_detail_unread_viewDot);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.msg_detail_time_view);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.msg_detail_content_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgDetailViewHolder) convertView.getTag();
		}

		if (this.getCount() > 0) {
			// A new listener is made on every bind, so a recycled row's icon reports this item and
			// position rather than the ones it showed before.
			viewHolder.icon.setOnClickListener(new MsgDetailClickListener(MsgCenterDetailAdapter.this, (MsgDetailItem) getItem(position), position));
			initMsgData(viewHolder, (MsgDetailItem) getItem(position), position);
		}

		return convertView;
	}

	/**
	 * @return
	 * @Title: getMsgDetailMsg
	 * @Description: 将当前的消息队列返回
	 * @param
	 * @return: List<MsgDetailItem>
	 */
	public List getMsgDetailMsg() {
		// Hands back the field itself, not a copy, so callers see and change the same list the
		// adapter displays.
		return msgData;
	}

	/**
	 * 初始化数据
	 * 
	 * @param viewHolder
	 */
	private void initMsgData(MsgDetailViewHolder viewHolder, MsgDetailItem msgInfo, int position) {
		// A null item leaves the reused row showing whatever it was last bound to.
		if (msgInfo != null) {
			// With the flag off the icon is GONE and takes no space, so checked-state drawables
			// are chosen only in checkbox mode.
			viewHolder.icon.setVisibility(getIsShowFlag() ? View.VISIBLE : View.GONE);
			if (getIsShowFlag()) {
				if (msgInfo.isChecked()) {
					viewHolder.icon.setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_detail_icon_checked));
				} else {
					viewHolder.icon.setImageDrawable(MainApplication.getInstance().getResources().getDrawable(R.drawable.msg_detail_icon_unchecked));
				}
			}
			// The dot appears only when isRead() is false.
			viewHolder.unreadDot.setVisibility(msgInfo.isRead() ? View.GONE : View.VISIBLE);
			// Concatenating with an empty string turns the value into a String for setText; a null
			// result becomes the text "null".
			viewHolder.timeView.setText(DateFormatUtil.formatDate(msgInfo.getTime()) + "");
			viewHolder.contentView.setText(msgInfo.getContent() + "");
		}
	}

	@Override
	public int getCount() {
		// Reads the size straight from msgData, so an empty list gives 0 and getView binds
		// nothing.
		return msgData.size();
	}

	/**
	 * 设置是否显示该消息的复选框
	 * 
	 * @param flag
	 */
	public void setIsShowFlag(boolean flag) {
		// Only rows bound after this call pick up the new mode, so the list must be redrawn for it
		// to show.
		mIsShowFlag = flag;
	}

	/**
	 * 获取当前是否在显示复选框
	 * 
	 * @return
	 */
	public boolean getIsShowFlag() {
		return mIsShowFlag;
	}
}
