/*
 * One tier of a plan, inflated from item_meal_handling into this layout. Plain setters fill the
 * name, content and introduction. The image is loaded asynchronously through the shared Universal
 * Image Loader instance.
 */
package com.lanvovia.qhmcc.ui.activity.business.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 套餐的一档：图片、名称、内容和说明
 */
public class MealItem extends LinearLayout {

    private final ImageView image;
    private final TextView nameText;
    private final TextView contentText;
    private final TextView introduceText;

    public MealItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_meal_handling, this, true);
        image = (ImageView) findViewById(R.id.meal_item_image);
        nameText = (TextView) findViewById(R.id.meal_item_name);
        contentText = (TextView) findViewById(R.id.meal_item_content);
        introduceText = (TextView) findViewById(R.id.meal_item_introduce);
    }

    /** 没有图片地址时保留布局里的图 */
    public void setBisImageItem(String url) {
        // TextUtils.isEmpty treats null and an empty string alike, so either skips the load. The
        // image view keeps whatever it showed before, which on a reused row may be an earlier
        // image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, image);
        }
    }

    public void setBisNameItem(String name) {
        nameText.setText(name);
    }

    public void setBisContentItem(String content) {
        contentText.setText(content);
    }

    public void setBisIntroduceItem(String introduce) {
        introduceText.setText(introduce);
    }
}
