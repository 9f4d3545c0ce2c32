/*
 * The contract TabPresenterManager drives for each tab: supply a view, then react to being shown
 * or hidden.
 */
package com.chinamobile.mcloud.common.base.tabpresenter;

import android.view.View;

/** A tab of a screen: its view, and when it is shown or hidden. */
public interface ITabPresenter {
    void onShow();

    void onHide();

    View getView();
}
