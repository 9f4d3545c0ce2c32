/*
 * Keeps the GsdxNetApi it receives through injection but declares no other members, so beyond
 * BasePresenter's own behaviour it sends no requests.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IScanResultContract;

import javax.inject.Inject;

public class ScanResultPresenter extends BasePresenter implements IScanResultContract.IScanResultPresenter {
    public static final String TAG = "ScanResultPresenter";
    private GsdxNetApi netApi;

    @Inject
    public ScanResultPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }
}
