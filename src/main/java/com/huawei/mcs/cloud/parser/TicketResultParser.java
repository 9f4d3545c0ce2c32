/*
 * Parses ticket-response XML into a TicketResult in one flat pass that does not track nesting.
 * error_code and msg go on the result, and a data tag creates the TicketData that later st,
 * user_id and expires tags fill. There is no catch, so any exception from the parser propagates
 * out of parseXmlString.
 */
package com.huawei.mcs.cloud.parser;

import android.text.TextUtils;

import com.huawei.mcs.custom.ticket.data.TicketData;
import com.huawei.mcs.custom.ticket.data.TicketResult;
import com.huawei.mcs.util.kxml2.io.KXmlParser;

import java.io.StringReader;

public class TicketResultParser extends AbstractXmlPullParser<TicketResult>
{
    @Override
    public TicketResult parseXmlString(String strXML)
    {
        TicketResult instance = null;

        KXmlParser xpp = new KXmlParser();
        xpp.setInput(new StringReader(strXML));

        int eventType;

        eventType = xpp.getEventType();

        // Holds the TicketData of the most recent data tag. The st, user_id and expires values are
        // written to it, so those tags must come after data in the document.
        TicketData ticketData = null;

        while (eventType != KXmlParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                case KXmlParser.START_DOCUMENT:
                    instance = new TicketResult();
                    break;
                case KXmlParser.START_TAG:
                {
                    String nodeName = xpp.getName();

                    if (TextUtils.equals("error_code", nodeName))
                    {
                        instance.errorCode = xpp.nextText();
                    }
                    else if (TextUtils.equals("msg", nodeName))
                    {
                        instance.msg = xpp.nextText();
                    }
                    else if (TextUtils.equals("data", nodeName))
                    {
                        // A second data tag replaces instance.data with a new object.
                        ticketData = new TicketData();
                        instance.data = ticketData;
                    }
                    else if (TextUtils.equals("st", nodeName))
                    {
                        ticketData.st = xpp.nextText();
                    }
                    else if (TextUtils.equals("user_id", nodeName))
                    {
                        // The user_id text is stored in the id field.
                        ticketData.id = xpp.nextText();
                    }
                    else if (TextUtils.equals("expires", nodeName))
                    {
                        ticketData.expires = xpp.nextText();
                    }
                }
                default:
                    break;
            }

            eventType = xpp.next();
        }
        return instance;
    }

}
