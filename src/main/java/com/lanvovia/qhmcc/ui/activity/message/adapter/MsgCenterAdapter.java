package com.lanvovia.qhmcc.ui.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.localdb.MsgRecord;
import com.lanvovia.qhmcc.ui.activity.message.model.MsgTypeInfo;
import com.lanvovia.qhmcc.utils.DateFormatUtil;

import java.util.List;

/**
 * Lists one row per message type, each with an unread badge, an icon, and the latest message.
 */
public class MsgCenterAdapter extends ArrayAdapter {

	// 会话中未读的消息条数,如果未读消息为10条以上,将显示10+
	private static final int MAX_UNREAD_MSG = 10;
	private Context mContext;

	public MsgCenterAdapter(Context context, int textViewResourceID, List data) {
		super(context, textViewResourceID, data);
		mContext = context;
	}

	/**
	 * 初始化数据
	 * 
	 * @param viewHolder
	 */
	private void initMsgData(MsgCenterViewHolder viewHolder, MsgTypeInfo msgInfo) {

		// A count of zero hides the badge completely rather than showing "0".
		if (msgInfo.getUnReadMsgNumByType() == 0) {
			viewHolder.unreadView.setVisibility(View.GONE);
		} else {
			viewHolder.unreadView.setVisibility(View.VISIBLE);
			int unreadMsgNum = msgInfo.getUnReadMsgNumByType();
			// Counts above the cap collapse to "10+". For example, 11 shows "10+", while 10 shows
			// "10".
			if (unreadMsgNum > MAX_UNREAD_MSG) {
				viewHolder.unreadView.setText(MAX_UNREAD_MSG + "+");
			} else {
				viewHolder.unreadView.setText(unreadMsgNum + "");
			}
		}

		if (msgInfo != null) {
			setDefaultIcon(msgInfo, viewHolder);
		}

		MsgRecord msgRecord = msgInfo.getMsg();
		if (null != msgRecord) {
			viewHolder.timeView.setText(DateFormatUtil.formatDate(msgRecord.getTime()));
			String title = msgRecord.getContent();

			viewHolder.nameView.setText(title);

			String msgContent = msgRecord.getContent();
			viewHolder.contentView.setText(msgContent);
		} else {
			// With no message, only the content text is replaced. The time view keeps whatever it
			// held before.
			viewHolder.contentView.setText(mContext.getString(R.string.msg_no_msg));
		}
		// The type name is written last, so the name view always ends up showing the type name.
		viewHolder.nameView.setText(msgInfo.getName());
	}

	/**
	 * @Title: setDefaultIcon
	 * @Description: 设置默认头像
	 * @param msgInfo
	 * @param viewHolder
	 * @return: void
	 */
	private void setDefaultIcon(MsgTypeInfo msgInfo, MsgCenterViewHolder viewHolder) {
		// Names must match exactly. Any other non-empty name falls back to the notice icon. An
		// empty name leaves the icon the row already had.
		if (!TextUtils.isEmpty(msgInfo.getName())) {
			if (msgInfo.getName().equals("公告"))
				viewHolder.icon.setBackgroundResource(R.drawable.msg_icon_notice);
			else if (msgInfo.getName().equals("服务"))
				viewHolder.icon.setBackgroundResource(R.drawable.msg_icon_fuwu);
			else if (msgInfo.getName().equals("校讯通"))
				viewHolder.icon.setBackgroundResource(R.drawable.msg_icon_xiaoxuntong);
			else if (msgInfo.getName().equals("活动"))
				viewHolder.icon.setBackgroundResource(R.drawable.msg_icon_huodong);
			else
				viewHolder.icon.setBackgroundResource(R.drawable.msg_icon_notice);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgCenterViewHolder viewHolder;
		// A new row is inflated only when no recycled view is offered. Otherwise the holder stored
		// in its tag is reused.
		if (convertView == null) {
			viewHolder = new MsgCenterViewHolder();
			LayoutInflater layoutInflater = LayoutInflater.from(mContext);
			convertView = layoutInflater.inflate(R.layout.msg_center_item, parent, false);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_center_icon);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.msg_center_name_view);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.msg_center_time_view);
			viewHolder.unreadView = (TextView) convertView.findViewById(R.id.msg_center_unread_view);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.msg_center_content_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MsgCenterViewHolder) convertView.getTag();
		}

		// 数据的填充
		if (this.getCount() > 0) {
			initMsgData(viewHolder, (MsgTypeInfo) getItem(position));
		}

		return convertView;
	}
}
