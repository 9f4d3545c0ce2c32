/*
 * Builds one disk-info request for the signed-in account and turns its answer into two longs. Call
 * withChannel before createRequest runs, because createRequest copies the flag into the request.
 * param later reads the finished request's output and builds the result from it.
 */
package com.huawei.mcs.cloud.file.operation;

import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.FileCallback;
import com.huawei.mcs.cloud.file.data.getdiskinfo.GetDiskInfoInput;
import com.huawei.mcs.cloud.file.request.GetDiskInfo;

/**
 * Asks for the signed-in user's disk size. Success reports paramLong {total, used}, in the
 * server's unit (MB).
 */
public class GetDiskSize extends FileOperation {
    private boolean withChannel;

    public GetDiskSize(Object invoker, FileCallback callback) {
        super(invoker, callback);
    }

    /** Whether the request carries the sub-channel header. */
    public void withChannel(boolean withChannel) {
        this.withChannel = withChannel;
    }

    @Override
    protected McsRequest createRequest() {
        GetDiskInfo request = new GetDiskInfo(mInvoker, this);
        request.withChannel(withChannel);
        request.input = new GetDiskInfoInput();
        request.input.msisdn = account();
        return request;
    }

    @Override
    protected McsParam param(McsRequest done) {
        GetDiskInfo request = (GetDiskInfo) done;
        McsParam param = new McsParam();
        param.paramLong = new long[2];
        // Used space is worked out here rather than received from the server. With diskSize 10240
        // and freeDiskSize 4096, paramLong becomes {10240, 6144}. If output or diskInfo is
        // missing, both values stay at the array's default of 0.
        if (request.output != null && request.output.diskInfo != null) {
            param.paramLong[0] = request.output.diskInfo.diskSize;
            param.paramLong[1] = request.output.diskInfo.diskSize - request.output.diskInfo.freeDiskSize;
        }
        return param;
    }
}
