/*
 * Event object carrying an int type fixed at construction and an optional string payload. The
 * nested STATE class lists the type codes, which run from 0 to 10.
 */
package com.lanvovia.qhmcc.bean.request;

public class WebMessageEvent{
    private int type;
    /**
     * Null until setData runs, because the constructor sets only the type.
     */
    private String data;

    public WebMessageEvent(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    /**
     * getType is the only field that tells events apart, so a new code must not reuse any value
     * from 0 to 10.
     */
    public static final class STATE {
        public static final int PHONE_REQUEST_CODE = 0x00;
        public static final int SHARE_REQUEST_CODE = 0x01;
        public static final int LOCATION_REQUEST_CODE = 0x02;
        public static final int CITY_GET_LOCATION_REQUEST_CODE = 0x03;
        public static final int UP_PIC_REQUEST_CODE = 0x04;
        public static final int DEVICE_INFO_REQUEST_CODE = 0x05;
        public static final int LODING_WEB_REQUEST_CODE = 0x06;
        public static final int PAY_REQUEST_CODE = 0x07;
        public static final int CONTACT_FAILE = 0x08;
        public static final int GET_CONTACT = 0x09;
        public static final int CONTACT_PROGRESS = 10;

    }
}
