/*
 * Delete-button handler for one dropdown row; the position is fixed when the listener is made.
 */
package com.lanvovia.qhmcc.ui.activity.login.adapter;

import android.view.View;

/**
 * 删除一条号码：从列表移除，并以 DEL_CLICK_ITEM_TAG 消息通知登录界面
 */
class ItemClickListener implements View.OnClickListener {

    private final AutoCompleteAdapter adapter;
    private final int position;

    ItemClickListener(AutoCompleteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Object item;
        synchronized (adapter.mLock) {
            // Removes by position from the shown list, then removes the same object from the full
            // list. Both steps run under mLock so a running filter sees a consistent pair.
            item = adapter.mObjects.remove(position);
            adapter.mOriginalValues.remove(item);
        }
        adapter.notifyDataSetChanged();
        // Sent after the lock is released; the message carries the removed number.
        adapter.handler.sendMessage(adapter.handler.obtainMessage(AutoCompleteAdapter.DEL_CLICK_ITEM_TAG, item));
    }
}
