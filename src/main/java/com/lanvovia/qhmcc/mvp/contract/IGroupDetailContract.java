/*
 * Declares a group-details screen that receives a GroupDetailsResponse to display, and a presenter
 * typed to that screen; no failure callback exists.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IGroupDetailContract {

  interface IGroupDetailView extends IBaseContact.IBaseView{
    void showGroupDetails(GroupDetailsResponse groupDetailsResponse);
  }

  interface IGroupDetailPresenter extends IBaseContact.IBasePresenter<IGroupDetailView>{

  }
}
