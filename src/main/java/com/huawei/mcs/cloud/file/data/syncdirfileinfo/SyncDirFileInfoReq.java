/*
 * Builds the XML body of a directory sync request under syncDirFileInfo, then syncDirFileInfoReq.
 * pack() calls checkInput() first, which validates only account and catalogIDList and throws
 * McsException on failure. It then writes account, the catalog IDs and the numeric sync settings
 * in a fixed order. The numeric fields are sent with whatever value they hold, which is 0 for any
 * that were never set.
 */
package com.huawei.mcs.cloud.file.data.syncdirfileinfo;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import java.util.Arrays;

import lombok.SneakyThrows;

public class SyncDirFileInfoReq extends McsInput
{
    /**
     * 用户账号  1到128位
     */
    public String account;
    
    /**
     * 目录ID数组  不能为空
     */
    public String[] catalogIDList;
    
    /**
     * 同步token
     */
    public long syncToken;
    
    /**
     * 同步标志
     */
    public int syncFlag;
    
    /**
     * 深度
     */
    public int depth;
    
    /**
     * 每页数量
     */
    public int pageSize;
    
    /**
     * 是否同步被删除的
     */
    public int inhDelItem;
    
    /**
     * 快照号
     */
    public long snapshotToken;
    
    /**
     * snapshotToken is not part of this text form.
     */
    @Override
    public String toString()
    {
        return "SyncDirFileInfoReq [account=" + account + ", catalogIDList=" + Arrays.toString(catalogIDList) + ", syncToken=" + syncToken
                + ", syncFlag=" + syncFlag + ", depth=" + depth + ", pageSize=" + pageSize + ", inhDelItem=" + inhDelItem + "]";
    }

    @Override
    public String pack()
    {
        // Must run before the list is written, because catalogIDList.length below relies on
        // checkInput having rejected a null or empty array.
        checkInput();
        
        StringBuffer packedData = new StringBuffer();
        
        packedData.append("<syncDirFileInfo>");
        
        // The output has no XML declaration; the root holds a single syncDirFileInfoReq element.
        packedData.append("<syncDirFileInfoReq>");
        
        // 用户账号  1到128位
        packedData.append("<account>");
        // The account is appended as it is, after being limited to 128 characters.
        packedData.append(account);
        packedData.append("</account>");
        
        // 目录ID数组
        packedData.append("<catalogIDList ");
        // The length attribute is the array size, so {"c1","c2","c3"} gives length="3" followed by
        // three catalogID elements in array order.
        packedData.append("length=\"");
        packedData.append(catalogIDList.length);
        packedData.append("\">");
        for(String catalogIDTmp : catalogIDList)
        {
            packedData.append("<catalogID>");
            packedData.append(catalogIDTmp);
            packedData.append("</catalogID>");
        }
        packedData.append("</catalogIDList>");
        
        // 同步token
        packedData.append("<syncToken>");
        // The long syncToken is written in decimal form, so a value of 0 appears as
        // <syncToken>0</syncToken>.
        packedData.append(syncToken);
        packedData.append("</syncToken>");
        
        // 同步标志
        packedData.append("<syncFlag>");
        packedData.append(syncFlag);
        packedData.append("</syncFlag>");
        
        // 深度
        packedData.append("<depth>");
        packedData.append(depth);
        packedData.append("</depth>");
        
        // 每页数量
        packedData.append("<pageSize>");
        packedData.append(pageSize);
        packedData.append("</pageSize>");
        
        // 是否同步被删除的
        packedData.append("<inhDelItem>");
        // inhDelItem is an int and is written as its number, not as true or false.
        packedData.append(inhDelItem);
        packedData.append("</inhDelItem>");
        
        // 快照号
        packedData.append("<snapshotToken>");
        // snapshotToken is always included, as 0 when it was never set.
        packedData.append(snapshotToken);
        packedData.append("</snapshotToken>");
        
        packedData.append("</syncDirFileInfoReq>");
        
        packedData.append("</syncDirFileInfo>");
        
        return packedData.toString();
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
        //用户account：非空，最大长度为128
        if(StringUtil.isNullOrEmpty(account) || account.length() > 128)
        {
            // An account of 128 characters passes and one of 129 throws, as does a null or empty
            // account.
            throw new McsException(McsError.IllegalInputParam,"account is error", 0);
        }
        
        // 目录ID数组  不能为空
        if(CommonUtil.isStrArrayNullOrEmpty(catalogIDList))
        {
            // At least one catalog ID is required, but no upper limit on the count is checked
            // here.
            throw new McsException(McsError.IllegalInputParam,"catalogIDList is error", 0);
        }
    }
}
