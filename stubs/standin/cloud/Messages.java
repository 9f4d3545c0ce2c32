/*
 * Part of the cloud stand-in (CloudApi): the message backup's calls, kept per user in data
 * "cloud": users.<phone>.msgs [{msgID, snd, rcv, drct (1 received, 2 sent), t (yyyyMMddHHmmss),
 * txt, mType}]. A message's contact is its other party: the sender of one received, the receiver
 * of one sent.
 *   addMsg          stores the uniMsg; one held already (same parties, direction, time and text)
 *                   is not stored again and is answered with its msgID and deduplicate 1
 *   getMsgContacts  the conversations, one a contact, the latest first: the number of messages,
 *                   the time and text of the latest
 *   getUniMsg       the messages with the contact given (all without one), oldest first
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

final class Messages {
    private static final String[] FIELDS = {"snd", "rcv", "drct", "t", "txt", "mType"};

    private Messages() {
    }

    static String answer(StandInServer server, JsonObject user, Element root) {
        if (!user.has("msgs")) {
            user.add("msgs", new JsonArray());
        }
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonElement m : user.getAsJsonArray("msgs")) {
            msgs.add(m.getAsJsonObject());
        }
        msgs.sort(Comparator.comparing(m -> m.get("t").getAsString()));
        switch (root.getTagName()) {
            case "addMsg":
                return add(server, user.getAsJsonArray("msgs"), msgs, CloudApi.child(root, "uniMsg"));
            case "getMsgContacts": {
                Map<String, List<JsonObject>> byContact = new LinkedHashMap<>();
                for (int i = msgs.size() - 1; i >= 0; i--) {
                    byContact.computeIfAbsent(contact(msgs.get(i)), k -> new ArrayList<>()).add(msgs.get(i));
                }
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, List<JsonObject>> c : byContact.entrySet()) {
                    JsonObject latest = c.getValue().get(0);
                    sb.append("<msgContact><MSISDN>").append(CloudApi.escape(c.getKey())).append("</MSISDN><msgType>")
                            .append(latest.get("mType").getAsString()).append("</msgType><msgNum>").append(c.getValue().size())
                            .append("</msgNum><unReadMsgNum>0</unReadMsgNum><maxTime>").append(latest.get("t").getAsString())
                            .append("</maxTime><msgCtnt>").append(CloudApi.escape(latest.get("txt").getAsString()))
                            .append("</msgCtnt><msgCtntType>0</msgCtntType></msgContact>");
                }
                return CloudApi.result("0", "", "<array length=\"" + byContact.size() + "\">" + sb + "</array>");
            }
            default: {
                String contact = CloudApi.text(root, "contact");
                StringBuilder sb = new StringBuilder();
                int count = 0;
                for (JsonObject m : msgs) {
                    if (contact == null || contact.isEmpty() || contact.equals(contact(m))) {
                        count++;
                        sb.append("<uniMsg><msgID>").append(m.get("msgID").getAsString()).append("</msgID>");
                        for (String field : FIELDS) {
                            sb.append('<').append(field).append('>').append(CloudApi.escape(m.get(field).getAsString()))
                                    .append("</").append(field).append('>');
                        }
                        sb.append("</uniMsg>");
                    }
                }
                return CloudApi.result("0", "", "<uniMsgSet><count>" + count + "</count><unrdMsgSum>0</unrdMsgSum><msgLst>"
                        + sb + "</msgLst></uniMsgSet>");
            }
        }
    }

    private static String add(StandInServer server, JsonArray stored, List<JsonObject> msgs, Element uniMsg) {
        JsonObject msg = new JsonObject();
        for (String field : FIELDS) {
            String value = CloudApi.text(uniMsg, field);
            if (value == null || value.isEmpty()) {
                return CloudApi.result(CloudApi.BAD_REQUEST, "uniMsg without " + field, "");
            }
            msg.addProperty(field, value);
        }
        for (JsonObject held : msgs) {
            JsonObject same = held.deepCopy();
            same.remove("msgID");
            if (same.equals(msg)) {
                return added(held.get("msgID").getAsString(), 1);
            }
        }
        msg.addProperty("msgID", UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        stored.add(msg);
        server.save();
        return added(msg.get("msgID").getAsString(), 0);
    }

    private static String added(String msgID, int deduplicate) {
        return CloudApi.result("0", "", "<addMsgRt><msgID>" + msgID + "</msgID><deduplicate>" + deduplicate
                + "</deduplicate></addMsgRt>");
    }

    private static String contact(JsonObject msg) {
        return msg.get("2".equals(msg.get("drct").getAsString()) ? "rcv" : "snd").getAsString();
    }
}
