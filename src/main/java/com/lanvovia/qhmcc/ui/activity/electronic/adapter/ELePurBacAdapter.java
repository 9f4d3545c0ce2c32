/*
 * Shows a list of ELePurBacItem records, one payback_detail_item row per element. getView inflates
 * a row only when no recycled view is passed in, finds its five TextViews once and keeps them in a
 * holder stored as the view's tag. On later reuse it reads the holder back from the tag. initView
 * then fills the holder from the element at that position, formatting both price fields through
 * one string resource.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.electronic.model.ELePurBacItem;

import java.util.List;

public class ELePurBacAdapter extends BaseAdapter {

    /**
     * Raw list; getView and initView cast every element to ELePurBacItem, so an element of another
     * type throws ClassCastException when its row is drawn.
     */
    private List detailList;
    private Context mContext;

    public ELePurBacAdapter(Context c, List list) {
        mContext = c;
        detailList = list;
    }

    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getView.
        return null == detailList ? 0 : detailList.size();
    }

    public Object getItem(int arg0) {
        // Returns null only for a null or empty list; any other out-of-range index is passed to
        // List.get.
        return null == detailList || detailList.isEmpty() ? null : detailList.get(arg0);
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(int position, View convertView,
                        ViewGroup parent) {

        ELePurBacViewHolder holder = null;
        // A null convertView means no row can be recycled, so one is inflated and its holder
        // attached; otherwise the holder attached earlier is reused.
        if (convertView == null) {
            holder = new ELePurBacViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.payback_detail_item, parent, false);
            holder.tvText1 = (TextView) convertView.findViewById(R.id.tv_text1);
            holder.tvText2 = (TextView) convertView.findViewById(R.id.tv_text2);
            holder.tvText3 = (TextView) convertView.findViewById(R.id.tv_text3);
            holder.tvText4 = (TextView) convertView.findViewById(R.id.tv_text4);
            holder.tvText5 = (TextView) convertView.findViewById(R.id.tv_text5);
            convertView.setTag(holder);
        } else {
            holder = (ELePurBacViewHolder) convertView.getTag();
        }

        ELePurBacItem item = (ELePurBacItem) detailList.get(position);
        // A null element is not bound, so its row keeps whatever text its views already hold.
        if (item != null) {
            initView(holder, position);
        }
        return convertView;
    }

    private void initView(ELePurBacViewHolder holder, int pos) {
        ELePurBacItem item = (ELePurBacItem) detailList.get(pos);
        holder.tvText1.setText(item.getName());
        holder.tvText2.setText(item.getDescription());
        // Price and back price share the ele_bac_price format, each passed as its single argument.
        holder.tvText3.setText(mContext.getString(R.string.ele_bac_price, item.getPrice()));
        holder.tvText4.setText(mContext.getString(R.string.ele_bac_price, item.getBackPrice()));
        holder.tvText5.setText(item.getRemark());
    }


}
