/*
 * Sends HTTP requests through the bundled okhttp copy in one of three modes picked by the type
 * field: plain requests, resumable uploads whose body starts at an already-sent offset, and
 * resumable downloads that ask for a byte range from the local file's offset and write the body
 * into that file. Before addRequest, callers must set the type and, for transfers, the local path,
 * offset and upload or download input. addRequest passes each request through dealRequest, which
 * adds default headers and joins relative URLs to the base URL, then enqueues it asynchronously.
 * It records the call under a process-wide ID so that cancelRequest can find it later.
 */
package com.chinamobile.mcloud.base.api.patch;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chinamobile.mcloud.base.api.base.ApiClient;
import com.chinamobile.mcloud.base.api.base.Headers;
import com.chinamobile.mcloud.base.okhttp3.Call;
import com.chinamobile.mcloud.base.okhttp3.Callback;
import com.chinamobile.mcloud.base.okhttp3.Interceptor;
import com.chinamobile.mcloud.base.okhttp3.MediaType;
import com.chinamobile.mcloud.base.okhttp3.OkHttpClient;
import com.chinamobile.mcloud.base.okhttp3.Request.Builder;
import com.chinamobile.mcloud.base.okhttp3.Response;
import com.huawei.mcs.base.McsRuntime;
import com.huawei.mcs.base.config.GzipConfigUtil;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.request.DownloadProgressResponseBody;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.base.request.TepCallback;
import com.huawei.mcs.base.request.UploadProgressRequestBody;
import com.huawei.mcs.cloud.trans.data.pcdownloadfile.PcDownloadFileInput;
import com.huawei.mcs.cloud.trans.data.pcuploadfile.PcUploadFileInput;
import com.huawei.mcs.cloud.trans.util.NetworkUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HttpClient implements IHttpClient {
    private static final String TAG = "HttpClient";

    private McsRequest mMcsRequest;
    private String mLocalPath;
    /**
     * Selects both the branch taken in addRequest and the client returned by getOkHttpClient; it
     * holds one of the TYPE_ constants and should be set before addRequest.
     */
    private int type = TYPE_NORMAL;
    private TepCallback mTepCallback;
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastTime;
    /**
     * Bytes already uploaded, set by setCompleteSize; UploadProgressRequestBody receives it as the
     * offset where the body starts.
     */
    private long mTransSize;
    /**
     * Default headers from addDefaultHeader, copied onto every request in dealRequest.
     */
    private Headers headers = new Headers();
    private String mBaseUrl;

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_UPLOAD = 1;
    private static final int TYPE_DOWNLOAD = 2;

    /**
     * Static, so IDs are unique across all instances in the process; numbering starts at 1.
     */
    private static AtomicInteger sID = new AtomicInteger(1);

    public void setType(int type) {
        this.type = type;
    }

    private PcUploadFileInput mUploadInput;
    private PcDownloadFileInput mPcDownloadFileInput;

    public void setTepCallback(TepCallback tepCallback) {
        this.mTepCallback = tepCallback;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public void setMcsRequest(McsRequest mcsRequest) {
        this.mMcsRequest = mcsRequest;
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient okHttpClient = null;
        // 上传或下载类型使用传输专用的client
        if (type != TYPE_NORMAL) {
            okHttpClient = ApiClient.getTransferOkHttpClient();
        } else {
            // 普通请求使用默认的client
            okHttpClient = ApiClient.getInstance();
        }
        return okHttpClient;
    }

    public HttpClient(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    @Override
    public void registerRequest(Class<?> aClass1, Class<?> aClass2, RequestType totalArrival) {

    }

    @Override
    public void runRequest(IHttpRequest request, IHttpCallback callback) {

    }

    /**
     * Maps request IDs to their okhttp calls for cancelRequest; entries are removed only there, so
     * finished calls stay in the map.
     */
    private Map<Integer, Call> callMap = new HashMap<>();
    /**
     * Running count of bytes written by writeToFile; it only grows and spans every download made
     * by this instance.
     */
    private long totalBytesRead = 0;

    @Override
    public int addRequest(IHttpRequest req, final IHttpCallback callback) {
        int requestID = 0;
        Request dealtRequest = null;
        try {
            requestID = sID.getAndIncrement();
            // 0 is reserved as the failure return value, so when the counter wraps past
            // Integer.MAX_VALUE through the negatives to 0, that value is skipped.
            if (requestID == 0) {
                requestID = sID.getAndIncrement();
            }

            // req must be a Request; a ClassCastException lands in the catch below, and onError
            // then receives a null request.
            dealtRequest = dealRequest((Request) req);
            dealtRequest.setRequestID(requestID);
            dealtRequest.setTag(requestID);
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null)
                callback.onError(dealtRequest, t);
            return 0;
        }
        final Request request = dealtRequest;
        final Call task;
        // Needs mLocalPath and mUploadInput; the body is read starting mTransSize bytes into the
        // file, so a resumed upload sends only the remainder.
        if (type == TYPE_UPLOAD) { // 上传的断点续传
            File upload = new File(mLocalPath);
            Logger.e(TAG, "当前文件的偏移量，mTransSize=" + mTransSize);
            // 传入文件已传输的偏移量
            if (mUploadInput != null) {
                UploadProgressRequestBody requestBody = new UploadProgressRequestBody(request,
                        MediaType.parse(mUploadInput.contentType), upload, mTransSize, mTepCallback);
                request.setRequestBody(requestBody);
                Builder builder = new Builder().url(request.getRequestUrl()).post(requestBody);
                addUploadRequestHeader(builder);

                com.chinamobile.mcloud.base.okhttp3.Request okRequest = builder.build();
                task = getOkHttpClient().newCall(okRequest); // 使用okhttp3进行上传
            } else {
                Logger.e(TAG, "上传请求的header参数为空");
                if (callback != null)
                    callback.onError(request, new IllegalStateException("upload input is null"));
                return 0;
            }
        } else if (type == TYPE_DOWNLOAD) {// 下载的断点续传
            // The Range header starts at localFileOffset. The interceptor wraps the network body
            // in DownloadProgressResponseBody with the same offset, so progress counts from the
            // bytes already on disk. newBuilder().build() derives a separate client, so the
            // interceptor is not added to the shared transfer client.
            addDownloadRequestHead(request, mPcDownloadFileInput);
            task = getOkHttpClient().newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(
                            new DownloadProgressResponseBody(request, originalResponse.body(), mPcDownloadFileInput.localFileOffset, callback)).build();
                }
            }).build().newCall(request);
        } else {
            task = getOkHttpClient().newCall(request);// 默认使用okhttp进行获取
        }

        // onStart fires before enqueue, so it always precedes any onError or onResult for this
        // request.
        if (callback != null) {
            callback.onStart(request);
        }
        final int finalRequestID = requestID;

        // Both callbacks run on okhttp's dispatcher thread, not on the thread that called
        // addRequest.
        task.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "onFailure：e：" + e.toString());
                // 用户主动取消的请求不回调错误
                if (call.isCanceled()) {
                    return;
                }

                if (callback != null) {
                    callback.onError(request, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response == null) {
                    return;
                }
                Logger.e(TAG, "响应的结果，response=" + response.toString());
                if (callback != null) {
                    try {
                        // Only a 200 or 206 response is written to disk. Other codes go straight to the
                        // callbacks with the body unread.
                        if (type == TYPE_DOWNLOAD && (response.code() == 200 || response.code() == 206)) {
                            // writeToFile finishes before onResponseCode and onResult run, so they
                            // see the file already written. writeToFile handles its own
                            // IOException by marking the request paused, so onResult still fires
                            // after a failed write.
                            writeToFile(response);
                        }
                        callback.onResponseCode(request, response);
                        callback.onResult(request, response);
                    } catch (Throwable e) {
                        callback.onError(request, e);
                        Logger.e(TAG, "异常 onResponse callback.onError:" + e.toString());
                    }
                }
            }
        });
        // The call is registered only after enqueue, so cancelRequest cannot find this ID until
        // this line has run.
        callMap.put(finalRequestID, task);
        return requestID;
    }

    /**
     * Reads mUploadInput for type, range, task ID and size. The x-MM-Source header falls back to
     * "000" when the release config is empty, and x-NetType is sent only when the network type is
     * nonzero.
     */
    private void addUploadRequestHeader(Builder builder) {
        int netType = NetworkUtil.getNetType(McsRuntime.getContext());
        String source = McsConfig.get("mcs_application_release");
        if (StringUtil.isNullOrEmpty(source))
            source = "000";
        builder.header("Content-Type", mUploadInput.contentType)
                .header("Range", "bytes=" + mUploadInput.range)
                .header("x-MM-Source", source)
                .header("x-UserAgent", McsConfig.get("hiCloud_X_UserAgent"))
                .header("UploadtaskID", mUploadInput.uploadTaskID)
                .header("contentSize", mUploadInput.contentSize)
                .header("rangeType", "0")
                .header("Connection", "keep-alive")
                .header("x-huawei-channelSrc", McsConfig.get("AppChannel"))
                .header("Transfer-Encoding", "chunked");
        if (netType != 0)
            builder.header("x-NetType", String.valueOf(netType));
    }

    private void addDownloadRequestHead(Request request, PcDownloadFileInput downloadFileInput) {
        // The range is open-ended, so an offset of 1048576 gives "bytes=1048576-", which asks for
        // everything from that byte to the end.
        String range = downloadFileInput.localFileOffset + "-";

        Logger.e(TAG, "当前下载的range：" + range);
        request.addRequestProperty("Range", "bytes=" + range);
        int netType = NetworkUtil.getNetType(McsRuntime.getContext());
        if (netType != 0)
            request.addRequestProperty("x-NetType", String.valueOf(netType));
        String source = McsConfig.get("mcs_application_release");
        source = StringUtil.isNullOrEmpty(source) ? "000" : source;
        request.addRequestProperty("x-MM-Source", source);
        // 根据文件类型和配置决定是否使用gzip压缩
        if (GzipConfigUtil.checkCompress(downloadFileInput.localFilePath)) {
            boolean downloadCompress = McsConfig.getObjectConvert("hiCloud_GZip_Download", true);
            if (downloadCompress)
                request.setWriteWithGzip(true);
            else
                request.setWriteWithGzip(false);
        } else {
            request.setWriteWithGzip(false);
        }
        // A non-numeric Mcs_Request_SocketBuffer makes Integer.valueOf throw; this method runs
        // outside addRequest's try block, so the exception reaches addRequest's caller.
        request.setSocketBufferSize(Integer.valueOf(McsConfig.get("Mcs_Request_SocketBuffer")));
    }

    /**
     * Copies the response body into the local file 1024 bytes at a time. Mode "rw" creates the
     * file if it is absent and keeps its existing bytes.
     */
    private void writeToFile(Response response) {
        if (response == null) {
            return;
        }
        File localFile = new File(mPcDownloadFileInput.localFilePath);
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        RandomAccessFile savedFile = null;
        try {
            Logger.e(TAG, "responseBody=" + response.body().toString());
            is = response.body().byteStream();
            savedFile = new RandomAccessFile(localFile, "rw");

            // With an offset of 5000, the first downloaded byte lands at position 5000, right
            // after the cached part.
            if (mPcDownloadFileInput.localFileOffset > 0) { // 如果文件已经缓存了部分数据
                Logger.e(TAG, "文件已经缓存了" + mPcDownloadFileInput.localFileOffset + "字节，将偏移相应字节");
                savedFile.seek(mPcDownloadFileInput.localFileOffset);
            }
            Logger.e(TAG, "开始写入文件");
            while ((len = is.read(buf)) != -1) {
                totalBytesRead += len;
                savedFile.write(buf, 0, len);
            }
            Logger.d(TAG, "文件写入成功");
            response.body().close();
        } catch (IOException e) {
            Logger.e(TAG, "IO流关闭，Exception：" + e.toString());
            // The failure is recorded as a paused status instead of being thrown, so the caller's
            // onResult still runs.
            mMcsRequest.status = McsStatus.paused;
        } finally {
            // The file and stream are closed on both success and failure; the response body itself
            // is closed only after a complete copy.
            try {
                if (savedFile != null) {
                    savedFile.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    private Request dealRequest(Request request) {
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // url 需要处理 以相对路径为主
        String requestUrl = request.getRequestUrl();
        if (request.getRequestUrl().toLowerCase(Locale.US).startsWith("http://")) {
            requestUrl = "http://" + requestUrl.substring("http://".length()).replaceAll("//", "/");
            request.buildUrl(requestUrl);
        } else if (requestUrl.startsWith("https://")) {
            requestUrl = "https://" + requestUrl.substring("https://".length()).replaceAll("//", "/");
            request.buildUrl(requestUrl);
        } else {
            String baseUrl = TextUtils.isEmpty(mBaseUrl) ? "" : mBaseUrl;
            requestUrl = TextUtils.isEmpty(requestUrl) ? "" : requestUrl;
            baseUrl = baseUrl.endsWith("/") ? mBaseUrl.substring(0, mBaseUrl.length() - 1) : baseUrl;
            requestUrl = requestUrl.startsWith("/") ? requestUrl.substring(1, requestUrl.length()) : requestUrl;
            String urlNow = baseUrl + "/" + requestUrl;
            request.buildUrl(urlNow);
        }
        return request;
    }

    @Override
    public void resumeRequest(int i) {

    }

    @Override
    public void pauseRequest(int i) {

    }

    @Override
    public void cancelRequest(int requestID) {
        try {
            if (callMap.containsKey(Integer.valueOf(requestID))) {
                Logger.d(TAG, "找到了对应的请求，取消");
                callMap.get(requestID).cancel();
                callMap.remove(Integer.valueOf(requestID));
            }
        } catch (Exception e) {
            Logger.e(TAG, "取消任务时异常了");
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void cancelAll() {
        // Cancels through the dispatcher of the client chosen by the current type; callMap entries
        // are left in place.
        getOkHttpClient().dispatcher().cancelAll();

    }

    /**
     * Takes effect for requests added afterwards, since headers are copied in dealRequest.
     */
    public void addDefaultHeader(String key, String value) {
        headers.addParam(key, value);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setCompleteSize(long transSize) {
        this.mTransSize = transSize;
    }

    public void setUploadInput(PcUploadFileInput upInput) {
        this.mUploadInput = upInput;
    }

    /**
     * Supplies the local path and offset used by addDownloadRequestHead, the progress interceptor
     * and writeToFile.
     */
    public void setPcDownloadFileInput(PcDownloadFileInput pcDownloadFileInput) {
        this.mPcDownloadFileInput = pcDownloadFileInput;
    }

    @Override
    public void setDefaultHeaders(List<NameValuePair> list) {

    }


}
