/*
 * Stand-in for the contact-sync SDK's contact manager (com.chinamobile.icloud, not served): holds
 * the retry setting, under which a failed request to the sync server is tried once more.
 */
package com.chinamobile.icloud.im.sync.platform;

public class ContactManager {
    private static final ContactManager INSTANCE = new ContactManager();

    private volatile boolean retry = true;

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public boolean isRetry() {
        return retry;
    }
}
