/*
 * Static helpers over the UPLOAD_TASK table: rows are looked up by catalog ID and local path, and
 * removed by remote path and local path. insertOrUpdate deletes any row for the same catalog and
 * file before writing, so a lookup normally finds at most one row for that pair.
 */
package com.huawei.mcs.cloud.trans.base.db;

import android.content.Context;

import com.huawei.mcs.base.McsDatabase;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkUploadTaskModel;

import java.util.List;

/** The upload tasks the server gave, so that an interrupted upload can be told apart. */
public final class HiCloudSdkUploadTaskDb {
    private HiCloudSdkUploadTaskDb() {
    }

    /** Keeps one row per catalog and local file. */
    public static void insertOrUpdate(Context context, HiCloudSdkUploadTaskModel model) {
        // The delete comes before the replace because the key that replace uses need not be the
        // catalogID and localPath pair. String.valueOf turns a null field into the text "null",
        // which then matches only rows stored with that text.
        McsDatabase.get(context).delete(McsDatabase.UPLOAD_TASK, "catalogID = ? and localPath = ?",
                new String[] {String.valueOf(model.catalogID), String.valueOf(model.localPath)});
        McsDatabase.replace(context, McsDatabase.UPLOAD_TASK, model);
    }

    /**
     * Returns null when no row matches.
     */
    public static HiCloudSdkUploadTaskModel queryByIDIgnoreRemove(Context context, String catalogID, String localPath) {
        List<HiCloudSdkUploadTaskModel> rows = McsDatabase.query(context, McsDatabase.UPLOAD_TASK,
                HiCloudSdkUploadTaskModel.class, "catalogID = ? and localPath = ?",
                new String[] {String.valueOf(catalogID), String.valueOf(localPath)}, null);
        // If more than one row matches, the first one returned wins, and no sort order is given.
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static void deleteByRemotePath(Context context, String remotePath, String localPath) {
        // Null arguments become the text "null" in the same way, so a null remotePath matches no
        // SQL NULL row.
        McsDatabase.get(context).delete(McsDatabase.UPLOAD_TASK, "remotePath = ? and localPath = ?",
                new String[] {String.valueOf(remotePath), String.valueOf(localPath)});
    }
}
