/*
 * Declares a presenter and a view type for one contract. Both inherit everything from IBaseContact
 * and declare nothing themselves.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IScanResultContract {
    /**
     * Marker presenter type. Only the base presenter methods apply.
     */
    interface IScanResultPresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type. Only the base view methods apply.
     */
    interface IScanResultView extends  IBaseContact.IBaseView{

    }
}
