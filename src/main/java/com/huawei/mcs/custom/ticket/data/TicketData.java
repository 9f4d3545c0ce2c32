/*
 * Plain holder of one parsed ticket with its user ID and expiry, all kept as text.
 */
package com.huawei.mcs.custom.ticket.data;

/** A service ticket: the ticket (st), the user it is for and when it expires. */
public class TicketData {
    public String st;
    public String id;
    public String expires;
}
