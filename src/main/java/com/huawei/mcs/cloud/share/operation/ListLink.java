/*
 * Fetches the user's direct-link list from the server in pages of at most MAX_RETURN entries and
 * turns each page into LinkNode objects. exec checks the requested range, records a resume point
 * and calls sendRequest. sendRequest picks the page bounds and either advances beginIndex or sets
 * it to BEGIN. Each success response goes through parseGetOutLinkLst to parseResponseToShareNode.
 * That method reports progress and requests the next page while beginIndex is not BEGIN; otherwise
 * it reports success. beginIndex is both the page cursor and the end marker, and pauseIndex lets a
 * later exec resume after pause.
 */
package com.huawei.mcs.cloud.share.operation;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsEvent;
import com.huawei.mcs.base.constant.McsParam;
import com.huawei.mcs.base.constant.McsStatus;
import com.huawei.mcs.base.operation.McsOperation;
import com.huawei.mcs.base.request.McsRequest;
import com.huawei.mcs.cloud.file.node.FileNode;
import com.huawei.mcs.cloud.share.ShareCallback;
import com.huawei.mcs.cloud.share.data.OutLink;
import com.huawei.mcs.cloud.share.data.getoutlinklist.GetOutLinkListInput;
import com.huawei.mcs.cloud.share.data.getoutlinklist.GetOutLinkListOutput;
import com.huawei.mcs.cloud.share.node.LinkNode;
import com.huawei.mcs.cloud.share.request.GetOutLinkLst;
import com.huawei.tep.utils.Logger;

/**
 * 
 * @describe 查询直链列表接口
 */
public class ListLink extends McsOperation {

    /**
     * Holds only the latest page; each non-empty response replaces it instead of adding to it.
     */
    private LinkNode[] linkNode;

    private GetOutLinkLst getOutLinkLst;

    private LinkNode.Order mOrder;

    /**
     * Start of the next page to request, or BEGIN once sendRequest has sent the final page.
     */
    private int beginIndex;

    private int endIndex;

    private ShareCallback shareCallback;

    private static final String TAG = "ListLink";

    /**
     * Means "fetch all" as input and "no pages left" once sendRequest sets it.
     */
    private static final int BEGIN = -1;

    /**
     * Set true only when a progress callback is followed by a request for the next page; pause,
     * cancel and resume clear it.
     */
    private boolean isSendMore;

    private int resultCount;

    /**
     * Second value of the progress pair. It starts at MAX_RETURN, becomes the range length for an
     * explicit range, and drops to the server's count when that is smaller.
     */
    private int totalNum = MAX_RETURN;

    /**
     * Start of the page after the one last received, or -1 when the final page was already
     * requested; exec resumes from here.
     */
    private int pauseIndex = 0;

    /**
     * objType codes from the server, mapped to LinkNode types in parseResponseToShareNode.
     */
    private static final int SHARE_TYPE_FILE = 1;

    private static final int SHARE_TYPE_FOLDER = 2;

    private static final int SHARE_TYPE_GROUP = 3;

    //每次请求服务器返回的数量，用来切割请求
    private static final int MAX_RETURN = 200;

    public ListLink(Object invoker, ShareCallback callback, int beginIndex, int endIndex,
            LinkNode.Order order) {
        init(invoker, callback, beginIndex, endIndex, order);
    }

    public void init(Object invoker, ShareCallback callback, int beginIndex, int endIndex,
            LinkNode.Order order) {
        if (!preInit()) {
            return;
        }

        // The request object is created once here; sendRequest re-initialises and resends it for
        // each page.
        this.getOutLinkLst = new GetOutLinkLst(invoker, this);
        this.mInvoker = invoker;
        this.shareCallback = callback;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
        this.mOrder = order;
        this.linkNode = new LinkNode[0];
        isSendMore = false;
    }

    @Override
    public int mcsCallback(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        result = req.result;

        if (req instanceof GetOutLinkLst) {
            parseGetOutLinkLst(invoker, req, event, param);
        }
        return 0;
    }

    /***************************************************************************
     * API list
     **************************************************************************/

    @Override
    public void pause() {
        if (!prePause()) {
            return;
        }
        if (getOutLinkLst != null) {
            // The request is marked paused before it is cancelled.
            getOutLinkLst.status = McsStatus.paused;
            getOutLinkLst.cancel();
        }
        isSendMore = false;
        callback(McsEvent.paused, null, null, null);
    }

    /**
     * 执行恢复时调用此方法
     * */
    @Override
    public void exec() {
        // exec handles both a fresh start and a resume; a resume skips preExec and the range
        // checks.
        if (status == McsStatus.paused) {
            Logger.e(TAG, "current state is paused");
            //如果已经返回了所有数据，把所有数据回调上去
            if (pauseIndex == -1) {
                McsParam param = getMcsParam();
                shareCallback.shareCallback(mInvoker, this, McsEvent.success, param, linkNode);
                //如果只返回了部分数据，开启断点续传
            } else {
                //如果beginIndex >1，不能从1开始请求
                this.beginIndex = pauseIndex;
                this.status = McsStatus.running;
                Logger.i(TAG, "恢复");
                isSendMore = false;
                sendRequest();
            }
            return;
        }

        if (!preExec()) {
            return;
        }

        //-1：获取所有  >0获取指定段
        if (beginIndex < -1 || beginIndex == 0) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.IllegalInputParam,
                    "beginIndex should be == -1 or > 0", null);
            Logger.e(TAG, "beginIndex should be == -1 or > 0");
            return;
        }

        //判断范围输入是否合法
        if (beginIndex > 0 && endIndex < beginIndex) {
            status = McsStatus.failed;
            callback(McsEvent.error, McsError.IllegalInputParam,
                    "if beginIndex is > 0,endIndex should be >=beginIndex", null);
            Logger.e(TAG, "if beginIndex is > 0,endIndex should be >=beginIndex");
            return;
        }

        //指定段时，总数为段的长度
        if (beginIndex != -1) {
            // For range 5..20 the total is 20 - 5 + 1 = 16.
            totalNum = endIndex - beginIndex + 1;
        }

        //记录中断点
        pauseIndex = beginIndex;
        sendRequest();
    }

    @Override
    public void cancel() {
        if (!preCancel()) {
            return;
        }
        if (getOutLinkLst != null) {
            getOutLinkLst.cancel();
        }
        isSendMore = false;
        callback(McsEvent.canceled, null, null, null);
    }

    /***************************************************************************
     * response
     **************************************************************************/

    // 查询直链列表接口回调
    private void parseGetOutLinkLst(Object invoker, McsRequest req, McsEvent event, McsParam param) {
        switch (event) {
            case success:
                GetOutLinkLst getOutLinkLst1 = (GetOutLinkLst)req;
                // 获取服务器返回的结果数目
                resultCount = Integer.parseInt(getOutLinkLst1.output.getOutLinkLstRes.count);
                //如果输入的范围大于返回结果数目，totalNum取结果数目
                if (resultCount <= totalNum) {
                    totalNum = resultCount;
                }
                parseResponseToShareNode(invoker, event, param, getOutLinkLst1.output);
                break;
            case error:
                doError();
                break;
            case canceled:
                break;
            case paused:
                break;
            default:
                break;
        }

    }

    /***************************************************************************
     * request
     **************************************************************************/
    private GetOutLinkListInput setRequest(int begin, int end, LinkNode.Order order) {
        // Builds one page request. srt and srtDr start at 0 and 1, and each Order value overrides
        // one or both; a null or unmatched order reaches the final branch, which sets srtDr to 0.
        GetOutLinkListInput getOutLinkListReq = new GetOutLinkListInput();

        //设置用户手机账号
        getOutLinkListReq.account = McsConfig.get("user_account");

        //设置输出参数，包括数量、开始序号
        getOutLinkListReq.bNum = begin;
        getOutLinkListReq.eNum = end;
        //不设定开始时间
        getOutLinkListReq.bTime = "";
        //不设定结束时间
        getOutLinkListReq.eTime = "";
        //直链类型
        getOutLinkListReq.linkType = 0;
        //默认排序字段
        getOutLinkListReq.srt = 0;
        //默认排序方向
        getOutLinkListReq.srtDr = 1;

        //根据不同order的枚举，构造不同的请求参数
        if (order == LinkNode.Order.createTime) {
            getOutLinkListReq.srt = 1;
            getOutLinkListReq.srtDr = 0;
        } else if (order == LinkNode.Order.createTime_Reverse) {
            getOutLinkListReq.srt = 1;
        } else if (order == LinkNode.Order.Downloads) {
            getOutLinkListReq.srt = 2;
            getOutLinkListReq.srtDr = 0;
        } else if (order == LinkNode.Order.Downloads_Reverse) {
            getOutLinkListReq.srt = 2;
        } else if (order == LinkNode.Order.UpdateTime) {
            getOutLinkListReq.srtDr = 0;
        } else if (order == LinkNode.Order.UpdateTime_Reverse) {
            getOutLinkListReq.srtDr = 1;
        } else {
            getOutLinkListReq.srtDr = 0;
        }

        return getOutLinkListReq;
    }

    /***************************************************************************
     * other method
     **************************************************************************/

    // 将response转换成ShareNode
    private void parseResponseToShareNode(Object invoker, McsEvent event, McsParam param,
            GetOutLinkListOutput getOutLinkListRes) {

        //服务器返回的直链信息行数
        int getLinkCnt = getOutLinkListRes.getOutLinkLstRes.outLinks.length;

        // An empty page ends the run with success, and linkNode keeps what it held before.
        if (getLinkCnt != 0) {
            //记录中断点
            this.pauseIndex = beginIndex;
            linkNode = new LinkNode[getLinkCnt];
            // Every LinkNode's file field points to this one shared array, where entry i holds the
            // name of link i.
            FileNode[] node = new FileNode[linkNode.length];
            int i = 0;
            for (OutLink outLink : getOutLinkListRes.getOutLinkLstRes.outLinks) {
                linkNode[i] = new LinkNode();
                node[i] = new FileNode();
                node[i].name = outLink.lkName;
                linkNode[i].file = node;
                //直链ID
                linkNode[i].id = outLink.linkID;
                //直链描述
                linkNode[i].desc = outLink.desc;
                //直链缓存次数
                linkNode[i].downloads = outLink.dlTimes;
                //直链小图URL地址
                linkNode[i].thumbUrl = outLink.smallThumbnail;
                //直链URL
                linkNode[i].url = outLink.url;

                //根据object类型返回不同的直链种类
                switch (outLink.objType) {
                //分享的个人文件
                    case SHARE_TYPE_FILE:
                        linkNode[i].type = LinkNode.Type.sharedFile;
                        break;
                    //分享的个人文件夹
                    case SHARE_TYPE_FOLDER:
                        linkNode[i].type = LinkNode.Type.sharedFolder;
                        break;
                    //分享的群组文件
                    case SHARE_TYPE_GROUP:
                        linkNode[i].type = LinkNode.Type.sharedGroup;
                        break;
                    default:
                        break;
                }
                //结果为成功
                linkNode[i].isSuccess = true;
                i++;
            }

            // The pair is [linkNode.length, totalNum], the size of this page rather than a running
            // total; a page of 200 out of 500 gives [200, 500].
            McsParam params = getMcsParam();
            Logger.i(TAG, "beginIndex==" + beginIndex);
            // A beginIndex other than BEGIN means sendRequest left pages to fetch, so progress is
            // reported and the next page is requested.
            if (BEGIN != beginIndex) {
                //请求未结束
                isSendMore = true;
                //回调给Ui进度信息
                callback(McsEvent.progress, null, null, params);
                Logger.i(TAG, "循环调用");
                sendMoreReq();
            } else {
                //请求结束
                this.status = McsStatus.succeed;
                //此时回调给UI正确的进度信息
                callback(event, null, null, params);
            }
        } else {
            //返回的数据列表为空
            McsParam params = getMcsParam();
            this.status = McsStatus.succeed;
            callback(event, null, null, params);
        }
    }

    /**
     * Pages a range. For 1..450 the first call asks for 1..200 and sets beginIndex to 201, the
     * next asks for 201..400 and sets 401, and the third asks for 401..450 because only 50 remain,
     * then sets BEGIN.
     */
    private void sendRequest() {
        Logger.i(TAG, "sendRequest===" + status);
        if (status == McsStatus.paused || status == McsStatus.canceled) {
            return;
        }

        //获取所有数据
        if (beginIndex == BEGIN) {
            // "Fetch all" sends a single request for entries 1 to MAX_RETURN, and no further pages
            // follow.
            GetOutLinkListInput input = setRequest(1, MAX_RETURN, mOrder);
            getOutLinkLst.input = input;
            beginIndex = BEGIN;
        } else if (endIndex - beginIndex + 1 <= MAX_RETURN) {
            //剩余数量不超过MAX_RETURN时一次请求完，请求结束
            GetOutLinkListInput input = setRequest(beginIndex, endIndex, mOrder);
            getOutLinkLst.input = input;
            beginIndex = BEGIN;
        } else if (endIndex - beginIndex + 1 > MAX_RETURN) {
            GetOutLinkListInput input = setRequest(beginIndex, beginIndex + MAX_RETURN - 1, mOrder);
            getOutLinkLst.input = input;
            //循环、段请求，需要对beginIndex进行修改
            beginIndex += MAX_RETURN;
        }

        // The shared request object is re-initialised before each send.
        getOutLinkLst.init(mInvoker, this);
        getOutLinkLst.send();
    }

    private void sendMoreReq() {
        Logger.i(TAG, "isSendMore---->" + isSendMore);
        // A page is requested only while isSendMore is set, so a pause or cancel between callbacks
        // stops the loop.
        if (isSendMore) {
            sendRequest();
        }
    }

    /**
     * 将參數回調
     * */
    private McsParam getMcsParam() {
        // Returns [current page size, totalNum]; a null linkNode is replaced by one failed node
        // and a count of 0.
        McsParam param = new McsParam();
        int[] progresses = {
                0, totalNum
        };
        if (linkNode == null) {
            linkNode = new LinkNode[] {
                new LinkNode()
            };
            linkNode[0].isSuccess = false;
        } else {
            progresses[0] = linkNode.length;
        }

        param.paramInt = progresses;
        return param;
    }

    @Override
    protected void callback(McsEvent event, McsError mcsError, String mcsDesc, McsParam param) {
        if (event == McsEvent.error) {
            result.mcsError = mcsError;
            result.mcsDesc = mcsDesc;
        }
        // Any event other than progress or paused ends the run, so the request reference is
        // dropped.
        if (!(event == McsEvent.progress || event == McsEvent.paused)) {
            getOutLinkLst = null;
            Logger.i(TAG, "getOutLinkLst = null");
        }
        if (null != shareCallback) {
            shareCallback.shareCallback(mInvoker, this, event, param, linkNode);
        }
    }

}
