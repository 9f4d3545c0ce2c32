/*
 * Reads a disk-capacity response into a GetDiskInfoOutput. The resultCode comes from the result
 * attribute, and a DiskInfo holds the diskSize and freeDiskSize values, both converted as long.
 * The output and diskInfo are instance fields. The output is replaced on every call, but diskInfo
 * is replaced only when a diskInfo element opens, so it can still refer to the previous call's
 * object. Null or empty input yields null, and parser failures are rethrown unchanged.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.file.data.DiskInfo;
import com.huawei.mcs.cloud.file.data.getdiskinfo.GetDiskInfoOutput;
import com.huawei.tep.utils.Logger;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetDiskInfoOutputParser extends AbstractXmlPullParser<GetDiskInfoOutput>{
    private final static String TAG = "GetDiskInfoOutputParser";
    private GetDiskInfoOutput getDiskInfoOutput;
    /**
     * Keeps its value between calls; only a diskInfo start tag assigns a new one.
     */
    private DiskInfo diskInfo;
    private final static String DISKINFO = "diskInfo";
    private final static String DISKSIZE = "diskSize";
    private final static String FREEDISKSIZE = "freeDiskSize";

    @Override
    public GetDiskInfoOutput parseXmlString(String xmlStr) {
        if(TextUtils.isEmpty(xmlStr))
            return null;
        
        getDiskInfoOutput = new GetDiskInfoOutput();
        try {
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int event = parser.getEventType();
            Logger.d(TAG, "start parse");
            while (event != XmlPullParser.END_DOCUMENT) {
                // Read for every event; for non-tag events the name is null, which none of the
                // string comparisons below match.
                String tagName = parser.getName();

                switch (event) {

                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG: {
                        if ("result".equals(tagName)) {
                            // The attribute value goes straight to converInt, with no empty check
                            // first.
                            getDiskInfoOutput.resultCode= XmlParserUtil.converInt(parser.getAttributeValue(null, "resultCode"));
                        }
                        else if(DISKINFO.equals(tagName)){
                            diskInfo = new DiskInfo();
                            getDiskInfoOutput.diskInfo= diskInfo;
                        }
                        else if(FREEDISKSIZE.equals(tagName) && diskInfo != null){
                            diskInfo.freeDiskSize = XmlParserUtil.converLong(parser.nextText());
                        }
                        else if(DISKSIZE.equals(tagName) && diskInfo != null){
                            diskInfo.diskSize = XmlParserUtil.converLong(parser.nextText());
                        }
					} break;
                    default:
                        break;
                }
                event = parser.next();
            }
        } catch (Throwable e) {
            // Rethrown as is, so callers see the original parser exception type.
            throw sneakyThrow(e);
        }
        return getDiskInfoOutput;
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
