/*
 * Stand-in for AlertView's button listener (com.bigkoo.alertview, not served).
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: the button's index among the destructive then the other buttons; -1 for cancel. */
    void onItemClick(Object alertView, int position);
}
