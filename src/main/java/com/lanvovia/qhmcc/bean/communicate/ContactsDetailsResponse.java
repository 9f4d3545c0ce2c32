/*
 * Serializable holder for one contact's details: the contact's id and mobile, display and group
 * names, three parallel link entries each made of a URL, an isLogin string and a jumpType string,
 * and three integer system labels. It has no logic beyond field access, and every getter returns
 * the stored value unchanged, so unset strings read as null and unset labels read as 0.
 */
package com.lanvovia.qhmcc.bean.communicate;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives the serial version from the class shape, so
 * adding, removing or renaming a field makes previously serialized instances unreadable.
 */
public class ContactsDetailsResponse implements Serializable {
    private String bookId;
    private String bookMobile;
    private String bookName;
    /**
     * The dchf, dcll and llzz groups share one layout of URL, isLogin and jumpType, all kept as
     * raw strings, so no value is checked or converted here.
     */
    private String dchfUrl;
    private String dchf_isLogin;
    private String dchf_jumpType;
    private String dcllUrl;
    private String dcll_isLogin;
    private String dcll_jumpType;
    private String descName;
    private String groupId;
    private String groupName;
    private String llzzUrl;
    private String llzz_isLogin;
    private String llzz_jumpType;
    private String sysGroupName;
    /**
     * These three labels are int here but String in GroupDetailsResponse.ListBean, so moving a
     * contact between the two types needs an explicit conversion in each direction.
     */
    private int sysLabel_homeNet;
    private int sysLabel_is4G;
    private int sysLabel_loginApp;

    /**
     * Returns 0 when the label was never set, since int fields default to zero.
     */
    public int getSysLabel_homeNet() {
        return this.sysLabel_homeNet;
    }

    public void setSysLabel_homeNet(int sysLabel_homeNet) {
        this.sysLabel_homeNet = sysLabel_homeNet;
    }

    public int getSysLabel_is4G() {
        return this.sysLabel_is4G;
    }

    public void setSysLabel_is4G(int sysLabel_is4G) {
        this.sysLabel_is4G = sysLabel_is4G;
    }

    public int getSysLabel_loginApp() {
        return this.sysLabel_loginApp;
    }

    public void setSysLabel_loginApp(int sysLabel_loginApp) {
        this.sysLabel_loginApp = sysLabel_loginApp;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Unlike ListBean.getBookMobile, this returns null rather than an empty string when no mobile
     * is stored, so callers must check for null before string operations.
     */
    public String getBookMobile() {
        return this.bookMobile;
    }

    public void setBookMobile(String bookMobile) {
        this.bookMobile = bookMobile;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getDchfUrl() {
        return this.dchfUrl;
    }

    public void setDchfUrl(String dchfUrl) {
        this.dchfUrl = dchfUrl;
    }

    public String getDchf_isLogin() {
        return this.dchf_isLogin;
    }

    public void setDchf_isLogin(String dchf_isLogin) {
        this.dchf_isLogin = dchf_isLogin;
    }

    public String getDchf_jumpType() {
        return this.dchf_jumpType;
    }

    public void setDchf_jumpType(String dchf_jumpType) {
        this.dchf_jumpType = dchf_jumpType;
    }

    public String getDcllUrl() {
        return this.dcllUrl;
    }

    public void setDcllUrl(String dcllUrl) {
        this.dcllUrl = dcllUrl;
    }

    public String getDcll_isLogin() {
        return this.dcll_isLogin;
    }

    public void setDcll_isLogin(String dcll_isLogin) {
        this.dcll_isLogin = dcll_isLogin;
    }

    public String getDcll_jumpType() {
        return this.dcll_jumpType;
    }

    public void setDcll_jumpType(String dcll_jumpType) {
        this.dcll_jumpType = dcll_jumpType;
    }

    public String getDescName() {
        return this.descName;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLlzzUrl() {
        return this.llzzUrl;
    }

    public void setLlzzUrl(String llzzUrl) {
        this.llzzUrl = llzzUrl;
    }

    public String getLlzz_isLogin() {
        return this.llzz_isLogin;
    }

    public void setLlzz_isLogin(String llzz_isLogin) {
        this.llzz_isLogin = llzz_isLogin;
    }

    public String getLlzz_jumpType() {
        return this.llzz_jumpType;
    }

    public void setLlzz_jumpType(String llzz_jumpType) {
        this.llzz_jumpType = llzz_jumpType;
    }

    public String getSysGroupName() {
        return this.sysGroupName;
    }

    public void setSysGroupName(String sysGroupName) {
        this.sysGroupName = sysGroupName;
    }
}
