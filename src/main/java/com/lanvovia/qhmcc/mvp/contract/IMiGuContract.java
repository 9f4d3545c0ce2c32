/*
 * Groups an empty presenter interface with an empty view interface, both extending the
 * IBaseContact base types.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IMiGuContract {
    /**
     * Marker presenter type. It adds nothing to the base presenter.
     */
    interface IMiGuPresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type. It adds nothing to the base view.
     */
    interface IMiGuView extends IBaseContact.IBaseView{

    }
}
