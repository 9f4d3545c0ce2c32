/*
 * Builds a horizontally scrolling strip of tappable tiles, each an image above a title, from a
 * list of floor detail beans. fillItems turns off scroll bars and overscroll, creates one
 * horizontal row, asks createItemView for a vertical tile per bean and adds the row as the scroll
 * view's child. Each tile loads its image URL with Glide and passes taps, with its bean, to the
 * listener set through setiHorizScrllLayOnClickListener.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.mvp.contract.IHorizScrllLayOnClickListener;
import com.lanvovia.qhmcc.util.Utils;

import java.util.List;

/**
 * @description 自定义HorizontalScrollLayout
 */

public class HorizontalScrollLayout extends HorizontalScrollView {
    private Context context;

    public HorizontalScrollLayout(Context context) {
        super(context);
        setContext(context);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }
    private void setContext(Context context){
        this.context = context;
    }
    /**
     * Call this once per instance. HorizontalScrollView hosts a single direct child, so the
     * addView of a second call throws IllegalStateException. Null or empty items still add an
     * empty white row.
     */
    public void fillItems(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items){
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        LinearLayout container = new LinearLayout(this.context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(lp);
        container.setBackgroundResource(R.color.white);

        if(items != null && items.size() > 0){
            for(final HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean : items){
                LinearLayout item = createItemView(bean);
                if(item != null){
                    container.addView(item);
                }
            }
        }
        addView(container);
    }

    /**
     * 创建模块Item 视图
     * @param bean
     * @return
     */
    private LinearLayout createItemView(final HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean bean){
        LinearLayout item = new LinearLayout(this.context);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(LLParams);
        item.setBackgroundResource(R.color.white);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any tile
                // can be tapped.
                clickListener.onFloorItemClick(v,bean);
            }
        });
        // Margins are converted from dp to pixels for this context's display: 4 dp left and right,
        // and 10 dp above and below the image.
        int imageMarginTop = Utils.dpToPx(this.context,10);
        int imageMarginLeftAndRight = Utils.dpToPx(this.context,4);
        //模块图片
        ImageView image = new ImageView(this.context);
        LinearLayout.LayoutParams imageLLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLLParams.setMargins(imageMarginLeftAndRight, imageMarginTop, imageMarginLeftAndRight, imageMarginTop);
        image.setLayoutParams(imageLLParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this.context).load(bean.getImageUrl()).into(image);
        item.addView(image);

        //模块文字
        int textSize = Utils.spToPx(this.context,14);
        int textMarginTop = Utils.dpToPx(this.context,4);
        int textMarginBottom = Utils.dpToPx(this.context,10);
        TextView text = new TextView(this.context);
        LinearLayout.LayoutParams textLLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLLParams.setMargins(0, 0, 0, textMarginBottom);
        textLLParams.gravity = Gravity.CENTER_HORIZONTAL;
        text.setLayoutParams(textLLParams);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        text.setTextColor(this.context.getResources().getColor(R.color.font_gray));
        text.setText(bean.getTitle());
        item.addView(text);
        return item;
    }
    private IHorizScrllLayOnClickListener clickListener;
    public void setiHorizScrllLayOnClickListener(IHorizScrllLayOnClickListener listener){
        this.clickListener = listener;
    }
}
