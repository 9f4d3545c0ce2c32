/*
 * Declares the home screen, which is handed the floor layout, pop-up window, pull-up panel data,
 * user info and a general result, and can be told to clear its data or scroll to the top.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.bean.response.HomePullUpViewDataResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IHomeContract {

  interface IHomeView extends IBaseContact.IBaseView{

    void showHomeResult(BaseResponse homeResponse);

    void showHomeFloors(HomeFloorResponse homeFloorResponse);

    void showPopWindow(HomePopWindowResponse homePopWindowResponse);

    void showPullUpData(HomePullUpViewDataResponse homePullUpViewDataResponse);

    void showHomeUserInfo(UserInfoResponse userInfoResponse);

    void clearHomeData();

    void scrollHomeToTop();
  }

  /**
   * Extends the base presenter without a type argument, so it is not tied to IHomeView at compile
   * time.
   */
  interface IHomePresenter extends IBaseContact.IBasePresenter{

  }
}
