/*
 * Packs an undoEvent request naming an account, an event owner and an event ID. pack calls
 * checkInput first, so no XML is built unless all three are non-empty. The values then go into
 * fixed-order elements under undoEvent/undoEventReq, after an XML declaration.
 */
package com.huawei.mcs.cloud.setting.data.undoEvent;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * undoEventReq接口入参XML格式定义： 
 * |类型描述|示例值|所属字段 
 * |string||account 所用的号码 
 * |string||eventOwner 事件所有者 
 * |string||eventID 任务ID
 */
public class UndoEventReq extends McsInput {

    public String account;

    public String eventOwner;

    public String eventID;

    /**
     * Checks run in field order and stop at the first failure, so with both account and eventID
     * empty only the account message is reported.
     */
    @SneakyThrows
    private void checkInput()
    {
        if (StringUtil.isNullOrEmpty(account))
        {
            throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
        }
        
        if (StringUtil.isNullOrEmpty(eventOwner))
        {
            throw new McsException(McsError.IllegalInputParam,
                    "eventOwner is null or empty", 0);
        }
        
        if (StringUtil.isNullOrEmpty(eventID))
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
        buffer.append("<undoEvent>");
        buffer.append("<undoEventReq>");
        // Every element is written without a condition because checkInput has already required
        // each value to be non-empty.
        buffer.append("<account>");
        buffer.append(account);
        buffer.append("</account>");
        buffer.append("<eventOwner>");
        buffer.append(eventOwner);
        buffer.append("</eventOwner>");
        buffer.append("<eventID>");
        buffer.append(eventID);
        buffer.append("</eventID>");
        buffer.append("</undoEventReq>");
        buffer.append("</undoEvent>");
        return buffer.toString();
    }
}
