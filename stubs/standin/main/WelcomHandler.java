/*
 * MAIN API stand-in, WelcomHandler: the start's bottom menu and privacy policy, from data "app".
 */
package standin.main;

import com.google.gson.JsonObject;

public final class WelcomHandler {
    private WelcomHandler() {
    }

    /** The bottom menu: {"menuList": [ {title, jumpUrl, defaultImageUrl, selectedImageUrl} x5 ]}. */
    public static JsonObject queryPageInfo(MainCall call) {
        return MainCall.ok(call.app().get("menu"));
    }

    /** The privacy policy: {title, content}. */
    public static JsonObject queryPrivacyPolicy(MainCall call) {
        return MainCall.ok(call.app().get("privacy"));
    }
}
