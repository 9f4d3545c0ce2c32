/*
 * Reads a token-refresh XML reply into a TokenRefreshOutput. It scans every start tag and copies
 * the text of return, desc, token, expiretime and accessToken into the matching fields, wherever
 * those tags sit in the tree. Other tags are ignored. Any failure, including a number that does
 * not parse, is rethrown unchanged.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.auth.tokenrefresh.TokenRefreshOutput;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AuthTokenRefreshParser extends AbstractXmlPullParser<TokenRefreshOutput> {

    private TokenRefreshOutput output;

    @Override
    public TokenRefreshOutput parseXmlString(String result) {
        // Null or empty input returns null rather than an empty output.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        output = new TokenRefreshOutput();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(result));
            int eventType = xmlPullParser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("return".equals(nodeName)) {
                            // Integer.parseInt throws NumberFormatException for empty or
                            // non-numeric text such as "" or "1.5"; expiretime is converted the
                            // same way, and either exception leaves through sneakyThrow.
                            output.resultCode = Integer.parseInt(xmlPullParser.nextText());
                        } else if ("desc".equals(nodeName)) {
                            output.desc = xmlPullParser.nextText();
                        } else if ("token".equals(nodeName)) {
                            output.token = xmlPullParser.nextText();
                        } else if ("expiretime".equals(nodeName)) {
                            output.expireTime = Integer.parseInt(xmlPullParser.nextText());
                        } else if ("accessToken".equals(nodeName)) {
                            output.accessToken = xmlPullParser.nextText();
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Throwable e) {
            // The caught throwable is thrown again as is, not wrapped.
            throw sneakyThrow(e);
        }
        return output;
    }

    // Rethrows the original throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
