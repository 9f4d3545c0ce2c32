package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type. Only the base view methods apply.
 */
public interface IScanResultContract$IScanResultView extends  IBaseContact.IBaseView{

}
