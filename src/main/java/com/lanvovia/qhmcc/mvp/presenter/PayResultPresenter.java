/*
 * Stores the GsdxNetApi handed in by injection and declares nothing else, so apart from what
 * BasePresenter provides it makes no network calls.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IPayResultContract;

import javax.inject.Inject;

public class PayResultPresenter extends BasePresenter implements IPayResultContract.IPayResultPresenter {
    public static final String TAG = "PayResultPresenter";
    private GsdxNetApi netApi;

    @Inject
    public PayResultPresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }
}
