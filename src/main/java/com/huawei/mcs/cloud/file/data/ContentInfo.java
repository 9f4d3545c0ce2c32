/*
 * Fills a file description from XML, either through its annotations or by hand with parseXml.
 * parseXml walks forward from the element's start tag, hands an exif child to Exif.parseXml and
 * every name in FIELDS to readField, and steps past anything else. FIELDS and readField must
 * agree: a name in FIELDS but not in readField is read and dropped, and a name only in readField
 * is never reached.
 */
package com.huawei.mcs.cloud.file.data;

import com.chinamobile.mcloud.base.anno.Element;
import com.chinamobile.mcloud.base.anno.Root;
import com.huawei.mcs.cloud.Exif;
import com.huawei.mcs.cloud.parser.XmlParserUtil;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

/**
 * A file (content) of the cloud disk as an answer describes it. contentType: 1 picture, 2 audio, 3
 * video, other values documents.
 */
@Root(name = "contentInfo", strict = false)
public class ContentInfo {
    @Element(name = "contentID", required = false)
    public String contentID;
    @Element(name = "contentName", required = false)
    public String contentName;
    @Element(name = "contentSuffix", required = false)
    public String contentSuffix;
    @Element(name = "contentSize", required = false)
    public long contentSize;
    @Element(name = "contentType", required = false)
    public int contentType;
    @Element(name = "parentCatalogId", required = false)
    public String parentCatalogId;
    @Element(name = "uploadTime", required = false)
    public String uploadTime;
    @Element(name = "updateTime", required = false)
    public String updateTime;
    @Element(name = "digest", required = false)
    public String digest;
    @Element(name = "thumbnailURL", required = false)
    public String thumbnailURL;
    @Element(name = "bigthumbnailURL", required = false)
    public String bigthumbnailURL;
    @Element(name = "presentURL", required = false)
    public String presentURL;
    @Element(name = "presentLURL", required = false)
    public String presentLURL;
    @Element(name = "presentHURL", required = false)
    public String presentHURL;
    @Element(name = "fileEtag", required = false)
    public long fileEtag;
    @Element(name = "fileVersion", required = false)
    public long fileVersion;
    @Element(name = "safestate", required = false)
    public int safestate;
    @Element(name = "exif", required = false)
    public Exif exif;

    /**
     * Decides which child names are read as text; the list matches the readField branches one for
     * one.
     */
    private static final java.util.List<String> FIELDS = java.util.Arrays.asList("contentID", "contentName",
            "contentSuffix", "contentSize", "contentType", "parentCatalogId", "uploadTime", "updateTime", "digest",
            "thumbnailURL", "bigthumbnailURL", "presentURL", "presentLURL", "presentHURL", "fileEtag", "fileVersion",
            "safestate");

    /** Reads the element the parser stands on, leaving it on the end tag named element. */
    public void parseXml(KXmlParser parser, String element) {
        while (true) {
            // The first event is the start tag of element itself, which neither branch reads, so
            // the loop steps on.
            int event = parser.getEventType();
            if (event == KXmlParser.START_TAG) {
                String name = parser.getName();
                // exif is checked before FIELDS so that its nested elements are read by Exif and
                // not as fields of the content; this expects Exif.parseXml to leave the parser on
                // the exif end tag, which the next() below then passes.
                if ("exif".equals(name)) {
                    exif = new Exif();
                    exif.parseXml(parser, name);
                } else if (FIELDS.contains(name)) {
                    // nextText consumes the element's text and leaves the parser on its end tag.
                    readField(name, parser.nextText());
                }
            } else if ((event == KXmlParser.END_TAG && element.equals(parser.getName()))
                    || event == KXmlParser.END_DOCUMENT) {
                // Ending on END_DOCUMENT as well keeps a truncated answer from looping without
                // end.
                return;
            }
            parser.next();
        }
    }

    private void readField(String name, String text) {
        if ("contentID".equals(name)) {
            contentID = text;
        } else if ("contentName".equals(name)) {
            contentName = text;
        } else if ("contentSuffix".equals(name)) {
            contentSuffix = text;
        } else if ("contentSize".equals(name)) {
            // Numeric fields go through converLong or converInt, while text fields keep the raw
            // string; for example, <contentSize>2048</contentSize> gives converLong("2048").
            contentSize = XmlParserUtil.converLong(text);
        } else if ("contentType".equals(name)) {
            contentType = XmlParserUtil.converInt(text);
        } else if ("parentCatalogId".equals(name)) {
            parentCatalogId = text;
        } else if ("uploadTime".equals(name)) {
            uploadTime = text;
        } else if ("updateTime".equals(name)) {
            updateTime = text;
        } else if ("digest".equals(name)) {
            digest = text;
        } else if ("thumbnailURL".equals(name)) {
            thumbnailURL = text;
        } else if ("bigthumbnailURL".equals(name)) {
            bigthumbnailURL = text;
        } else if ("presentURL".equals(name)) {
            presentURL = text;
        } else if ("presentLURL".equals(name)) {
            presentLURL = text;
        } else if ("presentHURL".equals(name)) {
            presentHURL = text;
        } else if ("fileEtag".equals(name)) {
            fileEtag = XmlParserUtil.converLong(text);
        } else if ("fileVersion".equals(name)) {
            fileVersion = XmlParserUtil.converLong(text);
        } else if ("safestate".equals(name)) {
            safestate = XmlParserUtil.converInt(text);
        }
    }

    @Override
    public String toString() {
        // Lists only ID, name, type and size, and leaves out the URLs, digest and exif.
        return "ContentInfo [contentID=" + contentID + ", contentName=" + contentName + ", contentType=" + contentType
                + ", contentSize=" + contentSize + "]";
    }
}
