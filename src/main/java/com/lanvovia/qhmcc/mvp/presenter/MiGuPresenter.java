/*
 * Presenter for IMiGuContract that holds only the injected GsdxNetApi and issues no requests of
 * its own.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IMiGuContract;

import javax.inject.Inject;

public class MiGuPresenter extends BasePresenter implements IMiGuContract.IMiGuPresenter {

    public final static String logTag = "MiGuPresenter";

    private GsdxNetApi netApi;

    @Inject
    public MiGuPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }

}
