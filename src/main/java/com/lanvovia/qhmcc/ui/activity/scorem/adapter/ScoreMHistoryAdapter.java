/*
 * Feeds a list view with one row per ScoreMHistoryItem, and each row shows three text fields.
 * setDataSource stores the caller's list and asks for a refresh; getCount, getItem and getView
 * then all read from that same list. Rows are inflated once and their text views cached in a
 * ScoreMHistoryViewHolder kept as the view's tag, so recycled rows skip the view lookups.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreMHistoryItem;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;

import java.util.List;

/**
 * 历史积分详情适配器
 *
 */
public class ScoreMHistoryAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list by reference. It stays null until setDataSource receives a non-null
     * list, and getCount reports null as zero rows.
     */
    private List scoreMList;

    public ScoreMHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return scoreMList == null ? 0 : scoreMList.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        // Null on a null or empty list; otherwise the element at position is cast to
        // ScoreMHistoryItem.
        return scoreMList != null && !scoreMList.isEmpty() ? (ScoreMHistoryItem) scoreMList.get(position) : null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The position serves as the id, so the id follows the row slot rather than the item.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreMHistoryViewHolder viewHolder = null;
        // Only a fresh inflation creates a holder; a recycled convertView already carries one in
        // its tag, set in this branch.
        if (null == convertView) {
            viewHolder = new ScoreMHistoryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_scorem_item_2, parent, false);
            viewHolder.text1 = (TextViewEx) convertView.findViewById(R.id.score_history_text1);
            viewHolder.text2 = (TextViewEx) convertView.findViewById(R.id.score_history_text2);
            viewHolder.text3 = (TextViewEx) convertView.findViewById(R.id.score_history_text3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScoreMHistoryViewHolder) convertView.getTag();
        }

        if (scoreMList != null && !scoreMList.isEmpty()) {
            ScoreMHistoryItem scoreItem = (ScoreMHistoryItem) scoreMList.get(position);
            if (scoreItem != null) {
                String scoreMFiled1 = scoreItem.getField1();
                String scoreMFiled2 = scoreItem.getField2();
                String scoreMFiled3 = scoreItem.getField3();
                // Empty fields are skipped, which leaves the text view's previous content in
                // place.
                if (!TextUtils.isEmpty(scoreMFiled1)) {
                    viewHolder.text1.setText(scoreMFiled1);
                }
                if (!TextUtils.isEmpty(scoreMFiled2)) {
                    viewHolder.text2.setText(scoreMFiled2);
                }
                if (!TextUtils.isEmpty(scoreMFiled3)) {
                    viewHolder.text3.setText(scoreMFiled3);
                }
            }
        }
        return convertView;
    }

    /**
     * 设置数据源
     * @param scoreMHistoryList 历史积分详情字段集合
     */
    public void setDataSource(List scoreMHistoryList) {
        // Null input keeps the current list and skips the refresh; otherwise the new list is
        // stored by reference and the view is told to redraw.
        if (scoreMHistoryList != null) {
            this.scoreMList =scoreMHistoryList;
            notifyDataSetChanged();
        }
    }
}
