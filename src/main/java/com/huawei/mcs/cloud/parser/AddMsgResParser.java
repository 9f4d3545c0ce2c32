/*
 * Parses the XML reply to an add-message request into an AddMsgRes tree in one pass of a pull
 * parser. Each container start tag (addMsgRt, diskInfo, upld, newContentIDList, newContent)
 * creates an object and keeps it in a field. Later leaf tags write their text into whichever
 * object that field holds at that moment, so children attach by document order, not by nesting. A
 * newContent entry is appended to the current list only when its end tag arrives, after its
 * contentID and contentName are filled. Any parse failure reaches the caller as the original
 * exception.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.msg.data.addmsg.AddMsgRes;
import com.huawei.mcs.cloud.msg.data.addmsg.AddMsgRt;
import com.huawei.mcs.cloud.msg.data.addmsg.AltDiskInfo;
import com.huawei.mcs.cloud.msg.data.addmsg.NewContent;
import com.huawei.mcs.cloud.msg.data.addmsg.NewContentIDList;
import com.huawei.mcs.cloud.msg.data.addmsg.Upld;
import com.huawei.tep.utils.Logger;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddMsgResParser extends AbstractXmlPullParser<AddMsgRes> {

    private static final String LOG_TAG = "AddMsgResParser";

    private final static String MSGID = "msgID";

    private final static String OSIZE = "oSize";

    private final static String LENGTH = "length";

    private final static String CONTENTID = "contentID";

    private final static String CONTENTNAME = "contentName";

    private final static String ADDMSGRT = "addMsgRt";

    private final static String DISKINFO = "diskInfo";

    private final static String CSIZE = "cSize";

    private final static String SZ = "sz";

    private final static String UPLD = "upld";

    private final static String REDIRECTIONURL = "redirectionUrl";

    private final static String NEWCONTENT = "newContent";

    private final static String NEWCONTENTIDLIST = "newContentIDList";

    private final static String UPLOADTASKID = "uploadTaskID";

    private final static String DEDUPLICATE = "deduplicate";

    /**
     * Only addMsgRes is replaced at the start of each call; the other fields keep the objects from
     * the previous parse until their own start tag replaces them.
     */
    private AddMsgRes addMsgRes;

    private AddMsgRt addMsgRt;

    private AltDiskInfo altDiskInfo;

    private NewContentIDList newContentIDList;

    private Upld upld;

    private NewContent newContent;

    @Override
    public AddMsgRes parseXmlString(String result) {
        // Null or empty input returns null, not an empty AddMsgRes.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Created before parsing so the result tag has somewhere to store resultCode; it is
        // returned even when no known tag appears.
        addMsgRes = new AddMsgRes();
        try {
            // 实例化一个XmlPullParserFactory对象
            XmlPullParserFactory factory = XmlPullParserFactory
                    .newInstance();
            // 获取一个XmlPullParser对象
            XmlPullParser xmlPullParser = factory.newPullParser();
            // 把要解析的xml填充到XmlPullParser对象中
            xmlPullParser.setInput(new StringReader(result));
            // 获取当前事件
            int eventType = xmlPullParser.getEventType();
            Logger.d(LOG_TAG, "start parse");
            while (XmlPullParser.END_DOCUMENT != eventType) {
                // Read before the switch so the END_TAG branch can match the closing element's
                // name; for text and document events it is null, and no branch matches null.
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    // 判断当前事件是否是标签元素开始事件
                    case XmlPullParser.START_TAG:
                        // resultCode comes from an attribute, not from element text; for example,
                        // <result resultCode="0"> gives 0 through XmlParserUtil.converInt.
                        if ("result".equals(nodeName)) {
                            addMsgRes.resultCode = XmlParserUtil.converInt(xmlPullParser
                                    .getAttributeValue(null, "resultCode"));
                        } else if (ADDMSGRT.equals(nodeName)) {
                            if (addMsgRes != null) {
                                addMsgRt = new AddMsgRt();
                                addMsgRes.result = addMsgRt;
                            }
                        } else if (MSGID.equals(nodeName)) {
                            // nextText leaves the parser on this element's end tag, so the next()
                            // at the bottom of the loop steps past it. The value goes into the
                            // addMsgRt opened earlier, so that tag has to come first.
                            addMsgRt.msgID = xmlPullParser.nextText();
                        } else if (DISKINFO.equals(nodeName)) {
                            if (addMsgRt != null) {
                                altDiskInfo = new AltDiskInfo();
                                addMsgRt.diskInfo = altDiskInfo;
                            }
                        } else if (CSIZE.equals(nodeName)) {
                            // The three size values go into the diskInfo object opened last. Tags
                            // are matched by name only, so a cSize, oSize or sz anywhere in the
                            // reply lands here.
                            altDiskInfo.cSize = XmlParserUtil.converLong(xmlPullParser.nextText());
                        } else if (OSIZE.equals(nodeName)) {
                            altDiskInfo.oSize = XmlParserUtil.converLong(xmlPullParser.nextText());
                        } else if (SZ.equals(nodeName)) {
                            altDiskInfo.sz = XmlParserUtil.converLong(xmlPullParser.nextText());
                        } else if (UPLD.equals(nodeName)) {
                            if (addMsgRt != null) {
                                upld = new Upld();
                                addMsgRt.upld = upld;
                            }
                        } else if (UPLOADTASKID.equals(nodeName)) {
                            upld.uploadTaskID = xmlPullParser.nextText();
                        } else if (REDIRECTIONURL.equals(nodeName)) {
                            upld.redirectionUrl = xmlPullParser.nextText();
                        } else if (NEWCONTENTIDLIST.equals(nodeName)) {
                            // The list object is created only when an upld has already been
                            // opened, and it is attached to that upld.
                            if (upld != null) {
                                newContentIDList = new NewContentIDList();
                                upld.newContentIDList = newContentIDList;
                            }
                        } else if (LENGTH.equals(nodeName)) {
                            // length is taken from element text as given; it is not compared with
                            // the number of newContent entries that follow.
                            newContentIDList.length = XmlParserUtil.converInt(xmlPullParser.nextText());
                        } else if (NEWCONTENT.equals(nodeName)) {
                            // A fresh entry is started on each newContent tag, and it is not
                            // attached to any list until its end tag.
                            newContent = new NewContent();
                        } else if (CONTENTID.equals(nodeName)) {
                            newContent.contentID = xmlPullParser.nextText();
                        } else if (CONTENTNAME.equals(nodeName)) {
                            newContent.contentName = xmlPullParser.nextText();
                        } else if (DEDUPLICATE.equals(nodeName)) {
                            // deduplicate is stored on addMsgRt itself, not on upld, even though
                            // it is matched in the same flat chain.
                            addMsgRt.deduplicate = XmlParserUtil.converInt(xmlPullParser
                                    .nextText());
                        }
                        break;
                    // 判断当前事件是否是标签元素结束事件
                    case XmlPullParser.END_TAG:
                        // On the closing newContent tag the filled entry is appended. The list is
                        // created on the first entry, so it stays null when there are none. If no
                        // newContentIDList has been opened, the entry is dropped.
                        if (NEWCONTENT.equals(nodeName)) {
                            if (newContentIDList != null
                                    && newContent != null) {
                                if (newContentIDList.list == null) {
                                    newContentIDList.list = new ArrayList<NewContent>();
                                }
                                newContentIDList.list.add(newContent);
                            }
                        }
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventType = xmlPullParser.next();
            }
        } catch (Throwable e) {
            // sneakyThrow is declared to return RuntimeException only so this line can be written
            // as a throw. It never returns, and the original exception, checked or not, propagates
            // as is.
            throw sneakyThrow(e);
        }
        return addMsgRes;
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs, and a checked
        // exception leaves a method that has no throws clause for it.
        throw (T) thrown;
    }
}
