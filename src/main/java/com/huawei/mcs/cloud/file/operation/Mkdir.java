/*
 * Resolves the parent folder of each path, then sends one CreatMultiCatalog request with one entry
 * per path, each naming a single new child. If any parent cannot be found, no request is built, so
 * the batch is all or nothing.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.creatmulticatalog.CreatMultiCatalogReq;
import com.huawei.mcs.cloud.file.data.creatmulticatalog.NewCtlg;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.CreatMultiCatalog;

/** Creates the folders at the given remote paths, each in a folder that exists ("/a/b/new"). */
public class Mkdir extends FileOperation {
    private final String[] folderPaths;

    public Mkdir(Object invoker, FileCallback callback, String[] folderPaths) {
        super(invoker, callback);
        this.folderPaths = folderPaths;
    }

    @Override
    protected McsRequest createRequest() {
        // A null folderPaths gives an empty folder list in the request.
        NewCtlg[] newCtlgs = new NewCtlg[folderPaths == null ? 0 : folderPaths.length];
        for (int i = 0; i < newCtlgs.length; i++) {
            // A trailing slash is dropped first so that the last segment is the new name. For
            // example, "/a/b/new/" becomes "/a/b/new", whose parent path is "/a/b/" and whose new
            // name is "new".
            String path = folderPaths[i].endsWith("/")
                    ? folderPaths[i].substring(0, folderPaths[i].length() - 1) : folderPaths[i];
            FileNode parent = node(path.substring(0, path.lastIndexOf('/') + 1), true);
            if (parent == null) {
                return null;
            }
            newCtlgs[i] = new NewCtlg();
            newCtlgs[i].prtCtlgID = parent.id;
            newCtlgs[i].childCtlgNmLst = new String[] {path.substring(path.lastIndexOf('/') + 1)};
        }
        CreatMultiCatalog request = new CreatMultiCatalog(mInvoker, this);
        request.input = new CreatMultiCatalogReq();
        request.input.account = account();
        request.input.newCtlgLst = newCtlgs;
        return request;
    }
}
