/*
 * Static helpers over McsDatabase's TRANS_LIST_CUST table, whose rows are found by transID and
 * grouped by batchID. Writes go through McsDatabase.replace for both new and existing rows. Reads
 * and deletes build a selection with ? placeholders and pass the values separately. Batches are
 * listed by reading the rows that have one and collecting their distinct IDs.
 */
package com.huawei.mcs.custom.trans.base.db;

import android.content.ContentValues;
import android.content.Context;

import com.huawei.mcs.base.McsDatabase;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListCustModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The extra rows of transfer tasks that are reported as events, one per task. */
public final class HiCloudSdkTransListCustDb {
    private HiCloudSdkTransListCustDb() {
    }

    public static void insertOrUpdate(Context context, HiCloudSdkTransListCustModel model) {
        McsDatabase.replace(context, McsDatabase.TRANS_LIST_CUST, model);
    }

    public static void bulkInsertOrUpdate(Context context, List<HiCloudSdkTransListCustModel> models) {
        // Each row is its own replace call, so a failure part-way leaves the earlier rows written.
        for (HiCloudSdkTransListCustModel model : models) {
            insertOrUpdate(context, model);
        }
    }

    public static HiCloudSdkTransListCustModel queryByTransID(Context context, String transID) {
        List<HiCloudSdkTransListCustModel> rows = query(context, "transID = ?", transID);
        // If several rows share a transID, the first one returned is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static List<HiCloudSdkTransListCustModel> queryByBatchID(Context context, String batchID) {
        return query(context, "batchID = ?", batchID);
    }

    /** The batches that have rows, each once. */
    public static List<String> queryAllBatchIDs(Context context) {
        Set<String> ids = new LinkedHashSet<String>();
        // The LinkedHashSet drops repeated batch IDs and keeps them in first-seen order.
        for (HiCloudSdkTransListCustModel row : query(context, "batchID is not null")) {
            ids.add(row.batchID);
        }
        return new ArrayList<String>(ids);
    }

    /** Once a task is done, its row names the content it created. */
    public static void updateContentID(Context context, String transID, String contentID) {
        ContentValues values = new ContentValues();
        values.put("contentID", contentID);
        // When no row has this transID, the update changes nothing and adds no row.
        McsDatabase.get(context).update(McsDatabase.TRANS_LIST_CUST, values, "transID = ?", new String[] {transID});
    }

    public static void deleteByTransID(Context context, String transID) {
        delete(context, "transID = ?", transID);
    }

    public static void deleteByTransIDs(Context context, String[] transIDs) {
        for (String transID : transIDs) {
            deleteByTransID(context, transID);
        }
    }

    public static void deleteByBatchID(Context context, String batchID) {
        delete(context, "batchID = ?", batchID);
    }

    /** Deletes the rows of one or more batches, given separated by commas. */
    public static void deleteByBatchIDs(Context context, String batchIDs) {
        // Each piece is trimmed, so "a, b" deletes batches a and b. A null string throws.
        for (String batchID : batchIDs.split(",")) {
            deleteByBatchID(context, batchID.trim());
        }
    }

    /** Deletes the rows of every task of that stored type. */
    public static void deleteAllTrans(Context context, int type) {
        // The type is bound as its decimal text, so 1 is passed as "1".
        delete(context, "type = ?", String.valueOf(type));
    }

    private static List<HiCloudSdkTransListCustModel> query(Context context, String selection, String... args) {
        return McsDatabase.query(context, McsDatabase.TRANS_LIST_CUST, HiCloudSdkTransListCustModel.class, selection,
                args.length == 0 ? null : args, null);
    }

    private static void delete(Context context, String selection, String arg) {
        // Every delete binds exactly one value.
        McsDatabase.get(context).delete(McsDatabase.TRANS_LIST_CUST, selection, new String[] {arg});
    }
}
