/*
 * Stand-in for AlertView's button listener (com.bigkoo.alertview, not served). Some callers
 * implement the real name and others the obfuscated a(...); each default hands on to the other,
 * so an implementer overrides exactly one of them.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: the button's index among the destructive then the other buttons; -1 for cancel. */
    default void onItemClick(Object alertView, int position) {
        a(alertView, position);
    }

    default void a(Object alertView, int position) {
        onItemClick(alertView, position);
    }
}
