/*
 * Stand-in for Amap's web service geocoder (restapi.amap.com, reached by the served Amap search SDK's
 * GeocodeSearch), which cannot be had here: the host points the SDK's plain-HTTP requests at this
 * server through the JVM's proxy setting (http.proxyHost/http.proxyPort), so they arrive with their
 * absolute URI, whose path the context sees.
 *   POST /v3/geocode/geo  {address, city, key, ...}  the places of the data's "amap" section whose name
 *                         holds the address or is held in it (narrowed to the city when it names a
 *                         place's city, citycode or adcode), as {status, info, infocode, count, geocodes}
 * Key and signature are not checked.
 */
package standin.amap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.StandInServer;
import standin.authn.AuthnApi;
import standin.push.PushApi;

public final class AmapApi implements StandInServer.Route {

    @Override
    public void register(StandInServer server, HttpServer http) {
        http.createContext("/v3/geocode/geo", exchange -> {
            Map<String, String> in = PushApi.params(exchange);
            JsonArray geocodes;
            synchronized (server) {
                geocodes = geocode(server.data().getAsJsonObject("amap").getAsJsonArray("places"),
                        in.getOrDefault("address", "").trim(), in.getOrDefault("city", ""));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", "1");
            out.addProperty("info", "OK");
            out.addProperty("infocode", "10000");
            out.addProperty("count", String.valueOf(geocodes.size()));
            out.add("geocodes", geocodes);
            AuthnApi.reply(exchange, out);
        });
    }

    private static JsonArray geocode(JsonArray places, String address, String city) {
        JsonArray found = new JsonArray();
        JsonArray inCity = new JsonArray();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            String name = place.get("name").getAsString();
            if (address.isEmpty() || !(name.contains(address) || address.contains(name))) {
                continue;
            }
            JsonObject geocode = place.deepCopy();
            geocode.remove("name");
            // Province, city and district only; Amap's formatted_address also carries the street
            // and number when it knows them.
            geocode.addProperty("formatted_address", place.get("province").getAsString()
                    + place.get("city").getAsString() + place.get("district").getAsString());
            found.add(geocode);
            for (String field : new String[]{"city", "citycode", "adcode"}) {
                if (!city.isEmpty() && place.get(field).getAsString().startsWith(city)) {
                    inCity.add(geocode);
                    break;
                }
            }
        }
        return inCity.size() > 0 ? inCity : found;
    }
}
