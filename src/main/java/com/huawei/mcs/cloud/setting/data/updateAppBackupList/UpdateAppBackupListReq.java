/*
 * Builds the updateAppBackupList request: account and os, then an <updateApps> element whose
 * length attribute holds the array size and whose body is the concatenated pack output of each
 * UpdateApp. checkInput runs first, so an empty account or a null or empty array stops packing
 * before any XML is built.
 */
package com.huawei.mcs.cloud.setting.data.updateAppBackupList;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * updateAppBackupListReq接口入参XML格式定义： 
 * |类型描述|示例值|所属字段 
 * |string||account 帐号 
 * |int|0、Apple iOS；1、Google Android；2、 Symbian ；3、Windows  mobile |os 操作系统类型
 * |updateApp数组||updateApps 云端更新包备份信息列表
 */
public class UpdateAppBackupListReq extends McsInput {

    public String account;

    public int os;

    public UpdateApp[] updateApps;

    @SneakyThrows
    private void checkInput()
    {
        if (StringUtil.isNullOrEmpty(account))
        {
            throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
        }

        // This check is what keeps updateApps.length below from being read on a null array.
        if (CommonUtil.isObjArrayNullOrEmpty(updateApps))
        {
            throw new McsException(McsError.IllegalInputParam,
                    "eventID is null or empty", 0);
        }
    }

    @Override
    public String pack()
    {
        checkInput();
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buffer.append("<updateAppBackupList>");
        buffer.append("<updateAppBackupListReq>");
        buffer.append("<account>");
        buffer.append(account);
        buffer.append("</account>");
        
        buffer.append("<os>");
        buffer.append(os);
        buffer.append("</os>");
        // With three entries the output is <updateApps length="3"> followed by three <updateApp>
        // fragments; an entry whose own id is empty makes its pack throw, which abandons the whole
        // request.
        buffer.append("<updateApps length=\"");
        buffer.append(updateApps.length);
        buffer.append("\">");
        for (UpdateApp one : updateApps)
        {
            buffer.append(one.pack());
        }
        buffer.append("</updateApps>");
        buffer.append("</updateAppBackupListReq>");
        buffer.append("</updateAppBackupList>");
        return buffer.toString();
    }
}
