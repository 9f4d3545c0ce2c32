/*
 * Builds, for one business, the open state of each of its items from the opened-business list. of
 * looks the business up in the local database by sid, takes its sub-items by bid, or the business
 * itself when there are none. It then matches each item's sid against the opened entries' busiNum.
 */
package com.lanvovia.qhmcc.ui.activity.business.model;

import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一项业务对本号码的开通情况：isOpen 为 "2"（已开通，可退订）、"4"（已开通，不可退订）或 "1"（未开通）
 */
public class BusinessSubscription {

    private final String bid;
    private final String sid;
    private final String isOpen;
    private final String effectTime;
    private final String closeTime;

    public BusinessSubscription(String bid, String sid, String isOpen, String effectTime, String closeTime) {
        this.bid = bid;
        this.sid = sid;
        this.isOpen = isOpen;
        this.effectTime = effectTime;
        this.closeTime = closeTime;
    }

    public String getBid() {
        return bid;
    }

    public String getSid() {
        return sid;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    /**
     * 业务 sid 下各项（没有子项时为它自己）对本号码的开通情况，opened 为已开通的业务
     */
    public static List<BusinessSubscription> of(String sid, List<OpenedBusiness> opened) {
        // An unknown sid leaves items empty, so an empty list is returned.
        BusinessInfo business = DatabaseManager.getInstance().getBusinessBySid(sid);
        List<BusinessInfo> items = new ArrayList<BusinessInfo>();
        if (business != null) {
            items.addAll(DatabaseManager.getInstance().getBusinessesByBid(business.getBid()));
            // A business without sub-items stands for itself, so a known sid always yields at
            // least one entry.
            if (items.isEmpty()) {
                items.add(business);
            }
        }
        List<BusinessSubscription> list = new ArrayList<BusinessSubscription>();
        for (BusinessInfo item : items) {
            String isOpen = "1";
            String effectTime = "";
            // opened must not be null when items is non-empty. The loop has no break, so with a
            // duplicate busiNum the last match wins.
            for (OpenedBusiness o : opened) {
                // item.getSid() must not be null, because equals is called on it.
                if (item.getSid().equals(o.getBusiNum())) {
                    // For items with sids A and B, where opened holds a cancelable B: A stays "1"
                    // with an empty time, and B becomes "2" with B's open time.
                    isOpen = o.isCancelable() ? "2" : "4";
                    effectTime = o.getOpenTime();
                }
            }
            // bid is turned into a string, and closeTime is always empty here.
            list.add(new BusinessSubscription(String.valueOf(item.getBid()), item.getSid(), isOpen, effectTime, ""));
        }
        return list;
    }
}
