/*
 * Static helpers over the TRANS_LIST table of McsDatabase, converting between TransNode and the
 * stored model through TransBeanUtil. Single deletes go by transID, and bulk deletes go by the
 * stored int type. The start and stop helpers change only the state column, through setState, and
 * can be narrowed to one node type. queryFileTask reads the whole table back as TransNode objects,
 * so a node written with insertOrUpdate comes back through the same converter pair.
 */
package com.huawei.mcs.cloud.trans.base.db;

import android.content.ContentValues;
import android.content.Context;

import com.huawei.mcs.base.McsDatabase;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListModel;
import com.huawei.mcs.cloud.trans.base.db.util.TransBeanUtil;
import com.huawei.mcs.cloud.trans.node.TransNode;

import java.util.List;

/**
 * The stored transfer list, one row per task, kept as TransBeanUtil converts it (state 0 waiting,
 * 1 paused, 2 running, 3 done, 4 failed).
 */
public final class HiCloudSdkTransListDb {
    private HiCloudSdkTransListDb() {
    }

    /**
     * Relies on replace to overwrite a row that conflicts on the table's key, so calling it again
     * for the same task updates the row instead of adding a second one.
     */
    public static void insertOrUpdate(Context context, TransNode node) {
        McsDatabase.replace(context, McsDatabase.TRANS_LIST, TransBeanUtil.convertTransNode2Model(node));
    }

    public static void deleteByTransID(Context context, String transID) {
        McsDatabase.get(context).delete(McsDatabase.TRANS_LIST, "transID = ?", new String[] {transID});
    }

    /** The stored tasks, those of the highest priority (queneOrder) first. */
    public static TransNode[] queryFileTask(Context context) {
        // No selection is given, so every row comes back; queneOrder DESC puts 5 before 2, and
        // rows with equal queneOrder come in no fixed order.
        List<HiCloudSdkTransListModel> rows = McsDatabase.query(context, McsDatabase.TRANS_LIST,
                HiCloudSdkTransListModel.class, null, null, "queneOrder DESC");
        // An empty table yields an empty array, not null.
        TransNode[] nodes = new TransNode[rows.size()];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = TransBeanUtil.convertModel2TransNode(rows.get(i));
        }
        return nodes;
    }

    /** Deletes the tasks of that stored type. */
    public static void deleteFileTasks(Context context, int type) {
        // type is the int form that TransBeanUtil stores, passed as text because selection
        // arguments are strings.
        McsDatabase.get(context).delete(McsDatabase.TRANS_LIST, "type = ?", new String[] {String.valueOf(type)});
    }

    /** How many tasks of the batch are not done yet. */
    public static int queryBatchTaskNum(Context context, String batchID) {
        // Counts by loading every matching row and taking the size of the list; a batch with rows
        // in states 0, 3 and 4 gives 2, and an unknown batchID gives 0.
        return McsDatabase.query(context, McsDatabase.TRANS_LIST, HiCloudSdkTransListModel.class,
                "batchID = ? and state != 3", new String[] {batchID}, null).size();
    }

    /** Puts paused and failed tasks back to waiting. */
    public static void startAllFileTask(Context context) {
        // Running tasks (2) and done tasks (3) are left as they are.
        setState(context, 0, "state in (1, 4)", null);
    }

    public static void startAllFileTask(Context context, TransNode.Type type) {
        // Same as above, but only for rows whose stored type matches the given node type.
        setState(context, 0, "state in (1, 4)", type);
    }

    /** Pauses waiting and running tasks. */
    public static void stopAllFileTask(Context context) {
        // Done tasks (3) and failed tasks (4) are left as they are.
        setState(context, 1, "state in (0, 2)", null);
    }

    public static void stopAllFileTask(Context context, TransNode.Type type) {
        setState(context, 1, "state in (0, 2)", type);
    }

    /**
     * Writes the new state to every row that matches selection. With a type, it appends " and type
     * = ?" bound to TransBeanUtil's int for that type; selection itself is never given arguments,
     * so it must hold no ? placeholders.
     */
    private static void setState(Context context, int state, String selection, TransNode.Type type) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        if (type == null) {
            McsDatabase.get(context).update(McsDatabase.TRANS_LIST, values, selection, null);
        } else {
            McsDatabase.get(context).update(McsDatabase.TRANS_LIST, values, selection + " and type = ?",
                    new String[] {String.valueOf(TransBeanUtil.convertTransType2Int(type))});
        }
    }
}
