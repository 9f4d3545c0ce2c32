/*
 * Holds the injected GsdxNetApi for the shop presenter and declares no request methods of its own.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IShopContract;

import javax.inject.Inject;

public class ShopPresenter extends BasePresenter implements IShopContract.IShopPresenter{
    private GsdxNetApi api;
    public static String TAG = "ShopPresenter";

    @Inject
    public ShopPresenter(GsdxNetApi api) {
        this.api = api;
    }
}
