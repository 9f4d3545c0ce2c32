/*
 * Generic reply envelope pairing a message string and an integer return code with a payload of
 * type T; the fields are public, so the accessors are optional.
 */
package com.lanvovia.qhmcc.bean;

public class BaseResponse<T> {

    public String resMsg;
    public int retCode;
    public T retObj;

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public T getRetObj() {
        return retObj;
    }

    public void setRetObj(T retObj) {
        this.retObj = retObj;
    }
}
