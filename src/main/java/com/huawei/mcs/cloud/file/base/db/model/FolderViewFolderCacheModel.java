/*
 * One row of either cache table, which CacheDbUtil turns into a FileNode.
 */
package com.huawei.mcs.cloud.file.base.db.model;

/** A cached catalog of the cloud disk: its ID, name, full remote path and parent. */
public class FolderViewFolderCacheModel {
    /**
     * In the file cache this holds the content ID.
     */
    public String catalogID;
    public String name;
    /** The path from the root, ending in "/", e.g. "/a/b/". */
    public String remoteFullpath;
    public String parentID;
    /** 1 for the system catalogs the server presets, 0 for the user's own. */
    public int sysFlag;
}
