/*
 * Declares the message center: the presenter loads the activity message list and marks one message
 * read by its id, while the view shows the list response and the read-mark response.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.response.ActivityMsgResponse;
import com.lanvovia.qhmcc.bean.response.ReadActivityMsgResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IMsgCenterContract {

  interface IMsgCenterView extends IBaseContact.IBaseView{
    void showReadActivityMessage(ReadActivityMsgResponse readActivityMsgResponse);

    void showActivityMessages(ActivityMsgResponse activityMsgResponse);
  }

  interface IMsgCenterPresenter extends IBaseContact.IBasePresenter{
    void loadMsgList();

    void markMsgRead(String msgId);

  }
}
