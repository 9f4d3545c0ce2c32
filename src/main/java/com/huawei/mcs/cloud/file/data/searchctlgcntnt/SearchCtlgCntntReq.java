/*
 * Validates and serializes a keyword search over a catalog into XML under searchCtlgCntnt, then
 * searchCtlgCntntReq. pack() calls checkInput(), which throws McsException on the first bad field,
 * and only then calls convertStr(), which writes every field in a fixed order. The packed text is
 * logged at debug level before it is returned. Keyword text goes through CommonUtil.escapeXml,
 * while the other values are appended as they are.
 */
package com.huawei.mcs.cloud.file.data.searchctlgcntnt;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * 查找目录或目录内容，支持搜索关键字
 */
public class SearchCtlgCntntReq extends McsInput
{
    /**
     * Used as the log tag when convertStr logs the packed request.
     */
    private static final String TAG = "SearchCtlgCntntReq";

    /**
     * 用户账号
     */
    public String account;
    
    /**
     * 父目录ID
     */
    public String parentCtlgID;
    
    /**
     * 关键字
     */
    public Key[] keyList;
    
    /**
     * 對象類型
     */
    public int objType;
    
    /**
     * 深度
     */
    public int depth;
    
    /**
     * 排序顺序
     */
    public int order;
    
    /**
     * 排序字段
     */
    public String orderField;
    
    /**
     * 开始数量与结束数量，缺省为-1
     */
    public int startNum = -1;
    /**
     * With both bounds left at -1 the range check passes, because startNum equals endNum and the
     * difference is 0.
     */
    public int endNum = -1;

    /**
     * keyList is left out of this text form.
     */
    @Override
    public String toString()
    {
        return "SearchCtlgCntntReq [account=" + account + ", parentCtlgID=" + parentCtlgID + ", objType=" + objType + ", depth=" + depth + ", order=" + order
                + ", orderField=" + orderField + ", startNum=" + startNum + ", endNum=" + endNum + "]";
    }

    @Override
    public String pack()
    {
        // Validation must come first, because convertStr reads keyList.length and every key
        // without null checks of its own.
        checkInput();
        return convertStr();
    }
    
    /**
     * 
     * checkInput:(检查输入参数是否合理，不合理抛出McsException). <br/>
     * 
     * @throws McsException
     */
    @SneakyThrows
    private void checkInput()
    {
        // 字段不能为空，验证范围为1到128
        if(StringUtil.isNullOrEmpty(account) || (account.length() > 128))
        {
            throw new McsException(McsError.IllegalInputParam, "account is error", 0);
        }

        // 字段不能为空，验证范围为1到32     
        if(StringUtil.isNullOrEmpty(parentCtlgID) || (parentCtlgID.length() > 32))
        {
            throw new McsException(McsError.IllegalInputParam, "parentCtlgID is error", 0);
        }
        
        // 字段不能为空
        if(StringUtil.isNullOrEmpty(orderField))
        {
            throw new McsException(McsError.IllegalInputParam, "orderField is error", 0);
        }
        
        // keyList为空或者大小为0时抛出异常
        if((null == keyList) || (0 == keyList.length))
        {
            throw new McsException(McsError.IllegalInputParam, "keyList is error", 0);
        }

        // startNum不能大于endNum，单次最多相差200
        if(startNum > (endNum) || endNum-startNum>200)
        {
        	// Example: startNum 1 with endNum 201 gives a difference of 200 and passes, endNum 202
        	// throws, and startNum 5 with endNum 4 throws; objType, depth and order are not
        	// range-checked.
        	throw new McsException(McsError.IllegalInputParam, "startNum or endNum is error", 0);
        }
    }
    
    /**
     * Assumes checkInput has passed; the output has no XML declaration, unlike the other requests
     * in this package.
     */
    private String convertStr()
    {
        StringBuffer packedData = new StringBuffer();
        
        packedData.append("<searchCtlgCntnt>");
        
        packedData.append("<searchCtlgCntntReq>");

        // 用户账号
        packedData.append("<account>");
        packedData.append(account);
        packedData.append("</account>");

        // 父目录ID
        packedData.append("<parentCtlgID>");
        packedData.append(parentCtlgID);
        packedData.append("</parentCtlgID>");

        // <keyList>
        packedData.append("<keyList length=\"" + keyList.length + "\">");
        // Each key becomes a key element holding its escaped keyWord and its searchType; the
        // length attribute above equals keyList.length.
        for (Key key : keyList)
        {
            packedData.append("<key>");
            packedData.append("<keyWord>");
            packedData.append(CommonUtil.escapeXml(key.keyWord));
            packedData.append("</keyWord>");
            packedData.append("<searchType>");
            // searchType is appended without escaping.
            packedData.append(key.searchType);
            packedData.append("</searchType>");
            packedData.append("</key>");
        }
        packedData.append("</keyList>");

        // 對象類型
        packedData.append("<objType>");
        // objType, depth and order are ints and are written as decimal numbers, 0 if never set.
        packedData.append(objType);
        packedData.append("</objType>");

        // 深度
        packedData.append("<depth>");
        packedData.append(depth);
        packedData.append("</depth>");

        // 排序顺序
        packedData.append("<order>");
        packedData.append(order);
        packedData.append("</order>");

        // 排序字段
        packedData.append("<orderField>");
        packedData.append(orderField);
        packedData.append("</orderField>");

        // 开始数量
        packedData.append("<startNum>");
        // startNum and endNum are written even when they are still the -1 default.
        packedData.append(startNum);
        packedData.append("</startNum>");

        // 结束数量 [startNum, n]
        packedData.append("<endNum>");
        packedData.append(endNum);
        packedData.append("</endNum>");

        packedData.append("</searchCtlgCntntReq>");

        packedData.append("</searchCtlgCntnt>");
        
        // The full XML, including the account, goes to the debug log.
        Logger.d(TAG, "input.pack, packedData = " + packedData.toString());
        
        // Returns the same text that was logged.
        return packedData.toString();
    }
}
