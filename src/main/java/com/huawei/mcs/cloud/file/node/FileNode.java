/*
 * Plain data record of one cloud-disk entry, together with three enums for its kind, its listing
 * order and how it is synced. toString prints only id, name, isFile and parentID.
 */
package com.huawei.mcs.cloud.file.node;

import java.util.Map;

/** A file or folder of the cloud disk as the SDK's operations hand it out. */
public class FileNode {
    public String id;
    public String name;
    public String suffix;
    /**
     * false means a folder; Delete and Copy sort IDs into contents or catalogs by this flag.
     */
    public boolean isFile;
    public Type type;
    public long size;
    public String digest;
    public long eTag;
    public long version;
    public String parentID;
    public String remotePath;
    /**
     * Kept as a separate string from remotePath, which holds the readable path used for cache
     * lookups.
     */
    public String fullPathInID;
    public String shareParentID;
    public String createTime;
    public String updateTime;
    public String thumbnailURL;
    public String bigThumbURL;
    public String localThumbPath;
    /** Further values by name, such as ExifCreateTime. */
    public Map<String, String> fields;

    @Override
    public String toString() {
        return "FileNode [id=" + id + ", name=" + name + ", isFile=" + isFile + ", parentID=" + parentID + "]";
    }

    public enum Type {
        all,
        photo,
        audio,
        video,
        document,
        application,
        searchByExt
    }

    /**
     * Each order has a _revers twin for the opposite direction.
     */
    public enum Order {
        name,
        name_revers,
        createdate,
        createdate_revers,
        updatedate,
        updatedate_revers,
        phototime,
        phototime_revers
    }

    /** How a listing is brought up to date: this SDK always asks the server. */
    public enum SyncType {
        server
    }
}
