/*
 * Opens the tapped message in AOEMessagDetailActivity, passing the whole RichPushData in a Bundle.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cmcc.aoe.richpush.RichPushData;

/**
 * Opens the tapped rich message in the detail page.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    private final AOEMessageBoxActivity activity;

    MessageItemClickListener(AOEMessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The key "RichPushData" is the one the detail page reads; the position is used as an
        // index into activity.messages.
        bundle.putSerializable("RichPushData", (RichPushData) activity.messages.get(position));
        activity.openActivity(AOEMessagDetailActivity.class, bundle);
    }
}
