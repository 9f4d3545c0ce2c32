/*
 * Contract holding a presenter type and a view type that add nothing and only extend the
 * IBaseContact base types.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IPayResultContract {
    /**
     * Marker presenter type with no methods of its own.
     */
    interface IPayResultPresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type with no methods of its own.
     */
    interface IPayResultView extends IBaseContact.IBaseView{

    }
}
