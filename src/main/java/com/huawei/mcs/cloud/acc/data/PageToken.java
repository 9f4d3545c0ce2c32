/*
 * Packs four integer paging and sorting values into a pagetoken XML element for a request body.
 */
package com.huawei.mcs.cloud.acc.data;

import com.huawei.mcs.base.request.McsInput;

public class PageToken extends McsInput
{
    public int order;

    public int orderField;

    public int startRange;

    public int endRange;

    @Override
    public String pack()
    {
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<pagetoken>");

        // Fields are written in this fixed order, and unset fields go out as 0. For example,
        // setting only endRange=50 gives order, orderField and startRange of 0 and endRange 50.
        sb.append("<order>").append(this.order).append("</order>");

        sb.append("<orderField>").append(this.orderField).append("</orderField>");

        sb.append("<startRange>").append(this.startRange).append("</startRange>");

        sb.append("<endRange>").append(this.endRange).append("</endRange>");

        sb.append("</pagetoken>");
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return "PageToken [order=" + order + ", orderField=" + orderField + ", startRange=" + startRange + ", endRange=" + endRange + "]";
    }

    private void checkInput()
    {
    }
}
