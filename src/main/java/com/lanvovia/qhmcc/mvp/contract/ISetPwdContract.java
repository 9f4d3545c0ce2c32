/*
 * Declares the set-password screen, with success and failure callbacks both for setting and for
 * confirming a password, a general result callback, and a presenter adding no methods.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface ISetPwdContract {

  interface ISetPwdView extends IBaseContact.IBaseView{
    void setPwdSucceeded(BaseResponse baseResponse);

    void setPwdFailed(Throwable e);

    void confirmPwdSucceeded(BaseResponse baseResponse);

    void confirmPwdFailed(Throwable e);

    void showSetPwdResult(BaseResponse baseResponse);
  }

  interface ISetPwdPresenter extends IBaseContact.IBasePresenter{

  }
}
