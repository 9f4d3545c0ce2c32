package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IEditCommunicateContract {

  /**
   * Adding a group reports both outcomes; renaming a group (saveSucceeded) and changing a remark
   * name (updateSucceeded) share updateFailed.
   */
  interface IEditCommunicateView extends IBaseContact.IBaseView{
    void saveSucceeded(BaseResponse baseResponse);

    void addFailed(Throwable e);

    void addSucceeded(BaseResponse baseResponse);

    void updateFailed(Throwable e);

    void updateSucceeded(BaseResponse baseResponse);
  }

  interface IEditCommunicatePresenter extends IBaseContact.IBasePresenter<IEditCommunicateView>{

  }
}
