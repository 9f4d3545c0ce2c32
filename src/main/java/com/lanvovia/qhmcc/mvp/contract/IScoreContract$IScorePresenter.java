package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker presenter type with nothing beyond the base presenter.
 */
public interface IScoreContract$IScorePresenter extends IBaseContact.IBasePresenter{

}
