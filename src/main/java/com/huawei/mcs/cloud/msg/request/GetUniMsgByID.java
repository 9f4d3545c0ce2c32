/*
 * Sends a request for one message by ID and reads a reply that is either plain XML or a multipart
 * body holding XML plus an encoded attachment. onSuccess tells the two apart by the leading
 * boundary line. It parses the XML part into output and decodes the attachment into
 * output.attachment.
 */
package com.huawei.mcs.cloud.msg.request;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsCallback;
import com.huawei.mcs.cloud.msg.MsgRequest;
import com.huawei.mcs.cloud.msg.base.mms.Base64;
import com.huawei.mcs.cloud.msg.data.getunimsgbyid.GetUniMsgByIDInput;
import com.huawei.mcs.cloud.msg.data.getunimsgbyid.GetUniMsgByIDOutput;
import com.huawei.mcs.cloud.parser.GetUniMsgByIDParser;
import com.huawei.tep.utils.Logger;

import lombok.SneakyThrows;

public class GetUniMsgByID extends MsgRequest {
    /**
     * GetUniMsgByIDInput
     */
    public GetUniMsgByIDInput input;
    
    /**
     * GetUniMsgByIDOutput
     */
    public GetUniMsgByIDOutput output;
    
    
    /**
     * TAG
     */
    public static final String TAG = "GetUniMsgByID";
    
    /**
     * Multipart boundary of the response
     */
    private static final String BOUNDARY = "-----------------------------7d9950509b4";

    /**
     * GetUniMsgByID
     * 
     * @param callback
     */
    public GetUniMsgByID(Object aManager, McsCallback callback)
    {
        super(aManager, callback);
    }


    @Override
    @SneakyThrows
    protected String getRequestBody() {
        if (input == null) {
            throw new McsException(McsError.IllegalInputParam, "GetUniMsgByID is null", 0);
        } else {
            return input.pack();
        }
    }

    @Override
    protected int onSuccess() {
        // parseData
        try {
            //处理分隔符问题
            if(mcsResponse.startsWith("\r\n"+BOUNDARY+"\r\n")) {
                String httpBody =mcsResponse.split("\r\n" +  BOUNDARY + "\r\n")[1];
                String binary = mcsResponse.split("\r\n"+BOUNDARY+"\r\n")[2];
                output = new GetUniMsgByIDParser().parseXmlString(httpBody);
                binary =binary.split("\r\n\r\n")[1];
                binary = binary.substring(0, binary.indexOf("\r\n" + BOUNDARY+"--"));
                // If that closing boundary is missing, indexOf gives -1 and substring throws; a
                // missing part throws on indexing. Both cases land in the catch below.
                output.attachment = Base64.decode(binary, 2);
            }else{
                output = new GetUniMsgByIDParser().parseXmlString(mcsResponse);
            }
        } catch (Exception e) {
            // Any failure is stored in result as IllegalOutputParam, and onSuccess returns 0
            // either way.
            result.mcsError = McsError.IllegalOutputParam;
            result.mcsDesc = "parse xml error";
            Logger.e(TAG, "parse(), exception = " + e);
        }
        return 0;
    }

    @Override
    protected int onError() {
        return 0;
    }

    /**
     * 获取请求URL
     * 
     * @return 请求URL
     */
    @Override
    protected String getRequestUrl() {
        String url = "/richlifeApp/devapp/IMessage";
        return url;
    }
}
