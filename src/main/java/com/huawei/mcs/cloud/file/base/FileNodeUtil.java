/*
 * Converts server catalog and content records into FileNode objects. It also maps FileNode type
 * and order enums to the integer codes sent to query interfaces, and maps one code back to a type.
 * Folder conversion from CatalogNode trees reads the folder cache table to build remote paths. All
 * methods are static and keep no state; each returns a new list, except the recursive folder
 * conversion, which fills the list it is given.
 */
package com.huawei.mcs.cloud.file.base;

import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.cloud.file.base.db.FolderViewFolderCacheTableDb;
import com.huawei.mcs.cloud.file.base.db.model.FolderViewFolderCacheModel;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.CatalogNode;
import com.huawei.mcs.cloud.file.data.ContentInfo;
import com.huawei.mcs.cloud.file.node.FileNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileNodeUtil {
    /**
     * Each CatalogInfo becomes a folder node with id, name, eTag and times; parentID and
     * remotePath are left unset. A null array gives an empty list.
     */
    public static ArrayList<FileNode> parseCatalogInfoList2FileNode(CatalogInfo[] catalogInfoList) {
        ArrayList<FileNode> list = new ArrayList<>();
        if (catalogInfoList == null) {
            return list;
        }
        for (CatalogInfo v : catalogInfoList) {
            FileNode fileNode = new FileNode();
            fileNode.createTime = v.createTime;
            fileNode.eTag = v.dirEtag;
            fileNode.isFile = false;
            fileNode.id = v.catalogID;
            fileNode.name = v.catalogName;
            fileNode.updateTime = v.updateTime;
            list.add(fileNode);
        }
        return list;
    }

    /**
     * Each ContentInfo becomes a file node, with contentType turned into a FileNode.Type by
     * covertType. parentID is not copied here, unlike the List overload. A null array gives an
     * empty list.
     */
    public static ArrayList<FileNode> parseContentInfoList2FileNode(ContentInfo[] contentInfoList) {
        ArrayList<FileNode> list = new ArrayList<>();
        if (contentInfoList == null) {
            return list;
        }
        for (ContentInfo v : contentInfoList) {
            FileNode fileNode = new FileNode();
            fileNode.createTime = v.uploadTime;
            fileNode.digest = v.digest;
            fileNode.eTag = v.fileEtag;
            fileNode.isFile = true;
            fileNode.id = v.contentID;
            fileNode.name = v.contentName;
            fileNode.size = v.contentSize;
            fileNode.suffix = v.contentSuffix;
            fileNode.thumbnailURL = v.thumbnailURL;
            fileNode.bigThumbURL = v.bigthumbnailURL;
            fileNode.type = FileNodeUtil.covertType(v.contentType);
            fileNode.updateTime = v.updateTime;
            fileNode.version = v.fileVersion;
            // fields is assigned only when EXIF data exists, and then holds one entry keyed
            // ExifCreateTime.
            if (v.exif != null) {
                HashMap<String, String> exif = new HashMap<>();
                exif.put("ExifCreateTime", v.exif.createTime);
                fileNode.fields = exif;
            }
            list.add(fileNode);
        }
        return list;
    }

    /**
     * Unlike the array overloads, the list is iterated without a null check, so it must be
     * non-null. Both branches copy parentID; isSafeBox only changes what goes into fields.
     */
    public static ArrayList<FileNode> parseContentInfoList2FileNode(List<ContentInfo> contentInfoList, boolean isSafeBox) {
        ArrayList<FileNode> list = new ArrayList<>();
        if (isSafeBox) {
            for (ContentInfo v : contentInfoList) {
                FileNode fileNode = new FileNode();
                fileNode.createTime = v.uploadTime;
                fileNode.digest = v.digest;
                fileNode.eTag = v.fileEtag;
                fileNode.isFile = true;
                fileNode.id = v.contentID;
                fileNode.name = v.contentName;
                fileNode.parentID = v.parentCatalogId;
                fileNode.size = v.contentSize;
                fileNode.suffix = v.contentSuffix;
                fileNode.thumbnailURL = v.thumbnailURL;
                fileNode.bigThumbURL = v.bigthumbnailURL;
                fileNode.type = FileNodeUtil.covertType(v.contentType);
                fileNode.updateTime = v.updateTime;
                fileNode.version = v.fileVersion;
                // The node is added before its fields are filled in. The list holds the same
                // object, so the map assigned below still shows up through it.
                list.add(fileNode);
                //保险箱
                Map<String, String> fields = new HashMap<>();
                fields.put("presentURL", v.presentURL);
                fields.put("presentLURL", v.presentLURL);
                fields.put("presentHURL", v.presentHURL);
                fields.put("safestate", String.valueOf(v.safestate));
                if (v.exif != null) {
                    fields.put("ExifCreateTime", v.exif.createTime);
                }
                fileNode.fields = fields;
            }
        } else {
            for (ContentInfo v : contentInfoList) {
                FileNode fileNode = new FileNode();
                fileNode.createTime = v.uploadTime;
                fileNode.digest = v.digest;
                fileNode.eTag = v.fileEtag;
                fileNode.isFile = true;
                fileNode.id = v.contentID;
                fileNode.name = v.contentName;
                fileNode.parentID = v.parentCatalogId;
                fileNode.size = v.contentSize;
                fileNode.suffix = v.contentSuffix;
                fileNode.thumbnailURL = v.thumbnailURL;
                fileNode.bigThumbURL = v.bigthumbnailURL;
                fileNode.type = FileNodeUtil.covertType(v.contentType);
                fileNode.updateTime = v.updateTime;
                fileNode.version = v.fileVersion;
                if (v.exif != null) {
                    Map<String, String> fields = new HashMap<>();
                    fields.put("ExifCreateTime", v.exif.createTime);
                    fileNode.fields = fields;
                }
                list.add(fileNode);
            }
        }
        return list;
    }

    /**
     * 目标转换，递归展开子目录
     */
    public static List<FileNode> parseCatalogNodeList2FileNode(CatalogNode[] catalogNodeList,
                                                               List<FileNode> out, String parentId) {
        if (catalogNodeList == null) {
            return out;
        }
        for (CatalogNode v : catalogNodeList) {
            // A node whose catalogID equals parentId is not added itself, yet its children are
            // still visited below with that same id as their parent.
            if (!parentId.equals(v.catalogID)) {
                FileNode fileNode = new FileNode();
                fileNode.eTag = v.dirEtag;
                fileNode.isFile = false;
                fileNode.id = v.catalogID;
                fileNode.name = v.catalogName;
                fileNode.parentID = parentId;
                // The parent's cache row gives the prefix: a remoteFullpath of /a/ and a
                // catalogName of b give /a/b/. With no cached row for parentId, remotePath stays
                // unset.
                FolderViewFolderCacheModel model = FolderViewFolderCacheTableDb.queryByCatalogId(
                        McsRuntime.getContext(), parentId);
                if (model != null) {
                    fileNode.remotePath = model.remoteFullpath + v.catalogName + "/";
                }
                out.add(fileNode);
            }
            if (v.childNodeList != null) {
                // Recursion depth follows the depth of the folder tree; the children get this
                // node's catalogID as parentId.
                parseCatalogNodeList2FileNode(v.childNodeList, out, v.catalogID);
            }
        }
        return out;
    }

    /**
     * 转换quIPage接口需要的文件的类型
     */
    public static int covertFileType(FileNode.Type type) {
        // Example: video gives 3; a null type or any type not listed gives -1.
        if (type == null)
            return -1;
        switch (type) {
            case photo:
                return 1;
            case audio:
                return 2;
            case video:
                return 3;
            case document:
                return 99;
            case searchByExt:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * 转换quIPage排序方式
     */
    public static int covertSortType(FileNode.Order order) {
        // Only the sort field is chosen here, so both directions of a field share one code; for
        // example, createdate_revers gives 4. The direction comes from covertSortDirection.
        if (order == null)
            return 1;
        switch (order) {
            case updatedate:
            case updatedate_revers:
                return 0;
            case createdate:
            case createdate_revers:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * quPhoto、quAudio、quVideo、quByTypePage排序方式
     */
    public static int covertSortTypeBySuffix(FileNode.Order order) {
        // Uses its own code set: phototime gives 4, name gives 1, and null or any other order
        // falls back to 0.
        if (order == null) {
            return 0;
        } else {
            switch (order) {
                case phototime:
                case phototime_revers:
                    return 4;
                case name:
                case name_revers:
                    return 1;
                default:
                    return 0;
            }
        }
    }

    /**
     * 转换排序方向
     */
    public static int covertSortDirection(FileNode.Order order) {
        // Reversed orders give 1 and forward ones give 0. Null or any unlisted order also gives 1,
        // the same value as the reversed orders.
        if (order == null)
            return 1;
        switch (order) {
            case createdate_revers:
            case updatedate_revers:
            case phototime_revers:
            case name_revers:
                return 1;
            case createdate:
            case updatedate:
            case name:
            case phototime:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * 原型转换
     */
    public static FileNode.Type covertType(int type) {
        // Reverses covertFileType only for 1 to 3. Any other value, including 99 and 0, becomes
        // document, so searchByExt never comes back from this conversion.
        switch (type) {
            case 1:
                return FileNode.Type.photo;
            case 2:
                return FileNode.Type.audio;
            case 3:
                return FileNode.Type.video;
            default:
                return FileNode.Type.document;
        }
    }
}
