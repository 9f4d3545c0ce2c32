/*
 * Serializable bean holding the pay and retUrl strings; each setter only stores its value and each
 * getter returns it unchanged.
 */
package com.lanvovia.qhmcc.bean.pay;

import java.io.Serializable;

public class AliPayNode implements Serializable{
    private String pay;
    private String retUrl;

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getRetUrl() {
        return retUrl;
    }

    public void setRetUrl(String retUrl) {
        this.retUrl = retUrl;
    }
}
