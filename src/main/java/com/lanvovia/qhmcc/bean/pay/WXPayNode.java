/*
 * Wraps the pay object of an order; getPay returns null when the answer has no pay object. The
 * nested bean holds the order's fields as strings, timestamp included, filled from the answer by
 * name and exposed through getters only.
 */
package com.lanvovia.qhmcc.bean.pay;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A web page's WeChat pay order (wxpay).
 */
public class WXPayNode implements Serializable {
    private PayBean pay;

    public PayBean getPay() {
        return pay;
    }

    /** The order's fields as the WeChat SDK takes them; "package" arrives as packageX. */
    public static class PayBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Gson reads the key package into this field through the annotation, because package
         * cannot be a Java field name. The field can be renamed safely as long as the annotation
         * stays.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
