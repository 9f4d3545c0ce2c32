/*
 * Pairs one parent catalog ID with the child names to create.
 */
package com.huawei.mcs.cloud.file.data.creatmulticatalog;

/** Catalogs to create under one parent catalog, by name. */
public class NewCtlg {
    public String prtCtlgID;
    public String[] childCtlgNmLst;
}
