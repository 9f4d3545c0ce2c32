/*
 * Toggles the clicked Button's selected flag and switches its label between follow_live and
 * followed_live. The state lives only on the view, and the activity argument is never stored.
 */
package com.lanvovia.qhmcc.live;

import android.view.View;
import android.widget.Button;

import com.lanvovia.qhmcc.R;

/**
 * 点关注：在关注和已关注之间切换
 */
class FollowClickListener implements View.OnClickListener {

    FollowClickListener(LiveDetailActivity activity) {
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        ((Button) v).setText(v.isSelected() ? R.string.followed_live : R.string.follow_live);
    }
}
