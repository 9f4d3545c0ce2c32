/*
 * Declares the start screen: the view is asked to show the start page, an auto-login result
 * wrapping LoginResponse, the startup menu and the privacy protocol, and it has one failure
 * callback carrying the error. The presenter adds no methods.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.LoginResponse;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.PrivacyProtoResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IStartPageContract {

  interface IStartPageView extends IBaseContact.IBaseView{

    void showStartPage();

    void showAutoLoginResult(BaseResponse<LoginResponse> loginResponse);

    void showStartMenu(MenuResponse menuResponse);

    void showPrivacyProtocol(PrivacyProtoResponse privacyProtoResponse);

    void startPageFailed(Throwable e);
  }

  interface IStartPagePresenter extends IBaseContact.IBasePresenter{

  }
}
