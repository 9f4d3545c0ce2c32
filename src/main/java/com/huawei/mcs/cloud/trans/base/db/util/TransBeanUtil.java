/*
 * Maps transfer tasks in both directions between the in-memory TransNode (with its FileNode) and
 * the flat HiCloudSdkTransListModel row. convertTransNode2Model and convertModel2TransNode copy
 * fields one by one. They use the paired enum/int converters below for type, media mode and state,
 * so each pair must keep the same numeric codes or stored rows will read back as a different kind
 * of task. Null or unlisted enum values fall back to a default code, so a round trip does not
 * always give back the original value.
 */
package com.huawei.mcs.cloud.trans.base.db.util;

import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.trans.base.db.model.HiCloudSdkTransListModel;
import com.huawei.mcs.cloud.trans.node.TransNode;
import com.huawei.tep.utils.StringUtil;

import java.util.HashMap;

public class TransBeanUtil {
    /**
     * A null trans.file leaves every file-derived column at its default (null strings, size 0),
     * which convertModel2TransNode later reads back as eTag and version 0.
     */
    public static HiCloudSdkTransListModel convertTransNode2Model(TransNode trans) {
        HiCloudSdkTransListModel model = new HiCloudSdkTransListModel();
        FileNode fileNode = trans.file;
        if (fileNode != null) {
            model.contentID = fileNode.id;
            model.contentName = fileNode.name;
            model.contentSuffix = fileNode.suffix;
            model.digest = fileNode.digest;
            // eTag and version are stored as text; convertModel2TransNode parses them back with
            // Long.parseLong, so a stored value that is not a number would throw there.
            model.etag = String.valueOf(fileNode.eTag);
            model.fileVersion = String.valueOf(fileNode.version);
            model.parentCatalogID = fileNode.parentID;
            model.remotePath = fileNode.remotePath;
            model.localThumbPath = fileNode.localThumbPath;
            model.fullPathInID = fileNode.fullPathInID;
            model.shareParentID = fileNode.shareParentID;
            model.size = fileNode.size;
        }
        model.localPath = trans.localPath;
        model.mode = convertTransMode2Int(trans.mode);
        model.param = trans.param;
        model.queneOrder = trans.order;
        model.remoteURL = trans.url;
        model.thumbnailUrl = trans.thumbnailUrl;
        model.state = convertTransState2Int(trans.status);
        model.taskID = trans.uploadID;
        model.transID = trans.id;
        model.batchID = trans.batchID;
        model.transSize = trans.completeSize;
        model.type = convertTransType2Int(trans.type);
        // Only the ExifCreateTime entry of fields is kept; it is stored in reserver1 and all other
        // entries are dropped.
        if(null != trans.fields)
            model.reserver1 = trans.fields.get("ExifCreateTime");
        return model;
    }
    
    /**
     * Always builds a FileNode, even for rows written from a node that had none, so trans.file is
     * never null after reading back.
     */
    public static TransNode convertModel2TransNode(HiCloudSdkTransListModel model) {
        TransNode trans = new TransNode();
        trans.localPath = model.localPath;
        trans.mode = convertInt2TransMode(model.mode);
        trans.param = model.param;
        trans.order = model.queneOrder;
        trans.url = model.remoteURL;
        trans.status = convertInt2TransState(model.state);
        trans.uploadID = model.taskID;
        trans.id = model.transID;
        trans.batchID = model.batchID;
        trans.completeSize = model.transSize;
        trans.type = convertInt2TransType(model.type);
        
        FileNode fileNode = new FileNode();
        fileNode.id = model.contentID;
        fileNode.name = model.contentName;
        fileNode.suffix = model.contentSuffix;
        fileNode.digest = model.digest;
        // A null etag or fileVersion maps to 0; a non-null string that is empty or not a number
        // makes Long.parseLong throw NumberFormatException.
        fileNode.eTag = model.etag == null ? 0 : Long.parseLong(model.etag);
        fileNode.version = model.fileVersion == null ? 0 : Long.parseLong(model.fileVersion);
        fileNode.parentID = model.parentCatalogID;
        fileNode.remotePath = model.remotePath;
        fileNode.size = model.size;
        fileNode.localThumbPath = model.localThumbPath;
        fileNode.fullPathInID = model.fullPathInID;
        fileNode.shareParentID = model.shareParentID;
        fileNode.thumbnailURL = model.localThumbPath;
        trans.file = fileNode;
        trans.thumbnailUrl = model.thumbnailUrl;
        
        // fields stays null unless reserver1 holds text, so a node saved with an empty map, or one
        // without ExifCreateTime, comes back with fields == null.
        if(!StringUtil.isNullOrEmpty(model.reserver1)){
            trans.fields = new HashMap<String, String>();
            trans.fields.put("ExifCreateTime", model.reserver1);
        }
        return trans;
    }
    
    
    /**
     * @param type, the type of trans node
     * @return the stored int value of the type
     */
    
    /* 任务类型  备份类型--0上传 1 下载 2 下载URL 3 下载缩略图 4 备份 5 恢复 7拍照上传 */
    public static int convertTransType2Int(TransNode.Type type){
        // Null and any unlisted type both yield 1000, which convertInt2TransType does not
        // recognise and turns into upload; code 6 is never produced.
        if(type == null){
            return 1000;
        }
        switch(type){
            case upload:
                return 0;
            case download:
                return 1;
            case downloadURL:
                return 2;
            case downloadThumbnail:
                return 3;
            case backup:
                return 4;
            case restore:
                return 5;
            case shoot:
                return 7;
        }
        return 1000;
    }
    
    /**
     * @param type, the stored int value of the type
     * @return the type of trans node accordingly
     */
    public static TransNode.Type convertInt2TransType(int type) {
        // Defaults to upload, so 0, 1000 and any other unknown code all read back as upload; for
        // example shoot → 7 → shoot, but null → 1000 → upload.
        TransNode.Type mType = TransNode.Type.upload;
        switch (type) {
        case 0:
            break;
        case 1:
            mType = TransNode.Type.download;
            break;
        case 2:
            mType = TransNode.Type.downloadURL;
            break;
        case 3:
            mType = TransNode.Type.downloadThumbnail;
            break;
        case 4:
            mType = TransNode.Type.backup;
            break;
        case 5:
            mType = TransNode.Type.restore;
            break;
        case 7:
            mType = TransNode.Type.shoot;
            break;
        default:
            break;
        }
        return mType;
    }
    
    public static int convertTransMode2Int(FileNode.Type type) {
        // Null and unlisted types map to 0, which convertInt2TransMode reads back as Type.all
        // rather than the original value.
        if(type == null){
            return 0;
        }
        /*媒体类型 0 unknown 1 picture 2 music 3 video 12 application 5 document*/
        switch(type){
            case photo:
                return 1;
            case audio:
                return 2;
            case video:
                return 3;
            case application:
                return 12;
            case document:
                return 5;
        }
        return 0;
    }
    
    /**
     * @param mode, the stored int value of the media type
     * @return the file type accordingly
     */
    public static FileNode.Type convertInt2TransMode(int mode) {
        // Unknown codes, including 0, fall back to Type.all.
        FileNode.Type mType = FileNode.Type.all;
        switch (mode) {
        case 1:
            mType = FileNode.Type.photo;
            break;
        case 2:
            mType = FileNode.Type.audio;
            break;
        case 3:
            mType = FileNode.Type.video;
            break;
        case 5:
            mType = FileNode.Type.document;
            break;
        case 12:
            mType = FileNode.Type.application;
        default:
            break;
        }
        return mType;
    }

    /**
     * @return the state
     */
    public static int convertTransState2Int( McsStatus status) {
        // Null and every status not listed, succeed included, are stored as 3;
        // convertInt2TransState maps 3 and any unknown code back to succeed, so a task with a null
        // status reloads as succeeded.
        if(status == null){
            return 3;
        }
        switch(status){
            case waitting:
                return 0;
            case paused:
                return 1;
            case running:
                return 2;
            case failed:
                return 4;
        }
        return 3;
    }
    
    public static McsStatus convertInt2TransState(int state) {
        McsStatus mState = McsStatus.succeed;
        switch (state) {
        case 0:
            mState = McsStatus.waitting;
            break;
        case 1:
            mState = McsStatus.paused;
            break;
        case 2:
            mState = McsStatus.running;
            break;
        case 4:
            mState = McsStatus.failed;
            break;
        default:
            break;
        }
        return mState;
    }
}
