/*
 * Feeds a list view with one row per ScoreItem, and each row shows six text fields and a month
 * label. The caller passes a list to setDataSource, which stores it and asks for a refresh. The
 * list view then calls getCount for the row count and getView for each row. getView inflates a row
 * once, keeps its text views in a ScoreMViewHolder stored as the view's tag, and reuses that
 * holder whenever the list view hands back a recycled row.
 */
package com.lanvovia.qhmcc.ui.activity.scorem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.scorem.model.ScoreItem;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;

import java.util.List;

/**
 * 积分详情适配器
 *
 */
public class ScoreMAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Raw list of ScoreItem objects, held by reference as the caller passed it. It stays null
     * until setDataSource gets a non-null list, and every reader treats null as no rows.
     */
    private List scoreMList;

    public ScoreMAdapter(Context mContext) {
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
        // Returns null for a null or empty list; otherwise the element is cast to ScoreItem, so
        // the list must hold only that type.
        return scoreMList != null && !scoreMList.isEmpty() ? (ScoreItem) scoreMList.get(position) : null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        // The row position doubles as its id, so an id follows the position rather than a
        // particular item after the data changes.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ScoreMViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. The branch inflates one without
        // attaching it to parent and caches its seven text views in a new holder, so later reuse
        // skips the findViewById lookups.
        if (null == convertView) {
            viewHolder = new ScoreMViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.activity_scorem_item_1, parent, false);
            viewHolder.text1 = (TextViewEx) convertView.findViewById(R.id.scorem_text1);
            viewHolder.text2 = (TextViewEx) convertView.findViewById(R.id.scorem_text2);
            viewHolder.text3 = (TextViewEx) convertView.findViewById(R.id.scorem_text3);
            viewHolder.text4 = (TextViewEx) convertView.findViewById(R.id.scorem_text4);
            viewHolder.text5 = (TextViewEx) convertView.findViewById(R.id.scorem_text5);
            viewHolder.text6 = (TextViewEx) convertView.findViewById(R.id.scorem_text6);
            viewHolder.month = (TextViewEx) convertView.findViewById(R.id.tv_month);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScoreMViewHolder) convertView.getTag();
        }

        if (scoreMList != null && !scoreMList.isEmpty()) {
            ScoreItem scoreItem = (ScoreItem) scoreMList.get(position);
            if (scoreItem != null) {
                String scoreMField1 = scoreItem.getField1();
                String scoreMField2 = scoreItem.getField2();
                String scoreMField3 = scoreItem.getField3();
                String scoreMField4 = scoreItem.getField4();
                String scoreMField5 = scoreItem.getField5();
                String scoreMField6 = scoreItem.getField6();
                String scoreMonth = scoreItem.getMonth();
                // The month string is cut from index 4 to its end and read as an integer, which
                // drops a leading zero: a six-character value ending in "07" gives "07", then 7,
                // then "7月".
                scoreMonth = scoreMonth.substring(4, scoreMonth.length());
                // 将截取完的月份拼上"月"
                scoreMonth = Integer.parseInt(scoreMonth) + "月";

                // Each field is written only when non-empty, so an empty field leaves the text
                // view showing whatever it held before.
                if (!TextUtils.isEmpty(scoreMField1)) {
                    viewHolder.text1.setText(scoreMField1);
                }
                if (!TextUtils.isEmpty(scoreMField2)) {
                    viewHolder.text2.setText(scoreMField2);
                }
                if (!TextUtils.isEmpty(scoreMField3)) {
                    viewHolder.text3.setText(scoreMField3);
                }
                if (!TextUtils.isEmpty(scoreMField4)) {
                    viewHolder.text4.setText(scoreMField4);
                }
                if (!TextUtils.isEmpty(scoreMField5)) {
                    viewHolder.text5.setText(scoreMField5);
                }
                if (!TextUtils.isEmpty(scoreMField6)) {
                    viewHolder.text6.setText(scoreMField6);
                }
                if (!TextUtils.isEmpty(scoreMonth)) {
                    viewHolder.month.setText(scoreMonth);
                }
            }
        }
        return convertView;
    }

    /**
     * 设置数据源
     * @param scoreMList 积分详情字段集合
     */
    public void setDataSource(List scoreMList) {
        // A null list is ignored, which keeps the previous data and skips the refresh. A non-null
        // list replaces the reference, and notifyDataSetChanged makes the list view query getCount
        // and getView again.
        if (scoreMList != null) {
            this.scoreMList =scoreMList;
            notifyDataSetChanged();
        }
    }
}
