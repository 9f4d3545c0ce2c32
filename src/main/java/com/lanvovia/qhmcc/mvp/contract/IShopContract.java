/*
 * Pairs empty presenter and view interfaces under one contract; all of their methods come from
 * IBaseContact.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IShopContract {
    /**
     * Marker presenter type. It declares no methods of its own.
     */
    interface IShopPresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type. It declares no methods of its own.
     */
    interface IShopView extends IBaseContact.IBaseView{

    }
}
