/*
 * A tree node whose childNodeList holds its direct children, each with its own list.
 */
package com.huawei.mcs.cloud.file.data;

/** A catalog with the catalogs under it. */
public class CatalogNode {
    public String catalogID;
    public String catalogName;
    public long dirEtag;
    public CatalogNode[] childNodeList;
}
