/*
 * Builds FileNode values from the two cache tables, keyed by full remote path, and seeds the
 * catalog table with the system catalogs. Lookups use the context of McsRuntime, so they find
 * nothing before it is set.
 */
package com.huawei.mcs.cloud.file.base;

import android.content.Context;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.cloud.file.base.db.FolderViewFileCacheTableDb;
import com.huawei.mcs.cloud.file.base.db.FolderViewFolderCacheTableDb;
import com.huawei.mcs.cloud.file.base.db.model.FolderViewFolderCacheModel;
import com.huawei.mcs.cloud.file.node.FileNode;

import java.util.List;

/** Finds cached catalogs and files of the cloud disk by their remote path. */
public final class CacheDbUtil {
    private CacheDbUtil() {
    }

    /** A file or catalog; null when neither cache holds the path. */
    public static FileNode getFileNodeByRemotePath(String remotePath) {
        // Catalogs are tried first, so a path present in both tables comes back as a catalog.
        FileNode node = getFileNodeByRemotePath(remotePath, true);
        return node != null ? node : getFileNodeByRemotePath(remotePath, false);
    }

    public static FileNode getFileNodeByRemotePath(String remotePath, boolean isFolder) {
        Context context = McsRuntime.getContext();
        if (context == null || remotePath == null) {
            return null;
        }
        FolderViewFolderCacheModel model = isFolder
                ? FolderViewFolderCacheTableDb.queryByRemotePath(context, remotePath)
                : FolderViewFileCacheTableDb.queryByRemotePath(context, remotePath);
        if (model == null) {
            return null;
        }
        FileNode node = new FileNode();
        // In a file row catalogID holds the content ID, so id is the content ID there.
        node.id = model.catalogID;
        node.name = model.name;
        node.parentID = model.parentID;
        node.remotePath = model.remoteFullpath;
        // isFile follows the table that was searched, not anything stored in the row.
        node.isFile = !isFolder;
        return node;
    }

    /** Caches the system catalogs, each under its remote path. */
    public static void initDefaultFolderData(Context context, List<FileNode> folders) {
        // Seeds the root first, so the root exists even when folders is empty.
        FolderViewFolderCacheTableDb.initFolderCacheTable(context);
        for (FileNode folder : folders) {
            FolderViewFolderCacheModel model = new FolderViewFolderCacheModel();
            model.catalogID = folder.id;
            model.name = folder.name;
            model.parentID = folder.parentID;
            model.remoteFullpath = folder.remotePath;
            // The value 1 marks these as system catalogs, which deleteBySysFlag(context, 1)
            // removes together.
            model.sysFlag = 1;
            FolderViewFolderCacheTableDb.insertOrUpdate(context, model);
        }
    }
}
