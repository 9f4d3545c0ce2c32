/*
 * Creates direct download links for a list of remote paths, sending one link request at a time.
 * init builds one LinkNode per path. exec checks the input and hands the paths to SetFolderPreset,
 * whose setPresetSuccess callback starts the request chain. Each success response fills the
 * LinkNode at currentPath and advances the index, then either reports progress and sends the next
 * request or reports overall success. Every callback passes the same linkNodes array, so results
 * build up in place.
 */
package com.huawei.mcs.cloud.share.operation;

import android.util.Log;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.base.CacheDbUtil;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.file.operation.SetFolderPreset;
import com.huawei.mcs.cloud.share.ShareCallback;
import com.huawei.mcs.cloud.share.data.createfilelink.CreateFileLinkOutput;
import com.huawei.mcs.cloud.share.data.createfilelink.CreateFileLinkReq;
import com.huawei.mcs.cloud.share.node.LinkNode;
import com.huawei.mcs.cloud.share.request.CreateFileLink;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;

import java.util.Iterator;
import java.util.Map;

public class DirectLink extends McsOperation implements SetFolderPreset.SetFolderPresetListener {

    private static final int RESULT_CODE_SUCCESS = 0;

    private static final String TAG = "DirectLink";

    private LinkNode[] linkNodes;

    private CreateFileLink mCreateFileLink;

    /**
     * Input paths, indexed by currentPath in step with linkNodes.
     */
    private String[] mPathOrID;

    private ShareCallback mShareCallback;

    private int totalSize;

    /**
     * Index of the path whose request is in flight; it only advances on a success response, so it
     * also counts finished links.
     */
    private int currentPath = 0;

    /**
     * Holds only the values set by option(); sendCreateFileLink copies them into a fresh request
     * for each path.
     */
    private CreateFileLinkReq createFileLinkReq = new CreateFileLinkReq();

    public DirectLink(Object invoker, ShareCallback callback, String[] remotePathOrID) {
        init(invoker, callback, remotePathOrID);
    }

    /**
     * A null array returns before the arrays are sized, so linkNodes keeps what checkInput put
     * there.
     */
    public void init(Object invoker, ShareCallback callback, String[] remotePathOrID) {
        if (!preInit())
            return;

        status = McsStatus.waitting;

        this.mShareCallback = callback;
        this.mInvoker = invoker;
        mPathOrID = remotePathOrID;
        // Runs before the null check below, so a null or empty array already fires an error
        // callback and sets status failed during construction.
        checkInput();
        if (remotePathOrID == null) {
            return;
        }

        this.totalSize = remotePathOrID.length;
        linkNodes = new LinkNode[totalSize];
        for (int i = 0; i < totalSize; i++) {
            // Each node starts with a one-slot FileNode array; sendCreateFileLink later puts the
            // cached node into slot 0.
            linkNodes[i] = new LinkNode();
            //每个路径预置一个空的FileNode
            linkNodes[i].file = new FileNode[] {
                new FileNode()
            };
        }
    }

    @Override
    public void option(Map<String, String> option) {
        // A null or empty map leaves earlier options as they were.
        if (option == null || option.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, String>> it = option.entrySet().iterator();
        StringBuffer expandparams = new StringBuffer();

        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Keys match case-insensitively; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            if ("expiration".equalsIgnoreCase(key)) {
                createFileLinkReq.expiration = Integer.valueOf(value);
            } else if ("maxDownloadTimes".equalsIgnoreCase(key)) {
                createFileLinkReq.maxDownloadTimes = Integer.valueOf(value);
            } else {
                // Other entries are joined as key=value pairs ending in '#', so {a=1, b=2} becomes
                // "a=1#b=2#", in map iteration order.
                expandparams.append(key).append("=").append(value).append("#");
            }
        }
        if (expandparams.length() > 0) {
            // Drops the trailing '#', giving "a=1#b=2".
            expandparams.deleteCharAt(expandparams.length() - 1);
            createFileLinkReq.expandParams = expandparams.toString();
        }
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        result = req.result;
        Log.d(TAG, "DirectLink call back, result = " + result);

        if (req instanceof CreateFileLink) {
            CreateFileLink createFileLink = (CreateFileLink)req;

            switch (event) {
                case success:
                    //成功结果
                    CreateFileLinkOutput outPut = createFileLink.output;
                    linkNodes[currentPath].type = LinkNode.Type.sharedFile;
                    linkNodes[currentPath].url = outPut.createFileLinkRes.fileLink;
                    // isSuccess follows resultCode, but the chain still moves to the next path
                    // when the code is nonzero.
                    linkNodes[currentPath].isSuccess = outPut.resultCode == RESULT_CODE_SUCCESS;
                    // 回调给UI进度
                    McsParam param2 = new McsParam();
                    // The pre-increment makes the pair [finished, total]; after the first of three
                    // links it is [1, 3].
                    param2.paramInt = new int[] {
                            ++currentPath, totalSize
                    };
                    // After the last path currentPath equals totalSize and success is reported;
                    // otherwise progress is reported and the next path is requested.
                    if (currentPath >= totalSize) {
                        status = McsStatus.succeed;
                        callback(McsEvent.success, null, null, param2);
                    } else {
                        callback(McsEvent.progress, null, null, param2);
                        sendCreateFileLink();
                    }
                    break;
                // An error ends the chain: the current node is marked failed and later paths are
                // never requested.
                case error:
                    //错误结果
                    linkNodes[currentPath].isSuccess = false;
                    doError();
                    break;
                // Request-level cancel and pause events are ignored here because pause() and
                // cancel() already send their own callbacks.
                case canceled:
                    break;
                case paused:
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    private void sendCreateFileLink() {
        //判断路径集合越界
        if (currentPath >= totalSize) {
            return;
        }
        //判断操作状态
        if (status != McsStatus.running) {
            return;
        }
        // The path is resolved through the local cache, and the request's contentID is that node's
        // id.
        FileNode node = CacheDbUtil.getFileNodeByRemotePath(mPathOrID[currentPath]);
        // A path missing from the cache fails the whole operation with FsNotFound, putting the
        // path in the description.
        if (null == node) {
            status = McsStatus.failed;
            linkNodes[currentPath].isSuccess = false;
            callback(McsEvent.error, McsError.FsNotFound, mPathOrID[currentPath]
                    + " path can not be found in memory.", null);
            return;
        }

        Logger.i(TAG, "Current fileNode id = " + node.id);
        linkNodes[currentPath].file[0] = node;

        //向网关请求直链接
        mCreateFileLink = new CreateFileLink(mInvoker, this);
        CreateFileLinkReq req = new CreateFileLinkReq();
        req.expiration = createFileLinkReq.expiration;
        req.maxDownloadTimes = createFileLinkReq.maxDownloadTimes;
        req.expandParams = createFileLinkReq.expandParams;
        req.contentID = node.id;
        req.account = McsConfig.get("user_account");
        mCreateFileLink.input = req;
        mCreateFileLink.send();
    }

    private void checkInput() {
        // 输入参数为空判断
        if (CommonUtil.isStrArrayNullOrEmpty(mPathOrID)) {
            status = McsStatus.failed;
            linkNodes = new LinkNode[] {
                new LinkNode()
            };
            linkNodes[0].isSuccess = false;
            callback(McsEvent.error, McsError.IllegalInputParam,
                    "Input paramater 'RemotePathes' is null or empty", null);
            return;
        }

    }

    /***************************************************************************
     * API list
     **************************************************************************/

    @Override
    public void exec() {
        if (!preExec()) {
            return;
        }

        // 输入参数为空判断
        checkInput();

        // This operation is the listener: a successful preset calls setPresetSuccess, which sends
        // the first link request.
        SetFolderPreset setFolderPreset = new SetFolderPreset();
        setFolderPreset.saveFolderPreset(mPathOrID, this);
    }

    @Override
    public void pause() {
        if (!prePause()) {
            return;
        }
        // Cancels the in-flight request; no further request is sent because sendCreateFileLink
        // requires status running.
        if (null != mCreateFileLink) {
            mCreateFileLink.cancel();
        }
        status = McsStatus.paused;
        callback(McsEvent.paused, null, null, null);

    }

    @Override
    public void cancel() {
        if (!preCancel()) {
            return;
        }
        if (null != mCreateFileLink) {
            mCreateFileLink.cancel();
        }
        status = McsStatus.canceled;
        callback(McsEvent.canceled, null, null, null);

    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        if (event == McsEvent.error) {
            // Error events copy the code and description into result before the listener is told.
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }

        // Any event other than progress or paused ends the run, so the request reference is
        // dropped.
        if (!(event == McsEvent.progress || event == McsEvent.paused)) {
            mCreateFileLink = null;
            Logger.i(TAG, "mCreateFileLink = null");
        }

        if (null != mShareCallback) {
            mShareCallback.shareCallback(mInvoker, (McsOperation)this, event, param, linkNodes);
        }
    }

    @Override
    public void setPresetSuccess() {
        // Sends the request for the path at currentPath, which is the first path not yet finished.
        sendCreateFileLink();

    }
}
