/*
 * Shows up to three image-only items in fixed slots, plus a more button for an entry named MORE,
 * and hides itself when the list is empty. setDataSource moves the MORE entry off the list onto
 * ivMore, sets slot visibility by the remaining count, and binds each slot through loadItemData,
 * which stores the HomeItem as the image view's tag. setOnClickListener gives one listener to the
 * three images and the more button, so the listener can read the item from the clicked view's tag.
 */
package com.lanvovia.qhmcc.ui.activity.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeItem;

import java.util.List;

public class YhWidget extends LinearLayout {

    private ImageView ivImg1, ivImg2, ivImg3;
    private ImageView ivMore;

    public YhWidget(Context context) {
        this(context, null);
    }

    public YhWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public YhWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ts_yh_widget, this);
        ivImg1 = (ImageView) findViewById(R.id.iv_img1);
        ivImg2 = (ImageView) findViewById(R.id.iv_img2);
        ivImg3 = (ImageView) findViewById(R.id.iv_img3);
        ivMore = (ImageView) findViewById(R.id.btn_more);
        setVisibility(View.GONE);
    }

    /**
     * A value starting with http loads through ImageLoader; any other value is looked up as a
     * drawable name, and a lookup result of 0 leaves the image unchanged.
     */
    private void loadItemData(ImageView iv, HomeItem item) {
        String itemImage = item.getImage();
        if (iv != null && !TextUtils.isEmpty(itemImage)) {
            if (item.getImage().startsWith("http")) {
                ImageLoader.getInstance().displayImage(itemImage, iv);
            } else {
                int localDrawable = MainApplication.getInstance().getResources().getIdentifier(itemImage, "drawable",
                        MainApplication.getInstance().getPackageName());
                if (localDrawable != 0) {
                    iv.setImageResource(localDrawable);
                }
            }
        }

        // The tag is set even when the image value is empty, so the slot still leads to its item
        // when clicked.
        iv.setTag(item);
    }

    public void setDataSource(List data) {
        setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            return;
        }

        ivMore.setVisibility(View.GONE);
        for (Object tmp : data) {
            HomeItem item = (HomeItem) tmp;
            if ("MORE".equalsIgnoreCase(item.getName())) {
                ivMore.setVisibility(View.VISIBLE);
                // Matching ignores case, and only the first MORE entry is taken.
                ivMore.setTag(item);
                break;
            }
        }

        HomeItem moreItem = (HomeItem) ivMore.getTag();
        if (moreItem != null) {
            // Removes the entry from the caller's list, so the count checks below see only regular
            // items; for example, three photos plus MORE leave three.
            data.remove(moreItem);
        }

        setVisibility(View.VISIBLE);
        if (data.size() == 1) {
            // INVISIBLE keeps empty slots in place so the filled images keep their positions.
            ivImg2.setVisibility(View.INVISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        } else if (data.size() == 2) {
            ivImg2.setVisibility(View.VISIBLE);
            ivImg3.setVisibility(View.INVISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        } else if (data.size() == 3) {
            ivImg2.setVisibility(View.VISIBLE);
            ivImg3.setVisibility(View.VISIBLE);
            ivImg1.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                loadItemData(ivImg1, (HomeItem) data.get(i));
            } else if (i == 1) {
                loadItemData(ivImg2, (HomeItem) data.get(i));
            } else if (i == 2) {
                loadItemData(ivImg3, (HomeItem) data.get(i));
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        ivImg1.setOnClickListener(l);
        ivImg2.setOnClickListener(l);
        ivImg3.setOnClickListener(l);
        ivMore.setOnClickListener(l);
    }
}
