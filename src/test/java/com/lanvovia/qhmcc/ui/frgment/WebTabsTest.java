package com.lanvovia.qhmcc.ui.frgment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.WebPage;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.util.PreferencesUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServerRule;

/** The menu's web tabs: the tab's page with the login cookie, share, reload, online service. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aWebTabShowsTheMenusPageAndItsButtonsWork() throws Exception {
        String url = "https://www.portal.example/shop/index.html";
        // The menu is edited before the login and main screen start, so the list they fetch
        // already carries this URL; index 2 is the third item, the same one clicked below and
        // found under fragment tag "2".
        server.server().data().getAsJsonObject("app").getAsJsonObject("menu").getAsJsonArray("menuList").get(2)
                .getAsJsonObject().addProperty("jumpUrl", url);
        WebPage.startLoggedIn(server.server(), "13800000001");
        // getNextStartedActivity consumes the intent the login started, so MainActivity is built
        // exactly as the app launched it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup menu = main.findViewById(R.id.menubottomlayout);
        ViewGroup items = (ViewGroup) menu.getChildAt(0);
        // Menu items fill in asynchronously; clicking before the third label reads the shop title
        // could hit a different or empty item.
        AppHost.waitFor(() -> "移动商城".equals(((TextView) items.getChildAt(2).findViewById(R.id.txt)).getText().toString()), 10000);
        items.getChildAt(2).performClick();
        AppHost.waitFor(() -> tab(main) != null && tab(main).getView() != null, 30000);
        ShopFragment shop = (ShopFragment) tab(main);
        WebView page = WebPage.view(shop.getView().findViewById(R.id.web_relative));
        assertEquals(url, WebPage.waitForLoad(page, url));
        // The page request must carry the stored login cookie as its USER_TOKEN header; with no
        // cookie stored both sides are the empty string.
        assertEquals(PreferencesUtils.get(app, "logincookie", ""), shadowOf(page).getLastAdditionalHttpHeaders().get("USER_TOKEN"));
        assertEquals("移动商城", ((TextView) shop.getView().findViewById(R.id.title)).getText().toString());

        // a link on the tab's page opens the web screen
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.portal.example/item.html");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://www.portal.example/item.html", link.getStringExtra("url"));

        shop.getView().findViewById(R.id.share).performClick();
        assertEquals("javascript:shareClick()", WebPage.waitForLoad(page, "javascript:"));
        // After dialog item 1 is chosen, the last load is still the share call.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("javascript:shareClick()", WebPage.lastLoaded(page));
        shop.getView().findViewById(R.id.refresh).performClick();
        assertEquals(url, WebPage.waitForLoad(page, url));
        shop.getView().findViewById(R.id.cus_server).performClick();
        assertEquals(Config.onlineServiceUrl, WebPage.waitForLoad(page, Config.onlineServiceUrl));

        // logged out, online service asks for the login first
        PreferencesUtils.put(app, "login", false);
        shop.getView().findViewById(R.id.cus_server).performClick();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Menu tabs are looked up by their position as the tag, so "2" is the third item's fragment.
     */
    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("2");
    }
}
