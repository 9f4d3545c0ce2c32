/*
 * Declares the personal-center screen and its presenter. The presenter loads the floor layout and
 * user info, uploads a head picture from a File and logs out. The view receives the matching
 * responses and can be told to clear its data or scroll to the top.
 */
package com.lanvovia.qhmcc.mvp.contract;

import java.io.File;

import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.bean.response.UserHeadPicResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IMineContract {

  interface IMineView extends IBaseContact.IBaseView{
    void showUserHeadPic(BaseResponse<UserHeadPicResponse> userHeadPicResponse);

    void showMineFloors(MineFloorResponse mineFloorResponse);

    void showMineUserInfo(UserInfoResponse userInfoResponse);

    void clearMineData();

    void showMineResult(BaseResponse baseResponse);

    void scrollMineToTop();
  }

  interface IMinePresenter extends IBaseContact.IBasePresenter{
    void loadMineFloor();

    void loadUserInfo();

    void uploadUserHeadPic(File file);

    void logout();
  }
}
