/*
 * Looks up each path in the cache to get its ID and sorts the IDs by isFile into contents and
 * catalogs. It then sends one DelCatalogContent request. Copy reuses the same split.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.delcatalogcontent.DelCatalogContentInput;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.DelCatalogContent;

import java.util.ArrayList;
import java.util.List;

/** Deletes the files and folders at the given remote paths. */
public class Delete extends FileOperation {
    private final String[] paths;

    public Delete(Object invoker, FileCallback callback, String[] paths) {
        super(invoker, callback);
        this.paths = paths;
    }

    @Override
    protected McsRequest createRequest() {
        List<String> contents = new ArrayList<String>();
        List<String> catalogs = new ArrayList<String>();
        // split stops at the first unknown path, which node has already reported as FsNotFound;
        // returning null makes exec send nothing.
        if (!split(this, paths, contents, catalogs)) {
            return null;
        }
        DelCatalogContent request = new DelCatalogContent(mInvoker, this);
        request.input = new DelCatalogContentInput();
        request.input.msisdn = account();
        request.input.contentIDs = contents.toArray(new String[contents.size()]);
        // Both arrays are non-null here but may both be empty, as when paths is null, and
        // DelCatalogContentInput.pack rejects that case.
        request.input.catalogIDs = catalogs.toArray(new String[catalogs.size()]);
        return request;
    }

    /** Sorts the paths' IDs into files and folders; false when a path is unknown. */
    static boolean split(FileOperation operation, String[] paths, List<String> contents, List<String> catalogs) {
        // A null paths array counts as empty and yields true with both lists left empty.
        for (String path : paths == null ? new String[0] : paths) {
            // Passing false means a file lookup with a folder fallback, so each path may name
            // either kind.
            FileNode node = operation.node(path, false);
            if (node == null) {
                // IDs added for earlier paths stay in the lists, but every caller drops them on
                // false.
                return false;
            }
            (node.isFile ? contents : catalogs).add(node.id);
        }
        return true;
    }
}
