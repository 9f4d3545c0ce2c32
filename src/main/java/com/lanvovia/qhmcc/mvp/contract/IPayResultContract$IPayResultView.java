package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type with no methods of its own.
 */
public interface IPayResultContract$IPayResultView extends IBaseContact.IBaseView{

}
