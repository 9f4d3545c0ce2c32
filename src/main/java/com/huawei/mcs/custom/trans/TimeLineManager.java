/*
 * Keeps the side table of per-transfer records in HiCloudSdkTransListCustDb and turns completed
 * batches into NewEvent reports. Callers add records through doFileTaskAdded or doBakTaskAdded and
 * remove them through doTasksDelete or doTasksAllDelete. autoReportEvent, called after deletes and
 * task finishes, reports each batch that has no tasks left in the trans list. curReportBatchIDs
 * holds batches with a request in flight until newEventCallback releases them, and that callback
 * deletes the batch's records only on success.
 */
package com.huawei.mcs.custom.trans;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.base.FileNodeUtil;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.setting.data.newEvent.NewEventReq;
import com.huawei.mcs.cloud.setting.request.NewEvent;
import com.huawei.mcs.cloud.trans.base.db.HiCloudSdkTransListDb;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListCustModel;
import com.huawei.mcs.cloud.trans.base.db.util.TransBeanUtil;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.mcs.custom.trans.base.CustTransUtil;
import com.huawei.mcs.custom.trans.base.db.HiCloudSdkTransListCustDb;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TimeLineManager {
    public static final String TAG = "TimeLineManager";

    /**
     * Caps how many objects are listed in subObjects, while objectNum still carries the full
     * count.
     */
    private static final int MAX_REPORT_NUM = 10;

    private static final int limitpage = 500;

    /**
     * Entries are added inside autoReportEvent and removed in newEventCallback; the contains check
     * stops a batch from being reported twice while its request is pending.
     */
    private static BlockingQueue<String> curReportBatchIDs = new LinkedBlockingQueue<String>();

    public static void doFileTaskAdded(FileNode[] files, String space, TransNode[] trans, String refUUID) {
        doFileTaskAdded(files, space, trans, refUUID, null);
    }
    
    public static void doFileTaskAdded(FileNode[] files, String space, TransNode[] trans, String refUUID, String eventID) {
        if (trans != null && trans.length > 0) {
            List<HiCloudSdkTransListCustModel> custModels = new ArrayList<HiCloudSdkTransListCustModel>();
            for (int i = 0; i < trans.length; i++) {
                // A record is written when the node has a batch ID or when refUUID or eventID is
                // non-empty. files[i] is read at the same index, so files must be at least as long
                // as trans and in the same order.
                if (trans[i].batchID != null || !StringUtil.isNullOrEmpty(refUUID) || !StringUtil.isNullOrEmpty(eventID)) {
                    custModels.add(genFileCustModel(trans[i], files[i],
                            space, refUUID, eventID));
                }
            }
            // All records go in one bulk call, and the list may be empty when no node qualified.
            HiCloudSdkTransListCustDb.bulkInsertOrUpdate(McsRuntime.getContext(), custModels);
        }
    }

    public static void doBakTaskAdded(TransNode[] trans, boolean autoFlag) {
        if (trans != null && trans.length > 0) {
            for (int i = 0; i < trans.length; i++) {
                // Only nodes with a batch ID get a record, with one insertOrUpdate per node and
                // autoFlag stored as 1 or 0.
                if (trans[i].batchID != null) {
                    HiCloudSdkTransListCustModel custModel = genBakCustModel(trans[i]);
                    custModel.autoFlag = autoFlag ? 1 : 0;
                    HiCloudSdkTransListCustDb.insertOrUpdate(McsRuntime.getContext(), custModel);
                }
            }
        }
    }

    public static void doTasksDelete(String[] transIDs) {
        if (CommonUtil.isStrArrayNullOrEmpty(transIDs)) {
            return;
        }

        Logger.d(TAG, "transfer deleteByTransIDs start:" + (transIDs == null? 0 : transIDs.length));
        // After the records are removed, autoReportEvent checks every batch again, since the
        // deleted tasks may have been the last open ones in a batch.
        HiCloudSdkTransListCustDb.deleteByTransIDs(McsRuntime.getContext(), transIDs);
        Logger.d(TAG, "transfer deleteByTransIDs start");
        autoReportEvent();
    }

    public static void doTasksDelete(String batchID) {
        if (TextUtils.isEmpty(batchID)) {
            return;
        }
        HiCloudSdkTransListCustDb.deleteByBatchIDs(McsRuntime.getContext(), batchID);
        autoReportEvent();
    }

    public static synchronized void autoReportEvent() {
        List<String> batchIDs = HiCloudSdkTransListCustDb.queryAllBatchIDs(McsRuntime.getContext());
        if (batchIDs == null || batchIDs.isEmpty()) {
            Logger.i(TAG, "transTask, autoReportEvent, no task in TransListCustDb");
            return;
        }
        for (String batchID : batchIDs) {
            if (curReportBatchIDs.contains(batchID)) {
                Logger.w(TAG, "transTask, autoReportEvent, batchID is reporting, batchID = " + batchID);
                continue;
            }

            // For example, take batch B with 4 records: while queryBatchTaskNum returns 2 it is
            // skipped, and once it returns 0 its 4 records are loaded and sent as one event.
            int curTotalNum = HiCloudSdkTransListDb.queryBatchTaskNum(McsRuntime.getContext(), batchID);
            if (curTotalNum == 0) {
                List<HiCloudSdkTransListCustModel> custModels = HiCloudSdkTransListCustDb.queryByBatchID(McsRuntime.getContext(), batchID);
                // Only the first record's reserver2 decides for the whole batch.
                if (custModels != null && !custModels.isEmpty() &&
                        "IGNORE_EVENT".equals(custModels.get(0).reserver2)) {
                    //标记为IGNORE_EVENT的批次不上报
                    continue;
                }
                // The batch is marked in flight before sending, so a later autoReportEvent call
                // skips it until the callback clears it.
                if (!curReportBatchIDs.offer(batchID)) {
                    Logger.w(TAG, "transTask, autoReportEvent, curReportBatchIDs.offer failed, batchID = " + batchID);
                }
                newEvent(custModels);
            }
        }
    }

    private static void newEvent(List<HiCloudSdkTransListCustModel> custModels) {
        if (custModels != null && !custModels.isEmpty()) {
            HiCloudSdkTransListCustModel custModel = custModels.get(0);
            Logger.d(TAG, "transTask, newEvent, custModel: batchID =" + custModel.batchID + ", type = " + custModel.type);
            // NewEvent gets the batch ID, and newEventCallback casts its tag to a String batch ID
            // to release and clean up the batch.
            NewEvent newEvent = new NewEvent(custModel.batchID, newEventCallback);
            NewEventReq input = new NewEventReq();
            input.account = McsConfig.get("user_account");
            // The event type, extInfo (the refUUID) and space are taken from the first record
            // only.
            input.eventType = CustTransUtil.getEventType(custModel);
            input.objectNum = custModels.size();
            input.extInfo = custModel.extInfo;
            input.space = custModel.space;

            StringBuilder temp = new StringBuilder();
            // For example, 25 records give objectNum 25 but only 10 obj entries.
            int reportSize = Math.min(custModels.size(), MAX_REPORT_NUM);
            for (int i = 0; i < reportSize; i++) {
                HiCloudSdkTransListCustModel hiCloudSdkTransListCustModel = custModels.get(i);
                String name = hiCloudSdkTransListCustModel.contentName == null ? "" : hiCloudSdkTransListCustModel.contentName;
                String path = hiCloudSdkTransListCustModel.contentID == null ? "" : hiCloudSdkTransListCustModel.contentID;
                String contentUUID = "";
                // contentUUID is space/contentID only when both are non-null; records from
                // genBakCustModel have space set to an empty string, which gives a slash followed
                // by the content ID.
                if (hiCloudSdkTransListCustModel.space != null && hiCloudSdkTransListCustModel.contentID != null) {
                    contentUUID = hiCloudSdkTransListCustModel.space + "/" + hiCloudSdkTransListCustModel.contentID;
                }
                String type = hiCloudSdkTransListCustModel.contentType == null ? "" : hiCloudSdkTransListCustModel.contentType;
                // Each entry is name|1|contentID|contentUUID|contentType|time, with null fields
                // written as empty strings; the time is the current time at formatting, not the
                // task's own time.
                temp.append(String.format("<obj>%1$s|%2$s|%3$s|%4$s|%5$s|%6$s</obj>", name, "1", path, contentUUID, type, String.valueOf(
                                DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()))));

            }
            input.subObjects = temp.toString();

            newEvent.input = input;
            newEvent.send();
        }
    }

    private static McsCallback newEventCallback = new McsCallback() {
        @Override
        public int mcsCallback(Object tag, McsRequest mcsRequest, McsEvent mcsEvent, McsParam mcsParam) {

            String batchID = (String) tag;
            // Records are deleted only on success. On any other event they stay, and removing the
            // batch from curReportBatchIDs lets the next autoReportEvent try it again.
            if (mcsEvent == McsEvent.success) {
                HiCloudSdkTransListCustDb.deleteByBatchID(
                        McsRuntime.getContext(), batchID);
            }

            curReportBatchIDs.remove(batchID);
            return 0;
        }
    };

    private static HiCloudSdkTransListCustModel genFileCustModel(TransNode trans,
            FileNode file, String space, String refUUID, String eventID) {
        HiCloudSdkTransListCustModel custModel = new HiCloudSdkTransListCustModel();
        custModel.transID = trans.id;
        custModel.batchID = trans.batchID;
        custModel.contentID = file.id;
        custModel.contentName = file.name;
        custModel.contentType = String.valueOf(FileNodeUtil.covertFileType(file.type));
        custModel.mode = TransBeanUtil.convertTransMode2Int(trans.mode);
        custModel.type = TransBeanUtil.convertTransType2Int(trans.type);

        custModel.space = space;
        // refUUID goes in extInfo and eventID in reserver2; FileTask.setTransListCustInfo reads
        // reserver2 back as EventID, and a reserver2 of IGNORE_EVENT keeps the batch from being
        // reported.
        custModel.extInfo = refUUID;
        custModel.reserver2 = eventID;

        return custModel;
    }

    private static HiCloudSdkTransListCustModel genBakCustModel(TransNode trans) {
        HiCloudSdkTransListCustModel custModel = new HiCloudSdkTransListCustModel();
        custModel.transID = trans.id;
        custModel.batchID = trans.batchID;
        // The content ID comes from the node's own file, and name, type and space are set to empty
        // strings rather than null.
        custModel.contentID = trans.file.id;
        custModel.contentName = "";
        custModel.contentType = "";
        custModel.mode = TransBeanUtil.convertTransMode2Int(trans.mode);
        custModel.type = TransBeanUtil.convertTransType2Int(trans.type);
        custModel.space = "";

        return custModel;
    }

    public static void doTasksAllDelete(int type) {
        // Removes cust records by transfer type alone, without calling autoReportEvent.
        HiCloudSdkTransListCustDb.deleteAllTrans(McsRuntime.getContext(), type);
    }
}
