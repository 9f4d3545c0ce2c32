/*
 * Plain holder of the upload task ID, the redirection URL and the created contents.
 */
package com.huawei.mcs.cloud.msg.data.addmsg;

/** Where the attachment of a stored message is to be uploaded. */
public class Upld {
    public String uploadTaskID;
    public String redirectionUrl;
    public NewContentIDList newContentIDList;
}
