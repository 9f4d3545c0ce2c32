/*
 * Turns response XML into a SuccAddMsgRtList, putting each succAddMsgRt element into the list and
 * handing that element's fields to SuccAddMsgRt$$XmlBinder. The string entry point builds its own
 * parser and walks to END_DOCUMENT. The parser entry point starts on the list element and stops on
 * the matching end tag named by baseTag without advancing, so the caller's own next() moves past
 * it. The string form prints failures and returns null, while the parser form rethrows them
 * unchanged through rethrow.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.SuccAddMsgRt;
import com.huawei.mcs.cloud.msg.data.addmultimsg.SuccAddMsgRtList;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SuccAddMsgRtList$$XmlBinder
{
        
        /**
         * 
         * bind method
         * 
         * @param strXML
         * @return SuccAddMsgRtList, or null if parsing fails
         */
        public static SuccAddMsgRtList parserXml(String strXML)
        {
                // Stays null until the START_DOCUMENT event, which a fresh pull parser reports
                // first, so the list object exists before any start tag is seen.
                SuccAddMsgRtList instance = null;
                try
                {
                    XmlPullParser xpp = Xml.newPullParser();
                    xpp.setInput(new StringReader(strXML));
                    int eventType = xpp.getEventType();
                    
                    while (eventType != XmlPullParser.END_DOCUMENT)
                    {
                        switch (eventType)
                        {
                            case XmlPullParser.START_DOCUMENT:
                                instance = new SuccAddMsgRtList();
                                break;
                            case XmlPullParser.START_TAG:
                            {
                                String nodeName = xpp.getName();
                                
                                // Only succAddMsgRt start tags are handled in this method, so the
                                // list element's length attribute is not read here; other tags
                                // fall through to default.
                                if (TextUtils.equals(nodeName, "succAddMsgRt"))
                                {
                                    SuccAddMsgRt childVar0 = new SuccAddMsgRt();
                                    // The list is created lazily, so a document with no
                                    // succAddMsgRt elements leaves succAddMsgRtList null rather
                                    // than empty.
                                    if (instance.succAddMsgRtList == null)
                                    {
                                        instance.succAddMsgRtList = new ArrayList<SuccAddMsgRt>();
                                    }
                                    SuccAddMsgRt$$XmlBinder.parserXml(childVar0,xpp,nodeName);
                                    instance.succAddMsgRtList.add(childVar0);
                                    break;
                                }
                            }
                            default:
                                break;
                        }
                        
                        eventType = xpp.next();
                    }
                    return instance;
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                    // Any failure, including malformed XML or a null input string, shows up only
                    // as a printed stack trace and a null return, so callers must check for null.
                    return null;
                }
        }

    public static void parserXml(SuccAddMsgRtList instance, XmlPullParser xpp, String baseTag)
    {

        try
        {
            int eventType = xpp.getEventType();
            boolean bFlag = true;
            // bFlag stops the next() call below from running after the closing baseTag, so the
            // parser is left on that tag for the calling binder to step past once.
            while (bFlag)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                    {
                        String nodeName = xpp.getName();

                        if (TextUtils.equals(nodeName, "succMsgRtList"))
                        {

                            String attr = xpp.getAttributeValue(null, "length");
                            // A missing or empty length attribute leaves instance.length
                            // unchanged; otherwise the text is converted through
                            // XmlParserUtil.converInt.
                            if (!StringUtil.isNullOrEmpty(attr))
                            {
                                instance.length = XmlParserUtil.converInt(attr);
                            }

                            // 属性
                            break;
                        }

                        if (TextUtils.equals(nodeName, "succAddMsgRt"))
                        {
                            SuccAddMsgRt childVar0 = new SuccAddMsgRt();
                            if (instance.succAddMsgRtList == null)
                            {
                                instance.succAddMsgRtList = new ArrayList<SuccAddMsgRt>();
                            }
                            SuccAddMsgRt$$XmlBinder.parserXml(childVar0, xpp, nodeName);
                            instance.succAddMsgRtList.add(childVar0);
                            break;
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                    {
                        String nodeName = xpp.getName();
                        if (TextUtils.equals(nodeName, baseTag))
                        {
                            bFlag = false;
                        }
                        break;
                    }
                    default:
                        break;
                }
                if (bFlag)
                {
                    eventType = xpp.next();
                }
            }
        }
        catch (Throwable e)
        {
            throw rethrow(e);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to the type parameter, which the compiler infers as RuntimeException at the
        // call site, lets checked exceptions pass without a throws clause. The method never
        // returns; callers write throw rethrow(e) so flow analysis sees that path end.
        throw (T) thrown;
    }
}
