/*
 * Builds the XML body for leaving share spaces by catalog or content ID. pack validates only the
 * account, then writes each ID list under <leaveShare><leaveShareReq>. Each list is either a
 * self-closing element or a double-quoted length attribute followed by <String> children. IDs are
 * appended raw.
 */
package com.huawei.mcs.cloud.share.data.leaveshare;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

/**
 *
 * 退出分享空间请求类
 *
 */
public class LeaveShareReq extends McsInput{
    /**
     * Account length limit in characters, so an account of exactly 128 characters passes.
     */
    private static final int MAX_LENGTH_ACCOUNT = 128;
    
    public String account;// 账号
    
    public String[] catalogIDList;// 目录资源ID
    
    public String[] contentIDList;// 内容资源ID
    
    /**
     * Fields are public and are set directly after construction, before pack is called.
     */
    public LeaveShareReq() {
        
    }
    
    @Override
    public String pack() {
        checkInput();
        StringBuffer req = new StringBuffer();
        req.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        req.append("<leaveShare>");
    
        req.append("<leaveShareReq>");
    
        req.append("<account>");
        req.append(account);
        req.append("</account>");
    
        // A null list and an empty list both become a bare <catalogIDList/> with no length
        // attribute. A non-empty list of two IDs becomes <catalogIDList
        // length="2"><String>a</String><String>b</String></catalogIDList>.
        if (CommonUtil.isStrArrayNullOrEmpty(catalogIDList)) {
            req.append("<catalogIDList/>");
        } else {
            req.append("<catalogIDList length=").append("\"");
            req.append(catalogIDList.length + "\">");
            for (String id : catalogIDList) {
                req.append("<String>");
                req.append(id);
                req.append("</String>");
            }
            req.append("</catalogIDList>");
        }
    
        // contentIDList follows the same rule as catalogIDList, so both lists may be empty at the
        // same time.
        if (CommonUtil.isStrArrayNullOrEmpty(contentIDList)) {
            req.append("<contentIDList/>");
        } else {
            req.append("<contentIDList length=").append("\"");
            req.append(contentIDList.length + "\">");
            for (String id : contentIDList) {
                req.append("<String>");
                req.append(id);
                req.append("</String>");
            }
            req.append("</contentIDList>");
        }
    
        req.append("</leaveShareReq>");
    
        req.append("</leaveShare>");
        return req.toString();
    }
    
    /**
     * Only the account is validated. The ID lists have no size or emptiness limit here, so a
     * request naming no resources still packs.
     */
    @SneakyThrows
    private void checkInput() {
        // 检查账号
        if (StringUtil.isNullOrEmpty(account) || account.length() > MAX_LENGTH_ACCOUNT) {
            throw new McsException(McsError.IllegalInputParam, "LeaveShareReq pack() account is null or error.", 0);
        }
    }
    
    /**
     * Arrays.toString prints null lists as "null" and does not throw.
     */
    @Override
    public String toString() {
        return "LeaveShareReq [account=" + account + ", catalogIDList=" + Arrays.toString(catalogIDList)
            + ", contentIDList=" + Arrays.toString(contentIDList) + "]";
    }
}
