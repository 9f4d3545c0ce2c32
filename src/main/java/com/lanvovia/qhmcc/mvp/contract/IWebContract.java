/*
 * Declares a web screen that is told which URL to load, and a presenter with no methods.
 */
package com.lanvovia.qhmcc.mvp.contract;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

public interface IWebContract {
    interface IWebView extends IBaseContact.IBaseView{
        void loadUrl(String url);
    }
    interface IWebPresenter extends IBaseContact.IBasePresenter{
    }
}
