/*
 * Renders MoreDiscussActivity's discussItems as comment rows from item_discuss_live. Each row is
 * wired to open PlDetailActivity for that comment, forwarding the activity's title and number.
 */
package com.lanvovia.qhmcc.live;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.model.DiscussItem;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 评论列表：头像、号码（中间四位隐去）、时间、内容、点赞数；点一条打开其回复
 */
class DiscussAdapter extends BaseAdapter {

    private final MoreDiscussActivity activity;

    DiscussAdapter(MoreDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // discussItems may be null before loading, and the list is then empty.
        return activity.discussItems == null ? 0 : activity.discussItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.discussItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_discuss_live, parent, false);
        }
        final DiscussItem item = (DiscussItem) getItem(position);
        // Only 11-character numbers are masked, so "12345678901" becomes "123" + "****" + "8901";
        // any other length is shown unchanged. The praise count is wrapped in brackets, as "(5)".
        String phone = item.getOurPhoneNum();
        ((TextView) view.findViewById(R.id.tv_phone_number)).setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        ((TextView) view.findViewById(R.id.tv_tv)).setText(item.getCreateTime());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_praise_number)).setText("(" + item.getAddGreate() + ")");
        ImageLoader.getInstance().displayImage(item.getAvatarUrl(), (ImageView) view.findViewById(R.id.iv_user_head));
        // A new listener is set on every bind, so a recycled row always opens the comment it
        // currently shows. item is final so the inner class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PlDetailActivity.class).putExtra("p_id", item.getPId())
                        .putExtra("phone_num", item.getOurPhoneNum()).putExtra("title", activity.title).putExtra("number", activity.number));
            }
        });
        return view;
    }
}
