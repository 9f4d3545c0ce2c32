/*
 * Shows a list of ELePurDetailItem records, one payment_detail_item row per element. A row is
 * inflated only when no recycled view is passed in; its four TextViews are found once and kept in
 * a holder set as the view's tag. On reuse the holder is read back from the tag, and initView
 * copies name, description, value and remark into it.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.electronic.model.ELePurDetailItem;

import java.util.List;

public class ELePurDetailAdapter extends BaseAdapter {

    /**
     * Raw list; each element is cast to ELePurDetailItem when its row is drawn.
     */
    private List detailList;
    private Context mContext;

    public ELePurDetailAdapter(Context c, List list) {
        mContext = c;
        detailList = list;
    }

    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return null == detailList ? 0 : detailList.size();
    }

    public Object getItem(int arg0) {
        // Null only for a null or empty list; other indexes go straight to List.get.
        return null == detailList || detailList.isEmpty() ? null : detailList.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ELePurDetailViewHolder holder = null;
        // Inflate and cache the views only for a fresh row; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            holder = new ELePurDetailViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.payment_detail_item, parent, false);
            holder.tvText1 = (TextView) convertView.findViewById(R.id.tv_text1);
            // Holder fields 2 to 4 map to tv_text6, tv_text7 and tv_text8 in this layout, not
            // tv_text2 to tv_text4.
            holder.tvText2 = (TextView) convertView.findViewById(R.id.tv_text6);
            holder.tvText3 = (TextView) convertView.findViewById(R.id.tv_text7);
            holder.tvText4 = (TextView) convertView.findViewById(R.id.tv_text8);
            convertView.setTag(holder);
        } else {
            holder = (ELePurDetailViewHolder) convertView.getTag();
        }

        ELePurDetailItem item = (ELePurDetailItem) detailList.get(position);
        // Null elements skip binding and keep the row's previous text.
        if (item != null) {
            initView(holder, position);
        }
        return convertView;
    }

    private void initView(ELePurDetailViewHolder holder, int pos) {
        ELePurDetailItem item = (ELePurDetailItem) detailList.get(pos);
        holder.tvText1.setText(item.getName());
        holder.tvText2.setText(item.getDescription());
        holder.tvText3.setText(item.getValue());
        holder.tvText4.setText(item.getRemark());
    }


}
