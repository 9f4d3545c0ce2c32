/*
 * Resolves each remote path to a node ID, sends all the IDs in one multi-get request, and turns
 * the answer back into FileNode objects. isFile decides how each path is looked up and which ID
 * list the request fills. parse merges the catalog and content lists of the answer into one array.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.base.FileNodeUtil;
import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos.MultiGetCatalogInfosOutput;
import com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos.MultiGetCatalogInfosReq;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.MultiGetCatalogFileInfos;

import java.util.ArrayList;
import java.util.List;

/** Fetches the details of the files (isFile) or folders at the given remote paths. */
public class GetFileInfo extends FileOperation {
    private final String[] paths;
    private final boolean isFile;

    public GetFileInfo(Object invoker, FileCallback callback, String[] paths, boolean isFile) {
        super(invoker, callback);
        this.paths = paths;
        this.isFile = isFile;
    }

    @Override
    protected McsRequest createRequest() {
        List<String> ids = new ArrayList<String>();
        // A null paths array counts as empty, so a request with an empty ID list is still built.
        // The lookup is told to expect a folder when isFile is false. If any one path fails to
        // resolve, the whole batch returns null, so no partial request is built.
        for (String path : paths == null ? new String[0] : paths) {
            FileNode node = node(path, !isFile);
            if (node == null) {
                return null;
            }
            ids.add(node.id);
        }
        MultiGetCatalogFileInfos request = new MultiGetCatalogFileInfos(mInvoker, this);
        request.input = new MultiGetCatalogInfosReq();
        request.input.account = account();
        String[] idArray = ids.toArray(new String[ids.size()]);
        // Only one of the two ID lists is set, and the other stays unset in the input.
        if (isFile) {
            request.input.fileIDList = idArray;
        } else {
            request.input.ctlgIDList = idArray;
        }
        return request;
    }

    @Override
    protected FileNode[] parse(McsRequest done) {
        MultiGetCatalogInfosOutput output = ((MultiGetCatalogFileInfos) done).output;
        List<FileNode> nodes = new ArrayList<FileNode>();
        // Folders come before files in the result. With no output, the result is an empty array,
        // never null.
        if (output != null && output.multiGetCatalogFileInfosRes != null) {
            List<CatalogInfo> catalogs = output.multiGetCatalogFileInfosRes.catalogList;
            if (catalogs != null) {
                nodes.addAll(FileNodeUtil.parseCatalogInfoList2FileNode(catalogs.toArray(new CatalogInfo[catalogs.size()])));
            }
            if (output.multiGetCatalogFileInfosRes.contentList != null) {
                nodes.addAll(FileNodeUtil.parseContentInfoList2FileNode(output.multiGetCatalogFileInfosRes.contentList, false));
            }
        }
        return nodes.toArray(new FileNode[nodes.size()]);
    }
}
