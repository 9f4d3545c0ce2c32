/*
 * Builds a request that adds a message to the cloud store as XML, with an optional raw attachment
 * sent in a multipart body. isUploadAttachment decides whether the attachment goes, and
 * getRequestBody, createRequestBody and setRequestHead each ask it again. The body, its byte
 * encoding and the Content-Type header therefore agree only if attachment is not changed between
 * those calls. getHttpClient picks the plain or HTTPS address from configuration and sets the
 * fixed headers, and onSuccess parses the XML reply into output.
 */
package com.huawei.mcs.cloud.msg.request;

import android.os.Build;

import com.chinamobile.mcloud.base.api.patch.HttpClient;
import com.chinamobile.mcloud.base.okhttp3.MediaType;
import com.chinamobile.mcloud.base.okhttp3.RequestBody;
import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.data.addmsg.AddMsgReq;
import com.huawei.mcs.cloud.msg.data.addmsg.AddMsgRes;
import com.huawei.mcs.cloud.parser.AddMsgResParser;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 新增短信请求
 * 
 */
public class AddMsg extends MsgRequest {

    private static final String TAG = "AddMsg";

    /**
     * Raw bytes set by the caller before sending; they go out only when shorter than 100 * 1024
     * bytes, and onSuccess sets this back to null.
     */
    public byte[] attachment = null;

    /**
     * AddMsgReq
     */
    public AddMsgReq input;

    /**
     * AddMsgRes
     */
    public AddMsgRes output;

    /**
     * 分隔符
     */
    private static final String BONDARY = "---------------------------7d9950509b4";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");

    /**
     * AddMsg
     * 
     * @param callback
     */
    public AddMsg(Object aManager, McsCallback callback) {
        super(aManager, callback);
    }

    @Override
    protected String getRequestBody() {
        if (isUploadAttachment()) {
            return getBody4Attachment();
        } else {
            return input.pack();
        }
    }

    private String getBody4Attachment() {
        // Sets ctn of the first content entry to 1 before packing so the XML part carries it; this
        // needs input.uniMsg with a non-empty ctnLst, otherwise the access throws.
        input.uniMsg.ctnLst[0].ctn = 1;

        StringBuffer sb = new StringBuffer();
        // Layout: two blank lines, then for each part a "--" boundary line, its headers, a blank
        // line and its content; the final boundary ends in "--". The boundary has to match the one
        // setRequestHead puts in Content-Type.
        sb.append("\r\n");
        sb.append("\r\n");
        sb.append("--");
        sb.append(BONDARY);
        sb.append("\r\n");
        sb.append("Content-Type: text/xml;charset=UTF-8");
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding:8bit");
        sb.append("\r\n");
        sb.append("\r\n");
        // Each char of this text stands for one byte (ISO-8859-1), and createRequestBody sends
        // it so: the XML goes as its UTF-8 bytes and the attachment as it is.
        sb.append(new String(input.pack().getBytes(UTF_8), ISO_8859_1));
        sb.append("\r\n");
        sb.append("--");
        sb.append(BONDARY);
        sb.append("\r\n");
        sb.append("Content-Type: application/octet-stream");
        sb.append("\r\n");
        sb.append("Content-Transfer-Encoding:8bit");
        sb.append("\r\n");
        sb.append("\r\n");
        // The bytes are turned into text here, one char per byte. If the charset is reported
        // missing, the platform default charset is used.
        try {
            sb.append(new String(attachment, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            sb.append(new String(attachment));
        }
        sb.append("\r\n");
        sb.append("--");
        sb.append(BONDARY);
        sb.append("--");
        return sb.toString();
    }

    /** With an attachment, the body's text goes byte for byte (see getBody4Attachment). */
    @Override
    protected RequestBody createRequestBody(String body) {
        if (isUploadAttachment()) {
            // getBytes(ISO_8859_1) turns each char back into one byte, undoing the mapping made in
            // getBody4Attachment. An XML char such as "é" was stored as its two UTF-8 bytes, so it
            // goes out as those two bytes, and attachment bytes go out unchanged.
            return RequestBody.create(MediaType.parse("text/xml; charset=UTF-8"), body.getBytes(ISO_8859_1));
        }
        return super.createRequestBody(body);
    }

    private boolean isUploadAttachment() {
        // Example: a 50,000-byte attachment is sent, while null or 102,400 bytes and above sends
        // only the XML. An empty array still counts and gives an empty binary part.
        if (attachment == null || attachment.length >= 100 * 1024) {
            return false;
        }
        return true;
    }

    private boolean isBuildVersionHigh(int flag) {
        // True only above the given API level, so with 13 every device on API 14 or later gets
        // "Connection: close".
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > flag) {
            return true;
        }
        return false;
    }

    @Override
    protected HttpClient getHttpClient() {
        // HTTPS is chosen only when the config value exists and is Boolean true; a value of
        // another type makes the cast throw ClassCastException.
        if (McsConfig.getObject("use_https_hicloud_msg") != null && (Boolean) McsConfig.getObject("use_https_hicloud_msg")) {
            mHttpClient = new HttpClient(McsConfig.get("addr_rif_https"));
        } else {
            mHttpClient = new HttpClient(McsConfig.get("addr_rif"));
        }
        mHttpClient.addDefaultHeader("Accept", "text/html,application/xhtml+xml,application/xml;");
        mHttpClient.addDefaultHeader("Accept-Charset", "UTF-8");
        mHttpClient.addDefaultHeader("Connection", isBuildVersionHigh(13) ? "close" : "keep-alive");
        mHttpClient.addDefaultHeader("x-UserAgent", McsConfig.get("hiCloud_X_UserAgent"));
        mHttpClient.addDefaultHeader("x-DeduplicateFlag", "1");
        String channelID = McsConfig.get("AppChannel");
        if (!StringUtil.isNullOrEmpty(channelID)) {
            mHttpClient.addDefaultHeader("x-huawei-channelSrc", McsConfig.get("AppChannel"));
        }
        return this.mHttpClient;
    }

    @Override
    protected int onSuccess() {
        // parse response
        try {
            Logger.d(TAG, "packedString==" + mcsResponse);
            output = new AddMsgResParser().parseXmlString(mcsResponse);
            Logger.d(TAG, "parse(), AddMsgRt = " + output);
        } catch (Exception e) {
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        // Cleared after every reply, parsed or not, so reusing this object sends plain XML unless
        // a new attachment is set.
        attachment = null;
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

    /**
     * 设置请求头参数
     */
    @Override
    protected void setRequestHead() {
        super.setRequestHead();
        if (isUploadAttachment()) {
            mRequestHeadMap.put("Content-Type", " multipart/related; boundary=\"" + BONDARY + "\"");
        } else {
            mRequestHeadMap.put("Content-Type", "text/xml; charset=UTF-8");
        }
    }

    @Override
    protected String getRequestUrl() {
        String url = "richlifeApp/extIntf/IMessage";
        return url;
    }

}
