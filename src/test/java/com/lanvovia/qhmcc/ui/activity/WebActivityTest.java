/*
 * Drives WebActivity from three entry points: a home floor click routed by AdapterEventHandler, a
 * long press on an image in the page, and the bridge's upPic photo upload. The page is never
 * rendered. The tests read the WebView's shadow for loaded URLs, headers and clients, and answer
 * the activity's dialogs and activity results by hand. choose clicks a labelled button in
 * whichever dialog was shown last.
 */
package com.lanvovia.qhmcc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.WebPage;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.util.GsonUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.StandInServerRule;

/** The web screen: opened from a home floor with the login cookie; its title bar and buttons. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aWebFloorOpensItsPageWithTheLoginCookie() throws Exception {
        WebPage.startLoggedIn(server.server(), "13800000001");
        // This is the token the start renewed, which the floor page must carry both as a header
        // and as a cookie.
        String token = (String) PreferencesUtils.get(app, "logincookie", "");
        // The floor is parsed with the app's Gson as a server response would be. jumpType "1"
        // makes it a web page, and isLogin "1" makes it need the login.
        HomeFloorResponse.IndexFloorInfoBean floor = new GsonUtils().getGson().fromJson(
                "{\"title\":\"流量专区\",\"jumpType\":\"1\",\"isLogin\":\"1\",\"jumpUrl\":\"https://www.portal.example/flow.html\"}",
                HomeFloorResponse.IndexFloorInfoBean.class);
        new AdapterEventHandler().handleFloorClick(new View(app), floor);
        // The click starts WebActivity through the application. Its Intent is taken from the
        // application's queue and used to build the activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = WebPage.open(next);
        WebView page = WebPage.view(web.findViewById(R.id.web_relative));
        assertEquals("https://www.portal.example/flow.html", WebPage.waitForLoad(page, "https:"));
        assertEquals(token, shadowOf(page).getLastAdditionalHttpHeaders().get("USER_TOKEN"));
        // The cookie is set for the page's host, with the token wrapped in double quotes.
        assertEquals("USER_TOKEN=\"" + token + "\"", CookieManager.getInstance().getCookie("https://www.portal.example/"));

        // the page's title, up to its "_", is the screen's title
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "流量专区_移动吧");
        assertEquals("流量专区", ((TextView) web.findViewById(R.id.web_title)).getText().toString());

        web.findViewById(R.id.refresh).performClick();
        // The refresh button reloads once, the service button loads Config.onlineServiceUrl, and
        // the back button finishes the screen.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        web.findViewById(R.id.cus_server).performClick();
        assertEquals(Config.onlineServiceUrl, WebPage.waitForLoad(page, Config.onlineServiceUrl));
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }

    /** Clicks the button of the latest dialog that has the text. */
    static void choose(String text) {
        // Searches the dialog's content view. get(0) throws when no view has the text.
        View box = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        box.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void aLongPressOnAnImageSavesItToTheGallery() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = WebPage.open("https://www.portal.example/poster.html");
        WebView page = WebPage.view(web.findViewById(R.id.web_relative));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG turned into a data URL becomes the hit-test result, as if the pressed element
        // were that image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The long press runs with external storage reported as mounted and opens a dialog whose
        // "图片保存" button starts the save.
        shadowOf(page).getOnLongClickListener().onLongClick(page);
        choose("图片保存");
        // The toast appears once the save has finished. The insert into the external images URI
        // shows the image went to the gallery.
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null, 30000);
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(web.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void aPagesPhotoIsPickedAndUploadedToItsAddress() throws Exception {
        WebPage.startLoggedIn(server.server(), "13800000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebActivity web = WebPage.open("https://www.portal.example/avatar.html");
        WebView page = WebPage.view(web.findViewById(R.id.web_relative));

        // The upload address is the server's dispatcher URL. upPic opens its choice dialog through
        // the UI thread, which idle runs.
        WebPage.bridge(page).upPic(server.server().baseUrl() + "/qhmcc_client/actionDispatcher.do");
        WebPage.idle();
        choose("从相册中选择");
        Intent pick = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 40x30 PNG in the cache directory is handed back as the chosen file's URI.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        String answer = WebPage.waitForLoad(page, "javascript:UploadSuccess(");
        // The server keeps the upload on the first account as a JPEG data URL and answers with a
        // userImage path ending in that account's phone, which reaches the page through
        // UploadSuccess(...).
        JsonObject account = server.server().data().getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertTrue(account.get("picUrl").getAsString().startsWith("data:image/jpeg;base64,"));
        assertTrue(answer, answer.contains("/qhmcc_client/userImage/" + account.get("phone").getAsString()));
    }
}
