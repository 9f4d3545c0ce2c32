/*
 * Streams a file as an HTTP request body starting at byte mTransSize, so an upload can resume past
 * bytes already sent. writeTo copies the file in 2048-byte reads into the sink, stops early once
 * the request is canceled, and reports progress through the callback at most once per second plus
 * on the last chunk. The reported offsets add mTransSize, so progress covers the whole file, not
 * just this body.
 */
package com.huawei.mcs.base.request;

import android.util.Log;

import com.chinamobile.mcloud.base.api.patch.IHttpCallback;
import com.chinamobile.mcloud.base.api.patch.IHttpRequest;
import com.chinamobile.mcloud.base.okhttp3.MediaType;
import com.chinamobile.mcloud.base.okhttp3.RequestBody;
import com.chinamobile.mcloud.base.okio.Buffer;
import com.chinamobile.mcloud.base.okio.BufferedSink;
import com.chinamobile.mcloud.base.okio.Okio;
import com.chinamobile.mcloud.base.okio.Source;
import com.huawei.tep.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UploadProgressRequestBody extends RequestBody {

    private MediaType mContentType;
    private File mFile;
    private final long mTransSize;
    private IHttpRequest mRequest;
    private IHttpCallback mCallback;
    /**
     * Static, so every instance shares one throttle clock: a report from one upload can hold back
     * another upload's next report by up to a second.
     */
    private static long lastTime;
    private static final int MIN_DELAY_TIME = 1000;  // minimum interval between progress callbacks, in ms

    public UploadProgressRequestBody(IHttpRequest req, MediaType mediaType, File file, long transSize, IHttpCallback callback) {
        mRequest = req;
        mContentType = mediaType;
        mFile = file;
        mTransSize = transSize;
        mCallback = callback;
    }


    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public long contentLength() {
        // Only the bytes left to send. For example, a 10000-byte file with mTransSize 4000 gives
        // 6000.
        return mFile.length() - mTransSize;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        BufferedInputStream buffIn = null;
        try {
            buffIn = new BufferedInputStream(new FileInputStream(mFile), 1024);
            if(mTransSize > 0 ){
                // Skipping the bytes already sent makes the stream start where the earlier
                // transfer stopped.
                buffIn.skip(mTransSize);
            }
            source = Okio.source(buffIn);
            Buffer buff = new Buffer();
            long totalSize = contentLength();
            long readSize = 0;
            // Cancel is checked after each read, so the chunk read when cancel is seen is not
            // written.
            for (long read; (read = source.read(buff, 2048)) != -1 && !mRequest.isCanceled(); ) {
                sink.write(buff, read);

                readSize += read;
                long curTime = System.currentTimeMillis();
                // With the numbers above, the first report comes when lastTime is still 0 or a
                // second has passed. The final chunk always reports onProcess with 10000 and
                // 10000.
                if ((curTime - lastTime >= MIN_DELAY_TIME) || (lastTime == 0) || (readSize == totalSize)) {
                    Log.d("UploadRequestBody", "writeTo --> " + (readSize == totalSize ? "end" : "progress"));
                    //上传进度输出
                    lastTime = curTime;
                    mCallback.onProcess(mRequest, totalSize + mTransSize, readSize + mTransSize);
                }
            }
        } catch (Exception e) {
            // Read or write failures are logged here and rethrown to the caller.
            Logger.e("UploadProgressRequestBody", e.toString());
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            if (buffIn != null) {
                buffIn.close();
            }
            if (source != null) {
                source.close();
            }
        }
    }

}
