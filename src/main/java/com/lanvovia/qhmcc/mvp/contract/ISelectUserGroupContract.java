/*
 * Declares adding users to a group: the presenter takes a group id and all user ids as one string,
 * and the view receives the server's base response.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface ISelectUserGroupContract {

  interface ISelectUserGroupView extends IBaseContact.IBaseView{
    void showUserGroupResult(BaseResponse baseResponse);
  }

  interface ISelectUserGroupPresenter extends IBaseContact.IBasePresenter{
    void addUsersToGroup(String groupId, String userIds);
  }
}
