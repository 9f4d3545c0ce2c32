/*
 * Contract whose presenter and view interfaces are empty and only extend the IBaseContact base
 * presenter and view.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IScoreContract {
    /**
     * Marker presenter type with nothing beyond the base presenter.
     */
    interface IScorePresenter extends IBaseContact.IBasePresenter{

    }
    /**
     * Marker view type with nothing beyond the base view.
     */
    interface IScoreView extends IBaseContact.IBaseView{

    }
}
