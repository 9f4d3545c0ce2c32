/*
 * Puts a centred state label in a content row. The row's height, not the header's, follows the
 * pull. The recycler view reads and sets it through getVisibleHeight and setVisibleHeight and
 * compares it with realityHeight. setState only changes the label text.
 */
package com.chinamobile.mcloud.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh row at the top of MCloudRecyclerView. Its content is as tall as it has been
 * pulled (its visible height, 0 at rest); pulled past its reality height it is ready to refresh.
 * States: 0 pull, 1 release, 5 refreshing, 4 failed, 6 done.
 */
public class MCloudRecyclerHeader extends LinearLayout {
    private final LinearLayout content;
    private final TextView stateText;
    private final int realityHeight;

    public MCloudRecyclerHeader(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        stateText = new TextView(context);
        content.addView(stateText);
        // Height 0 keeps the header collapsed until it is pulled.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // 60 dp in pixels, cut to an int; on a screen with density 3 that is 180 px.
        realityHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        setState(0);
    }

    public int getRealityHeight() {
        return realityHeight;
    }

    public int getVisibleHeight() {
        return content.getLayoutParams().height;
    }

    public void setVisibleHeight(int height) {
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        // A negative height is clamped to 0, so moving back past rest leaves the row collapsed.
        params.height = Math.max(0, height);
        content.setLayoutParams(params);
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
            // State 0, and any value not listed, shows the pull prompt.
            default:
                stateText.setText("下拉刷新");
                break;
        }
    }
}
