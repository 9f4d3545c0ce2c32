/*
 * Plain holder of a ticket reply: an error code, a message and the ticket data.
 */
package com.huawei.mcs.custom.ticket.data;

/** The answer to a ticket request. */
public class TicketResult {
    public String errorCode;
    public String msg;
    public TicketData data;
}
