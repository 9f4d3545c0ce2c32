/*
 * One listener serves three tabs. It tells them apart by comparing the clicked view with
 * activity.tabFour, tabFive and tabSix, and ignores any other view.
 */
package com.lanvovia.qhmcc.ui.activity.housekeeper;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.business.DoBusinessHistoryActivity;
import com.lanvovia.qhmcc.ui.activity.flow.knack.FlowKnackActivity;

/**
 * 下方的页签：办理记录、可订购的流量业务（流量分类 LL）、流量技巧
 */
class TabClickListener implements View.OnClickListener {

    private final HousekeeperActivity activity;

    TabClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.tabFour) {
            activity.startActivity(new Intent(activity, DoBusinessHistoryActivity.class));
        } else if (v == activity.tabFive) {
            // Copies the tab's own label into statusText when the tab is a TextView. It then fills
            // the list with the stored service items of category "LL".
            if (v instanceof TextView) {
                activity.statusText.setText(((TextView) v).getText());
            }
            activity.showList(DatabaseManager.getInstance().getServiceItems("LL"));
        } else if (v == activity.tabSix) {
            activity.startActivity(new Intent(activity, FlowKnackActivity.class));
        }
    }
}
