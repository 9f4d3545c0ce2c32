/*
 * Stand-in for the OLD API's /search calls (see OldApi): the hot words (data old.hotSearch) and a
 * search of the client's pages (old.searchItems) by a word in their title, ignoring case. Items
 * are {title, link, type}: type "0" a qhmcc:// link, "1" a web page.
 */
package standin.old;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

public final class Search {
    private Search() {
    }

    public static JsonObject queryHOTSearch(OldApi.Call call) {
        JsonObject out = OldApi.ok();
        out.add("list", OldApi.array(call.server, "hotSearch"));
        return out;
    }

    public static JsonObject doSearch(OldApi.Call call) {
        String keyword = call.param("keyword").trim().toUpperCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement item : OldApi.array(call.server, "searchItems")) {
            String title = OldApi.text(item.getAsJsonObject(), "title").toUpperCase(Locale.ROOT);
            if (!keyword.isEmpty() && title.contains(keyword)) {
                found.add(item);
            }
        }
        JsonObject out = OldApi.ok();
        out.add("list", found);
        return out;
    }
}
