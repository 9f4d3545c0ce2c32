/*
 * Stores the injected GsdxNetApi and otherwise inherits attachView, detachView and escapeJson from
 * BasePresenter; it declares no request methods, and because BasePresenter is used without a type
 * argument, view has the type IBaseContact.IBaseView.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.ICommunicateContract.ICommunicatePresenter;

import javax.inject.Inject;

/**
 * 类名: CommunicatePresenter
 * 包名: com.lanvovia.qhmcc.mvp.presenter
 * 注释: 常联人模块的Presenter
 */
public class CommunicatePresenter extends BasePresenter
        implements ICommunicatePresenter{

    public static String TAG = CommunicatePresenter.class.getSimpleName();
    private GsdxNetApi gsdxNetApi;

    @Inject
    public CommunicatePresenter(GsdxNetApi api){
        this.gsdxNetApi = api;
    }

}
