package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type with no methods of its own.
 */
public interface IPayResultContract$IPayResultPresenter extends IBaseContact.IBasePresenter{

}
