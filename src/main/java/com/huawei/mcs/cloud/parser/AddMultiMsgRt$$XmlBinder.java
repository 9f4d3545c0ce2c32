/*
 * Binds an addMultiMsgRt element into AddMultiMsgRt, which holds three result lists: succeeded,
 * failed and duplicate messages. Each list's start tag creates its list object and passes the
 * parser to that list's binder, which consumes events through the list's end tag. The String entry
 * point walks a standalone document; on any error it prints the stack trace and returns null. The
 * parser entry point is used when the element sits inside a larger reply, and it rethrows so the
 * outer parse fails as a whole.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.AddMultiMsgRt;
import com.huawei.mcs.cloud.msg.data.addmultimsg.DupMsgRtList;
import com.huawei.mcs.cloud.msg.data.addmultimsg.FailMsgRtList;
import com.huawei.mcs.cloud.msg.data.addmultimsg.SuccAddMsgRtList;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class AddMultiMsgRt$$XmlBinder {
    public static AddMultiMsgRt parserXml(String xml) {
        try {
            // This stays null until START_DOCUMENT, which the parser reports first after setInput.
            AddMultiMsgRt o = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT: {
                        o = new AddMultiMsgRt();
                        break;
                    }

                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        // Each list binder receives the list's own start tag as its first event.
                        // That is where the failed and duplicate list binders read the length
                        // attribute.
                        if (TextUtils.equals(name, "succMsgRtList")) {
                            o.succMsgRtList = new SuccAddMsgRtList();
                            SuccAddMsgRtList$$XmlBinder.parserXml(o.succMsgRtList, parser, name);
                        } else if (TextUtils.equals(name, "failMsgRtList")) {
                            o.failMsgRtList = new FailMsgRtList();
                            FailMsgRtList$$XmlBinder.parserXml(o.failMsgRtList, parser, name);
                        } else if (TextUtils.equals(name, "dupMsgRtList")) {
                            o.dupMsgRtList = new DupMsgRtList();
                            DupMsgRtList$$XmlBinder.parserXml(o.dupMsgRtList, parser, name);
                        }
                        break;
                    }
                }
                event = parser.next();
            }
            return o;
        } catch (Throwable e) {
            // After any error this entry point returns null instead of a partly filled object, so
            // its callers must handle null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entered on the addMultiMsgRt start tag. A list tag that appears twice replaces the earlier
     * list object with a new one.
     */
    public static void parserXml(AddMultiMsgRt o, XmlPullParser parser, String preName) {
        try {
            boolean bInner = true;
            int event = parser.getEventType();
            while (bInner) {
                switch (event) {
                    case XmlPullParser.START_TAG: {
                        String name = parser.getName();
                        if (TextUtils.equals(name, "succMsgRtList")) {
                            o.succMsgRtList = new SuccAddMsgRtList();
                            SuccAddMsgRtList$$XmlBinder.parserXml(o.succMsgRtList, parser, name);
                        } else if (TextUtils.equals(name, "failMsgRtList")) {
                            o.failMsgRtList = new FailMsgRtList();
                            FailMsgRtList$$XmlBinder.parserXml(o.failMsgRtList, parser, name);
                        } else if (TextUtils.equals(name, "dupMsgRtList")) {
                            o.dupMsgRtList = new DupMsgRtList();
                            DupMsgRtList$$XmlBinder.parserXml(o.dupMsgRtList, parser, name);
                        }
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        // Only the name is compared, not the depth, so any inner end tag named
                        // like preName would also end the loop.
                        if (TextUtils.equals(parser.getName(), preName)) {
                            bInner = false;
                        }
                        break;
                    }
                }
                // The parser is left on the matching end tag so the caller's next() moves past it
                // exactly once.
                if (bInner) {
                    event = parser.next();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked exception escape without a throws clause.
        throw (T) thrown;
    }
}
