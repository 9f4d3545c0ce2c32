/*
 * Runs the new Home and Mine tabs of MainActivity against the "qhmcc.mainApi" data. start seeds a
 * saved session on the server and in the preferences, then builds MainActivity from the intent the
 * start page produces. The list helpers wait for the server's data to arrive and lay each
 * RecyclerView out at full height, so item() and gridItem() can find any row among the children.
 * nextStarted pops the application's started intents in order, so each call sees the next screen
 * the app opened. HomeCloudBackupTest reuses start, gridItem, nextStarted and clickDialogButton.
 */
package com.lanvovia.qhmcc.ui.frgment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovia.qhmcc.AppHost;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.ItemCommonMineTitleBinding;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgGridBinding;
import com.lanvovia.qhmcc.databinding.ItemMineFrgGridBinding;
import com.lanvovia.qhmcc.databinding.ItemMineFrgHeadBinding;
import com.lanvovia.qhmcc.ui.activity.LoginActivity;
import com.lanvovia.qhmcc.ui.activity.MainActivity;
import com.lanvovia.qhmcc.ui.activity.MessageCenterActivity;
import com.lanvovia.qhmcc.ui.activity.PayResultActivity;
import com.lanvovia.qhmcc.ui.activity.ScanResultActivity;
import com.lanvovia.qhmcc.ui.activity.SetPassWordActivity;
import com.lanvovia.qhmcc.ui.activity.WebActivity;
import com.lanvovia.qhmcc.ui.activity.communicate.CommunicateActivity;
import com.lanvovia.qhmcc.ui.widget.ColorArcProgressBar;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.siysoft.zxing.QRCodeScanActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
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

/** The Home and Mine tabs from the app's start, against the stand-in server's account data. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.mainApi");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app; with a phone, as that user, whose saved session the start page renews. */
    public static MainActivity start(StandInServerRule server, String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        if (phone != null) {
            // The token-to-phone entry is written under the server's lock. The preferences mark
            // the app as logged in with the same token, so the start page can renew that session.
            synchronized (server.server()) {
                JsonObject sessions = new JsonObject();
                sessions.addProperty("saved-token", phone);
                server.server().data().getAsJsonObject("app").add("sessions", sessions);
            }
            PreferencesUtils.put(app, "login", true);
            PreferencesUtils.put(app, "logincookie", "saved-token");
        }
        // Cleared for every start, with or without a phone, so the start goes through the start
        // page to MainActivity.
        PreferencesUtils.put(app, "first_start", false);
        Intent main = AppHost.throughStartPage();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The Home list once the server's floors are in, laid out whole. */
    static RecyclerView homeList(MainActivity main) throws InterruptedException {
        // The Home fragment is tagged "0". The adapter holding more than one item means the
        // server's floors have arrived.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        RecyclerView list = home.getView().findViewById(R.id.home_list);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 30000);
        layOut(list);
        return list;
    }

    /** The Mine tab opened, its list once the account's figures are in. */
    static RecyclerView mineList(MainActivity main) throws InterruptedException {
        // The fifth child of the bottom bar opens Mine, whose fragment is tagged "4". The fragment
        // is waited for because it is added after the click.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.menubottomlayout)).getChildAt(0);
        tabs.getChildAt(4).performClick();
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("4") != null, 30000);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.mine_list);
        // Each poll lays the list out again. The "1280" figure appearing means the account's
        // figures have been bound.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && layOut(list).contains("1280"), 30000);
        return list;
    }

    /** Lays the list out whole (all its items as children) and gives its texts. */
    static List<String> layOut(RecyclerView list) {
        // Exact 1080 by 60000 specs make the RecyclerView bind every item as a child instead of
        // only a screenful. item() looks at children only, so it depends on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return texts(list);
    }

    /** The texts of the visible text views in the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Both GONE and INVISIBLE views return nothing, and so does their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a view that is not a group runs no
        // iteration.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The value that a figure bar of the Home strip draws. */
    static Object figure(MainActivity main, int bar) {
        try {
            // The value is read from the bar's private field, because the bar only draws it. Any
            // reflective failure is turned into an AssertionError.
            Field value = ColorArcProgressBar.class.getDeclaredField("surplusFlowValue");
            value.setAccessible(true);
            return value.get(main.findViewById(bar));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits up to 30000 ms for a started intent, then consumes it. Successive calls therefore
     * return successive starts.
     */
    static Intent nextStarted(Application app) throws InterruptedException {
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 30000);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The item of the list bound by that binding class and showing the title (any, if null). */
    static View item(RecyclerView list, Class<?> bindingClass, String title) {
        // Returns the first child whose binding is of the given class and whose visible texts
        // include the title. A null title matches any such child. If nothing matches, an
        // AssertionError fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (bindingClass.isInstance(binding) && (title == null || texts(list.getChildAt(i)).contains(title))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + title);
    }

    /** The grid item with the title, once the list, laid out again, shows it (floors and figures come in apart). */
    static View gridItem(RecyclerView list, String title) throws InterruptedException {
        // The list is laid out again on each poll, so a floor that arrives after the figures still
        // becomes a child.
        AppHost.waitFor(() -> layOut(list).contains(title), 30000);
        return item(list, ItemHomeFrgGridBinding.class, title);
    }

    @Test
    public void homeShowsTheAccountsFiguresAndAFloorOpensItsTarget() throws Exception {
        MainActivity main = start(server, "13800000001");
        RecyclerView list = homeList(main);
        // The waits use the exact formatted strings the bars hold.
        AppHost.waitFor(() -> "1.50G".equals(figure(main, R.id.bar1)), 30000);
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.home_user_phone)).getText().toString());
        assertEquals("56.30元", figure(main, R.id.bar2));

        gridItem(list, "消息中心").performClick();
        // Each floor click is checked against the next started intent. The link floor must open
        // WebActivity with the floor's address as the url extra.
        assertEquals(MessageCenterActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        gridItem(list, "流量查询").performClick();
        Intent web = nextStarted(app);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/flow/index.html", web.getStringExtra("url"));
        AppHost.waitFor(() -> "上拉有惊喜".equals(((TextView) main.findViewById(R.id.footer_head_tv)).getText().toString()), 30000);

        // pulled down: the figures again, and the pop-up ad, which opens its page
        synchronized (server.server()) {
            // The balance is changed on the server before the pull, so the refresh must show the
            // new 20.00 figure.
            AuthnApi.account(server.server(), "13800000001").addProperty("balance", "20.00");
        }
        // The finger lands on a grid item rather than the banner.
        pull(main.findViewById(R.id.smartLayout), gridItem(list, "流量查询"));
        AppHost.waitFor(() -> adImage() != null, 30000);
        AppHost.waitFor(() -> "20.00元".equals(figure(main, R.id.bar2)), 30000);
        adImage().performClick();
        assertEquals("https://portal.example/act/popup.html", nextStarted(app).getStringExtra("url"));
    }

    /** The image of the pop-up ad shown, or null. */
    static View adImage() {
        // Returns the image of the first dialog that is still showing and contains an img view.
        // Dialogs that were shown and then dismissed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.img) != null) {
                return dialog.findViewById(R.id.img);
            }
        }
        return null;
    }

    /**
     * A finger on the item pulling the layout's content down (off the banner, which takes a
     * finger that lands on it while it turns a page).
     */
    static void pull(View layout, View item) {
        int[] at = new int[2];
        int[] itemAt = new int[2];
        layout.getLocationInWindow(at);
        item.getLocationInWindow(itemAt);
        // y is the item's top relative to the layout, plus 10, so the finger starts inside the
        // item. For example, a layout at 200 and an item at 900 give y = 710, with moves to 1100
        // and 1500 and the finger lifted at 1500.
        int y = itemAt[1] - at[1] + 10;
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + 390}, {MotionEvent.ACTION_MOVE, y + 790},
                {MotionEvent.ACTION_UP, y + 790}}) {
            // All four events share one down time and the fixed x of 100.
            MotionEvent e = MotionEvent.obtain(t, t, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void everyFloorTypeOfTheDataIsRenderedAndAnUnknownOneSkipped() throws Exception {
        synchronized (server.server()) {
            JsonObject unknown = new JsonObject();
            // An unknown floor type is appended to the server's floors. Rendering must skip it and
            // still show the others.
            unknown.addProperty("floorType", "HomeCellStyle99");
            server.server().data().getAsJsonObject("app").getAsJsonObject("home").getAsJsonArray("indexFloorInfo").add(unknown);
        }
        RecyclerView list = homeList(start(server, null));
        List<String> rendered = new ArrayList<>();
        // Collects binding class names in order of first appearance. Rows without a binding are
        // ignored.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (binding != null && !rendered.contains(binding.getClass().getSimpleName())) {
                rendered.add(binding.getClass().getSimpleName());
            }
        }
        // the 13 floor types of the data, in their order; titled floors add a title row
        assertEquals(List.of("ItemHomeFrgAdbannerBinding", "ItemHomeRollAdvBinding", "ItemHomeFrgGridBinding",
                "ItemHomeThreeAdvBinding", "ItemHomeFrgFourAdvBinding", "ItemHomeOneAdvBinding", "ItemCommonTitleBinding",
                "ItemHomeFrgOneTwoAdvBinding", "ItemHomeFrgLikeOneBinding", "ItemHomeFrgLikeTwoBinding",
                "ItemHomeFrgLikeThreeBinding", "ItemHomeFrgImageCarouselBinding"), rendered);
        // The count covers every adapter item, title rows included.
        assertEquals(28, list.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutAFloorThatNeedsLoginOpensTheLogin() throws Exception {
        MainActivity main = start(server, null);
        RecyclerView list = homeList(main);
        // Logged out, the header shows the home_tip string in place of a phone.
        assertEquals(main.getString(R.string.home_tip), ((TextView) main.findViewById(R.id.home_user_phone)).getText().toString());

        // A floor that needs login opens LoginActivity, carrying the floor's target url. The
        // recharge floor opens WebActivity directly, and the message button also leads to login.
        gridItem(list, "流量查询").performClick();
        Intent login = nextStarted(app);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("https://portal.example/flow/index.html", login.getStringExtra("url"));
        gridItem(list, "充值交费").performClick();
        assertEquals(WebActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        main.findViewById(R.id.home_msg).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void mineShowsTheAccountsFiguresAndStoresAnUploadedAvatar() throws Exception {
        // Permissions are granted before the start, so the avatar flow can go on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(server, "13800000001");
        RecyclerView list = mineList(main);
        assertTrue(texts(list).containsAll(List.of("13800000001", "3星", "48.00", "56.30", "1.50", "GB", "1280", "常用服务")));

        // the avatar: a picture from the gallery
        ((ItemMineFrgHeadBinding) DataBindingUtil.getBinding(item(list, ItemMineFrgHeadBinding.class, null))).avatarImage.performClick();
        // Choosing the gallery option starts a GET_CONTENT request. The file is written first so
        // the result can point at it.
        clickDialogButton("从相册中选择");
        File picture = new File(app.getFilesDir(), "me.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwTjsDAAI1AWaKkkQyAAAAAElFTkSuQmCC"));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // Started-for-result intents are skipped until the gallery request arrives.
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) { // after the main screen's permission request
            pick = shadowOf(main).getNextStartedActivityForResult().intent;
        }
        // The picture's file URI is returned as the result. The app uploads it, and the server
        // records picUrl on the account.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        JsonObject account = AuthnApi.account(server.server(), "13800000001");
        AppHost.waitFor(() -> account.has("picUrl"), 30000);
    }

    @Test
    public void mineFloorsOpenTheirScreensClearTheCacheAndLogOut() throws Exception {
        MainActivity main = start(server, "13800000001");
        RecyclerView list = mineList(main);
        item(list, ItemMineFrgGridBinding.class, "修改密码").performClick();
        Intent setPassword = nextStarted(app);
        assertEquals(SetPassWordActivity.class.getName(), setPassword.getComponent().getClassName());
        // The set-password screen is opened with selectState 1.
        assertEquals(1, setPassword.getIntExtra("selectState", 0));
        item(list, ItemMineFrgGridBinding.class, "通讯录").performClick();
        assertEquals(CommunicateActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        item(list, ItemMineFrgGridBinding.class, "清除缓存").performClick();
        assertEquals("没有缓存文件可以清理了", ShadowToast.getTextOfLatestToast());

        // Logging out must clear the login preference and empty the server's app sessions. The
        // header must then show the login prompt without any of the account's figures.
        item(list, ItemCommonMineTitleBinding.class, "退出登录").performClick();
        clickDialogButton(main.getString(R.string.dialog_confirm));
        AppHost.waitFor(() -> !PreferencesUtils.isLoggedIn(app), 30000);
        synchronized (server.server()) {
            assertEquals(0, server.server().data().getAsJsonObject("app").getAsJsonObject("sessions").size());
        }
        // the logged-out header keeps none of the account's figures
        AppHost.waitFor(() -> layOut(list).contains("请登录") && Collections.disjoint(layOut(list), List.of("56.30", "48.00", "1280")), 30000);
    }

    @Test
    public void aScannedTextAndAScannedLinkLandOnTheirScreens() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(server, "13800000001");
        // Text that contains a link lands on ScanResultActivity. The link becomes the first
        // ClickableSpan, and clicking it starts a screen with that address as the url extra. A
        // bare address goes straight to WebActivity.
        Intent result = scan(main, "会员卡 详见 http://portal.example/card.html");
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        ScanResultActivity shown = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        TextView text = shown.findViewById(R.id.eq_content);
        assertEquals("会员卡 详见 http://portal.example/card.html", text.getText().toString());
        Spanned spans = (Spanned) text.getText();
        spans.getSpans(0, spans.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals("http://portal.example/card.html", nextStarted(app).getStringExtra("url"));

        Intent web = scan(main, "https://portal.example/act/scan.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/act/scan.html", web.getStringExtra("url"));
    }

    /** Taps the scan button; the scanner stand-in reads the code; gives the screen then opened. */
    private Intent scan(MainActivity main, String code) throws InterruptedException {
        main.findViewById(R.id.home_scan).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScanActivity.class.getName(), open.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(QRCodeScanActivity.class,
                new Intent(open).putExtra(QRCodeScanActivity.EXTRA_CODE, code)).create().get();
        shadowOf(main).receiveResult(open, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return nextStarted(app);
    }

    @Test
    public void thePayResultShowsSuccessProcessingOrFailure() throws Exception {
        start(server, "13800000001");
        // Pairs of result_type and expected title, read two at a time: "0" maps to success, "1" to
        // processing and "-1" to failure.
        String[] titles = {"0", app.getString(R.string.pay_success), "1", app.getString(R.string.pay_processing),
                "-1", app.getString(R.string.pay_failed)};
        for (int i = 0; i < titles.length; i += 2) {
            Bundle result = new Bundle();
            result.putString("result_type", titles[i]);
            // The ARouter route starts PayResultActivity with the bundle. Its title must match the
            // pair's second entry.
            ARouter.getInstance().build("/activity/payresult").with(result).navigation();
            PayResultActivity shown = Robolectric.buildActivity(PayResultActivity.class, nextStarted(app)).setup().get();
            assertEquals(titles[i + 1], ((TextView) shown.findViewById(R.id.pay_result_title)).getText().toString());
        }
    }

    static void clickDialogButton(String text) {
        // Searches the latest dialog's decor view for a view whose text equals this exactly.
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        button.performClick();
    }

    /**
     * Depth-first search that returns the first match. The loop stops as soon as a child returns
     * one.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }
}
