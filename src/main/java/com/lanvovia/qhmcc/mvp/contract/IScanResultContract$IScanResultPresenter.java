package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type. Only the base presenter methods apply.
 */
public interface IScanResultContract$IScanResultPresenter extends IBaseContact.IBasePresenter{

}
