package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type. It declares no methods of its own.
 */
public interface IShopContract$IShopView extends IBaseContact.IBaseView{

}
