package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type. It declares no methods of its own.
 */
public interface IShopContract$IShopPresenter extends IBaseContact.IBasePresenter{

}
