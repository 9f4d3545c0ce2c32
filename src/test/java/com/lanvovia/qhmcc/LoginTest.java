package com.lanvovia.qhmcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessageOp;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.mcs.base.config.McsConfig;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse.IndexFloorInfoBean.FloorDetailListBean;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;
import com.lanvovia.qhmcc.ui.activity.ChangePassWordActivity;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.ResetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.SetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServerRule;
import standin.authn.AuthnApi;

/** Login, logout and passwords, from the start as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen after a later start, and the login screen opened from the Home tab. */
    private LoginActivity openLoginFromHome(MainActivity[] main) throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        main[0] = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        MainActivity m = main[0];
        AppHost.waitFor(() -> m.findViewById(R.id.home_left) != null, 30000);
        m.findViewById(R.id.home_left).performClick();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private static void passwordLogin(LoginActivity login, String phone, String password) throws Exception {
        if (!login.findViewById(R.id.rem_pd_iv).isSelected()) {
            login.findViewById(R.id.rem_pd_lay).performClick();
        }
        login.findViewById(R.id.psw_login).performClick();
        EditText[] edits = AppHost.views(login, EditText.class);
        edits[0].setText(phone);
        edits[1].setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void passwordLoginShowsTheLoggedInHomeTab() throws Exception {
        MainActivity[] main = new MainActivity[1];
        LoginActivity login = openLoginFromHome(main);
        passwordLogin(login, "13800000001", "123456");
        AppHost.waitFor(login::isFinishing, 30000);
        assertTrue(PreferencesUtils.isLoggedIn(app));
        TextView phone = main[0].findViewById(R.id.home_user_phone);
        AppHost.waitFor(() -> "13800000001".equals(phone.getText().toString()), 30000);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLoginFromHome(new MainActivity[1]);
        passwordLogin(login, "13800000001", "654\"321"); // a quote stays part of the password
        AppHost.waitFor(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertFalse(login.isFinishing());
        assertFalse(PreferencesUtils.isLoggedIn(app));
    }

    /** A saved session of the account, as a former login left it. */
    private void loggedIn(String phone) {
        synchronized (server.server()) {
            JsonObject sessions = new JsonObject();
            sessions.addProperty("saved-token", phone);
            server.server().data().getAsJsonObject("app").add("sessions", sessions);
        }
        PreferencesUtils.put(app, "login", true);
        PreferencesUtils.put(app, "logincookie", "saved-token");
        PreferencesUtils.put(app, "mobile", phone);
    }

    private String password(String phone) {
        synchronized (server.server()) {
            return AuthnApi.account(server.server(), phone).get("password").getAsString();
        }
    }

    /** Opens a screen by its path, as a server jump does, and returns it. */
    private <T extends Activity> T open(Activity from, String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras).navigation(from);
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 30000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void logoutFromTheHomeTabReturnsToTheLoggedOutState() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        loggedIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        TextView phone = main.findViewById(R.id.home_user_phone);
        AppHost.waitFor(() -> "13800000001".equals(phone.getText().toString()), 30000);
        String token = (String) PreferencesUtils.get(app, "logincookie", "");
        ACache.get(app).put("communicate", "{}");
        ACache.get(app).put("caimmunicate", "[]");
        McsConfig.setString("user_account", "13800000001");

        main.findViewById(R.id.home_left).performClick();
        Button confirm = AppHost.views(ShadowDialog.getLatestDialog(), Button.class)[0];
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();

        AppHost.waitFor(() -> "请登录".equals(phone.getText().toString()), 30000);
        assertFalse(PreferencesUtils.isLoggedIn(app));
        assertEquals("", PreferencesUtils.get(app, "logincookie", ""));
        synchronized (server.server()) {
            assertFalse(server.server().data().getAsJsonObject("app").getAsJsonObject("sessions").has(token));
        }
        assertNull(ACache.get(app).getAsString("communicate"));
        assertEquals("[]", ACache.get(app).getAsString("caimmunicate"));
        assertEquals("", McsConfig.get("user_account"));
        assertNull(pushAlias());
    }

    @Test
    public void forcedReloginByPushEndsTheLoginAndKeepsTheCache() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        loggedIn("13800000001");
        ACache.get(app).put("communicate", "{}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        TextView phone = main.findViewById(R.id.home_user_phone);
        AppHost.waitFor(() -> "13800000001".equals(phone.getText().toString()), 30000);

        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"resetLogin\":\"1\"}"));
        AppHost.waitFor(() -> "请登录".equals(phone.getText().toString()), 30000);
        assertEquals("", PreferencesUtils.get(app, "logincookie", ""));
        assertNull(pushAlias());
        assertEquals("{}", ACache.get(app).getAsString("communicate"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.msg_tv);
        assertTrue(message.getText().toString().contains("别的设备上登录"));
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        loggedIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        ChangePassWordActivity change = clickMineItem(main, "/activity/ChangePasswordViewController");
        EditText[] edits = AppHost.views(change, EditText.class);
        edits[0].setText("123456");
        edits[1].setText("147258");
        edits[2].setText("147258");
        change.findViewById(R.id.affirm_btn).performClick();
        AppHost.waitFor(change::isFinishing, 30000);
        assertEquals("147258", password("13800000001"));
        assertFalse(PreferencesUtils.isLoggedIn(app));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(login, "13800000001", "123456");
        AppHost.waitFor(() -> "服务密码错误".equals(ShadowToast.getTextOfLatestToast()), 30000);
        passwordLogin(login, "13800000001", "147258");
        AppHost.waitFor(login::isFinishing, 30000);
        assertTrue(PreferencesUtils.isLoggedIn(app));
    }

    /** Clicks a Mine tab item that the server lists with this jump, and returns the screen it opens. */
    private <T extends Activity> T clickMineItem(MainActivity main, String jumpUrl) throws Exception {
        FloorDetailListBean item = new Gson().fromJson("{\"title\":\"修改密码\",\"jumpType\":\"0\",\"isLogin\":\"1\","
                + "\"jumpUrl\":\"" + jumpUrl + "\"}", FloorDetailListBean.class);
        new MineAdapterEventHandler().handleFloorDetailClick(main.getWindow().getDecorView(), item);
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void mineTabPasswordItemChangesThePasswordThenAsksForLogin() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        loggedIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        SetPassWordActivity set = clickMineItem(main, "ChangePasswordViewController");
        EditText[] edits = AppHost.views(set, EditText.class);
        edits[0].setText("123456");
        edits[1].setText("147258");
        edits[3].setText("147259");
        set.findViewById(R.id.affirm_btn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        edits[3].setText("147258");
        set.findViewById(R.id.affirm_btn).performClick();
        AppHost.waitFor(set::isFinishing, 30000);
        assertEquals("147258", password("13800000001"));
        assertFalse(PreferencesUtils.isLoggedIn(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        synchronized (server.server()) {
            assertFalse(server.server().data().getAsJsonObject("app").getAsJsonObject("sessions").has("saved-token"));
        }
    }

    /** Whether the stand-in has "sent" an SMS code. */
    private boolean smsCodeSent() {
        synchronized (server.server()) {
            return server.server().data().getAsJsonObject("app").has("smsCodes");
        }
    }

    /** The code that the stand-in "sent by SMS", as the user reads it. */
    private String smsCode() {
        synchronized (server.server()) {
            JsonObject codes = server.server().data().getAsJsonObject("app").getAsJsonObject("smsCodes");
            return codes.entrySet().iterator().next().getValue().getAsJsonObject().get("code").getAsString();
        }
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity login = openLoginFromHome(new MainActivity[1]);
        login.findViewById(R.id.psw_login).performClick();
        login.findViewById(R.id.forget_pwd_tx).performClick();
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        ResetPassWordActivity reset = Robolectric.buildActivity(ResetPassWordActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText[] edits = AppHost.views(reset, EditText.class);
        edits[0].setText("630102199001011234");
        edits[1].setText("13800000001");
        reset.findViewById(R.id.get_sms).performClick();
        AppHost.waitFor(this::smsCodeSent, 30000);

        edits[2].setText("000000".equals(smsCode()) ? "111111" : "000000");
        edits[3].setText("147258");
        reset.findViewById(R.id.affirm_btn).performClick();
        AppHost.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("123456", password("13800000001"));

        edits[2].setText(smsCode());
        reset.findViewById(R.id.affirm_btn).performClick();
        AppHost.waitFor(() -> "147258".equals(password("13800000001")), 30000);
    }

    @Test
    public void setPasswordInResetModeUsesTheSmsSession() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        Bundle extras = new Bundle();
        extras.putInt("selectState", 0);
        SetPassWordActivity set = open(main, "/activity/setpassword", extras);
        EditText[] edits = AppHost.views(set, EditText.class);
        edits[0].setText("63010219850505432X");
        edits[1].setText("13800000002");
        set.findViewById(R.id.get_sms).performClick();
        AppHost.waitFor(this::smsCodeSent, 30000);
        edits[2].setText(smsCode());
        edits[3].setText("258369");
        set.findViewById(R.id.affirm_btn).performClick();
        AppHost.waitFor(() -> "258369".equals(password("13800000002")), 30000);
    }

    @Test
    public void smsCodeLoginGoesThroughTheSignInServiceAndTheTokenLogin() throws Exception {
        System.setProperty("qhmcc.authn", server.server().baseUrl());
        LoginActivity login = openLoginFromHome(new MainActivity[1]);
        EditText[] edits = AppHost.views(login, EditText.class);
        edits[0].setText("13900000000");
        login.findViewById(R.id.forget_pwd_tx).performClick();
        AppHost.waitFor(() -> "非本省移动号码，请使用本省移动号码登录".equals(ShadowToast.getTextOfLatestToast()), 30000);

        Thread.sleep(1000); // a second tap within a second is taken for a double tap
        edits[0].setText("13800000002");
        login.findViewById(R.id.forget_pwd_tx).performClick();
        AppHost.waitFor(() -> "获得验证码成功！".equals(ShadowToast.getTextOfLatestToast()), 30000);
        synchronized (server.server()) {
            edits[1].setText(server.server().data().getAsJsonObject("authn").getAsJsonObject("codes")
                    .get("13800000002").getAsString());
        }
        login.findViewById(R.id.rem_pd_lay).performClick();
        login.findViewById(R.id.login_btn).performClick();
        AppHost.waitFor(login::isFinishing, 30000);
        assertEquals("13800000002", PreferencesUtils.get(app, "mobile", ""));
        assertTrue(PreferencesUtils.isLoggedIn(app));
    }

    /** The push alias that the last alias call left (JPush answers each call with a broadcast). */
    private String pushAlias() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (JPushMessageOp.ALIAS.equals(sent.get(i).getStringExtra(JPushMessageOp.EXTRA_OP))) {
                return sent.get(i).getStringExtra(JPushMessageOp.EXTRA_ALIAS);
            }
        }
        return "none";
    }

    @Test
    public void oneKeyLoginSignsInTheSimsNumber() throws Exception {
        System.setProperty("qhmcc.authn", server.server().baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000002");
        LoginActivity login = openLoginFromHome(new MainActivity[1]);
        login.findViewById(R.id.rem_pd_lay).performClick();
        login.findViewById(R.id.one_btn).performClick();
        AppHost.waitFor(login::isFinishing, 30000);
        assertEquals("13800000002", PreferencesUtils.get(app, "mobile", ""));
        assertEquals("13800000002", pushAlias());
        synchronized (server.server()) {
            assertEquals("13800000002", server.server().data().getAsJsonObject("app").getAsJsonObject("sessions")
                    .get((String) PreferencesUtils.get(app, "logincookie", "")).getAsString());
        }
    }

    @Test
    public void loginHistoryOffersTheLatestNumbersFirst() throws Exception {
        for (String phone : new String[]{"13800000001", "13800000002", "13800000001"}) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            passwordLogin(login, phone, password(phone));
            AppHost.waitFor(login::isFinishing, 30000);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true).get();
        EditText phone = AppHost.views(login, EditText.class)[0];
        assertEquals("13800000001", phone.getText().toString());
        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        RecyclerView history = login.findViewById(R.id.history_list);
        AppHost.waitFor(() -> history.getChildCount() == 2, 30000);
        assertEquals("13800000002", ((TextView) historyRowPart(history, 1, 0)).getText().toString());
        history.getChildAt(1).performClick();
        AppHost.waitFor(() -> "13800000002".equals(phone.getText().toString()), 30000);
        assertEquals(View.GONE, history.getVisibility());

        phone.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        historyRowPart(history, 0, 1).performClick();
        assertEquals(Arrays.asList("13800000002"), PreferencesUtils.getStringList(app, "loginaccountlist"));
    }

    /** The number (0) or the clear button (1) of a login history row. */
    private static View historyRowPart(RecyclerView history, int row, int part) {
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) history.getChildAt(row)).getChildAt(0)).getChildAt(0)).getChildAt(part);
    }

    @Test
    public void agreementAndNonLocalLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] links = {R.id.red_tv, R.id.isnot_qhmove_login_tv};
        String[] urls = {Config.contractUrl, Config.NON_LOCAL_LOGIN_URL};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            Intent web = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url"));
        }
    }

    @Test
    public void loginReplaysTheJumpThatAskedForIt() throws Exception {
        PreferencesUtils.put(app, "first_start", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.throughStartPage()).setup().get();
        JumpHelperUtils.jumpTo(main, "1", "https://portal.example/portal_web/shop/index.html", "1", null);
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        passwordLogin(login, "13800000001", "123456");
        AppHost.waitFor(login::isFinishing, 30000);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/portal_web/shop/index.html", web.getStringExtra("url"));
    }

    @Test
    public void noAgreementOrAnEmptyOrShortNumberIsNotSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.rem_pd_lay).performClick();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        passwordLogin(login, "1380000", "123456");
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
