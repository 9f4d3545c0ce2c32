/*
 * Declares the password-reset flow: the presenter sends an SMS code to a phone and resets the
 * password from card number, phone, code and new password; the view has success and failure
 * callbacks for the reset and for code verification.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IResetPwdContract {

  interface IResetPwdView extends IBaseContact.IBaseView{

    void resetPwdSucceeded(BaseResponse baseResponse);

    void resetPwdFailed(Throwable e);

    void verifyCodeSucceeded(BaseResponse baseResponse);

    void verifyCodeFailed(Throwable e);
  }

  interface IResetPwdPresenter extends IBaseContact.IBasePresenter{
    void sendResetPwdSmsCode(String phone);

    void resetPwd(String cardNo, String userPhone, String verifyCode, String password);
  }
}
