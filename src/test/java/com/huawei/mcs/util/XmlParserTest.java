/*
 * Tests XmlParser in both directions. parseXmlString binds a response string to an output class: a
 * root attribute, nested elements, lists carrying a length attribute, and a key/value list read as
 * a map. LoginInput.pack builds request XML with every value in CDATA. Each direction also has a
 * refusal case: a list without its required length attribute, and a pin type of two characters.
 */
package com.huawei.mcs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.mcs.auth.login.LoginInput;
import com.huawei.mcs.base.constant.McsError;
import com.huawei.mcs.base.constant.McsException;
import com.huawei.mcs.cloud.file.data.ContentList;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskOutput;
import com.huawei.mcs.cloud.setting.data.getCommConfig.GetCommConfigOutput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests packed into XML, and answers bound from it. */
@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

    @Test
    public void bindsAnswersByTheirAnnotations() {
        GetDiskOutput disk = new XmlParser().parseXmlString(GetDiskOutput.class,
                "<result resultCode=\"9003\"><getDiskResult><nodeCount>2</nodeCount><catalogList length=\"1\">"
                        + "<catalogInfo><catalogID>c1</catalogID><dirEtag>7</dirEtag></catalogInfo></catalogList>"
                        + "<contentList length=\"1\"><contentInfo><contentID>f1</contentID><contentSize>12</contentSize>"
                        + "<exif><createTime>20240101</createTime></exif></contentInfo></contentList></getDiskResult></result>");
        // resultCode is read from the root element's attribute and converted to int.
        assertEquals(9003, disk.resultCode);
        assertEquals(2, disk.getDiskResult.nodeCount);
        // catalogList.list holds the catalogInfo entries; dirEtag's text "7" becomes a number.
        assertEquals(7, disk.getDiskResult.catalogList.list.get(0).dirEtag);
        assertEquals(12, disk.getDiskResult.contentList.list.get(0).contentSize);
        // exif is nested one level below contentInfo, and createTime stays a string.
        assertEquals("20240101", disk.getDiskResult.contentList.list.get(0).exif.createTime);

        GetCommConfigOutput config = new XmlParser().parseXmlString(GetCommConfigOutput.class,
                "<result resultCode=\"0\"><configInfo><version>3</version><pairsItemList><pairsItem><key>a</key>"
                        + "<value>1</value></pairsItem></pairsItemList></configInfo></result>");
        // Each pairsItem becomes a map entry whose key comes from its key element and whose value
        // comes from its value element.
        assertEquals("1", config.configInfo.pairsItemList.get("a"));

        try {
            // contentList lacks its length attribute, so the parse must throw, and the message
            // must name the attribute.
            new XmlParser().parseXmlString(ContentList.class, "<contentList><contentInfo/></contentList>");
            fail("a missing required attribute fails the parse");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("length"));
        }
    }

    @Test
    public void packsTheLoginAndRefusesAnIllegalPinType() throws Exception {
        LoginInput input = new LoginInput();
        input.user = "13800000001";
        // The value contains "]]>", which would end a CDATA section early if it were copied as it
        // is.
        input.secinfo = "a]]>b";
        input.version = "4.1";
        input.clientType = "605";
        input.pinType = "4";
        input.requestIp = "10.0.0.2";
        input.userPassSha256 = "0123456789abcdef0123";
        String xml = input.pack();
        assertTrue(xml.contains("<user><![CDATA[13800000001]]></user>"));
        // The value is split at "]]>": the first section holds "a]]" and the second holds ">b", so
        // reading both back gives "a]]>b".
        assertTrue(xml.contains("<secinfo><![CDATA[a]]]]><![CDATA[>b]]></secinfo>"));
        assertTrue(xml.contains("<pintype><![CDATA[4]]></pintype>"));

        // "10" is two characters, one more than pack accepts for a pin type.
        input.pinType = "10";
        try {
            input.pack();
            fail("a pin type of two characters is refused");
        } catch (Exception e) {
            // The cast expects pack to throw McsException; any other exception type fails the test
            // with a ClassCastException.
            assertEquals(McsError.IllegalInputParam, ((McsException) e).mcsError);
        }
    }
}
