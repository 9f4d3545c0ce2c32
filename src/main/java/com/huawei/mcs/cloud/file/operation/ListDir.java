/*
 * Turns a page number and page size into an inclusive 1-based range of one catalog's entries and
 * sends it as a GetDisk request. The result comes back as FileNodes plus two counts. createRequest
 * builds the request from the fields set at construction. parse and param both read the finished
 * request, and param calls parse again to count the page.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.base.FileNodeUtil;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskInput;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskResult;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.GetDisk;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one page (1-based) of a catalog: its sub-catalogs, then its files. Success reports
 * paramInt {nodes listed, nodes in the catalog}.
 */
public class ListDir extends FileOperation {
    private final String folderId;
    private final int pageNum;
    private final int pageSize;
    private final FileNode.Order order;

    public ListDir(Object invoker, FileCallback callback, String folderId, int pageNum, int pageSize,
            FileNode.Order order, FileNode.SyncType syncType) {
        super(invoker, callback);
        this.folderId = folderId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.order = order;
    }

    @Override
    protected McsRequest createRequest() {
        GetDisk request = new GetDisk(mInvoker, this);
        request.input = new GetDiskInput();
        request.input.MSISDN = account();
        request.input.catalogID = folderId;
        // For example, pageNum 2 with pageSize 20 asks for entries 21 through 40, with both ends
        // included.
        request.input.startNumber = (pageNum - 1) * pageSize + 1;
        request.input.endNumber = pageNum * pageSize;
        // Both the sort field and the sort direction are derived from the single order value.
        request.input.sortType = FileNodeUtil.covertSortType(order);
        request.input.sortDirection = FileNodeUtil.covertSortDirection(order);
        return request;
    }

    @Override
    protected FileNode[] parse(McsRequest done) {
        GetDiskResult disk = ((GetDisk) done).output == null ? null : ((GetDisk) done).output.getDiskResult;
        List<FileNode> nodes = new ArrayList<FileNode>();
        // Catalogs are added before contents, so sub-folders come first. Each list is skipped when
        // it or its wrapper is absent.
        if (disk != null && disk.catalogList != null && disk.catalogList.list != null) {
            nodes.addAll(FileNodeUtil.parseCatalogInfoList2FileNode(
                    disk.catalogList.list.toArray(new CatalogInfo[disk.catalogList.list.size()])));
        }
        if (disk != null && disk.contentList != null && disk.contentList.list != null) {
            nodes.addAll(FileNodeUtil.parseContentInfoList2FileNode(disk.contentList.list, false));
        }
        return nodes.toArray(new FileNode[nodes.size()]);
    }

    @Override
    protected McsParam param(McsRequest done) {
        GetDiskResult disk = ((GetDisk) done).output == null ? null : ((GetDisk) done).output.getDiskResult;
        McsParam param = new McsParam();
        // The first count is the length of a fresh parse of the same answer. The second is
        // nodeCount, or 0 when there is no result, so {0, 0} can also mean the answer was missing.
        param.paramInt = new int[] {parse(done).length, disk == null ? 0 : disk.nodeCount};
        return param;
    }
}
