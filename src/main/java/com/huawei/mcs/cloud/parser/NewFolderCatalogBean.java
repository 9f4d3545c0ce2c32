/*
 * Plain holder, with no binding annotations, of the new folder's result code, ID, name and path.
 */
package com.huawei.mcs.cloud.parser;

/** The answer to the creation of a folder: the new catalog. */
public class NewFolderCatalogBean {
    public int resultCode;
    public String catalogID;
    public String catalogName;
    public String path;
}
