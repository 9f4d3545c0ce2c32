/*
 * Builds a GetContentInfoByTypeOutput from a disk-listing response. The resultCode comes from the
 * result attribute, and a GetDiskResult holds the parent catalog ID, the node count, a catalog
 * list and a content list. Each catalogInfo and contentInfo element is handed, with the shared
 * parser, to the new item's own parseXml. Nested objects are created when their opening tags
 * arrive, so getDiskResult must open before its children, and catalogList or contentList before
 * their items. No exception is caught here.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.cloud.file.data.CatalogInfo;
import com.huawei.mcs.cloud.file.data.ContentInfo;
import com.huawei.mcs.cloud.file.data.getcontentinfobytype.GetContentInfoByTypeOutput;
import com.huawei.mcs.cloud.file.data.getdisk.CatalogList;
import com.huawei.mcs.cloud.file.data.ContentList;
import com.huawei.mcs.cloud.file.data.getdisk.GetDiskResult;
import com.huawei.mcs.util.kxml2.io.KXmlParser;
import com.huawei.tep.utils.StringUtil;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class GetContentInfoByTypeOutputParser extends
		AbstractXmlPullParser<GetContentInfoByTypeOutput> {

	@Override
	public GetContentInfoByTypeOutput parseXmlString(String xmlStr) {
		KXmlParser parser = new KXmlParser();
		parser.setInput(new StringReader(xmlStr));
		int eventType = parser.getEventType();
		// Set at START_DOCUMENT, the first event, so it exists before any tag is handled.
		GetContentInfoByTypeOutput output = null;
		// "length" belongs to whichever list element was opened last
		boolean inContentList = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				output = new GetContentInfoByTypeOutput();
				break;
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				if (TextUtils.equals(tagName, "result")) {
					String resultCode = parser.getAttributeValue(null, "resultCode");
					if (!StringUtil.isNullOrEmpty(resultCode)) {
						// Only a non-empty attribute is converted; otherwise resultCode keeps its
						// default.
						output.resultCode = XmlParserUtil.converInt(resultCode);
					}
				} 
				else if(TextUtils.equals(tagName, "getDiskResult")){
					output.getDiskResult = new GetDiskResult();
				}
				else if(TextUtils.equals(tagName, "parentCatalogID")){
					output.getDiskResult.parentCatalogID = parser.nextText();
				}
				else if(TextUtils.equals(tagName, "nodeCount")){
					output.getDiskResult.nodeCount = XmlParserUtil.converInt(parser.nextText());
				}
				else if(TextUtils.equals(tagName, "catalogList")){
					output.getDiskResult.catalogList = new CatalogList();
					inContentList = false;
				}
				else if(TextUtils.equals(tagName, "length") && !inContentList){
					output.getDiskResult.catalogList.length = XmlParserUtil.converInt(parser.nextText());
				}
				else if(TextUtils.equals(tagName, "catalogInfo")){
					CatalogInfo info = new CatalogInfo();
					// The list is created at the first item, so a catalogList with no catalogInfo
					// keeps a null list.
					if (output.getDiskResult.catalogList.list == null)
						output.getDiskResult.catalogList.list = new ArrayList<CatalogInfo>();
					output.getDiskResult.catalogList.list.add(info);
					// The item is already in the list before it is filled; the parser is passed
					// positioned on its start tag.
					info.parseXml(parser, tagName);
				}
				else if(TextUtils.equals(tagName, "contentList")){
					output.getDiskResult.contentList = new ContentList();
					inContentList = true;
				}
				else if(TextUtils.equals(tagName, "length")){
					output.getDiskResult.contentList.length = XmlParserUtil.converInt(parser.nextText());
				}
				else if(TextUtils.equals(tagName, "contentInfo")){
					ContentInfo info = new ContentInfo();
					// As with catalogs, a contentList with no contentInfo leaves the list null.
					if (output.getDiskResult.contentList.list == null)
						output.getDiskResult.contentList.list = new ArrayList<ContentInfo>();
					output.getDiskResult.contentList.list.add(info);

					info.parseXml(parser, tagName);
				}
				break;
			}
			eventType = parser.next();
		}

		return output;
	}

}
