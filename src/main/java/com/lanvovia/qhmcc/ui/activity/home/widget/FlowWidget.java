/*
 * Shows up to four home-page items in fixed slots plus an optional more button, and hides itself
 * when given nothing. setDataSource moves any item named MORE (ignoring case) out of the list onto
 * the more button, sets slot visibility by the remaining count, then fills the slots in order
 * through loadItemData, which stores each HomeItem as its slot's tag. setOnClickListener gives one
 * listener to every slot, so the listener can read the clicked item from the view's tag.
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
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeItem;

import java.util.List;

public class FlowWidget extends LinearLayout {

    private View groupOne;
    private View groupTwo;
    private View groupThree;
    private View groupFour;
    /**
     * Button for the MORE entry; its tag holds that item, or null when the list had none.
     */
    private View groupMore;

    public FlowWidget(Context context) {
        this(context, null);
    }

    public FlowWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlowWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ts_flow_widget, this);
        groupOne = findViewById(R.id.group_one);
        groupTwo = findViewById(R.id.group_two);
        groupThree = findViewById(R.id.group_three);
        groupFour = findViewById(R.id.group_four);
        groupMore = findViewById(R.id.btn_more);
        // Stays hidden until setDataSource receives a non-empty list.
        setVisibility(View.GONE);
    }

    /**
     * Child views are found by the tag strings img, txt and desc inside the slot, so the slot
     * layout must carry those tags; an empty image value leaves the previous picture in place.
     */
    private void loadItemData(View parent, HomeItem item) {
        ImageView iv = (ImageView) parent.findViewWithTag("img");
        if (iv != null && !TextUtils.isEmpty(item.getImage())) {
            ImageLoader.getInstance().displayImage(item.getImage(), iv);
        }

        TextView tvName = (TextView) parent.findViewWithTag("txt");
        TextView tvContent = (TextView) parent.findViewWithTag("desc");
        tvName.setText(item.getName());
        tvContent.setText(item.getContents());
        // The slot's own tag carries the item so a click listener can tell which entry was tapped.
        parent.setTag(item);
    }

    public void setDataSource(List data) {
        setVisibility(View.GONE);
        if (data == null || data.isEmpty()) {
            return;
        }

        setVisibility(View.VISIBLE);
        groupMore.setVisibility(View.GONE);
        // Cleared first so a MORE item from an earlier call is not reused.
        groupMore.setTag(null);
        //判断是否有更多
        for (Object tmp : data) {
            HomeItem item = (HomeItem) tmp;
            if ("MORE".equalsIgnoreCase(item.getName())) {
                groupMore.setVisibility(View.VISIBLE);
                groupMore.setTag(item);
                break;
            }
        }

        HomeItem moreItem = (HomeItem) groupMore.getTag();
        if (groupMore.getVisibility() == View.VISIBLE && moreItem != null) {
            // This removes the entry from the caller's list, so the counts below and the caller
            // both see only the regular items; five entries including MORE leave four.
            data.remove(moreItem);
        }

        if (data.size() == 1) {
            // INVISIBLE keeps unused slots taking up space, so the filled slots stay in their
            // fixed positions.
            groupTwo.setVisibility(View.INVISIBLE);
            groupThree.setVisibility(View.INVISIBLE);
            groupFour.setVisibility(View.INVISIBLE);
            groupOne.setVisibility(View.VISIBLE);
        } else if (data.size() == 2) {
            groupTwo.setVisibility(View.VISIBLE);
            groupOne.setVisibility(View.VISIBLE);
            groupThree.setVisibility(View.INVISIBLE);
            groupFour.setVisibility(View.INVISIBLE);
        } else if (data.size() == 3) {
            groupTwo.setVisibility(View.VISIBLE);
            groupThree.setVisibility(View.VISIBLE);
            groupOne.setVisibility(View.VISIBLE);
            groupFour.setVisibility(View.INVISIBLE);
        } else if (data.size() == 4) {
            groupTwo.setVisibility(View.VISIBLE);
            groupThree.setVisibility(View.VISIBLE);
            groupOne.setVisibility(View.VISIBLE);
            groupFour.setVisibility(View.VISIBLE);
        }

        // Only indices 0 to 3 are bound; with more than four items the extra ones are ignored and
        // slot visibility stays as the previous call left it.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                loadItemData(groupOne, (HomeItem) data.get(i));
            } else if (i == 1) {
                loadItemData(groupTwo, (HomeItem) data.get(i));
            } else if (i == 2) {
                loadItemData(groupThree, (HomeItem) data.get(i));
            } else if (i == 3) {
                loadItemData(groupFour, (HomeItem) data.get(i));
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        groupOne.setOnClickListener(l);
        groupTwo.setOnClickListener(l);
        groupThree.setOnClickListener(l);
        groupFour.setOnClickListener(l);
        groupMore.setOnClickListener(l);
    }
}
