/*
 * Declares the group-list screen and its typed presenter: the view gets the list response to
 * display, plus separate callbacks carrying the base response for group updates and group
 * operations.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IGroupListContract {

  interface IGroupListView extends IBaseContact.IBaseView{
    void showGroupList(GroupListResponse groupListResponse);

    void showGroupUpdateResult(BaseResponse baseResponse);

    void groupOperationSucceeded(BaseResponse baseResponse);
  }

  interface IGroupListPresenter extends IBaseContact.IBasePresenter<IGroupListView>{

  }
}
