/*
 * Carries a photo's EXIF creation time as a single XML element. pack writes it as an exif element
 * for a request body, and parseXml fills it from a pull parser positioned inside such an element.
 */
package com.huawei.mcs.cloud;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.base.request.McsInput;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

import java.io.Serializable;

/**
 * EXIF 信息(简单)
 * 
 * @ClassName: Exif
 */
@Root(name = "exif", strict = false)
public class Exif extends McsInput implements Serializable
{
    /**
     * 照片创建时间
     */
    @Element(name = "createTime", required = false)
    public String createTime;

    @Override
    public String pack()
    {
        checkInput();
        StringBuffer sb = new StringBuffer();
        sb.append("<exif>");

        // A null createTime is appended by StringBuffer as the text null.
        sb.append("<createTime>").append(createTime).append("</createTime>");

        sb.append("</exif>");
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return "Exif [createTime=" + createTime + "]";
    }

    /**
     * Moves the parser forward from its current event until the end tag named elementName, keeping
     * the text of any createTime start tag on the way.
     */
    public void parseXml(KXmlParser xmlParser, String elementName)
    {
        boolean parsing = true;
        while (parsing)
        {
            switch (xmlParser.getEventType())
            {
                // 开始标签
                case 2:
                    if ("createTime".equals(xmlParser.getName()))
                    {
                        // nextText leaves the parser on createTime's own end tag, which does not
                        // match elementName, so the next() below moves on normally.
                        createTime = xmlParser.nextText();
                    }
                    break;
                // 结束标签，遇到本元素的结束即停止
                case 3:
                    if (xmlParser.getName().equals(elementName))
                    {
                        parsing = false;
                    }
                    break;
                default:
                    break;
            }
            // No next() is made after the closing tag, so the caller finds the parser still on
            // this element's end tag.
            if (parsing)
            {
                xmlParser.next();
            }
        }
    }

    private void checkInput()
    {
    }
}
