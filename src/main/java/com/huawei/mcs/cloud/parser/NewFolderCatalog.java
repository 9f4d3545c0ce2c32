/*
 * Parses a create-folder response into a NewFolderCatalogBean: the resultCode attribute of result,
 * plus the text of catalogID, catalogName and path wherever they appear. A repeated element
 * overwrites the earlier value. Any throwable is printed and the method returns null.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewFolderCatalog extends AbstractXmlPullParser<NewFolderCatalogBean> {
    private static String TAG = "NewFolderCatalog";

	// 文件以标签形式组装,与标签无关的依次跳过
	@Override
    public NewFolderCatalogBean parseXmlString(String xmlStr) {

        try {

            // Created before parsing, so a document with none of the expected tags still returns a
            // bean with default fields.
            NewFolderCatalogBean newFolderCatalog = new NewFolderCatalogBean();
            final XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xmlStr));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                switch (event) {

                    case XmlPullParser.START_TAG:

                        String tagName = parser.getName();

                        if (TextUtils.equals(tagName, "result")) {
                            String resultCode = parser.getAttributeValue(null, "resultCode");
                            if (!StringUtil.isNullOrEmpty(resultCode)) {
                                // Skipped when the attribute is empty or missing, keeping the
                                // default code.
                                newFolderCatalog.resultCode = XmlParserUtil.converInt(resultCode);
                            }
                        } else if(TextUtils.equals(tagName, "catalogID")){
                            // nextText leaves the parser on the END_TAG, which the following
                            // next() passes over.
                            newFolderCatalog.catalogID = parser.nextText();
                        } else if(TextUtils.equals(tagName, "catalogName")){
                            newFolderCatalog.catalogName = parser.nextText();
                        } else if(TextUtils.equals(tagName, "path")){
                            newFolderCatalog.path = parser.nextText();
                        }
                        break;

                    default:
                        break;
                }

                event = parser.next();
            }

            return newFolderCatalog;

        } catch (Throwable e) {
            e.printStackTrace();
            // Returns null both for a parser failure and for a conversion failure.
            return null;
        }

    }
}
