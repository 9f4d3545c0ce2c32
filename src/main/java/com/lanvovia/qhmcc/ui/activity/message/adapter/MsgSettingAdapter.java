/*
 * Builds the rows of the message-type settings list. Each row has a category icon, the type name
 * and a receive toggle whose selected state comes from MessageConfig. The global receive switch
 * wins over the per-type setting. Each bind also attaches a click listener that holds the adapter,
 * the record and the row's holder, so a tap can act on that row.
 */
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
import com.lanvovia.qhmcc.db.dao.localdb.MsgTypeRecord;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;

import java.util.List;

public class MsgSettingAdapter extends ArrayAdapter {

    /**
     * Used both to inflate rows and to fetch the MessageConfig instance.
     */
    Context mContext;

    public MsgSettingAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.mContext = context;
    }

    /**
     * 初始化数据
     *
     * @param viewHolder
     */
    private void initMsgData(MsgSettingViewHolder viewHolder, MsgTypeRecord msgTypeRecord) {
        if (msgTypeRecord != null) {
            setDefaultIcon(msgTypeRecord, viewHolder);
        }
        viewHolder.nameView.setText(msgTypeRecord.getName());

        // 总开关关闭时不选中,否则按该消息分类的设置显示
        if (!MessageConfig.getInstance(mContext).isReceiveEnabled()) {
            viewHolder.checkView.setSelected(false);
        } else {
            viewHolder.checkView.setSelected(MessageConfig.getInstance(mContext).isTypeReceiveEnabled(msgTypeRecord.getTypeId()));
        }

        // Created fresh on each bind so the listener acts on this row's record and holder, not a
        // recycled row's old ones.
        viewHolder.checkView.setOnClickListener(new MsgSettingClickListener(MsgSettingAdapter.this, msgTypeRecord, viewHolder));
    }

    /**
     * @param typeRecord
     * @param viewHolder
     * @return: void
     * @Title: setDefaultIcon
     * @Description:设置默认图标
     */
    private void setDefaultIcon(MsgTypeRecord typeRecord, MsgSettingViewHolder viewHolder) {

        if (TextUtils.isEmpty(typeRecord.getName())) {
            return;
        }

        // 公告 and 校讯通 use the notice icon, and so does any name that matches nothing. 服务 gets the
        // serve icon and 活动 the activity icon.
        if (typeRecord.getName().equals("公告")) {
            viewHolder.icon.setBackgroundResource(R.drawable.msg_set_icon_notice);
        } else if (typeRecord.getName().equals("服务")) {
            viewHolder.icon.setBackgroundResource(R.drawable.msg_set_icon_serve);
        } else if (typeRecord.getName().equals("校讯通")) {
            viewHolder.icon.setBackgroundResource(R.drawable.msg_set_icon_notice);
        } else if (typeRecord.getName().equals("活动")) {
            viewHolder.icon.setBackgroundResource(R.drawable.msg_set_icon_activity);
        } else {
            viewHolder.icon.setBackgroundResource(R.drawable.msg_set_icon_notice);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgSettingViewHolder viewHolder;
        // Inflates and looks up the child views once per new row, then keeps the holder in the tag
        // for reuse.
        if (convertView == null) {
            viewHolder = new MsgSettingViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.msg_setting_item, parent, false);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.msg_set_icon_view);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.msg_type_view);
            viewHolder.checkView = (ImageView) convertView.findViewById(R.id.msg_setting_recevive_imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MsgSettingViewHolder) convertView.getTag();
        }
        // 数据的填充
        if (this.getCount() > position) {
            initMsgData(viewHolder, (MsgTypeRecord) getItem(position));
        }
        return convertView;
    }
}
