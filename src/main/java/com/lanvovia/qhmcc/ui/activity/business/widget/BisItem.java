/*
 * One row for an opened business, inflated from item_bis_opened into this layout. The name and
 * cost setters write to their text views. Callers reach the detail and unsubscribe buttons through
 * getters or the two listener setters.
 */
package com.lanvovia.qhmcc.ui.activity.business.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

/**
 * 已开通的一项业务：名称、资费，“详情”按钮（有详情页时才显示）和“退订”按钮。
 * setOnClickListener 设的是“退订”按钮的点击。
 */
public class BisItem extends LinearLayout {

    private final TextView nameText;
    private final TextView costText;
    private final TextView bisButton;
    private final TextView tdBisButton;

    public BisItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_bis_opened, this, true);
        nameText = (TextView) findViewById(R.id.bis_item_name);
        costText = (TextView) findViewById(R.id.bis_item_cost);
        bisButton = (TextView) findViewById(R.id.bis_item_enter);
        tdBisButton = (TextView) findViewById(R.id.bis_item_td);
        // The detail button starts hidden. A caller with a detail page must make it visible
        // through getBisButton, or setOnEnterClickListener has nothing the user can tap.
        bisButton.setVisibility(View.GONE);
    }

    public void setBisNameItem(String name) {
        nameText.setText(name);
    }

    public void setBisCostItem(String cost) {
        costText.setText(cost);
    }

    public TextView getBisButton() {
        return bisButton;
    }

    public TextView getTDBisButton() {
        return tdBisButton;
    }

    public void setOnEnterClickListener(OnClickListener listener) {
        bisButton.setOnClickListener(listener);
    }

    /**
     * This overrides the View method, so the row itself never gets a click listener; only the
     * unsubscribe button does.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        tdBisButton.setOnClickListener(listener);
    }
}
