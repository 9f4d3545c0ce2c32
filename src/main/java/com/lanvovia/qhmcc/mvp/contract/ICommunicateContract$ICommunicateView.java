package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * Marker view type. Only the base view methods are required.
 */
public interface ICommunicateContract$ICommunicateView extends IBaseContact.IBaseView{

}
