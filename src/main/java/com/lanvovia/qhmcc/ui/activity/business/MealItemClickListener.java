/*
 * Opens ChoosedMultiBusinessActivity already placed on the tapped meal tier. The whole tier list
 * goes with it so the next screen can page between tiers.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.bis.ChoosedMultiBusinessActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 点套餐的一档：在各档间翻看并变更
 */
class MealItemClickListener implements View.OnClickListener {

    private final MealHandingBusinessActivity activity;
    private final List list;
    private final int index;

    MealItemClickListener(MealHandingBusinessActivity activity, List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChoosedMultiBusinessActivity.class);
        intent.putExtra("isChoosed", true);
        // choosed_index is the tapped position within the list that is put below under
        // choosed_simple_one.
        intent.putExtra("choosed_index", index);
        intent.putExtra("is4GBis", true);
        // The list is copied into a new ArrayList when the click happens, so changes made later to
        // the source list do not reach the started screen.
        intent.putExtra("choosed_simple_one", (Serializable) new ArrayList(list));
        activity.startActivity(intent);
    }
}
