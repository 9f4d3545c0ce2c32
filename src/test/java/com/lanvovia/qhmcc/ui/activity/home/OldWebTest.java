/*
 * Tests the old web screen opened from the user centre, the phone book that one of its script
 * bridges opens, and the Alipay screen. setUp resets the session and signs in. The web test checks
 * the loaded page, the session cookie and the registered bridges. It then inserts a contact, calls
 * the bridge the way page script would, drives the book screen to a result, and passes that result
 * back to the web screen. The Alipay test expects the failure toast, because no payment service
 * answers.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.chinamobile.icloud.im.sync.data.ContactAccessor;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.alipay.AliPayActivity;
import com.lanvovia.qhmcc.ui.activity.linkman.ContractsActivity;
import com.lanvovia.qhmcc.ui.activity.webview.CustomWebView;
import com.lanvovia.qhmcc.ui.activity.webview.WebViewAcitivty;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.StandInServerRule;
import standin.contacts.FakeContactsProvider;

/** The OLD web page with its bridges, the phone book it opens, and Alipay, which cannot be reached here. */
@RunWith(RobolectricTestRunner.class)
public class OldWebTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() throws Exception {
        OldScreens.resetSession();
        OldScreens.signIn("13800000001", "123456");
    }

    @Test
    public void webPageTakesANumberFromThePhoneBook() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent("android.intent.action.qhmcc.VIEW", Uri.parse("qhmcc://MYMOBILE"))).setup().get();
        home.findViewById(R.id.m_faqs).performClick();
        WebViewAcitivty web = Robolectric.buildActivity(WebViewAcitivty.class, OldScreens.nextStarted(home)).setup().get();
        WebView page = ((CustomWebView) web.findViewById(R.id.webview_content)).getWebview();
        // The FAQ button must load the help page in the WebView inside CustomWebView. The page's
        // cookie must carry the SSOCookie entry, so the page gets the signed-in session.
        assertEquals("http://203.0.113.10:8082/clientwap/cjwt.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://203.0.113.10:8082/clientwap/cjwt.html").contains("SSOCookie="));
        // Every listed name must be registered as a JavaScript interface on the page's WebView.
        // The name is passed as the message, so a failure shows which one is missing.
        for (String bridge : new String[]{"business", "jumpShare", "vibrator", "nativeHelper", "zfb", "zd", "TencentPay"}) {
            assertNotNull(bridge, shadowOf(page).getJavascriptInterface(bridge));
        }

        // FakeContactsProvider is registered under the contacts authority before the insert, so
        // ContactAccessor writes into it. The contact carries two numbers, and the second one is
        // picked later.
        Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        ContactAccessor.getInstance().insert(web, new ContactAccessor.Contact(-1, "李四", Arrays.asList("13800000002", "0971-8888999")));
        // Calls openContacts on the bridge object by reflection, as page script would. The call
        // starts the book screen for a result.
        ReflectionHelpers.callInstanceMethod(shadowOf(page).getJavascriptInterface("nativeHelper"), "openContacts");
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        final ContractsActivity book = Robolectric.buildActivity(ContractsActivity.class, pick.intent).setup().get();
        final ListView list = (ListView) book.findViewById(R.id.contracts_list);
        // The list shows one row for the one contact. Clicking it opens a confirm dialog, then a
        // list of the contact's numbers. idle() runs the posted work between the steps.
        OldScreens.await(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OldScreens.idle();
        // Item 1 is the contact's second number.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        OldScreens.idle();
        // This checks the result code the book screen sets once a number is picked.
        assertEquals(8197, shadowOf(book).getResultCode());

        // Handing the book's result back to the web screen makes it call inputPhone in the page.
        // The dash is dropped from the number, so "0971-8888999" becomes "09718888999".
        shadowOf(web).receiveResult(pick.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("javascript:inputPhone('09718888999')", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void alipayCannotBeReachedAndSaysSo() throws Exception {
        final AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class).setup().get();
        // Paying any amount must end in the failure toast, because the payment service cannot be
        // reached.
        pay.pay("0.01");
        OldScreens.await(() -> pay.getString(R.string.alipay_failed_msgs).equals(ShadowToast.getTextOfLatestToast()));
    }
}
