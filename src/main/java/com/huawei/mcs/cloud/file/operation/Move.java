/*
 * Resolves the sources first, then the destination folder, and sends one MoveContentCatalog
 * request with both ID lists and the target ID. If either step fails, the method returns null and
 * builds no request.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.moveContentCatalog.MoveContentCatalogInput;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.MoveContentCatalog;

import java.util.ArrayList;
import java.util.List;

/** Moves the files and folders at the given remote paths into the folder at dstPath. */
public class Move extends FileOperation {
    private final String[] fromPaths;
    private final String dstPath;

    public Move(Object invoker, FileCallback callback, String[] fromPaths, String dstPath) {
        super(invoker, callback);
        this.fromPaths = fromPaths;
        this.dstPath = dstPath;
    }

    @Override
    protected McsRequest createRequest() {
        List<String> contents = new ArrayList<String>();
        List<String> catalogs = new ArrayList<String>();
        // Delete.split is handed the two empty lists, which are then sent as the content and
        // catalog lists. A false return stops the move before the destination is looked up.
        if (!Delete.split(this, fromPaths, contents, catalogs)) {
            return null;
        }
        // The destination is looked up as a folder.
        FileNode target = node(dstPath, true);
        if (target == null) {
            return null;
        }
        MoveContentCatalog request = new MoveContentCatalog(mInvoker, this);
        request.input = new MoveContentCatalogInput();
        request.input.msisdn = account();
        request.input.contentInfoList = contents.toArray(new String[contents.size()]);
        request.input.catalogInfoList = catalogs.toArray(new String[catalogs.size()]);
        request.input.newCatalogID = target.id;
        return request;
    }
}
