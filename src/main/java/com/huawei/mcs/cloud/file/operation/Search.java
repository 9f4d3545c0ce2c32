/*
 * Builds one paged search request rooted at the disk's top folder and reads the answer back as
 * FileNodes and two counts. createRequest resolves "/" first and returns null if that fails. parse
 * merges the catalogs and contents that were found. param calls parse again to count this page and
 * reports it beside the server's total.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.base.FileNodeUtil;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.searchctlgcntnt.Key;
import com.huawei.mcs.cloud.file.data.searchctlgcntnt.SearchCtlgCntntReq;
import com.huawei.mcs.cloud.file.data.searchctlgcntnt.SearchCtlgCntntRes;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.SearchCtlgCntnt;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the whole disk for names holding the keyword, one page (1-based) at a time, of one file
 * type (all for every type), sorted by the field sortNameAsc in the order's direction. Success
 * reports paramInt {found on this page, found in all}.
 */
public class Search extends FileOperation {
    private final String keyword;
    private final String orderField;
    private final int pageNum;
    private final int pageSize;
    private final FileNode.Type type;
    private final FileNode.Order order;

    public Search(Object invoker, FileCallback callback, String keyword, String orderField, int pageNum,
            int pageSize, FileNode.Type type, FileNode.Order order) {
        super(invoker, callback);
        this.keyword = keyword;
        this.orderField = orderField;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
        this.order = order;
    }

    @Override
    protected McsRequest createRequest() {
        FileNode root = node("/", true);
        if (root == null) {
            return null;
        }
        SearchCtlgCntntReq input = new SearchCtlgCntntReq();
        input.account = account();
        // Every search starts at the root's ID, and the keyword is sent as the only Key in
        // keyList.
        input.parentCtlgID = root.id;
        Key key = new Key();
        key.keyWord = keyword;
        input.keyList = new Key[] {key};
        // Type all is sent as 0; any other type is converted through covertFileType.
        input.objType = type == FileNode.Type.all ? 0 : FileNodeUtil.covertFileType(type);
        // depth is fixed at -1 for every search, whatever the arguments are.
        input.depth = -1;
        // Only the sort direction comes from order. The field to sort on is the caller's
        // orderField, passed through unchanged.
        input.order = FileNodeUtil.covertSortDirection(order);
        input.orderField = orderField;
        // This uses the same inclusive 1-based range as ListDir. For example, pageNum 3 with
        // pageSize 10 asks for results 21 through 30.
        input.startNum = (pageNum - 1) * pageSize + 1;
        input.endNum = pageNum * pageSize;
        SearchCtlgCntnt request = new SearchCtlgCntnt(mInvoker, this);
        request.input = input;
        return request;
    }

    @Override
    protected FileNode[] parse(McsRequest done) {
        SearchCtlgCntntRes output = ((SearchCtlgCntnt) done).output;
        List<FileNode> nodes = new ArrayList<FileNode>();
        // Catalogs are added before contents. A missing output or inner result gives an empty
        // array, never null.
        if (output != null && output.searchCtlgCntntRes != null) {
            List<CatalogInfo> catalogs = output.searchCtlgCntntRes.catalogList;
            if (catalogs != null) {
                nodes.addAll(FileNodeUtil.parseCatalogInfoList2FileNode(catalogs.toArray(new CatalogInfo[catalogs.size()])));
            }
            if (output.searchCtlgCntntRes.contentList != null) {
                nodes.addAll(FileNodeUtil.parseContentInfoList2FileNode(output.searchCtlgCntntRes.contentList, false));
            }
        }
        return nodes.toArray(new FileNode[nodes.size()]);
    }

    @Override
    protected McsParam param(McsRequest done) {
        SearchCtlgCntntRes output = ((SearchCtlgCntnt) done).output;
        McsParam param = new McsParam();
        // totalCount reads as 0 when the answer has no result, so the pair is then {0, 0}.
        param.paramInt = new int[] {parse(done).length,
                output == null || output.searchCtlgCntntRes == null ? 0 : output.searchCtlgCntntRes.totalCount};
        return param;
    }
}
