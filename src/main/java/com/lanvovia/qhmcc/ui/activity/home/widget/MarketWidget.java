/*
 * Shows up to three priced market items, each in a fixed slot, and hides itself when given no
 * data. setDataSource shows one, two or three slots by list size and binds each through
 * loadItemData, which fills image, name, description and price and keeps the HomeItem as the
 * slot's tag. setOnClickListener passes one listener to all three slots, so the listener reads the
 * item from the clicked view's tag.
 */
package com.lanvovia.qhmcc.ui.activity.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeItem;

import java.util.List;

public class MarketWidget extends LinearLayout {

    private View groupOne;
    private View groupTwo;
    private View groupThree;

    public MarketWidget(Context context) {
        this(context, null);
    }

    public MarketWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarketWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ts_market_widget, this);
        groupOne = findViewById(R.id.market_group_one);
        groupTwo = findViewById(R.id.market_group_two);
        groupThree = findViewById(R.id.market_group_three);
        setVisibility(View.GONE);
    }

    private void loadItemData(View parent, HomeItem item) {
        ImageView iv = (ImageView) parent.findViewWithTag("img");
        // The image value is either a URL, when it starts with http, or the name of a drawable in
        // the application's package.
        String imgTag = item.getImage();
        if (iv != null && !TextUtils.isEmpty(imgTag)) {
            if (item.getImage().startsWith("http")) {
                ImageLoader.getInstance().displayImage(imgTag, iv);
            } else {
                // getIdentifier returns 0 when no drawable of that name exists, in which case the
                // view keeps whatever image it had.
                int localTag = MainApplication.getInstance().getResources().getIdentifier(imgTag, "drawable",
                        MainApplication.getInstance().getPackageName());
                if (localTag != 0) {
                    iv.setImageResource(localTag);
                }
            }
        }

        TextView tvName = (TextView) parent.findViewWithTag("txt");
        // This layout tags the description view describe and adds a price view, unlike the desc
        // tag used in FlowWidget.
        TextView tvContent = (TextView) parent.findViewWithTag("describe");
        TextView tvPrice = (TextView) parent.findViewWithTag("price");
        tvName.setText(item.getName());
        tvContent.setText(item.getContents());
        tvPrice.setText(item.getPrice());
        parent.setTag(item);
    }

    public void setDataSource(List data) {
        setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            return;
        }

        setVisibility(View.VISIBLE);
        if (data.size() == 1) {
            // GONE takes unused slots out of the layout, so the visible ones can use the freed
            // space.
            groupTwo.setVisibility(View.GONE);
            groupThree.setVisibility(View.GONE);
            groupOne.setVisibility(View.VISIBLE);
        } else if (data.size() == 2) {
            groupTwo.setVisibility(View.VISIBLE);
            groupThree.setVisibility(View.GONE);
            groupOne.setVisibility(View.VISIBLE);
        } else if (data.size() == 3) {
            groupTwo.setVisibility(View.VISIBLE);
            groupThree.setVisibility(View.VISIBLE);
            groupOne.setVisibility(View.VISIBLE);
        }

        // Items past the third are not bound; with four or more items, slot visibility is left as
        // before.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                loadItemData(groupOne, (HomeItem) data.get(i));
            } else if (i == 1) {
                loadItemData(groupTwo, (HomeItem) data.get(i));
            } else if (i == 2) {
                loadItemData(groupThree, (HomeItem) data.get(i));
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        groupOne.setOnClickListener(l);
        groupTwo.setOnClickListener(l);
        groupThree.setOnClickListener(l);
    }
}
