/*
 * Runs one query over the contacts Data table for name rows and phone rows. It groups the rows by
 * raw contact id into ContractGroup objects and returns only the groups with at least one number,
 * ordered by raw contact id.
 */
package com.lanvovia.qhmcc.ui.activity.linkman;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import com.lanvovia.qhmcc.ui.activity.linkman.model.ContractGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读出手机通讯录里有号码的联系人
 */
class ContractsLoader {

    private final Context context;

    ContractsLoader(Context context) {
        this.context = context;
    }

    List load() {
        // LinkedHashMap keeps the order of the sorted query, so the groups come out ordered by raw
        // contact id.
        Map<Long, ContractGroup> byId = new LinkedHashMap<Long, ContractGroup>();
        Cursor c = context.getContentResolver().query(Data.CONTENT_URI,
                new String[]{Data.RAW_CONTACT_ID, Data.MIMETYPE, Data.DATA1},
                Data.MIMETYPE + "=? OR " + Data.MIMETYPE + "=?",
                new String[]{StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE}, Data.RAW_CONTACT_ID);
        try {
            while (c != null && c.moveToNext()) {
                // All rows of one raw contact share one group: a name row and two phone rows make
                // one entry. A person stored under several accounts has several raw contacts, and
                // so appears as several entries.
                ContractGroup group = byId.get(c.getLong(0));
                if (group == null) {
                    group = new ContractGroup();
                    byId.put(c.getLong(0), group);
                }
                // A name row sets the name; a later name row for the same raw contact overwrites
                // it.
                if (StructuredName.CONTENT_ITEM_TYPE.equals(c.getString(1))) {
                    group.setName(c.getString(2));
                } else if (c.getString(2) != null) {
                    // Spaces and hyphens are removed, so "138-0013 8000" becomes "13800138000".
                    // Phone rows with null data are skipped.
                    group.getPhones().add(c.getString(2).replace(" ", "").replace("-", ""));
                }
            }
        } finally {
            // The cursor is closed even if reading throws. A null cursor yields an empty result.
            if (c != null) {
                c.close();
            }
        }
        List groups = new ArrayList();
        for (ContractGroup group : byId.values()) {
            // Groups that have only a name are dropped.
            if (!group.getPhones().isEmpty()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
