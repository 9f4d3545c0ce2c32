/*
 * Card view that inflates its layout into this LinearLayout. It exposes the recommendation,
 * effective-time and invalid-time TextViews through getters so callers can fill them directly.
 */
package com.lanvovia.qhmcc.ui.activity.meal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

import java.util.List;

/** Item view with the recommendation and validity period of a meal plan. */
public class MyMealShowItem1 extends LinearLayout {

    private TextView recommend ;
    private TextView effectTime;
    private TextView invalidTime;

    private List list;

    public MyMealShowItem1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the three lookups below search the newly added
        // children.
        inflater.inflate(R.layout.four_g_change_card_layout, this, true);
        recommend = (TextView) findViewById(R.id.txt_my_meal_text_recommend);
        effectTime= (TextView) findViewById(R.id.txt_my_meal_text_effective_time);
        invalidTime = (TextView) findViewById(R.id.txt_my_meal_text_invalid_time);
    }


    public MyMealShowItem1(Context context, List list, String imageUrl) {
        super(context, null);

    }

    public TextView getEffectTime() {
        return effectTime;
    }

    public TextView getInvalidTime() {
        return invalidTime;
    }

    public TextView getRecommend() {
        return recommend;
    }

    /**
     * Replaces only the stored reference; the view placed by the inflated layout stays in the
     * hierarchy. Later getEffectTime calls return the new object. setInvalidTime and setRecommend
     * behave the same way.
     */
    public void setEffectTime(TextView effectTime) {
        this.effectTime = effectTime;
    }

    public void setInvalidTime(TextView invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setRecommend(TextView recommend) {
        this.recommend = recommend;
    }
}
