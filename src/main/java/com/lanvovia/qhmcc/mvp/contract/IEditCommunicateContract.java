package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IEditCommunicateContract {

  /**
   * Save and delete report both outcomes, but update has only a success callback.
   */
  interface IEditCommunicateView extends IBaseContact.IBaseView{
    void saveSucceeded(BaseResponse baseResponse);

    void saveFailed(Throwable e);

    void deleteSucceeded(BaseResponse baseResponse);

    void deleteFailed(Throwable e);

    void updateSucceeded(BaseResponse baseResponse);
  }

  interface IEditCommunicatePresenter extends IBaseContact.IBasePresenter<IEditCommunicateView>{

  }
}
