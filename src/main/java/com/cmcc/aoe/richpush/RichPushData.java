/*
 * Carries one rich message between ServiceImplement, MessageStore and the message box; it is
 * Serializable so that it can travel in a Bundle to the detail page.
 */
package com.cmcc.aoe.richpush;

import java.io.Serializable;

/**
 * A rich (picture and text) push message: its id, the page that shows it, and its title and arrival
 * time for the message box.
 */
public class RichPushData implements Serializable {
    /**
     * A fixed id, so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    public String msgId;
    public String url;
    public String title;
    public long time;
}
