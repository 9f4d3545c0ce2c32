package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh row at the top of MCloudRecyclerView. It is as tall as it has been pulled
 * (its visible height); pulled past its reality height it is ready to refresh. States: 0 pull,
 * 1 release, 5 refreshing, 4 failed, 6 done.
 */
public class MCloudRecyclerHeader extends LinearLayout {
    private final TextView stateText;
    private final int realityHeight;

    public MCloudRecyclerHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        addView(stateText);
        realityHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setVisibleHeight(0);
        setState(0);
    }

    public int getRealityHeight() {
        return realityHeight;
    }

    public int getVisibleHeight() {
        return getLayoutParams() == null ? 0 : Math.max(0, getLayoutParams().height);
    }

    public void setVisibleHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        }
        params.height = Math.max(0, height);
        setLayoutParams(params);
    }

    public void setState(int state) {
        switch (state) {
            case 1:
                stateText.setText("松开刷新");
                break;
            case 5:
                stateText.setText("正在刷新...");
                break;
            case 4:
                stateText.setText("刷新失败");
                break;
            case 6:
                stateText.setText("刷新成功");
                break;
            default:
                stateText.setText("下拉刷新");
                break;
        }
    }
}
