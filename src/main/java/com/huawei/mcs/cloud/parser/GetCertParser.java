/*
 * Turns a certificate-query XML response into a CertOutput by taking the text of the return, desc,
 * notBefore and content elements wherever they appear and skipping every other event. Null or
 * empty input yields null. Any parser or number-format failure leaves the method unchanged through
 * sneakyThrow.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.auth.cert.CertOutput;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetCertParser extends AbstractXmlPullParser<CertOutput> {

    /**
     * Replaced on each parseXmlString call; the object returned is the one held here until the
     * next call.
     */
    private CertOutput output;

    @Override
    public CertOutput parseXmlString(String xmlStr) {
        if (TextUtils.isEmpty(xmlStr))
            return null;

        output = new CertOutput();
        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            final XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        String starttag = parser.getName();
                        if ("return".equals(starttag)) {
                            // The return text must be a plain decimal int. For example, "0" gives
                            // 0, while "abc" throws NumberFormatException, which is rethrown by
                            // the catch below.
                            output.returnCode = Integer.parseInt(parser.nextText());
                        } else if ("desc".equals(starttag)) {
                            output.desc = parser.nextText();
                        } else if ("notBefore".equals(starttag)) {
                            output.notBefore = parser.nextText();
                        } else if ("content".equals(starttag)) {
                            output.content = parser.nextText();
                        }

                        break;
                    default:
                        break;
                }
                // After nextText the parser sits on that element's END_TAG, so next() moves past
                // the element without reading its text again.
                event = parser.next();
            }
        } catch (Throwable e) {
            // Written as a throw so the compiler treats this branch as ending, and no return is
            // needed after the catch.
            throw sneakyThrow(e);
        }
        return output;
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
