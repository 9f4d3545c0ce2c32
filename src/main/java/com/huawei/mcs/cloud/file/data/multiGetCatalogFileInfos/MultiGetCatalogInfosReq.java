/*
 * Serializes a request for details of several catalogs and files into XML nested as
 * multiGetCatalogFileInfos, then multiGetCatalogFileInfosReq. pack() calls checkInput() before any
 * text is built, so an invalid request throws McsException and yields no XML. Account, catalog IDs
 * and file IDs are then written in that order, each ID in its own String element.
 */
package com.huawei.mcs.cloud.file.data.multiGetCatalogFileInfos;

import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.CommonUtil;
import com.huawei.tep.utils.StringUtil;

import lombok.SneakyThrows;

public class MultiGetCatalogInfosReq extends McsInput
{
    /**
     * account must be 1 to 128 characters, and each ID array may hold at most 50 entries.
     */
    public String   account;
    public String[] ctlgIDList;
    public String[] fileIDList;

    @Override
    public String pack()
    {
        checkInput();

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

        sb.append("<multiGetCatalogFileInfos>");
        sb.append("<multiGetCatalogFileInfosReq>");
        sb.append("<account>");
        sb.append(account);
        sb.append("</account>");

        // An empty or null catalog list is left out of the XML entirely, whereas the file list
        // below is always written, with length 0 when it is empty.
        if (!CommonUtil.isStrArrayNullOrEmpty(ctlgIDList))
        {
            sb.append("<ctlgIDList length=\"");
            sb.append(ctlgIDList.length);
            sb.append("\">");
            // Each ID is written inside a String element in array order, after a length attribute
            // equal to the array size.
            for (String id : ctlgIDList)
            {
                sb.append("<String>");
                sb.append(id);
                sb.append("</String>");
            }
            sb.append("</ctlgIDList>");
        }

        // The file list element is always present; for {"f1"} the output is <fileIDList
        // length="1"><String>f1</String></fileIDList>.
        if (CommonUtil.isStrArrayNullOrEmpty(fileIDList))
        {
            sb.append("<fileIDList length=\"0\"/>");
        }
        else
        {
            sb.append("<fileIDList length=\"");
            sb.append(fileIDList.length);
            sb.append("\">");
            for (String id : fileIDList)
            {
                sb.append("<String>");
                sb.append(id);
                sb.append("</String>");
            }
            sb.append("</fileIDList>");
        }

        sb.append("</multiGetCatalogFileInfosReq>");
        sb.append("</multiGetCatalogFileInfos>");

        return sb.toString();
    }

    @SneakyThrows
    private void checkInput()
    {
        //account : 非空 最大长度为128
        if (StringUtil.isNullOrEmpty(account) || account.length() > 128)
        {
            throw new McsException(McsError.IllegalInputParam, "msisdn is null or empty or too long.", 0);
        }
        
        // ctlgIDList/fileIDList : 不允许同时为空，单次请求上限均为50个ID
        if(CommonUtil.isStrArrayNullOrEmpty(ctlgIDList) && CommonUtil.isStrArrayNullOrEmpty(fileIDList))
        {
            throw new McsException(McsError.IllegalInputParam,"ctlgIDList and fileIDList are both empty.", 0);
        }
        
        // The null test guards the length read when only the other list is supplied; 50 IDs pass
        // and 51 throw.
        if(ctlgIDList!=null && ctlgIDList.length>50)
        {
            throw new McsException(McsError.IllegalInputParam,"ctlgIDList is out of limit.", 0);
        }
        
        if(fileIDList!=null && fileIDList.length>50)
        {
            throw new McsException(McsError.IllegalInputParam,"FileIDList is out of limit.", 0);
        }
    }

}
