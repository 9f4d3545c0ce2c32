/*
 * Reads and writes the catalog cache through McsDatabase: lookups by catalog ID or remote path
 * take the first matching row, writes go through replace, and removal is by sysFlag. The root row
 * is created on demand by initFolderCacheTable.
 */
package com.huawei.mcs.cloud.file.base.db;

import android.content.Context;

import com.huawei.mcs.base.McsDatabase;
import com.huawei.mcs.cloud.file.base.db.model.FolderViewFolderCacheModel;

import java.util.List;

/** The cached catalogs of the cloud disk. */
public final class FolderViewFolderCacheTableDb {
    private FolderViewFolderCacheTableDb() {
    }

    public static void insertOrUpdate(Context context, FolderViewFolderCacheModel model) {
        McsDatabase.replace(context, McsDatabase.FOLDER_CACHE, model);
    }

    public static void deleteBySysFlag(Context context, int sysFlag) {
        // sysFlag 1 also takes the root row that initFolderCacheTable seeds, so a later
        // initFolderCacheTable creates it again.
        McsDatabase.get(context).delete(McsDatabase.FOLDER_CACHE, "sysFlag = ?", new String[] {String.valueOf(sysFlag)});
    }

    /** Makes sure the root catalog is there, at remote path "/". */
    public static void initFolderCacheTable(Context context) {
        // Checking first means an existing root row is left as it is.
        if (queryByRemotePath(context, "/") == null) {
            FolderViewFolderCacheModel root = new FolderViewFolderCacheModel();
            // The root is left with no parentID.
            root.catalogID = "root";
            root.name = "";
            root.remoteFullpath = "/";
            root.sysFlag = 1;
            insertOrUpdate(context, root);
        }
    }

    public static FolderViewFolderCacheModel queryByCatalogId(Context context, String catalogID) {
        return first(McsDatabase.query(context, McsDatabase.FOLDER_CACHE, FolderViewFolderCacheModel.class,
                "catalogID = ?", new String[] {catalogID}, null));
    }

    public static FolderViewFolderCacheModel queryByRemotePath(Context context, String remoteFullpath) {
        return first(McsDatabase.query(context, McsDatabase.FOLDER_CACHE, FolderViewFolderCacheModel.class,
                "remoteFullpath = ?", new String[] {remoteFullpath}, null));
    }

    static <T> T first(List<T> rows) {
        // rows must not be null, and an empty list gives null.
        return rows.isEmpty() ? null : rows.get(0);
    }
}
