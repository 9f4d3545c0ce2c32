/*
 * Serialises one application backup entry as an <updateApp> fragment with no XML declaration, so
 * it can be embedded: UpdateAppBackupListReq calls pack on each entry and concatenates the results
 * inside its <updateApps> element. Only id is validated, and pack throws before building anything
 * when id is null or empty.
 */
package com.huawei.mcs.cloud.setting.data.updateAppBackupList;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * updateAppBackupListReq接口入参XML格式定义： 
 * |类型描述|示例值|所属字段 
 * |int|1桌面应用、2壁纸、3 游戏|type 资源类型 
 * |string| |id 资源ID 
 * |string||name 名称 
 * |string||ver 版本 
 * |string||versionName 版本名字 
 * |string||contentID 内容ID 
 * |int|10000|size 资源大小
 * |int|1，正常|state 状态 说明：【出现几次添加几次】
 */
public class UpdateApp extends McsInput {

    /**
     * type, size and state are primitives, so an unset value is written as 0 rather than left out,
     * e.g. a new instance yields <type>0</type>.
     */
    public int type;

    public String id;

    public String name;

    public String ver;

    public String versionName;

    public String contentID;

    public int size;

    public int state;

    @SneakyThrows
    private void checkInput()
    {
        if (StringUtil.isNullOrEmpty(id))
        {
            throw new McsException(McsError.IllegalInputParam, "id is null or empty", 0);
        }
    }
    
    @Override
    public String pack()
    {
        checkInput();
        
        StringBuffer buffer = new StringBuffer();
        buffer.append("<updateApp>");
        
        buffer.append("<type>");
        buffer.append(type);
        buffer.append("</type>");
        buffer.append("<id>");
        buffer.append(id);
        buffer.append("</id>");
        
        // The four optional strings are always present: null or empty becomes a self-closing tag
        // such as <name/>, so every fragment carries the same eight elements in the same order.
        if (StringUtil.isNullOrEmpty(name))
        {
            buffer.append("<name/>");
        }
        else {
            buffer.append("<name>");
            buffer.append(name);
            buffer.append("</name>");
        }
        
        if (StringUtil.isNullOrEmpty(ver))
        {
            buffer.append("<ver/>");
        }
        else {
            buffer.append("<ver>");
            buffer.append(ver);
            buffer.append("</ver>");
        }
        
        if (StringUtil.isNullOrEmpty(versionName))
        {
            buffer.append("<versionName/>");
        }
        else {
            buffer.append("<versionName>");
            buffer.append(versionName);
            buffer.append("</versionName>");
        }
        
        if (StringUtil.isNullOrEmpty(contentID))
        {
            buffer.append("<contentID/>");
        }
        else {
            buffer.append("<contentID>");
            buffer.append(contentID);
            buffer.append("</contentID>");
        }
        
        buffer.append("<size>");
        buffer.append(size);
        buffer.append("</size>");
        
        buffer.append("<state>");
        buffer.append(state);
        buffer.append("</state>");
        
        buffer.append("</updateApp>");
        return buffer.toString();
    }
}
