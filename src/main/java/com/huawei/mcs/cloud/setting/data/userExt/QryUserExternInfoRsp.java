/*
 * Plain holder with no binding annotations; its three string fields are set directly by the code
 * that fills it.
 */
package com.huawei.mcs.cloud.setting.data.userExt;

/** The user's portrait: its ID and the URLs of its small and big picture. */
public class QryUserExternInfoRsp {
    public String portraitId;
    public String portraitUrl;
    public String bigPortraitUrl;
}
