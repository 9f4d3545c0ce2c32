package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type with nothing beyond the base view.
 */
public interface IScoreContract$IScoreView extends IBaseContact.IBaseView{

}
