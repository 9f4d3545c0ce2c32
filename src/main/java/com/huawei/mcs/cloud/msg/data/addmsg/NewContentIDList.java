/*
 * Plain holder; length is stored beside list, not computed from it.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

import java.util.List;

/** The contents created for a stored message. */
public class NewContentIDList {
    public int length;
    public List<NewContent> list;
}
