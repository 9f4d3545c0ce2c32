/*
 * Button handler for the meal screen. A click starts OrderMealSubscribeActivity with a plain
 * explicit Intent and no extras.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.meal.OrderMealSubscribeActivity;

/**
 * “预约套餐”：打开已预约的套餐
 */
class PackageClickListener implements View.OnClickListener {

    private final MealHandingBusinessActivity activity;

    PackageClickListener(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, OrderMealSubscribeActivity.class));
    }
}
