/*
 * Static entry point for cloud file operations. Most methods construct the matching operation
 * class with the caller's tag and callback plus their own arguments, and hand it back as an
 * McsOperation. emptyCache instead works directly on the local folder and file cache tables
 * through the runtime context.
 */
package com.huawei.mcs.cloud.file.api;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.base.db.FolderViewFileCacheTableDb;
import com.huawei.mcs.cloud.file.base.db.FolderViewFolderCacheTableDb;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.operation.Copy;
import com.huawei.mcs.cloud.file.operation.Delete;
import com.huawei.mcs.cloud.file.operation.GetDiskSize;
import com.huawei.mcs.cloud.file.operation.GetFileInfo;
import com.huawei.mcs.cloud.file.operation.ListDir;
import com.huawei.mcs.cloud.file.operation.Mkdir;
import com.huawei.mcs.cloud.file.operation.Move;
import com.huawei.mcs.cloud.file.operation.Rename;
import com.huawei.mcs.cloud.file.operation.Search;
import com.huawei.tep.utils.Logger;

public class FileAPI
{
    private static final String TAG = "FileAPI";

    /**
     * 清空云空间数据库缓存
     */
    public static void emptyCache()
    {
        // Without a runtime context, no table is touched and only an error is logged.
        if (McsRuntime.getContext() != null) {
            // 删除非系统目录的缓存
            FolderViewFolderCacheTableDb.deleteBySysFlag(McsRuntime.getContext(), 0);
            FolderViewFolderCacheTableDb.initFolderCacheTable(McsRuntime.getContext());
            FolderViewFileCacheTableDb.deleteAll(McsRuntime.getContext());
        } else {
            Logger.e(TAG, "McsInit.getContext() is null!");
        }

    }

    /**
     * 获取云空间磁盘大小
     */
    public static McsOperation getDiskSize(Object tag,
                                           FileCallback cbcallback) {
        // No path or paging input is needed; the tag and callback go straight to GetDiskSize.
        return new GetDiskSize(tag, cbcallback);
    }

    /**
     * 拷贝
     */
    public static McsOperation copy(Object tag,
                                    FileCallback cbcallback, String[] fromPaths, String dstPath) {
        // All fromPaths go into one Copy targeting dstPath, so a batch is a single operation.
        return new Copy(tag, cbcallback, fromPaths, dstPath);
    }

    /**
     * 移动
     *
     * @param fromPaths  必须带上路径
     */
    public static McsOperation move(Object tag,
                                    FileCallback cbcallback, String[] fromPaths, String dstPath) {
        // As with copy, one Move covers every path in fromPaths.
        return new Move(tag, cbcallback, fromPaths, dstPath);
    }

    /**
     * 删除指定的文件和路径的集合，参数一定要带上路径
     */
    public static McsOperation delete(Object tag,
                                      FileCallback cbcallback, String[] pahts) {
        // The path array is passed as given; no empty-array check happens here.
        return new Delete(tag, cbcallback, pahts);
    }

    /**
     * 获取某个文件，或者某个目录的详细信息
     */
    public static McsOperation getFileInfo(Object tag,
                                           FileCallback cbcallback, String[] paths, boolean isFile) {
        return new GetFileInfo(tag, cbcallback, paths, isFile);
    }

    /**
     * 节点条目列表
     */
    public static McsOperation listDir(Object tag,
                                       FileCallback cbcallback, String folderId, int pageNum, int pageSize,
                                       FileNode.Order order, FileNode.SyncType syncType) {
        // Paging values and the order and sync type enums are forwarded unchanged; no range check
        // is done here.
        return new ListDir(tag, cbcallback, folderId, pageNum, pageSize, order, syncType);
    }

    public static  McsOperation list(Object tag, FileCallback cbcallback, String parentId,
            int skipCount, int maxReturns, FileNode.Order defaultOrder, boolean deep) {
        return null;
    }

    /**
     * 搜索
     **/
    public static McsOperation search(Object tag,
                                      FileCallback cbcallback, String keyword, String sortNameAsc,
                                      int pageNum, int pageSize, FileNode.Type type, FileNode.Order defaultOrder) {
        // Keyword, sort flag, paging, type filter and order are forwarded unchanged to Search.
        return new Search(tag, cbcallback, keyword, sortNameAsc, pageNum, pageSize, type, defaultOrder);
    }

    /**
     * 重命名
     */
    public static McsOperation rename(Object tag,
                                      FileCallback cbcallback, String[] fromPath, String[] name) {
        return new Rename(tag, cbcallback, fromPath, name);
    }

    public static FileNode mkdir(String parentId) {
        return null;
    }

    public static McsOperation mkdirMulti(Object tag,
                                          FileCallback cbcallback, String[] folderPath) {
        // One Mkdir covers every entry in folderPath.
        return new Mkdir(tag, cbcallback, folderPath);
    }

    public static McsOperation deleteMulti(Object tag,
                                           FileCallback cbcallback, String[] folderPath) {
        return null;
    }

}
