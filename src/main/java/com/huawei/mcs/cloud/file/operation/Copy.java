/*
 * Looks up the source paths in the cache and turns them into content and catalog IDs. It then
 * looks up the destination as a folder and builds one CopyContentCatalog request. Sending and
 * reporting are left to FileOperation.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.copycontentcatalog.CopyContentCatalogInput;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.CopyContentCatalog;

import java.util.ArrayList;
import java.util.List;

/** Copies the files and folders at the given remote paths into the folder at dstPath. */
public class Copy extends FileOperation {
    private final String[] fromPaths;
    private final String dstPath;

    public Copy(Object invoker, FileCallback callback, String[] fromPaths, String dstPath) {
        super(invoker, callback);
        this.fromPaths = fromPaths;
        this.dstPath = dstPath;
    }

    @Override
    protected McsRequest createRequest() {
        List<String> contents = new ArrayList<String>();
        List<String> catalogs = new ArrayList<String>();
        // Reuses Delete.split; an unknown source path has already been reported as FsNotFound
        // there, so returning null only stops exec from sending.
        if (!Delete.split(this, fromPaths, contents, catalogs)) {
            return null;
        }
        // The destination is looked up as a folder only, with no file fallback, so a file path or
        // an unknown path fails here.
        FileNode target = node(dstPath, true);
        if (target == null) {
            return null;
        }
        CopyContentCatalog request = new CopyContentCatalog(mInvoker, this);
        request.input = new CopyContentCatalogInput();
        request.input.msisdn = account();
        // Both arrays are always non-null, possibly empty; a null fromPaths gives two empty
        // arrays.
        request.input.contentInfoList = contents.toArray(new String[contents.size()]);
        request.input.catalogInfoList = catalogs.toArray(new String[catalogs.size()]);
        // The copies go under the destination folder's ID, taken from the cache rather than from
        // the path text.
        request.input.newCatalogID = target.id;
        return request;
    }
}
