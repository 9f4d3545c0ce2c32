/*
 * Declares the login screen and its presenter: success arrives as a base response wrapping
 * LoginResponse, a second success callback also carries an extra code string, and failure carries
 * the thrown error.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface ILoginContract {

  interface ILoginView extends IBaseContact.IBaseView {

    void loginSucceeded(BaseResponse<LoginResponse> loginResponseBaseResponse);

    void loginSucceededWithMessage(BaseResponse<LoginResponse> loginResponseBaseResponse,String jfcode);

    void loginFailed(Throwable e);

    void showLoginResult(BaseResponse<LoginResponse> loginResponse);
  }

  interface ILoginPresenter extends IBaseContact.IBasePresenter {

  }
}
