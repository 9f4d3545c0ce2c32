/*
 * Pairs a password-change screen, told of success with the server response or of failure with the
 * error, with a presenter typed to that screen.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IChangePwdContract {

  interface IChangePwdView extends IBaseContact.IBaseView{
    void changePwdSucceeded(BaseResponse baseResponse);

    void changePwdFailed(Throwable e);
  }

  interface IChangePwdPresenter extends IBaseContact.IBasePresenter<IChangePwdView>{

  }
}
