/*
 * Chooses its endpoint from the input's isFile flag and sends the input's packed XML after an XML
 * declaration.
 */
package com.huawei.mcs.cloud.file.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.file.FileRequest;
import com.huawei.mcs.cloud.file.data.rename.RenameInput;

import lombok.SneakyThrows;

/** Renames a content on the IContent path, or a catalog on the ICatalog path. */
public class RenameRequest extends FileRequest {
    public RenameInput input;

    public RenameRequest(Object tag, McsCallback callback) {
        super(tag, callback);
    }

    @Override
    protected String getRequestUrl() {
        // A null input falls through to the ICatalog path here, but getRequestBody then throws for
        // it.
        return input != null && input.isFile ? "/richlifeApp/devapp/IContent" : "/richlifeApp/devapp/ICatalog";
    }

    @Override
    @SneakyThrows
    protected String getRequestBody() {
        // @SneakyThrows lets this checked McsException leave the method without a throws clause.
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "RenameRequest input is null", 0);
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + input.pack();
    }
}
