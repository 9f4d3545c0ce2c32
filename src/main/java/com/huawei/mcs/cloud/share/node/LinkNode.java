/*
 * Plain holder of one share link as it is passed to callers, with its files as FileNode entries
 * and a success flag. Type names the kind of thing shared, and Order pairs each of three sort keys
 * with a _Reverse variant.
 */
package com.huawei.mcs.cloud.share.node;

import com.huawei.mcs.cloud.file.node.FileNode;

/** A share link of one or more files. */
public class LinkNode {
    public String id;
    public Type type;
    public FileNode[] file;
    public String url;
    public String desc;
    public String thumbUrl;
    public int downloads;
    public boolean isSuccess;

    public enum Type {
        sharedFile,
        sharedFolder,
        sharedGroup
    }

    public enum Order {
        createTime,
        createTime_Reverse,
        UpdateTime,
        UpdateTime_Reverse,
        Downloads,
        Downloads_Reverse
    }
}
