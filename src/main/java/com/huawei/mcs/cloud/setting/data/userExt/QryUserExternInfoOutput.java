/*
 * Plain holder that pairs the result code with the portrait details of the answer.
 */
package com.huawei.mcs.cloud.setting.data.userExt;

/** The answer to QryUserExternInfo. */
public class QryUserExternInfoOutput {
    public int resultCode;
    public QryUserExternInfoRsp qryUserExternInfoRsp;
}
