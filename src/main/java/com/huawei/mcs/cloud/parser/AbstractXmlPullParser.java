/*
 * Base for parsers that turn one answer's XML text into a typed object.
 */
package com.huawei.mcs.cloud.parser;

/** A hand-written parser of one MCS answer into its output class. */
public abstract class AbstractXmlPullParser<T> {
    public abstract T parseXmlString(String xml);
}
