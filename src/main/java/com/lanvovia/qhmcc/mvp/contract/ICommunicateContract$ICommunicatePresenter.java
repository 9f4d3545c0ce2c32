package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type with no methods beyond the base presenter.
 */
public interface ICommunicateContract$ICommunicatePresenter extends IBaseContact.IBasePresenter{

}
