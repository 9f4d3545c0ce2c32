/*
 * Holds the login form state as an observable bean for data binding: the login type, phone number,
 * SMS code, service password, a label text and a history flag. Setters that call
 * notifyPropertyChanged or notifyChange make bound views refresh, while the others only store the
 * value. The injectable no-argument constructor lets the dependency-injection factory create it.
 */
package com.lanvovia.qhmcc.bean.login;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import javax.inject.Inject;

public class LoginModel extends BaseObservable {

    @Inject
    public LoginModel() {
    }

    private String loginType;
    private String phonenum;
    private String smsCode;
    private String servicePwd;
    /**
     * Starts as the prompt text for requesting an SMS code.
     */
    private String textContent = "获取短信验证码";
    private boolean isHistory;

    /**
     * 是否是历史用户
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getLoginType() {
        return loginType;
    }

    @Bindable
    public void setLoginType(String loginType) {
        this.loginType = loginType;
        // Notifies only listeners of property id 8, so other bound properties are not re-read.
        notifyPropertyChanged(8);
    }

    @Bindable
    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
        // notifyChange refreshes every bound property of this object, not just the label.
        notifyChange();
    }

    @Bindable
    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
        notifyPropertyChanged(12);
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        // Stores the code without notifying, so bound views do not refresh because of this call.
        this.smsCode = smsCode;
    }

    public String getServicePwd() {
        return servicePwd;
    }

    @Bindable
    public void setServicePwd(String servicePwd) {
        this.servicePwd = servicePwd;
        notifyPropertyChanged(13);
    }
}
