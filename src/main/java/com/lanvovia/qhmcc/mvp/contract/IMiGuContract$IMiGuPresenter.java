package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type. It adds nothing to the base presenter.
 */
public interface IMiGuContract$IMiGuPresenter extends IBaseContact.IBasePresenter{

}
