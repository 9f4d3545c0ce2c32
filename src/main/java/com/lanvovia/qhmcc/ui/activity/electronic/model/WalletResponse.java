/*
 * Wraps the map built by WalletQueryCallback. getData returns that same map instance, unwrapped.
 */
package com.lanvovia.qhmcc.ui.activity.electronic.model;

import java.util.Map;

/**
 * 电子钱包：键 walletDeposited 为沉淀款（ELePurDetailItem 列表），walletBack 为返还款（ELePurBacItem 列表）
 */
public class WalletResponse {

    private final Map data;

    public WalletResponse(Map data) {
        this.data = data;
    }

    public Map getData() {
        return data;
    }
}
