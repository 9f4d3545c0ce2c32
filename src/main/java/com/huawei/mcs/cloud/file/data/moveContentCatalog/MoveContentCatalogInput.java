/*
 * Builds the XML body of a request that moves a set of content items and catalogs under a new
 * catalog. pack() first runs checkInput(), which throws McsException on the first bad field, so no
 * text is built for an invalid request. It then writes msisdn, the content ID list, the catalog ID
 * list and newCatalogID, in that fixed order, inside a moveContentCatalog root. The public fields
 * must all be set before pack() is called.
 */
package com.huawei.mcs.cloud.file.data.moveContentCatalog;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class MoveContentCatalogInput extends McsInput
{
    public String  msisdn;

    public String[] contentInfoList;
    
    public String[] catalogInfoList;
    
    public String newCatalogID;
    
    @Override
    public String pack()
    {
        checkInput();
        
        StringBuffer sb = new StringBuffer();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<moveContentCatalog>");

        sb.append("<msisdn>");
        sb.append(msisdn);
        sb.append("</msisdn>");
        
        // When CommonUtil reports the array null or empty, a self-closing element with length 0 is
        // written, so the element is always present; checkInput ensures at least one of the two
        // lists has entries.
        if(CommonUtil.isStrArrayNullOrEmpty(contentInfoList))
        {
            sb.append("<contentInfoList length=\"0\"/>");
        }
        else
        {
            // The length attribute is the array size, so {"a","b"} becomes <contentInfoList
            // length="2"><ID>a</ID><ID>b</ID></contentInfoList>.
            sb.append("<contentInfoList length=\"");
            sb.append(contentInfoList.length);
            sb.append("\">");
            // IDs are appended as they are, in array order.
            for(String contentID : contentInfoList)
            {
                sb.append("<ID>");
                sb.append(contentID);
                sb.append("</ID>");
            }
            sb.append("</contentInfoList>");
        }

        // Same shape as the content list: an empty or null list gives a length 0 element,
        // otherwise one ID element per entry.
        if(CommonUtil.isStrArrayNullOrEmpty(catalogInfoList))
        {
            sb.append("<catalogInfoList length=\"0\"/>");
        }
        else
        {
            sb.append("<catalogInfoList length=\"");
            sb.append(catalogInfoList.length);
            sb.append("\">");
            for(String catalogID : catalogInfoList)
            {
                sb.append("<ID>");
                sb.append(catalogID);
                sb.append("</ID>");
            }
            sb.append("</catalogInfoList>");
        }

        sb.append("<newCatalogID>");
        sb.append(newCatalogID);
        sb.append("</newCatalogID>");

        sb.append("</moveContentCatalog>");
        
        return sb.toString();
    }

    /**
     * The checks run in order and the first failing rule throws, so a request with both an
     * over-long msisdn and empty lists reports only the msisdn error.
     */
    @SneakyThrows
    private void checkInput()
    {
        //msisdn : 非空，最大长度为128
        if(StringUtil.isNullOrEmpty(msisdn) || msisdn.length() > 128)
        {
            throw new McsException(McsError.IllegalInputParam,"msisdn is null or empty or too long", 0);
        }
        
        //contentInfoList、catalogInfoList : 两者不能同时为空，且单次请求上限均为200
        if(CommonUtil.isStrArrayNullOrEmpty(contentInfoList) && CommonUtil.isStrArrayNullOrEmpty(catalogInfoList))
        {
            throw new McsException(McsError.IllegalInputParam,"contentInfoList and catalogInfoList are both empty.", 0);
        }
        
        // The null test is needed because one list may be absent when the other is filled; 200
        // entries pass and 201 throw.
        if(contentInfoList!=null && contentInfoList.length>200)
        {
            throw new McsException(McsError.IllegalInputParam,"contentInfoList is out of limit.", 0);
        }
        
        if(catalogInfoList!=null && catalogInfoList.length>200)
        {
            throw new McsException(McsError.IllegalInputParam,"catalogInfoList is out of limit.", 0);
        }
        
        //newCatalogID : 非空
        if(StringUtil.isNullOrEmpty(newCatalogID))
        {
            // newCatalogID is only checked for emptiness; no length limit is applied.
            throw new McsException(McsError.IllegalInputParam,"newCatalogID is null or empty", 0);
        }
    }
}
