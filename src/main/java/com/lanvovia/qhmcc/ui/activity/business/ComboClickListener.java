/*
 * Opens MyMealActivity from the meal-handling screen with an explicit intent that carries no
 * extras.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity;

/**
 * “当前套餐”：打开我的套餐
 */
class ComboClickListener implements View.OnClickListener {

    private final MealHandingBusinessActivity activity;

    ComboClickListener(MealHandingBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyMealActivity.class));
    }
}
