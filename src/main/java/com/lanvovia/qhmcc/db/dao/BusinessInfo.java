/*
 * Maps one business_info row into an object by column name, so the cursor's column order does not
 * matter, only that all thirteen columns are present. The getters return the values unchanged,
 * some under underscore names that follow the column names.
 */
package com.lanvovia.qhmcc.db.dao;

import android.database.Cursor;

import java.io.Serializable;

/**
 * 可办理的业务：business_info 表的一行。bMold 决定由哪个界面办理。
 */
public class BusinessInfo implements Serializable {

    private int bid;
    private String sid;
    private String code;
    private String bName;
    private String bImage;
    private String bDes;
    private String bIntroduce;
    private String bRate;
    private String bEffect;
    private String bMold;
    private String cUrl;
    private String fee;
    private String selectedInfo;

    /**
     * Reads the named column of the cursor's current row as text; getColumnIndexOrThrow throws
     * IllegalArgumentException if that column is absent.
     */
    static String column(Cursor c, String name) {
        return c.getString(c.getColumnIndexOrThrow(name));
    }

    /**
     * The cursor must already sit on a row, for example after moveToNext returned true; this
     * method never moves it. A missing column fails the whole read rather than leaving one field
     * null.
     */
    public static BusinessInfo from(Cursor c) {
        BusinessInfo b = new BusinessInfo();
        b.bid = c.getInt(c.getColumnIndexOrThrow("bid"));
        b.sid = column(c, "sid");
        b.code = column(c, "code");
        b.bName = column(c, "b_name");
        b.bImage = column(c, "b_image");
        b.bDes = column(c, "b_des");
        b.bIntroduce = column(c, "b_introduce");
        b.bRate = column(c, "b_rate");
        b.bEffect = column(c, "b_effect");
        b.bMold = column(c, "b_mold");
        b.cUrl = column(c, "c_url");
        b.fee = column(c, "fee");
        b.selectedInfo = column(c, "selected_info");
        return b;
    }

    public int getBid() {
        return bid;
    }

    public String getSid() {
        return sid;
    }

    public String getCode() {
        return code;
    }

    public String getBName() {
        return bName;
    }

    public String getBImage() {
        return bImage;
    }

    public String getBDes() {
        return bDes;
    }

    public String getBIntroduce() {
        return bIntroduce;
    }

    public String getBRate() {
        return bRate;
    }

    public String getBEffect() {
        return bEffect;
    }

    public String getB_mold() {
        return bMold;
    }

    public String getC_url() {
        return cUrl;
    }

    public String getFee() {
        return fee;
    }

    public String getSelected_info() {
        return selectedInfo;
    }

    /**
     * Returns only the name, so anything that prints the object, such as a list adapter or string
     * concatenation, shows the business name.
     */
    @Override
    public String toString() {
        return bName;
    }
}
