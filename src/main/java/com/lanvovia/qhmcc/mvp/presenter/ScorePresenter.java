/*
 * Holds the GsdxNetApi given by injection and declares nothing more, so apart from BasePresenter's
 * code it makes no network calls.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IScoreContract;

import javax.inject.Inject;

public class ScorePresenter extends BasePresenter implements IScoreContract.IScorePresenter {
    public static final String TAG = "ScorePresenter";
    private GsdxNetApi netApi;

    @Inject
    public ScorePresenter(GsdxNetApi netApi) {
        this.netApi = netApi;
    }
}
