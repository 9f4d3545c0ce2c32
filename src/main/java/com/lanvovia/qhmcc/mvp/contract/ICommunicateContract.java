/*
 * Pairs a presenter type and a view type in one contract. Both are empty and take all their
 * methods from IBaseContact.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface ICommunicateContract {
    /**
     * Marker presenter type with no methods beyond the base presenter.
     */
    interface ICommunicatePresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type. Only the base view methods are required.
     */
    interface ICommunicateView extends IBaseContact.IBaseView{

    }
}
