package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type. It adds nothing to the base view.
 */
public interface IMiGuContract$IMiGuView extends IBaseContact.IBaseView{

}
