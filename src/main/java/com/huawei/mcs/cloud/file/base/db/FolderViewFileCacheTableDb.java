/*
 * Reads and clears the file cache table, reusing the catalog model and the first helper of
 * FolderViewFolderCacheTableDb.
 */
package com.huawei.mcs.cloud.file.base.db;

import android.content.Context;

import com.huawei.mcs.base.McsDatabase;
import com.huawei.mcs.cloud.file.base.db.model.FolderViewFolderCacheModel;

/** The cached files of the cloud disk, by remote path (catalogID holds the content ID). */
public final class FolderViewFileCacheTableDb {
    private FolderViewFileCacheTableDb() {
    }

    public static FolderViewFolderCacheModel queryByRemotePath(Context context, String remotePath) {
        // When several rows share a path, the one the query returns first wins; no row gives null.
        return FolderViewFolderCacheTableDb.first(McsDatabase.query(context, McsDatabase.FILE_CACHE,
                FolderViewFolderCacheModel.class, "remoteFullpath = ?", new String[] {remotePath}, null));
    }

    public static void deleteAll(Context context) {
        // With no where clause, every row of the file table is in scope.
        McsDatabase.get(context).delete(McsDatabase.FILE_CACHE, null, null);
    }
}
