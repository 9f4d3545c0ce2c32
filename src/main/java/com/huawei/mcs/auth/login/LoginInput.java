/*
 * Builds the XML login request body from the public fields. pack() first validates the input, then
 * records the account and password hash in the shared McsConfig. It then writes the required
 * elements in a fixed order, followed by the optional ones that are non-empty. Any validation
 * failure throws McsException before McsConfig is touched or any XML is built. pinType "2" marks a
 * dynamic-password login, which also requires dycPwd.
 */
package com.huawei.mcs.auth.login;

import com.huawei.mcs.base.config.McsConfig;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.Logger;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

/**
 * Login api.
 */
public class LoginInput extends McsInput {

	/**
	 * user account
	 */
	public String user;

	/**
	 * random value
	 */
	public String random;

	
	/**
	 * Encrypted user secret key
	 */
	public String secinfo;
	
	/**
	 * client version
	 */
	public String version;
	
	/**
	 *  Client Type, default 200001
	 */
	public String clientType;
	
	/**
	 * Digital Certificate Type<br>
	 * 2: Dynamic Password
	 */
	public String pinType;
	
	/**
	 * user type
	 */
	public String userType;
	
	/**
	 * request ip
	 */
	public String requestIp;
	
	/**
	 * device mac address
	 */
	public String mac;
	
	/**
	 * device type
	 */
	public String devType;
	
	/**
	 * operating system
	 */
	public String os;
	
	/**
	 * Optional. It is sent in a vcStr element only when non-empty.
	 */
	public String vcStr;
	
	/**
	 * device id
	 */
	public String deviceId;
	
	/**
	 * language
	 */
	public String language;
	
	/**
	 * dynamic password
	 */
	public String dycPwd;
	
	/**
	 * Unlike the other optional fields, an empty or null value is still sent, as a self-closing
	 * extInfo element.
	 */
	public String extInfo;
	
	/**
	 * SHA-256 hash of the user password
	 */
	public String userPassSha256;

	@Override
	public String pack() {
		validate();
		// This is a side effect of pack(). Each call overwrites the user_account and user_pass_sha
		// values left by any earlier login input, so packing without sending still changes shared
		// config.
		McsConfig.setString("user_account", user);
		McsConfig.setString("user_pass_sha", userPassSha256);
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<root>");
		sb.append("<user>");
		sb.append(CommonUtil.addCDATA(user));
		sb.append("</user>");
		sb.append("<random>");
		sb.append(CommonUtil.addCDATA(random));
		sb.append("</random>");
		sb.append("<secinfo>");
		sb.append(CommonUtil.addCDATA(secinfo));
		sb.append("</secinfo>");
		sb.append("<version>");
		sb.append(CommonUtil.addCDATA(version));
		sb.append("</version>");
		// The default is applied after validate(), so an empty clientType passes validation and is
		// sent as 200001.
		if (StringUtil.isNullOrEmpty(clientType)) {
			clientType = "200001";
		}
		sb.append("<clienttype>");
		sb.append(CommonUtil.addCDATA(clientType));
		sb.append("</clienttype>");
		if (StringUtil.isNullOrEmpty(pinType)) {
			clientType = "0";
		}
		// validate() guarantees pinType is exactly one character, so this element is never empty.
		sb.append("<pintype>");
		sb.append(CommonUtil.addCDATA(pinType));
		sb.append("</pintype>");
		sb.append("<requestip>");
		sb.append(CommonUtil.addCDATA(requestIp));
		sb.append("</requestip>");
		
		// userType is appended without CDATA wrapping, unlike its neighbours.
		if(!StringUtil.isNullOrEmpty(userType)) {
			sb.append("<usertype>");
			sb.append(userType);
			sb.append("</usertype>");
		}
		if(!StringUtil.isNullOrEmpty(mac)) {
			sb.append("<mac>");
			sb.append(CommonUtil.addCDATA(mac));
			sb.append("</mac>");
		}
		
		if(!StringUtil.isNullOrEmpty(devType)) {
			sb.append("<devtype>");
			sb.append(CommonUtil.addCDATA(devType));
			sb.append("</devtype>");
		}
		if(!StringUtil.isNullOrEmpty(os)) {
			sb.append("<os>");
			sb.append(CommonUtil.addCDATA(os));
			sb.append("</os>");
		}
		if(!StringUtil.isNullOrEmpty(vcStr)) {
			sb.append("<vcStr>");
			sb.append(CommonUtil.addCDATA(vcStr));
			sb.append("</vcStr>");
		}
		
		if(!StringUtil.isNullOrEmpty(deviceId)) {
			sb.append("<deviceID>");
			sb.append(CommonUtil.addCDATA(deviceId));
			sb.append("</deviceID>");
		}
		
		if(!StringUtil.isNullOrEmpty(language)) {	
			sb.append("<language>");
			sb.append(CommonUtil.addCDATA(language));
			sb.append("</language>");
		}
		
		if(!StringUtil.isNullOrEmpty(dycPwd)) {
			sb.append("<dycpwd>");
			sb.append(CommonUtil.addCDATA(dycPwd));
			sb.append("</dycpwd>");
		}
		
		if(!StringUtil.isNullOrEmpty(extInfo)) {
			sb.append("<extInfo>");
			sb.append(CommonUtil.addCDATA(extInfo));
			sb.append("</extInfo>");
		} else {
			sb.append("<extInfo/>");
		}

		sb.append("</root>");

		// the body carries the encrypted credentials, so it is not logged
		Logger.d("LoginInput", "pack()");
		return sb.toString();
	}

	@SneakyThrows
	private void validate() {
		// user must hold 1 to 128 characters.
		if (StringUtil.isNullOrEmpty(user) || user.length() > 128) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() user is null or error.", 0);
		}

		// version must hold 1 to 30 characters.
		if (StringUtil.isNullOrEmpty(version) || version.length() > 30) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() version is null or error.", 0);
		}

		// clientType is optional here. Only a non-empty value longer than 20 characters is
		// rejected.
		if (!StringUtil.isNullOrEmpty(clientType)
				&& clientType.length() > 20) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() clienttype is null or error.", 0);
		}

		// pinType must be exactly one character: "2" passes, while "12" or an empty value throws.
		if (StringUtil.isNullOrEmpty(pinType) || pinType.length() > 1) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() pintype is null or error.", 0);
		}

		// requestIp is required and may hold up to 64 characters.
		if (StringUtil.isNullOrEmpty(requestIp)
				|| requestIp.length() > 64) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() requestip is null or error.", 0);
		}

		if (StringUtil.isNullOrEmpty(userPassSha256)
				|| userPassSha256.length() > 128) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() userpass_sha256  is null or error.", 0);
		}
		
		// A dynamic-password login (pinType "2") must carry dycPwd, whereas other pin types may
		// omit it.
		if ("2".equals(pinType) && StringUtil.isNullOrEmpty(dycPwd)) {
			throw new McsException(McsError.IllegalInputParam,
					"LoginInput pack() dycpwd is null.", 0);
		}

	}

	@Override
	public String toString() {
		return "LoginInput [user=" + user + ", random=" + random + ", secinfo="
				+ secinfo + ", version=" + version + ", clienttype="
				+ clientType + ", pintype=" + pinType + ", usertype="
				+ userType + ", requestip=" + requestIp + ", mac=" + mac
				+ ", devtype=" + devType + ", os=" + os + ", vcStr=" + vcStr
				+ ", deviceID=" + deviceId + ", language=" + language
				+ ", dycpwd=" + dycPwd + ", clientkeyDecrypt=" + userPassSha256 + "]";
	}

}
