/*
 * Adds nothing to its parent, so a tap on the icon opens the dialer with the same number.
 */
package com.lanvovia.qhmcc.ui.activity.userinfo;

import android.view.View;

/**
 * 点手机号旁的图标：同点号码
 */
class CustomerManagerIconListener extends CustomerManagerClickListener {

    CustomerManagerIconListener(CustomerManagerActivity activity, String mobile) {
        super(activity, mobile);
    }
}
