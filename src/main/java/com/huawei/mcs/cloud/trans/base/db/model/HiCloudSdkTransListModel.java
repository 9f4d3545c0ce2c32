package com.huawei.mcs.cloud.trans.base.db.model;

/**
 * Flat row form of a transfer task. TransBeanUtil converts it to and from TransNode. The state,
 * type and mode ints are the codes that class writes, and any value it does not map reads back as
 * a default.
 */
public class HiCloudSdkTransListModel {
    /* 文件内容ID */
    public String contentID;
    
    /* 内容名称 */
    public String contentName;
    
    /* 文件后缀 */
    public String contentSuffix;
    
    /* 文件长度 */
    public long size;
    
    /* 文件摘要 */
    public String digest;
    
    /* 文件ETag */
    public String etag;
    
    /* 文件Version */
    public String fileVersion;
    
    /* 父目录ID */
    public String parentCatalogID;
    
    /* 远端路径 */
    public String remotePath;
    
    /* 云空间URL */
    public String remoteURL;
    
    /* 缩略图URL */
    public String thumbnailUrl;
    
    /* 传输任务ID */
    public String transID;
    
    /* Batch ID */
    public String batchID;
    
    /* 任务状态 0未传输 1暂停 2传输中 3传输完成 4传输失败 */
    public int state;
    
    /* 任务类型  备份类型--0上传 1 下载 2 下载URL 3 下载缩略图 4 备份 5 恢复 7 拍照上传 */
    public int type;
    
    /* 媒体类型 0 unknown 1 picture 2 music 3 video 5 document 12 application */
    public int mode;
    
    /* 本地路径 */
    public String localPath;
    
    /* 服务端分配的任务ID */
    public String taskID;
    
    /* 队列顺序 */
    public long queneOrder;
    
    /* 传输的字节数 */
    public long transSize;
    
    /* 暂停时间 */
    public String pauseTime;
    
    /* 恢复时间 */
    public String resumeTime;
    
    /* 创建时间 */
    public String createTime;
    
    /* 完成时间 */
    public String finishTime;
    
    /* 任务清除时间 */
    public String clearTime;
    
    /* URL过期时间 */
    public String urlExpireTime;
    
    /* 参数 */
    public String param;
    
    /*缩略图本地地址*/
    public String localThumbPath;
    
    /*全路径的ID*/
    public String fullPathInID;
    
    public String shareParentID;
    
    /**
     * reserver1 holds the task's "ExifCreateTime" field. TransBeanUtil does not write the other
     * reserver slots.
     */
    public String reserver1;
    
    public String reserver2;
    
    public String reserver3;
    
    public String reserver4;
    
    public String reserver5;
    
    public String reserver6;
    
    public String reserver7;
    
    public String reserver8;
    
    public String reserver9;
}
