/*
 * Sends one rename request per path, in turn. createRequest starts at the first path, and each
 * call to next builds the request for the following index until the array runs out. index is the
 * cursor shared between the two methods.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.rename.RenameInput;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.request.RenameRequest;

/** Gives the file or folder at each fromPath the name at the same index, one after another. */
public class Rename extends FileOperation {
    private final String[] fromPaths;
    private final String[] names;
    private int index;

    public Rename(Object invoker, FileCallback callback, String[] fromPaths, String[] names) {
        super(invoker, callback);
        this.fromPaths = fromPaths;
        this.names = names;
    }

    @Override
    protected McsRequest createRequest() {
        // Resetting index here makes a rerun of the operation start again at the first path.
        index = 0;
        return fromPaths == null || fromPaths.length == 0 ? null : request(0);
    }

    @Override
    protected McsRequest next(McsRequest done) {
        // With three paths, next moves index to 1, then 2, then 3, and at 3 it returns null.
        return ++index < fromPaths.length ? request(index) : null;
    }

    private McsRequest request(int i) {
        FileNode node = node(fromPaths[i], false);
        if (node == null) {
            return null;
        }
        RenameRequest request = new RenameRequest(mInvoker, this);
        request.input = new RenameInput();
        request.input.msisdn = account();
        request.input.id = node.id;
        // node.isFile is carried over so that RenameRequest picks the content path or the catalog
        // path.
        request.input.isFile = node.isFile;
        request.input.newName = names[i];
        return request;
    }
}
