/*
 * Builds the setSvcSetting request XML from its public fields. pack first calls checkInput, which
 * rejects an empty account, then writes the XML declaration, the account and the settings in a
 * fixed order. loginNotify is always emitted, as an empty element when unset, while
 * loginNotify4G3, closeTaTa and shareNotify are left out entirely when null or empty.
 */
package com.huawei.mcs.cloud.setting.data.setSvcSetting;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * 修改用户360服务配置信息接口入参XML格式定义： |类型描述|示例值|所属字段 |string||account 帐号
 * |node|1,>100M弹出,<100M测试,不提醒<8M|loginNotify 访问其他网络是否告警
 * |node|1,>100M弹出,<100M测试,不提醒<8M|loginNotify4G3
 * 访问其他网络是否告警(移动，电信的4G和3G，以逗号相连) |bool|true|closeTaTa 停用同步流量控制 |bool|true|shareNotify
 * 不允许共享的消息提醒
 */
public class SetSvcSettingReq extends McsInput {
	/**
	 * 帐号
	 */
	public String account;
	
	/**
	 * 1,>100M弹出,<100M测试,不提醒<8M
	 */
	public String loginNotify;
	
	/**
	 * 1,>100M弹出,<100M测试,不提醒<8M 访问其他网络是否告警(移动，电信的4G和3G，以逗号相连)
	 */
	public String loginNotify4G3;

	/**
	 * bool 0为关闭 1为开启
	 */
	public String closeTaTa;

	/**
	 * bool 0为关闭 1为开启
	 */
	public String shareNotify;

	@SneakyThrows
	private void checkInput() {
		if (StringUtil.isNullOrEmpty(account)) {
			throw new McsException(McsError.IllegalInputParam, "account is null or empty", 0);
		}
	}

	@Override
    public String pack()
    {
		checkInput();
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buffer.append("<setSvcSetting>");
		buffer.append("<setSvcSettingReq>");
		buffer.append("<account>");
		buffer.append(account);
		buffer.append("</account>");
		
		// Unlike the three settings below, an unset loginNotify still produces <loginNotify/>, so
		// the element is present in every request.
		if (StringUtil.isNullOrEmpty(loginNotify))
		{
			buffer.append("<loginNotify/>");
		}
		else
		{
			buffer.append("<loginNotify>");
			buffer.append(loginNotify);
			buffer.append("</loginNotify>");
		}
		
		if (!StringUtil.isNullOrEmpty(loginNotify4G3))
		{
			buffer.append("<loginNotify4G3>");
			buffer.append(loginNotify4G3);
			buffer.append("</loginNotify4G3>");
		}
		
		// Values are appended as given, e.g. closeTaTa "1" becomes <closeTaTa>1</closeTaTa>, while
		// null and "" both drop the element.
		if (!StringUtil.isNullOrEmpty(closeTaTa))
		{
			buffer.append("<closeTaTa>");
			buffer.append(closeTaTa);
			buffer.append("</closeTaTa>");
		}
		
		if (!StringUtil.isNullOrEmpty(shareNotify))
		{
			buffer.append("<shareNotify>");
			buffer.append(shareNotify);
			buffer.append("</shareNotify>");
		}
		
		buffer.append("</setSvcSettingReq>");
		buffer.append("</setSvcSetting>");
		return buffer.toString();
    }
}
