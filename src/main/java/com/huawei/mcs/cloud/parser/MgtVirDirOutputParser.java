/*
 * Reads only the result code from a virtual-directory management response into a MgtVirDirOutput
 * and skips every other element. Null or empty input yields null, and parser failures are rethrown
 * unchanged. The output field is replaced on each call.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.file.data.mgtvirdirinfo.MgtVirDirOutput;
import com.huawei.tep.utils.Logger;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MgtVirDirOutputParser extends AbstractXmlPullParser<MgtVirDirOutput>{
    private final static String TAG = "MgtVirDirOutputParser";

    /**
     * Holds the object returned by the latest call until the next one replaces it.
     */
    private MgtVirDirOutput mgtVirDirOutput;

    @Override
    public MgtVirDirOutput parseXmlString(String xmlStr) {
        if(TextUtils.isEmpty(xmlStr))
            return null;
        
        mgtVirDirOutput = new MgtVirDirOutput();
        try {
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int event = parser.getEventType();
            Logger.d(TAG, "start parse");
            while (event != XmlPullParser.END_DOCUMENT) {
                // Read for every event, though only START_TAG uses it.
                String tagName = parser.getName();

                switch (event) {

                    case XmlPullParser.START_TAG: {
                        if ("result".equals(tagName)) {
                            // The attribute value is passed to converInt as is, with no empty
                            // check first.
                            mgtVirDirOutput.resultCode= XmlParserUtil.converInt(parser.getAttributeValue(null, "resultCode"));
                        }
					} break;
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch (Throwable e) {
            // Rethrown unchanged, so the caller gets the parser's own exception.
            throw sneakyThrow(e);
        }
        return mgtVirDirOutput;
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
