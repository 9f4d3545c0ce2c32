/*
 * Stand-in for the carrier's contact-sync server that the contact-sync SDK
 * (com.chinamobile.icloud ContactSyncManager) talks to. JSON in, JSON out, under /contacts/; every
 * call carries the session, a sign-in token (AuthnApi) or a cloud session's token (CloudApi, as the
 * cloud SDK's contact backup sends it), and is answered result_code 0 when the token is no account's:
 *   auth      {session}            result_code 1 and userId (the account's phone)
 *   upload    {session, contacts}  keeps the contacts as the account's "backupContacts" in the data and
 *                                  answers how many were added, updated and deleted (matched by
 *                                  name, else first number) as serverAddIds/serverUpdateIds/serverDeleteIds
 *   download  {session}            the account's contacts
 *   count     {session}            how many contacts the account has
 * A contact is {name, phones: [...]}.
 */
package standin.contacts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;
import standin.authn.AuthnApi;
import standin.cloud.CloudApi;

public final class ContactsApi implements StandInServer.Route {

    @Override
    public void register(StandInServer server, HttpServer http) {
        http.createContext("/contacts/", exchange -> {
            JsonObject in = AuthnApi.readJson(exchange);
            String call = exchange.getRequestURI().getPath().substring("/contacts/".length());
            String session = in.has("session") && !in.get("session").isJsonNull() ? in.get("session").getAsString() : null;
            String phone = AuthnApi.phoneOf(server, session);
            JsonObject out = new JsonObject();
            synchronized (server) {
                phone = phone != null ? phone : CloudApi.phoneOf(server, session);
                JsonObject account = AuthnApi.account(server, phone);
                out.addProperty("result_code", account == null ? 0 : 1);
                if (account != null) {
                    answer(server, call, in, account, out);
                }
            }
            AuthnApi.reply(exchange, out);
        });
    }

    private static void answer(StandInServer server, String call, JsonObject in, JsonObject account, JsonObject out) {
        JsonArray stored = account.has("backupContacts") ? account.getAsJsonArray("backupContacts") : new JsonArray();
        switch (call) {
            case "auth":
                out.addProperty("userId", account.get("phone").getAsString());
                break;
            case "upload":
                JsonArray uploaded = in.has("contacts") ? in.getAsJsonArray("contacts") : new JsonArray();
                Map<String, JsonElement> before = new HashMap<>();
                for (JsonElement c : stored) {
                    before.put(key(c.getAsJsonObject()), c.getAsJsonObject().get("phones"));
                }
                int added = 0;
                int updated = 0;
                for (JsonElement c : uploaded) {
                    String key = key(c.getAsJsonObject());
                    if (!before.containsKey(key)) {
                        added++;
                    } else if (!String.valueOf(before.get(key)).equals(String.valueOf(c.getAsJsonObject().get("phones")))) {
                        updated++;
                    }
                    before.remove(key);
                }
                account.add("backupContacts", uploaded);
                server.save();
                out.addProperty("serverAddIds", added);
                out.addProperty("serverUpdateIds", updated);
                out.addProperty("serverDeleteIds", before.size());
                break;
            case "download":
                out.add("contacts", stored);
                break;
            case "count":
                out.addProperty("count", stored.size());
                break;
            default:
                out.addProperty("result_code", 0);
        }
    }

    /** What matches a contact: its name, else its first number. */
    private static String key(JsonObject contact) {
        if (contact.has("name") && !contact.get("name").isJsonNull()) {
            return contact.get("name").getAsString();
        }
        JsonArray phones = contact.getAsJsonArray("phones");
        return phones == null || phones.size() == 0 ? "" : phones.get(0).getAsString();
    }
}
