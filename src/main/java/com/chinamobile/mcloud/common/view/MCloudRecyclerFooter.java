/*
 * Footer row used by MCloudRecyclerView. It inflates its layout into itself and looks up the
 * container, the text view and the progress image; tvText and ivCircle are fields inherited from
 * MCloudRecyclerStateItem. The pull-up effect comes from changing the container's bottom margin.
 * Hiding collapses the container's height to zero, and showing restores the height captured at
 * inflation.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.common.R;
import com.chinamobile.mcloud.common.util.ViewHelper;
import com.huawei.tep.utils.Logger;

public class MCloudRecyclerFooter  extends MCloudRecyclerStateItem {
    private static final  String TAG = "MCloudRecyclerFooter";
    private Context context;
    private LinearLayout footerContainer;
    private RelativeLayout rlContainer;
    private ViewGroup.LayoutParams rvParams;
    public MCloudRecyclerFooter(Context context) {
        this(context,null);
    }

    public MCloudRecyclerFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MCloudRecyclerFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // During construction getParent() is null, so LayoutInflater ignores attachToRoot and
        // returns the inflated root, which addView then attaches to this view.
        footerContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_common_recycler_footer, (ViewGroup) getParent() ,true);
        addView(footerContainer);
        footerContainer.setLayoutParams(lp);
        setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        rlContainer = (RelativeLayout) findViewById(R.id.rl_container);
        // A copy of the initial params, so showFooter can restore the original height after
        // hideFooter has set it to 0.
        rvParams = new ViewGroup.LayoutParams(rlContainer.getLayoutParams());
        tvText = (TextView) rlContainer.findViewById(R.id.tv_footer);
        ivCircle = (ImageView) ViewHelper.findView(rlContainer, R.id.iv_progress_circle);
    }

    public void setBottomMargin(int bottomMargin){
        // Negative values are ignored; the RecyclerView's snap-back animation feeds margins that
        // step down to 0.
        if (bottomMargin < 0) return;
        // This cast requires rlContainer's parent in the inflated layout to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        rlContainer.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        return lp.bottomMargin;
    }

    public void hideFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        lp.height = 0;
        rlContainer.setLayoutParams(lp);
        Logger.i(TAG, "getBottomMargin:" + getPaddingBottom());
    }

    public void  showFooter() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlContainer.getLayoutParams();
        // Restores the inflated height; a wrap_content height is the negative constant and is
        // restored as such.
        lp.height = rvParams.height;
        rlContainer.setLayoutParams(lp);
    }
}
