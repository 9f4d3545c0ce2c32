/*
 * Compound list item for a meal plan. The two-argument constructor inflates the item layout into
 * this LinearLayout and caches its child views. The setters then push the name, icon, effective
 * and expiry times, and intro text into those views. Callers that need more than text use the
 * getters for the icon, intro and top-line views.
 */
package com.lanvovia.qhmcc.ui.activity.meal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.TwoHorizontalText;

/** Item view that shows one of the user's meal plans. */
public class MyMealShowItem extends LinearLayout {
    private TextView myMealName;
    private ImageView imageView;
    private TwoHorizontalText effectTime;
    private TwoHorizontalText invalidTime;
    private TextView textShowIntro;
    private TextView myMealItemLine;
    private TextView myMealIntroTopLine;

    public MyMealShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout. The
        // findViewById lookups below can only find them because they come after this call.
        inflater.inflate(R.layout.my_meal_show_item_old, this, true);
        myMealName = (TextView) findViewById(R.id.txt_my_meal_name);
        imageView = (ImageView) findViewById(R.id.my_meal_icon);
        effectTime = (TwoHorizontalText) findViewById(R.id.txt_my_meal_effect_time);
        invalidTime = (TwoHorizontalText) findViewById(R.id.txt_my_meal_invalid_time);
        textShowIntro = (TextView) findViewById(R.id.txt_my_meal_show_intro);
        myMealItemLine = (TextView) findViewById(R.id.my_meal_item_line);
        myMealIntroTopLine = (TextView) findViewById(R.id.my_meal_top_line);
    }

    public MyMealShowItem(Context context){
        super(context,null);
    }

    public void setMyMealNameText(String myMealNameText) {
        this.myMealName.setText(myMealNameText);
    }

    public void setImageResource(int drawableId) {
        this.imageView.setImageResource(drawableId);
    }

    public void setEffectTimeText(String effectTimeText) {
        // Only the second text of the TwoHorizontalText pair is set. setInvalidTimeText works the
        // same way.
        this.effectTime.setSecondText(effectTimeText);
    }

    public void setInvalidTimeText(String invalidTimeText) {
        this.invalidTime.setSecondText(invalidTimeText);
    }

    public void setShowIntroText(String showIntroText) {
        this.textShowIntro.setText(showIntroText);
    }

    /**
     * Returns the view itself, so callers can change the icon in ways setImageResource does not
     * cover.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public TextView getMyMealIntroTopLine() {
        return myMealIntroTopLine;
    }

    public TextView getTextShowIntro() {
        return textShowIntro;
    }
}
