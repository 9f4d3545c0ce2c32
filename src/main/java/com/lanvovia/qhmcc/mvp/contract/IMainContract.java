/*
 * Declares the main screen, which displays a menu response and an update-information response, and
 * an untyped presenter with no methods of its own.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.UpDataResponse;
import com.lanvovia.qhmcc.ui.base.IBaseContact;

/**
 * @Description 主页面的View和Present
 */

public interface IMainContract {

    interface IMainView extends IBaseContact.IBaseView{
        void showMenu(MenuResponse response);
        void showUpdateInfo(UpDataResponse response);
    }
    interface IMainPresenter extends IBaseContact.IBasePresenter{
    }
}
