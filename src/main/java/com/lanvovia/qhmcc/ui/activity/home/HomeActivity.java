/*
 * Hosts the home screen's menu bar and tab fragments, and runs the background work tied to it: a
 * PushClient, registration with pushAgent, and server requests. Each onStart calls refresh, which
 * tries a silent login with the last stored mobile and password, syncs device info, and now and
 * then checks for upgrades. handleMessage reacts to incoming messages by their what code. It shows
 * prompt or ad dialogs, passes session events to a StateHandler, or finishes the silent login.
 * That last step uses savedMobile and savedPassword, which autoLogin sets. The back key goes first
 * to the current fragment, then to the main tab, and only then asks before leaving.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.service.pushservice.PushClient;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.common.StateHandler;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.home.ad.AdMessage;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.FragmentCallback;
import com.lanvovia.qhmcc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.MyMobileFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ActivityResultListener;
import com.lanvovia.qhmcc.ui.activity.home.listener.HomeSettings;
import com.lanvovia.qhmcc.ui.activity.home.listener.QueryShowListener;
import com.lanvovia.qhmcc.ui.activity.home.prompt.bean.PromptInfo;
import com.lanvovia.qhmcc.ui.activity.login.callback.PwdLoginCallback;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.activity.message.config.MessageConfig;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.bean.SessionEvent;
import com.lanvovia.qhmcc.ui.session.LoginSession;
import com.lanvovia.qhmcc.ui.route.SchemeUtils;
import com.lanvovia.qhmcc.ui.widget.menu.Menu;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DeviceInfo;
import com.lanvovia.qhmcc.utils.DialogUtils;

import java.util.Date;
import java.util.Iterator;

/**
 * Home screen hosting the tab fragments. It also implements the AOEPushListener callbacks, so the activity
 * itself is passed as the listener when pushAgent registers.
 */
public class HomeActivity extends BaseFragmentActivity implements com.cmcc.aoe.push.AOEPushListener, FragmentCallback {
    /**
     * Built by initPushService, which onCreate calls, and built again after a silent login;
     * onDestroy stops whichever instance the field holds last.
     */
    public PushClient pushClient;
    Dialog adDialog;
    Dialog promptDialog;
    /**
     * The most recent exit confirmation from the back key; its cancel and confirm listeners both
     * receive this activity.
     */
    Dialog exitDialog = null;
    private HomeSettings homeSettings;
    private StateHandler stateHandler;
    private QueryShowListener queryShowListener;
    private TextView dialogText;
    /**
     * Filled by autoLogin only when the user is not logged in; the 10005 branch of handleMessage
     * stores the login only when both these and savedPassword are non-empty.
     */
    private String savedMobile;
    private String savedPassword;
    /**
     * Only PromptInfo messages whose type equals this value open the prompt dialog; all other
     * types are dropped.
     */
    private static String promptShowType = "1";
    public com.cmcc.aoe.push.AOEPushAgent pushAgent = new com.cmcc.aoe.push.AOEPushAgent();
    /**
     * Registered in onCreate only when the user is already logged in, so it may never be
     * registered; onDestroy tolerates that.
     */
    BroadcastReceiver messageReceiver = new MessageReceiver(this);

    /**
     * Passes this activity as the listener, so the asynchronous outcome arrives in onRegister;
     * only the immediate codes -3 and -2 produce a toast here, and other return values are silent.
     */
    private void registerPush() {
        int result = pushAgent.register(getApplicationContext(), "YOUR_AOE_APP_ID", this);
        if (result == -3) {
            Toast.makeText(this, "注册出错:无网络", Toast.LENGTH_LONG).show();
        }else if (result == -2) {
            Toast.makeText(this, "注册出错:不支持无IMEI或MAC地址的手机终端", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int result;
        // Only request code 1 with result code 10 is handled; data must then be non-null and carry
        // a postData extra, whose bytes are sent through pushAgent, and the later outcome arrives
        // in onDataSent.
        if (requestCode == 1 && resultCode == 10) {
            String postData = data.getStringExtra("postData");
            result = this.pushAgent.sendData("YOUR_AOE_APP_ID", postData.getBytes());
            if (result == -4) {
                Toast.makeText(this, "没有注册，不能发送上行数据", Toast.LENGTH_LONG).show();
            } else if (result == -1) {
                Toast.makeText(this, "发送上行数据出错", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the menu bar exists before setupMenu, the push client is built before
        // registration, and homeSettings is created here because refresh, run from onStart after
        // onCreate, reads its last check time.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_old);
        LinearLayout layout = (LinearLayout) findViewById(R.id.home_menu_layout);
        this.menuBar = new Menu(layout, this);
        setupMenu();
        handleNewIntent(getIntent());
        initPushService();
        registerMessageReceiver();
        this.homeSettings = new HomeSettings(this.handler);
        registerPush();
    }

    @Override
    protected void onDestroy() {
        // Each unregister has its own try, so a receiver that was never registered (for example,
        // user not logged in at onCreate) cannot stop the other from being released.
        super.onDestroy();
        this.pushClient.stop();
        try {
            unregisterReceiver(this.messageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterResultReceiver();
        } catch (Exception e2) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; back is always consumed, and the exit dialog
        // appears only when dispatchBack reports that nothing else took it.
        if (keyCode == 4) {
            if (!dispatchBack()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.exit_title_old), getString(R.string.exit_message_old), getString(R.string.exit_cancel_old), getString(R.string.exit_confirm_old));
                confirmDialog.setCancelListener(new ExitCancelListener(this));
                confirmDialog.setConfirmListener(new ExitConfirmListener(this));
                this.exitDialog = DialogUtils.showConfirmDialog(this, confirmDialog);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries the server's show state on each resume, but only for a logged-in user; replies
        // go to a fresh QueryShowListener built on the activity handler.
        if (MainApplication.getInstance().isLoggedIn()) {
            requestShowState();
            requestShowState();
        }
    }

    /**
     * Casts every fragment in the support manager to ActivityResultListener, so each fragment
     * attached here must implement it or the loop throws; login results use request and result
     * code 0 with null data.
     */
    private void dispatchResultToFragments(LoginUserBean loginUser, int requestCode, int resultCode, Intent data) {
        Iterator iterator = getSupportFragmentManager().getFragments().iterator();
        while (iterator.hasNext()) {
            ((ActivityResultListener) iterator.next()).onActivityResult(loginUser, requestCode, resultCode, data);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // A PromptInfo payload opens the prompt dialog only if its type matches
            // promptShowType; content and flag go to showPromptDialog.
            case 102: {
                PromptInfo promptInfo = (PromptInfo) msg.obj;
                String value = promptInfo.getType();
                if (promptShowType.equals(value)) {
                    showPromptDialog(promptInfo.getContent(), promptInfo.getFlag());
                }
            }
                return;
            case 277:
                // An AdMessage payload opens the ad dialog with its image URL and click-through
                // link.
                AdMessage adMessage = (AdMessage) msg.obj;
                showAdDialog(adMessage.getImageUrl(), adMessage.getLinkUrl());
             return;
            case 10003:
                // The event is stored on the application even when ignored. Types that are empty
                // or "1" stop there. Any other type creates the StateHandler once and reuses it.
                // Type "2" first calls onListLoaded(null) on the first MyMobileFragment found. For
                // example, type "3" goes straight to handle, while "2" refreshes that fragment and
                // then calls handle.
                if (msg.obj != null && (msg.obj instanceof SessionEvent)) {
                    MainApplication.getInstance().sessionEvent = (SessionEvent) msg.obj;
                    String tpyeKey = MainApplication.getInstance().sessionEvent.getType();
                    if (!(TextUtils.isEmpty(tpyeKey) || tpyeKey.equals("1"))) {
                        if (this.stateHandler == null) {
                            this.stateHandler = new StateHandler(this);
                        }
                        if (tpyeKey.equals("2")) {
                            for (Fragment fgment : getSupportFragmentManager().getFragments()) {
                                if (fgment instanceof MyMobileFragment) {
                                    ((BaseFragment) fgment).onListLoaded(null);
                                    break;
                                }
                            }
                        }
                        this.stateHandler.handle(MainApplication.getInstance().sessionEvent, false);
                    }
                }
                break;
            case 10005:
                // Completes the silent login only when autoLogin left both credentials set. The
                // user gets the stored mobile and password and login state 1, and is saved.
                // Fragments are told, device info is synced, and initPushService builds a new
                // PushClient from the current application values.
                if (msg.obj != null && (msg.obj instanceof LoginUserBean)) {
                    LoginUserBean user = (LoginUserBean) msg.obj;
                    if (!TextUtils.isEmpty(this.savedMobile) && !TextUtils.isEmpty(this.savedPassword)) {
                        user.setMobile(this.savedMobile);
                        user.setSecretPwd(this.savedPassword);
                        user.setClientLoginState(1);
                        LoginUserStore.getInstance(this).saveUser(user);
                        dispatchResultToFragments(user, 0, 0, null);
                        syncDeviceInfo();
                        initPushService();
                      break;
                    }
                }
                break;
        }
    }

    private void initPushService() {
        // Stores the display's pixel width and height in the "mobile_resolution" preferences with
        // a synchronous commit. It then builds the PushClient from that size, the user's mobile
        // and area, and device identifiers. Push options are applied before start is called.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        SharedPreferences.Editor editor = getSharedPreferences("mobile_resolution", MODE_PRIVATE).edit();
        editor.putInt("width", screenWidth);
        editor.putInt("height", screenHeight);
        editor.commit();
        this.pushClient = new PushClient(this, screenWidth, screenHeight, MainApplication.getInstance().getMobile2(), MainApplication.getInstance().getUserAreaNum2(), DeviceInfo.getDeviceId(), DeviceInfo.getSubscriberId(), DeviceInfo.getSystemVersion(), DeviceInfo.getDeviceModel(), "cn", MessageConfig.getInstance(this).getClientOptions());
        this.pushClient.applyOptions(MessageConfig.getInstance(this).getPushOptions());
        this.pushClient.start();
    }

    private void autoLogin() {
        // When not logged in and both the last mobile and its stored password are non-empty,
        // buildParam fills the login template with the mobile, the password and an empty string,
        // and the method returns without notifying fragments. In every other case fragments get
        // the current login user at once.
        if (!MainApplication.getInstance().isLoggedIn()) {
            Logger.d("HomeActivity", "========is not login===============");
            this.savedMobile = LoginUserStore.getInstance(this).getLastMobile();
            if (!TextUtils.isEmpty(this.savedMobile)) {
                this.savedPassword = LoginUserStore.getInstance(this).getPassword(this.savedMobile);
                if (!TextUtils.isEmpty(this.savedPassword)) {
                    RequestSender.send(this, NetworkUtils.buildParam("jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"pwdLogin\",\"m\":\"@1\",\"p\":\"@2\",\"deviceCode\":\"@3\",\"ipaddress\":\"@4\"},\"dynamicDataNodeName\":\"pwdLogin_node\"}]", this.savedMobile, this.savedPassword, ""), new PwdLoginCallback(this.handler));
                    return;
                }
            }
        }
        dispatchResultToFragments(MainApplication.getInstance().getLoginUser(), 0, 0, null);
    }

    private void checkUpgrade() {
        // homeSettings handles the reply and also keeps the last check time that refresh compares
        // against.
        RequestSender.send(this, "jsonParam=[{\"dynamicURI\":\"/softUpdate\",\"dynamicParameter\":{\"method\":\"versionUpgradeInfo\"},\"dynamicDataNodeName\":\"softUpdate_Node\"}]", this.homeSettings);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible; the time check inside refresh limits how
        // often the upgrade check repeats.
        refresh(false);
    }

    public void refresh(boolean isHard) {
        // Login and device sync run on every call; only the upgrade check and the database-check
        // service are gated by network and time.
        autoLogin();
        syncDeviceInfo();
        if (NetworkUtils.isNetworkAvailable()) {
            long t = new Date().getTime();
            // Check at most every 15 minutes unless forced
            if (this.homeSettings.getLastCheckTime() + 900000 < t || isHard) {
                this.homeSettings.setLastCheckTime(t);
                checkUpgrade();
                // setPackage limits the implicit service intent to this app's own package.
                startService(new Intent("com.lanvovia.qhmcc.checkdb.action").setPackage(getPackageName()));
            }
        }
    }

    /**
     * Sends the user to the launcher instead of finishing this activity. FLAG_ACTIVITY_NEW_TASK is
     * needed to start the home task.
     */
    final void goHome() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.HOME");
        startActivity(intent);
    }

    private boolean dispatchBack() {
        // Returns false only when the current fragment does not consume back and the tag is
        // "MAIN". For example, a null tag skips the fragment lookup, opens the main tab and
        // returns true.
        boolean consume = false;
        String tag = LoginSession.getInstance().getCurrentTag();
        if (tag != null) {
            BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
            if (baseFragment != null) {
                consume = baseFragment.onBackPressed();
            }
        }
        if (!consume && !"MAIN".equals(tag)) {
            openTab(MainFragment.class.getName());
            consume = true;
        }
        return consume;
    }

    private void requestShowState() {
        // Each call replaces queryShowListener with a new listener on the same handler.
        this.queryShowListener = new QueryShowListener(this.handler);
        RequestSender.send(this, "jsonParam=[{\"dynamicURI\":\"/smsPwdLogin\",\"dynamicParameter\":{\"method\":\"queryShow\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"smsPwdLogin_node\"}]", this.queryShowListener);
    }

    private void registerMessageReceiver() {
        // Checked once, from onCreate; if the user logs in later, this activity instance does not
        // register the receiver.
        if (MainApplication.getInstance().isLoggedIn()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.qhmcc.message_refresh");
            registerReceiver(this.messageReceiver, filter);
        }
    }

    final void syncDeviceInfo() {
        // Runs DeviceSyncTask with the current mobile, and only for a logged-in user.
        if (MainApplication.getInstance().isLoggedIn()) {
            new DeviceSyncTask(this).execute(new String[]{MainApplication.getInstance().getMobile2()});
        }
    }

    private void showAdDialog(String bmUrl, String link) {
        // Sized to 75% of the display width and 56% of its height, for example 810 by 1075 on a
        // 1080 by 1920 screen, with 1075.2 truncated. The image loads only for a non-empty URL,
        // but the click listener gets the link either way. dialogText is shared with the prompt
        // dialog and points at whichever was built last.
        this.adDialog = new Dialog(this, R.style.home_ad_dialog_old);
        this.adDialog.setContentView(R.layout.dialog_home_ad_old);
        ImageView img = (ImageView) this.adDialog.findViewById(R.id.ad_dialog_image);
        ImageButton close = (ImageButton) this.adDialog.findViewById(R.id.dialog_close_button);
        this.dialogText = (TextView) this.adDialog.findViewById(R.id.dialog_text);
        Window window = this.adDialog.getWindow();
        window.setWindowAnimations(R.style.home_dialog_anim_old);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        params.height = (int) (((double) display.getHeight()) * 0.56d);
        params.width = (int) (((double) display.getWidth()) * 0.75d);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        close.setOnClickListener(new AdCloseListener(this));
        if (!TextUtils.isEmpty(bmUrl)) {
            ImageLoader.getInstance().displayImage(bmUrl, img);
        }
        img.setOnClickListener(new AdClickListener(this, link));
        this.adDialog.show();
    }

    private void showPromptDialog(String content, String flag) {
        // Uses the same 75% by 56% sizing as the ad dialog and formats content into the prompt
        // text. The status title is shown only when flag is "0", otherwise it keeps the layout's
        // default visibility. flag must be non-null because equals is called on it.
        this.promptDialog = new Dialog(this, R.style.home_prompt_dialog_old);
        this.promptDialog.setContentView(R.layout.dialog_home_prompt_old);
        Button closeComfirm = (Button) this.promptDialog.findViewById(R.id.prompt_confirm_button);
        ImageButton closeBtn = (ImageButton) this.promptDialog.findViewById(R.id.dialog_close_button);
        this.dialogText = (TextView) this.promptDialog.findViewById(R.id.dialog_text);
        TextView statusTitle = (TextView) this.promptDialog.findViewById(R.id.prompt_status_title);
        Window window = this.promptDialog.getWindow();
        window.setWindowAnimations(R.style.home_dialog_anim_old);
        WindowManager.LayoutParams params = window.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        params.height = (int) (((double) display.getHeight()) * 0.56d);
        params.width = (int) (((double) display.getWidth()) * 0.75d);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        this.dialogText.setText(String.format(getResources().getString(R.string.home_prompt_text_old), new Object[]{content}));
        if (flag.equals("0")) {
            statusTitle.setVisibility(View.VISIBLE);
            statusTitle.setText(String.format(getResources().getString(R.string.home_prompt_status_text_old), new Object[0]));
        }
        closeBtn.setOnClickListener(new PromptCloseListener(this));
        closeComfirm.setOnClickListener(new PromptConfirmListener(this));
        this.promptDialog.show();
    }

    // Opens an app scheme link, a web page, or an activity given by class name
    void openUrl(String url) {
        if (url.startsWith("qhmcc://")) {
            startActivity(new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(url)));
        } else if (!url.startsWith("http") && !url.startsWith("https")) {
            if (url.startsWith("com")) {
                String className = SchemeUtils.getClassName(url);
                Bundle params = SchemeUtils.getParams(url);
                if (!TextUtils.isEmpty(className)) {
                    SchemeUtils.launch(this, className, params, true, -1);
                }
            }
        } else {
            WebViewLauncher.open(this, url, false, true, false);
        }
    }

    @Override
    public void onUnregister(int result) {
        if (result == 0) {
            Toast.makeText(this, "成功注销", Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this, "注销失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPushStateSet(int result) {
        if (result == 0) {
            Toast.makeText(this, "Push状态设置成功", Toast.LENGTH_LONG).show();
        } else if (result == -6) {
            Toast.makeText(this, "超时", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Push状态设置失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onTagSet(int result) {
        if (result == 0) {
            Toast.makeText(this, "Tag设置成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Tag设置失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRegister(int result, String token) {
        if (result == 0) {
            Logger.print("token = ", token);
        }
    }

    @Override
    public void onDataSent(int result, byte[] srvData) {
        if (result == 0) {
            Toast.makeText(this, "上行数据发送成功", Toast.LENGTH_LONG).show();
        } else if (result == -5) {
            Toast.makeText(this, "发送队列满", Toast.LENGTH_LONG).show();
        } else if (result == -6) {
            Toast.makeText(this, "超时", Toast.LENGTH_LONG).show();
        } else if (result == -7) {
            Toast.makeText(this, "消息超过 2k", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "上行数据发送失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDataReceived(int result, byte[] srvData) {
        if (result == 0) {
            new String(srvData);
            Toast.makeText(this, "收到服务器发送的下行数据 ", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "服务器发送的下行数据接收失败", Toast.LENGTH_LONG).show();
    }
}
