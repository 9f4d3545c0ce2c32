/*
 * Holds the contents listed in an upload answer; PutFile reads only the first entry of list.
 */
package com.huawei.mcs.cloud.trans.data.pcuploadfilerequest;

import com.huawei.mcs.cloud.trans.data.NewContent;

import java.util.List;

/** The contents an upload request created. */
public class NewContentList {
    public int length;
    public List<NewContent> list;
}
