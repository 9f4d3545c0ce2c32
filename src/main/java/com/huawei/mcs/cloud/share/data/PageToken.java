/*
 * Holds paging parameters and serializes them into a bare <pageToken> XML fragment, with no XML
 * declaration, so that a containing request can embed it. The order, field and range values are
 * written as plain integers.
 */
package com.huawei.mcs.cloud.share.data;

import com.huawei.mcs.base.request.McsInput;

/**
 * 
 * 翻页Token
 * 
 */
public class PageToken extends McsInput {
    
    public int order;
    
    public int orderField;
    
    /**
     * startRange and endRange are written as given. No ordering between them is checked, so
     * endRange may be below startRange.
     */
    public int startRange;
    
    public int endRange;
    
    @Override
    public String pack() {
        // checkInput has an empty body, so every field, including the default 0s, goes into the
        // fragment unchanged.
        checkInput();
        StringBuffer req = new StringBuffer();
        req.append("<pageToken>");
        req.append("<order>").append(order).append("</order>");
        req.append("<orderField>").append(orderField).append("</orderField>");
        req.append("<startRange>").append(startRange).append("</startRange>");
        req.append("<endRange>").append(endRange).append("</endRange>");
        req.append("</pageToken>");
        return req.toString();
    }
    
    private void checkInput() {
        
    }
    
    @Override
    public String toString() {
        return "PageToken [order=" + order + ", orderField=" + orderField + ", startRange=" + startRange
            + ", endRange=" + endRange + "]";
    }
}
