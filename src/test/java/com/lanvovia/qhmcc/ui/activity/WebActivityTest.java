package com.lanvovia.qhmcc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.WebPage;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.util.GsonUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        String token = (String) PreferencesUtils.get(app, "logincookie", "");
        HomeFloorResponse.IndexFloorInfoBean floor = new GsonUtils().getGson().fromJson(
                "{\"title\":\"流量专区\",\"jumpType\":\"1\",\"isLogin\":\"1\",\"jumpUrl\":\"https://www.portal.example/flow.html\"}",
                HomeFloorResponse.IndexFloorInfoBean.class);
        new AdapterEventHandler().handleFloorClick(new View(app), floor);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = WebPage.open(next);
        WebView page = WebPage.view(web.findViewById(R.id.web_relative));
        assertEquals("https://www.portal.example/flow.html", WebPage.waitForLoad(page, "https:"));
        assertEquals(token, shadowOf(page).getLastAdditionalHttpHeaders().get("USER_TOKEN"));
        assertEquals("USER_TOKEN=\"" + token + "\"", CookieManager.getInstance().getCookie("https://www.portal.example/"));

        // the page's title, up to its "_", is the screen's title
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "流量专区_移动吧");
        assertEquals("流量专区", ((TextView) web.findViewById(R.id.web_title)).getText().toString());

        web.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        web.findViewById(R.id.cus_server).performClick();
        assertEquals(Config.onlineServiceUrl, WebPage.waitForLoad(page, Config.onlineServiceUrl));
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }
}
