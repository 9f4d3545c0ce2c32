/*
 * Stand-in for the OLD API's /softUpdate calls (see OldApi): the newest client version (data
 * old.version) and the local database's update (data old.dataUpdate: version and script, served
 * by OldApi at /qhmccClient/dataUpdate/<version>.sql).
 */
package standin.old;

import com.google.gson.JsonObject;

public final class SoftUpdate {
    private SoftUpdate() {
    }

    public static JsonObject versionUpgradeInfo(OldApi.Call call) {
        JsonObject version = OldApi.section(call.server, "version");
        JsonObject out = OldApi.ok();
        for (String key : version.keySet()) {
            out.add(key, version.get(key));
        }
        return out;
    }

    /** url of the update script when the server's data version is newer than the client's */
    public static JsonObject dataUpdate(OldApi.Call call) {
        JsonObject update = OldApi.section(call.server, "dataUpdate");
        JsonObject out = OldApi.ok();
        String version = OldApi.text(update, "version");
        if (!version.isEmpty() && compare(version, call.param("version")) > 0) {
            out.addProperty("version", version);
            out.addProperty("url", call.baseUrl() + "/qhmccClient/dataUpdate/" + version + ".sql");
        }
        return out;
    }

    private static int compare(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }
}
