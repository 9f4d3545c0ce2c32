package com.lanvovia.qhmcc.jsinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.WebPage;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.PayResultActivity;
import com.lanvovia.qhmcc.ui.activity.ScanResultActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.alipay.PayResult;
import com.siysoft.zxing.QRCodeScanActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServerRule;

/** The JavaScript bridge (window.AndroidWebView), called as a page calls it, and what the page gets back. */
@RunWith(RobolectricTestRunner.class)
public class AndroidJsInterfaceTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();
    private WebActivity web;
    private WebView page;
    private AndroidJsInterface bridge;

    private void openPage() {
        web = WebPage.open("https://www.portal.example/page.html");
        page = WebPage.view(web.findViewById(R.id.web_relative));
        bridge = WebPage.bridge(page);
    }

    @After
    public void shareSucceedsAgain() {
        Platform.outcome = Platform.Outcome.COMPLETE;
    }

    private Intent nextStarted() throws InterruptedException {
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void navigationCallsOpenPagesScreensAndTheBrowser() throws Exception {
        WebPage.startLoggedIn(server.server(), "13800000001");
        openPage();
        assertEquals("4.1", bridge.getVersion());

        bridge.jumpNative("{\"jumpUrl\":\"https://www.portal.example/next.html\",\"isLogin\":\"1\",\"jumpType\":\"1\"}");
        assertEquals("https://www.portal.example/next.html", WebPage.waitForLoad(page, "https://www.portal.example/next"));
        assertEquals(PreferencesUtils.get(app, "logincookie", ""), shadowOf(page).getLastAdditionalHttpHeaders().get("USER_TOKEN"));
        bridge.jumpNative("{\"jumpUrl\":\"msgcenter\",\"isLogin\":\"0\",\"jumpType\":\"0\"}");
        assertEquals("com.lanvovia.qhmcc.ui.activity.MessageCenterActivity", nextStarted().getComponent().getClassName());
        PreferencesUtils.put(app, "login", false);
        bridge.jumpNative("{\"jumpUrl\":\"https://www.portal.example/mine.html\",\"jumpType\":\"1\"}");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://www.portal.example/mine.html", login.getStringExtra("url"));

        bridge.NavBrowserurl("https://www.portal.example/outside.html");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.portal.example/outside.html", browser.getDataString());

        bridge.hideNav();
        WebPage.idle();
        assertEquals(View.GONE, web.findViewById(R.id.lin_toolbar).getVisibility());
        bridge.showNav();
        WebPage.idle();
        assertEquals(View.VISIBLE, web.findViewById(R.id.lin_toolbar).getVisibility());
        bridge.back();
        assertTrue(web.isFinishing());
    }

    @Test
    public void deviceInfoAndTheLocationAnswerThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPage();
        bridge.deviceInfo();
        String info = WebPage.waitForLoad(page, "javascript:deviceInfoCallback(");
        assertEquals("robolectric", JsonParser.parseString(argument(info)).getAsJsonObject().get("model").getAsString());

        // the location client hears the device's GPS (Robolectric's location manager)
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        bridge.getCurrentLocation();
        WebPage.idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.617);
        fix.setLongitude(101.778);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        AppHost.waitFor(() -> {
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            return WebPage.lastLoaded(page).startsWith("javascript:currentLocation('{");
        }, 10000);
        String located = WebPage.lastLoaded(page);
        assertEquals(36.617, Double.parseDouble(JsonParser.parseString(argument(located)).getAsJsonObject().get("latitude").getAsString()), 0.01);
    }

    /** The single quoted argument of a javascript: call. */
    private static String argument(String call) {
        return call.substring(call.indexOf("('") + 2, call.lastIndexOf("')"));
    }

    @Test
    public void theContactPickerAndTheScannerAnswerThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPage();
        bridge.communicate("1");
        assertEquals(true, PreferencesUtils.get(app, "communicate_type", false));
        Intent picker = nextStarted();
        assertEquals(CommunicateActivity.class.getName(), picker.getComponent().getClassName());
        Robolectric.buildActivity(CommunicateActivity.class, picker).get().sendSelectedContact("13800000002", "张三");
        assertEquals("javascript:showPhone('13800000002','张三')", WebPage.waitForLoad(page, "javascript:showPhone("));

        bridge.scanQRCode();
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(QRCodeScanActivity.class,
                scan.putExtra(QRCodeScanActivity.EXTRA_CODE, "https://www.portal.example/scanned.html")).create().get();
        shadowOf(web).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("https://www.portal.example/scanned.html", WebPage.waitForLoad(page, "https://www.portal.example/scanned"));
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("data", "A1234"));
        Intent code = nextStarted();
        assertEquals(ScanResultActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("A1234", code.getStringExtra("code"));
    }

    @Test
    public void aSharedPageTellsThePageHowTheShareWent() throws Exception {
        openPage();
        bridge.shareNative("{\"shareTitle\":\"流量红包\",\"shareUrl\":\"https://www.portal.example/gift.html\",\"navShare\":false}");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("javascript:shareCallback('{\"status\":\"1\",\"platform\":\"Wechat\",\"message\":\"分享成功！\"}')",
                WebPage.waitForLoad(page, "javascript:shareCallback("));

        // a share for the title bar's button waits for it; a cancel is told too
        bridge.shareNative("{\"shareTitle\":\"积分商城\",\"navShare\":true}");
        Platform.outcome = Platform.Outcome.CANCEL;
        ShadowAlertDialog.reset();
        web.findViewById(R.id.share).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("javascript:shareClick()", WebPage.waitForLoad(page, "javascript:shareClick"));
        shadowOf(panel).clickOnItem(5);
        assertEquals("javascript:shareCallback('{\"status\":\"2\",\"platform\":\"ShortMessage\",\"message\":\"取消分享！\"}')",
                WebPage.waitForLoad(page, "javascript:shareCallback("));
    }

    @Test
    public void payingEndsOnThePayResultScreen() throws Exception {
        openPage();
        // WeChat answers unpaid: no result comes back
        bridge.wxpay("{\"pay\":{\"appid\":\"wx0001\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx201410272009395522657a690389285100\",\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}");
        WebPage.idle();
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Alipay cannot be reached from here: the SDK's answer is a failure
        bridge.zhfpay("{\"pay\":\"app_id=2015052600090779&biz_content=%7B%22total_amount%22%3A%220.01%22%7D&sign=x\"}");
        Intent result = nextStarted();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("-1", result.getStringExtra("result_type"));
        PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.pay_failed), ((TextView) shown.findViewById(R.id.pay_result_title)).getText().toString());
    }

    @Test
    public void payResultCodes() {
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={\"alipay_trade_app_pay_response\":{}}").getResultStatus());
        assertEquals("8000", new PayResult("resultStatus={8000};memo={处理中};result={}").getResultStatus());
        assertNull(new PayResult("").getResultStatus());
        for (String[] type : new String[][]{{"0", "pay_success"}, {"1", "pay_processing"}}) {
            PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class,
                    new Intent(app, PayResultActivity.class).putExtra("result_type", type[0])).setup().get();
            assertEquals(app.getString(app.getResources().getIdentifier(type[1], "string", app.getPackageName())),
                    ((TextView) shown.findViewById(R.id.pay_result_title)).getText().toString());
        }
    }

    @Test
    public void malformedJsonFromThePageDoesNothing() throws Exception {
        openPage();
        bridge.jumpNative("{jumpUrl:");
        for (Runnable call : new Runnable[]{() -> bridge.wxpay("pay=1"), () -> bridge.zhfpay("[1"), () -> bridge.shareNative("{'a'")}) {
            try {
                call.run();
                fail("the page's call should fail");
            } catch (JsonParseException expected) {
                // the page's script gets the exception
            }
        }
        bridge.wxpay("");
        bridge.shareNative("{}");
        WebPage.idle();
        assertEquals("https://www.portal.example/page.html", WebPage.lastLoaded(page));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
