/*
 * A horizontal row that gives each of its items an equal share of the width: every item gets width
 * 0 and weight 1. Each item also gets top and bottom margins read from
 * menu_item_margin_top_bottom. The items are added once, in the constructor.
 */
package com.lanvovia.qhmcc.ui.widget.menu;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lanvovia.qhmcc.R;

import java.util.List;

public class MenuLine extends LinearLayout {
    private int itemMargin;

    public MenuLine(Context context, List<MenuItem> items) {
        super(context);
        this.items = items;
        itemMargin = getResources().getDimensionPixelOffset(R.dimen.menu_item_margin_top_bottom);
        layoutItems();
    }

    private List<MenuItem> items;

    private void layoutItems() {
        if (items == null || items.isEmpty()) {
            return;
        }
        setOrientation(HORIZONTAL);
        // The same LayoutParams instance is passed to every addView call, so all items in the row
        // share one params object.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.topMargin = itemMargin;
        params.bottomMargin = itemMargin;
        params.gravity = Gravity.CENTER_VERTICAL;
        for (MenuItem item : items) {
            this.addView(item, params);
        }
    }

}
