/*
 * Fills the seq field of a SuccAddMsgRt in two ways. The first continues on a parser already
 * inside an element and stops at that element's closing tag; the second parses a whole XML string.
 * The first rethrows failures unchanged, while the second prints them and returns null.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;
import android.util.Xml;

import com.huawei.mcs.cloud.msg.data.addmultimsg.SuccAddMsgRt;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class SuccAddMsgRt$$XmlBinder {

	/**
	 * The parser must be at or inside the element named tagName. The loop ends on the END_TAG with
	 * that name and leaves the parser there, so the caller's next() continues after it.
	 */
	public static void parserXml(SuccAddMsgRt obj, XmlPullParser parser, String tagName) {
		try {
			boolean isRun = true;
			int eventType = parser.getEventType();
			for (; isRun;) {
				if (eventType == XmlPullParser.START_TAG) {
					String element = parser.getName();
					if (TextUtils.equals(element, "seq")) {
						obj.seq = parser.nextText();
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					String element = parser.getName();
					if (TextUtils.equals(element, tagName)) {
						isRun = false;
					}
				}

				// Not advancing once the end tag is found keeps the parser on it for the caller.
				if (isRun) {
					eventType = parser.next();
				}
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public static SuccAddMsgRt parserXml(String xmlStr) {
		try {
			// Created at START_DOCUMENT, the first event, so the seq branch can write to it.
			SuccAddMsgRt obj = null;
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xmlStr));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					obj = new SuccAddMsgRt();

				} else if (eventType == XmlPullParser.START_TAG) {
					String tagName = parser.getName();
					if (TextUtils.equals(tagName, "seq")) {
						// If seq appears more than once, the last one wins.
						obj.seq = parser.nextText();
					}
				}
				eventType = parser.next();
			}

			return obj;
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return null;
	}

	// Rethrows checked parser exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
