/*
 * Builds the complete delUploadTask XML request body, declaration included, once checkInput
 * confirms that account and uploadTaskID are present. pack must validate first: covertToString
 * appends account and uploadTaskID raw, and StringBuffer writes a null string as the text "null".
 */
package com.huawei.mcs.cloud.trans.data.deluploadtask;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class DelUploadtaskInput extends McsInput {
    
    public String account;// ACCOUNT
    
    public String uploadTaskID; // 上载文件任务ID
    
    public String fileName; // 上载文件名称
    
    public String path; // 上载文件路径
    
    @Override
    public String toString() {
        return "DelUploadtaskInput [account=" + account + ", uploadTaskID=" + uploadTaskID + ", fileName=" + fileName
                + ", path=" + path + "]";
    }
    
    /**
     * 生成XML数据，发送给服务器端的报文的数据
     */
    @Override
    public String pack() {
        checkInput();
        return covertToString();
    }
    
    private String covertToString() {
        // 返回API需要的Body部分结构
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<delUploadTask>");
        sb.append("<account>").append(account).append("</account>"); // ACCOUNT
        sb.append("<taskID>").append(uploadTaskID).append("</taskID>"); // 上载文件任务ID
        sb.append("<fileName>").append(CommonUtil.addCDATA(fileName)).append("</fileName>");// 上载文件名称
        // Only path is replaced by an empty string when null; fileName goes through CDATA wrapping
        // instead.
        sb.append("<path>").append(path == null ? "" : path).append("</path>");// 上载文件路径
        sb.append("</delUploadTask>");
        
        return sb.toString();
    }
    
    /**
     * 函数功能说明：检查参数和状态的有效性
     */
    @SneakyThrows
    private void checkInput() {
        // account must be non-empty and at most 128 characters; uploadTaskID only needs to be
        // non-empty. fileName and path are not checked.
        if (StringUtil.isNullOrEmpty(account) || account.length() > 128) {
            throw new McsException(McsError.IllegalInputParam, "account is error", 0);
        }
        if (StringUtil.isNullOrEmpty(uploadTaskID)) {
            throw new McsException(McsError.IllegalInputParam, "UploadTaskID length is error", 0);
        }
    }
}
