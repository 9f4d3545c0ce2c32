/*
 * Records the tapped avatar's position and url on HeadActivity and shows the selected mark only on
 * the tapped cell.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.view.View;
import android.widget.AdapterView;

import com.lanvovia.qhmcc.R;

/**
 * 点选一个头像：记下位置和地址，选中标记移到这一格
 */
class AvatarItemClickListener implements AdapterView.OnItemClickListener {

    private final HeadActivity activity;

    AvatarItemClickListener(HeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPos = position;
        // optString does not throw when the position is outside the avatarUrls array.
        activity.avatarUrl = activity.avatarUrls.optString(position);
        // Only the child views now on screen are walked, and each must contain an avatarSelected
        // view or findViewById returns null.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View mark = parent.getChildAt(i).findViewById(R.id.avatarSelected);
            mark.setVisibility(parent.getChildAt(i) == view ? View.VISIBLE : View.GONE);
        }
    }
}
