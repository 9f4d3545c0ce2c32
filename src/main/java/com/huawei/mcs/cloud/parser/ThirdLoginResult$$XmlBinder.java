/*
 * Builds a ThirdLoginResult from login-response XML. The top-level loop stores the return and desc
 * texts and hands the serverinfo and clientVersion elements to two private helpers, each of which
 * fills a new nested object. Each helper starts on its element's start tag, reads only its own
 * known child tags and stops on the matching end tag without advancing, so the main loop's next()
 * steps past it. Parser and I/O errors are rethrown unchanged instead of turning into a null
 * result.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.auth.conditions.ClientVersion;
import com.huawei.mcs.custom.mCloudAuth.data.thirdLogin.ThirdLoginResult;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ThirdLoginResult$$XmlBinder
{	
        /**
         * 
         * bind method
         * 
         * @param strXML
         * @return ThirdLoginResult
         */
        public static ThirdLoginResult parserXml(String strXML)
        {
                // Created at START_DOCUMENT, the first event of a new parser, so the tag branches
                // below have an object to fill.
                ThirdLoginResult instance = null;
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
                                    instance = new ThirdLoginResult();
                                    break;
                                case XmlPullParser.START_TAG:
                                {
                                String nodeName = xpp.getName();

                                    // Tags are matched by name at any depth. Each matched branch
                                    // breaks out of the switch, and an unmatched tag falls through
                                    // to default.
                                    if (TextUtils.equals(nodeName, "return"))
                                {
                                        // nextText reads the element's text and leaves the parser
                                        // on its end tag, which the next() at the bottom of the
                                        // loop then passes.
                                        instance.returnResult = xpp.nextText();
                                break;
                            }
                                    if (TextUtils.equals(nodeName, "desc"))
                                {
                                        instance.desc = xpp.nextText();
                                break;
                            }
                                    if (TextUtils.equals(nodeName, "serverinfo"))
                                {
                                        // Each serverinfo tag replaces any earlier ServerInfo, so
                                        // if the element repeats, only the last one is kept.
                                        instance.serviceInfo = new ThirdLoginResult.ServerInfo();
                                // The helper consumes every event up to the closing serverinfo
                                // tag, so its tmpTicket and passID children never reach this loop.
                                parserXmlServerInfo(instance.serviceInfo, xpp,nodeName);
                                break;
                            }
                                    if (TextUtils.equals(nodeName, "clientVersion"))
                                {
                                        instance.clientVersion = new ClientVersion();
                                // The version fields are read only inside clientVersion; a name or
                                // url tag elsewhere in the document is ignored here.
                                parserXmlClientVersion(instance.clientVersion,xpp,nodeName);
                                break;
                            }
                                }
                            default:
                                break;
                        }

                            eventType = xpp.next();
                        }

                }
                catch (Throwable e)
                {
                        // Malformed XML or a null string reaches the caller as its original
                        // exception instead of a null result.
                        throw rethrow(e);
                }
                return instance;
        }

	/**
	 * Fills a ServerInfo from the events between the serverinfo start tag and its end tag named by
	 * baseTag, taking the tmpTicket and passID texts and skipping other tags. Example:
	 * <serverinfo><passID>p1</passID></serverinfo> sets passID to p1 and leaves tmpTicket
	 * untouched.
	 */
	private static void parserXmlServerInfo(ThirdLoginResult.ServerInfo instance, XmlPullParser xpp, String baseTag)
	{
	        
	        try
	        {
	                int eventType = xpp.getEventType();
	                boolean bFlag = true;
                // bFlag keeps next() from running after the closing baseTag, so the parser stays
                // there for the caller.
                while (bFlag)
                {
                    switch (eventType)
                    {
    	                    case XmlPullParser.START_TAG:
    	                    {
                            String nodeName = xpp.getName();
                                if (TextUtils.equals(nodeName, "tmpTicket"))
                            {
    	                                instance.tmpTicket = xpp.nextText();
                                break;
                            }
                                if (TextUtils.equals(nodeName, "passID"))
                            {
    	                                instance.passID = xpp.nextText();
                                break;
                            }
    	                        break;
    	                    }
                        case XmlPullParser.END_TAG:
                        {
                            String nodeName = xpp.getName();
                            // End tags of skipped children also reach this case, but only the one
                            // named baseTag ends the loop.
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
    /**
     * Fills a ClientVersion the same way, mapping the name, version, description, url,
     * forceupdate, md5, size and updateMode texts onto fields. Each value is stored as the raw
     * string, so size and forceupdate are not converted to numbers or booleans.
     */
    private static void parserXmlClientVersion(ClientVersion instance, XmlPullParser xpp, String baseTag)
    {
        try
        {
            int eventType = xpp.getEventType();
            boolean bFlag = true;
            while (bFlag)
            {
                switch (eventType)
                {
                    case XmlPullParser.START_TAG:
                    {
                        String nodeName = xpp.getName();
                        if (TextUtils.equals(nodeName, "name"))
                        {
                            instance.name = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "version"))
                        {
                            instance.version = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "description"))
                        {
                            instance.description = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "url"))
                        {
                            instance.url = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "forceupdate"))
                        {
                            instance.forceUpdate = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "md5"))
                        {
                            instance.md5 = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "size"))
                        {
                            instance.size = xpp.nextText();
                            break;
                        }
                        if (TextUtils.equals(nodeName, "updateMode"))
                        {
                            instance.updateMode = xpp.nextText();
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
        // The declared RuntimeException return is never produced. It exists so that callers can
        // write throw rethrow(e), while the cast lets checked exceptions escape.
        throw (T) thrown;
    }
}
