/*
 * Holds the view that each presenter calls back into, and escapes strings for JSON before request
 * methods place them inside quoted values of their templates.
 */
package com.lanvovia.qhmcc.mvp.presenter;

import com.lanvovia.qhmcc.ui.base.IBaseContact;

import org.json.JSONObject;

/**
 * @description 作为Presenter层的基类
 */
public class BasePresenter<T extends IBaseContact.IBaseView> implements IBaseContact.IBasePresenter<T> {


    /**
     * Set by attachView and cleared by detachView; the request methods call it while building
     * their Rx chains, so they must only run while a view is attached.
     */
    protected T view;


    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * 转义用户输入中的JSON特殊字符,避免破坏请求报文
     */
    protected static String escapeJson(String value) {
        // Example: for a"b, quote returns "a\"b" with its own surrounding double quotes, and the
        // substring drops the first and last character, leaving a\"b to sit inside a quote the
        // template already has.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

}
