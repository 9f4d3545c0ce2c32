/*
 * Hosts the app's five-tab bottom navigation and routes external jumps into the app. onCreate
 * registers with EventBus, shows the "logged in elsewhere" dialog when the resetlogin preference
 * is set, starts an emulator check whose result returns through simulatorHandler, and starts the
 * periodic timing service. initData builds the menu, shows any cached server menu before asking
 * the presenter for a fresh one, handles intent data, and asks for permissions. Once permissions
 * are granted and the network is up, it starts the SDKs, the update check and the screenshot
 * thumbnail. switchFragment keeps one fragment per tab, tagged by its index, and menuList supplies
 * the titles and URLs for tabs 1 to 3.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evledex.dm.DMSDK;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.request.LoginMessageEvent;
import com.lanvovia.qhmcc.bean.response.MenuResponse;
import com.lanvovia.qhmcc.bean.response.UpDataResponse;
import com.lanvovia.qhmcc.databinding.ActivityMainBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.mvp.contract.IMainContract;
import com.lanvovia.qhmcc.mvp.presenter.MainPresenter;
import com.lanvovia.qhmcc.service.TimingReServerService;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.frgment.HomeFragment;
import com.lanvovia.qhmcc.ui.frgment.MiGuFragment;
import com.lanvovia.qhmcc.ui.frgment.MineFragment;
import com.lanvovia.qhmcc.ui.frgment.ScoreFragment;
import com.lanvovia.qhmcc.ui.frgment.ShopFragment;
import com.lanvovia.qhmcc.ui.widget.menu.Menu;
import com.lanvovia.qhmcc.ui.widget.menu.MenuItem;
import com.lanvovia.qhmcc.util.CommuncateSingleton;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import ezy.boost.bean.UpDataMessageEvent;
import ezy.boost.update.ICheckAgent;
import ezy.boost.update.IUpdateChecker;
import ezy.boost.update.IUpdateParser;
import ezy.boost.update.UpdateInfo;
import ezy.boost.update.UpdateManager;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * Registered under the same router path that start2 passes to JumpHelperUtils, so navigation to
 * this screen goes through that route.
 */
@Route(path = "/activity/main")
public class MainActivity extends BaseActivity<MainPresenter, ActivityMainBinding> implements IMainContract.IMainView,
        Menu.MenuItemEvent, EasyPermissions.PermissionCallbacks {
    /**
     * Filled by MainActivity_MembersInjector when initViews runs the component injection.
     */
    @Inject
    public GsdxNetApi gsdxNetApi;

    /**
     * Created in initMenu and required by switchFragment, which calls selectItem on it, so no tab
     * can be switched before initMenu runs.
     */
    Menu bottomMenu;
    /**
     * The tab fragment fields are filled lazily by createFragment. They can still be null when the
     * FragmentManager already holds a fragment under that tag after a state restore, which is why
     * every caller checks them for null.
     */
    HomeFragment homeFragment;//首页
    MiGuFragment miguFragment;//咪咕
    ShopFragment shopFragment;//商城
    ScoreFragment scoreFragment;//积分
    MineFragment mineFragment;//我的

    /**
     * Stays null until showMenu receives a cached or fresh menu. Entry i belongs to bottom tab i,
     * and tabs 1 to 3 read their title and jump URL from it.
     */
    List<MenuResponse.MenuListBean> menuList;
    private DialogUtil dialogUtil;
    private TextView toolbarTitle;

    /**
     * All five must be granted before hasPermissions returns true and getPermissionsTask starts
     * the SDKs.
     */
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * Grouped labels, fewer than the permissions. They are joined into the request text and also
     * passed to buildPermissionText when permissions are denied.
     */
    String permissionRationales[] = new String[]{"读写手机存储权限", "手机信息权限", "通讯录权限"};
    /**
     * menuIcons and menuTitles are parallel arrays whose index is the tab position and the
     * fragment tag. initMenu loops over menuTitles.length, so menuIcons must have at least as many
     * entries.
     */
    int[] menuIcons = new int[]{R.drawable.foot_main_selector, R.drawable.foot_shop_selector, R.drawable.foot_comm_selector, R.drawable.foot_life_selector, R.drawable.foot_me_selector};
    String[] menuTitles = new String[]{"首页", "咪咕", "商城", "积分", "我的"};
    /**
     * The selected tab. onSaveInstanceState saves it, onRestoreInstanceState reads it back, and
     * reselectCurrentTab reapplies it.
     */
    int position = 0;

    /**
     * Set on the toolbar title in initData. It opens a bundled asset page through JumpHelperUtils
     * with jump type "1".
     */
    private View.OnClickListener jumpClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JumpHelperUtils.jumpTo(MainActivity.this, "1", "file:///android_asset/test.html", "0", null);
        }
    };


    /**
     * Opens this screen by router path through JumpHelperUtils, with jump type "0" and the
     * caller's bundle.
     */
    public static void start2(Context packageContext, Bundle bundle) {
        JumpHelperUtils.jumpTo(packageContext, "0", "/activity/main", "0", bundle);
    }


    /**
     * The handler is built without an explicit Looper while the activity is being constructed, so
     * it runs on the main thread and can show the emulator warning dialog there.
     */
    private Handler simulatorHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            // checkSimulator only ever sends what 0, and onDestroy removes any message still
            // pending.
            if (msg.what == 0) {
                Object[] objRet = (Object[]) msg.obj;
                if (objRet == null || objRet.length < 1) {
                    return false;
                }
                // Index 0 holds the light-sensor result and index 1 the emulator result, in the
                // order checkSimulator packs them. Either one being true is enough to show the
                // warning.
                boolean jni = (boolean) objRet[0];
                boolean java = (boolean) objRet[1];
                if (jni || java) {
                    Utils.showEmulatorWarning(MainActivity.this);
                }
            }
            return false;
        }

    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("MainActivity>>>:%s","onCreate");
        // Subscribes the two onMessageEvent handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Here the flag is cleared as soon as it is read, so the dialog appears only once per
        // flag. onMessageEvent instead clears it only when the dialog is dismissed.
        boolean islogin = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
        if (islogin) {
            Timber.d("onMessageEvent%s", "账号在别的设备上登录");
            PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
            // Created lazily and shared with onMessageEvent, so both paths reuse one dialog that
            // onRestart can dismiss.
            if (dialogUtil == null) {
                dialogUtil = new DialogUtil(this);
            }
            dialogUtil.createDialog(R.layout.dialog_layout);
            dialogUtil.showDialog("亲，您的账号在别的设备上登录，确认是否本人登录，如果不是，请登录后修改密码", 3);
        }
        checkSimulator();
        startTimingService();
    }

    /**
     * Both checks run on a new thread. The result goes back through simulatorHandler, so the
     * warning is shown on the main thread.
     */
    private void checkSimulator() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Boolean jni = Utils.isNoLightSensor(DaggerApplication.getInstance());
                Boolean java = Utils.isEmulator(DaggerApplication.getInstance());
                Timber.d("MainActivity-simulatorHint()", "是模拟器：" + jni);
                Object[] obj = {jni, java};
                Message msg = simulatorHandler.obtainMessage();
                msg.what = 0;
                msg.obj = obj;
                simulatorHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // If the flag has been cleared, either in onCreate or by the dialog's dismiss listener, an
        // open dialog is closed when the user returns to this screen.
        boolean islogin = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
        if (!islogin) {
            if (dialogUtil != null) {
                dialogUtil.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Timber.d("MainActivity>>>:%s","onDestroy");
        // The isRegistered check means unregister is called only when this activity is still
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Frees the bitmap that onScreenShot loaded.
        if (screenshot != null && !screenshot.isRecycled()) {
            screenshot.recycle();
            screenshot = null;
        }
        if (simulatorHandler != null) {
            // Drops a pending emulator result so no dialog is shown for a destroyed activity.
            simulatorHandler.removeMessages(0);
        }
        stopTimingService();
    }

    @Override
    protected void initViews() {
        // Injection sets presenter (through BaseActivity_MembersInjector) and gsdxNetApi. initData
        // calls presenter in loadCachedMenu and getPermissionsTask, so injection has to happen
        // first.
        DaggerCommonActivityComponent.builder().appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Timber.d("MainActivity>>>:%s","initViews");
        toolbarTitle = ((ActivityMainBinding) binding).jsTextView;

        // UpdateManager is configured here, before any checkUpdate call can use it.
        UpdateManager.setDebuggable(false);

        UpdateManager.setWifiOnly(false);

        // 初始化底部菜单
        initMenu();
        // 加载Menu缓存数据
        loadCachedMenu();
        // 处理外部跳转
        handleIntentData();

        // Runs after the menu and intent handling. When the request is granted, EasyPermissions
        // calls this method again through its annotation.
        getPermissionsTask();

        toolbarTitle.setOnClickListener(jumpClickListener);
    }

    @Override
    public void onBackPressed() {
        // Each handler that returns true consumes the press. The home alert wins over the mine
        // tab, and the exit dialog appears only when neither handles it.
        if (homeFragment != null && homeFragment.dismissAlertIfShowing()) return;
        if (mineFragment != null && mineFragment.handleBackPress()) return;
        Utils.showExitDialog(this);
    }

    /**
     * 初始化底部Menu
     */
    private void initMenu() {
        // Each MenuItem gets its loop index as its id, so the item index, the tab position and the
        // fragment tag all match. The first switchFragment shows position, which is 0 unless it
        // was restored.
        LinearLayout footNavigationBar = (LinearLayout) findViewById(R.id.menubottomlayout);
        bottomMenu = new Menu(footNavigationBar, this);
        for (int i = 0; i < menuTitles.length; i++) {
            MenuItem menuItem = new MenuItem(this, i);
            menuItem.setIcon(menuIcons[i]);
            menuItem.setTitle(menuTitles[i]);
            bottomMenu.addItem(menuItem);
        }
        bottomMenu.refresh();
        switchFragment(position);
    }


    /**
     * menu 事件详细
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        // Without network the tap does nothing, not even a tab change.
        if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            Utils.showToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.net_work_is_link));
            return;
        }
        MainActivity.this.position = position;
        Timber.d("MainActivity>>>:%s","选中位置：" + MainActivity.this.position);
        if (menuList == null) {
            // Asks for the menu again; the reply arrives through showMenu. Tabs 1 to 3 below still
            // need menuList, so while it is null they return without switching.
            presenter.loadWelcomePage();
        }
        Bundle bd = new Bundle();

        switch (position) {
            case 0:// 首页
                switchFragment(position);
                StatService.onEvent(MainActivity.this, "bottommenu", "首页", 1);
                break;
            case 1:// 咪咕
                // Tab i needs at least i + 1 menu entries. For example, a two-entry menu allows
                // tab 1, but tab 2 checks size() < 3 and returns.
                if (menuList == null || menuList.size() < 2) {
                    return;
                }
                if (menuList.get(1) == null) {
                    return;
                }

                StatService.onEvent(MainActivity.this, "bottommenu", menuList.get(1).getTitle(), 1);
                // Tabs 1 and 2 require login; without it the login route opens instead and the tab
                // stays unchanged.
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    switchFragment(position);
                    bd.putString("title", menuList.get(1).getTitle());
                    bd.putString("url", menuList.get(1).getJumpUrl());
                    // Arguments are set on the instance that switchFragment has just shown. After
                    // a state restore the field may still be null, and then no arguments are set.
                    if (miguFragment != null) {
                        miguFragment.setArguments(bd);
                    }
                } else {
                    ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
                }

                break;
            case 2:// 商城
                if (menuList == null || menuList.size() < 3) {
                    return;
                }
                if (menuList.get(2) == null) {
                    return;
                }
                StatService.onEvent(MainActivity.this, "bottommenu", menuList.get(2).getTitle(), 1);
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    switchFragment(position);
                    bd.putString("title", menuList.get(2).getTitle());
                    bd.putString("url", menuList.get(2).getJumpUrl());
                    if (shopFragment != null) {
                        shopFragment.setArguments(bd);
                    }
                } else {
                    ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim).navigation();
                }

                break;
            case 3:// 积分
                if (menuList == null || menuList.size() < 4) {
                    return;
                }
                if (menuList.get(3) == null) {
                    return;
                }
                StatService.onEvent(MainActivity.this, "bottommenu", menuList.get(3).getTitle(), 1);
                // Unlike tabs 1 and 2, this tab has no login check.
                switchFragment(position);
                bd.putString("title", menuList.get(3).getTitle());
                bd.putString("url", menuList.get(3).getJumpUrl());
                if (scoreFragment != null) {
                    scoreFragment.setArguments(bd);
                }
                break;
            case 4:// 我的

                // The user info is reloaded before the tab is shown.
                if (mineFragment != null) {
                    mineFragment.reloadUserInfo();
                }
                switchFragment(position);
                StatService.onEvent(MainActivity.this, "bottommenu", "我的", 1);
                break;

        }
    }

    /**
     * 判断选择tab
     */
    void reselectCurrentTab() {

        // Shows the current tab again and re-sends the menu title and URL for tabs 1 to 3. Unlike
        // onItemClick, it skips the network and login checks, so it can run straight after a login
        // event.
        switchFragment(position);
        Bundle bd = new Bundle();
        switch (position) {
            case 1:

                if (menuList == null || menuList.size() < 2) {
                    return;
                }
                if (menuList.get(1) == null) {
                    return;
                }

                bd.putString("title", menuList.get(1).getTitle());
                bd.putString("url", menuList.get(1).getJumpUrl());
                if (miguFragment != null) {
                    miguFragment.setArguments(bd);
                }
                break;
            case 2:
                if (menuList == null || menuList.size() < 3) {
                    return;
                }
                if (menuList.get(2) == null) {
                    return;
                }

                bd.putString("title", menuList.get(2).getTitle());
                bd.putString("url", menuList.get(2).getJumpUrl());
                if (shopFragment != null) {
                    shopFragment.setArguments(bd);
                }
                break;
            case 3:
                if (menuList == null || menuList.size() < 4) {
                    return;
                }
                if (menuList.get(3) == null) {
                    return;
                }
                bd.putString("title", menuList.get(3).getTitle());
                bd.putString("url", menuList.get(3).getJumpUrl());
                if (scoreFragment != null) {
                    scoreFragment.setArguments(bd);
                }
                break;
        }

    }

    public Fragment switchFragment(int position) {

        // The tab position is the fragment tag; for example, position 3 uses tag "3".
        final String fragmentTag = String.valueOf(position);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(fragmentTag);

        FragmentTransaction ft = fm.beginTransaction();

        // The first visit adds the fragment to frame_content. Later visits only show it again, so
        // each tab keeps its state.
        if (fragment == null) {
            // 初始化Fragment
            fragment = createFragment(fragmentTag);
            ft.add(R.id.frame_content, fragment, fragmentTag);
        } else {
            ft.show(fragment);
        }

        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {

            for (Fragment fm2 : fragments) {
                if (fm2 == null) {
                    continue;
                }
                String tag = fm2.getTag();

                // Every other tagged fragment is hidden; fragments without a tag are left alone.
                if (tag != null && !tag.equals(fragmentTag)) {
                    ft.hide(fm2);
                }
            }
        }

        bottomMenu.selectItem(Integer.parseInt(fragmentTag));
        // Allows the commit even after state has been saved, such as when an EventBus or restore
        // path calls this late. The transaction may then be lost if state is restored.
        ft.commitAllowingStateLoss();

        return fragment;
    }


    /**
     * Tags "0" to "3" map to tabs 0 to 3, and any other tag gives the mine tab. An existing field
     * instance is reused rather than replaced.
     */
    private Fragment createFragment(String tag) {

        Fragment fragment;
        if (Integer.parseInt(tag) == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            fragment = homeFragment;
        } else if (Integer.parseInt(tag) == 1) {

            if (miguFragment == null) {
                miguFragment = new MiGuFragment();
            }
            fragment = miguFragment;

        } else if (Integer.parseInt(tag) == 2) {

            if (shopFragment == null) {
                shopFragment = new ShopFragment();
            }
            fragment = shopFragment;


        } else if (Integer.parseInt(tag) == 3) {

            if (scoreFragment == null) {
                scoreFragment = new ScoreFragment();
            }
            fragment = scoreFragment;

        } else {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            fragment = mineFragment;
        }
        return fragment;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt falls back to 0 when "position" is missing. The tab is switched before super
        // restores the view state.
        position = savedInstanceState.getInt("position");
        switchFragment(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        Timber.d("MainActivity>>>:%s","onSaveInstanceState");
        // Only the tab position is written to outState; the tab fragments are found again later by
        // their tags.
        outState.putInt("position", position);
    }

    /**
     * Runs on the main thread. It refreshes only the fragments already created, then shows the
     * current tab again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMessageEvent islogin) {
        Timber.d("zhangsan", "islogin：--------------------" + islogin.isLogin());

        if (homeFragment != null) {
            homeFragment.updateLoginState();
        }

        if (miguFragment != null) {
            miguFragment.reloadUrl();
        }

        if (shopFragment != null) {
            shopFragment.onMessageEvent();
        }

        if (scoreFragment != null) {
            scoreFragment.reloadPage();
        }

        if (mineFragment != null) {
            mineFragment.refreshData();
        }
        reselectCurrentTab();



        Timber.d("onMessageEvent%s", "islogin：" + islogin.isLogin());
        boolean logadd = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
        // Here the flag stays set while the dialog is open and is cleared by the dismiss listener,
        // so onRestart keeps the dialog until it is dismissed.
        if (logadd) {
            Timber.d("onMessageEvent%s", "账号在别的设备上登录");
            if (dialogUtil == null) {
                dialogUtil = new DialogUtil(this);
            }
            dialogUtil.createDialog(R.layout.dialog_layout);
            dialogUtil.showDialog("亲，您的账号在别的设备上登录，确认是否本人登录，如果不是，请登录后修改密码", 3);
            dialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 销毁时修改标记
                    PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
                }
            });
        }
    }

    @Override
    public void showMenu(MenuResponse menuBean) {

        // Used both for the cached menu and for the presenter's fresh result.
        setMenuItems(menuBean.getMenuList());
    }

    @Override
    public void showUpdateInfo(UpDataResponse upDataInfo) {
        // A null result means there is no update, so only the home refresh is stopped.
        if (upDataInfo == null) {

            if (homeFragment != null) {
                homeFragment.finishRefresh();
            }
            return;
        }

        checkUpdate(upDataInfo, true, 998);
    }

    /**
     * 检测升级信息
     *
     * @param upDateInfo
     */
    void checkUpdate(final UpDataResponse upDateInfo, final boolean isAutoInstall, final int NOTIFY_ID) {

        // The checker hands the URL string straight back as the response, and the parser ignores
        // it. The UpdateInfo is built from the upDateInfo that was already fetched, so hasUpdate
        // is always true here.
        UpdateManager.create(this)
                .setUrl("https://www.app.example")
                .setChecker(new IUpdateChecker() {
                    @Override
                    public void check(ICheckAgent agent, String url) {
                        agent.setInfo(url);
                    }
                })
                .setManual(isAutoInstall)
                .setNotifyId(NOTIFY_ID)
                .setParser(new IUpdateParser() {
                    @Override
                    public UpdateInfo parse(String check) throws Exception {
                        UpdateInfo info = new UpdateInfo();
                        info.hasUpdate = true;
                        info.isSilent = false;
                        info.isAutoInstall = true;
                        info.isIgnorable = false;
                        // Only isMandatory == 1 forces the update; any other value lets the user
                        // postpone it.
                        if (upDateInfo.getIsMandatory() == 1) {
                            info.isForce = true;
                        } else {
                            info.isForce = false;
                        }
                        info.updateContent = upDateInfo.getUpdateContent();
                        info.versionCode = upDateInfo.getVesionCode();
                        // The server's version name gets a "v" prefix, so "2.1" is shown as
                        // "v2.1".
                        info.versionName = "v" + upDateInfo.getVesionName();
                        info.url = upDateInfo.getDownLoadAddress();

                        info.md5 = upDateInfo.getmD5();
                        info.size = upDateInfo.getFileSize();
                        return info;
                    }
                }).check();

    }

    //底部menu 设置菜单
    private void setMenuItems(List<MenuResponse.MenuListBean> result) {

        // The list is stored even when it is too short to relabel the tabs, so onItemClick can
        // still use the entries it has.
        this.menuList = result;
        List<MenuItem> menuItem = bottomMenu.getItems();

        if (menuItem != null && !menuItem.isEmpty()) {
            for (int i = 0; i < menuItem.size(); i++) {
                MenuItem temp = menuItem.get(i);

                // A list shorter than the items skips every item. For example, four entries for
                // five tabs leaves all the default titles and icons in place.
                if (result == null || result.isEmpty() || result.size() < menuItem.size() || result.get(i) == null) {
                    continue;
                }

                if (!TextUtils.isEmpty(result.get(i).getTitle())) {
                    temp.setTitle(result.get(i).getTitle());
                }

                // Images are replaced only when both the default and selected URLs are present;
                // the title has already been applied above.
                if (TextUtils.isEmpty(result.get(i).getDefaultImageUrl()) || TextUtils.isEmpty(result.get(i).getSelectedImageUrl())) {
                    continue;
                }
                temp.setImages(result.get(i).getDefaultImageUrl(),
                        result.get(i).getSelectedImageUrl());
            }
        }
        // Only highlights item 0 in the menu; it changes neither position nor the fragment that is
        // shown.
        bottomMenu.setSelectedIndex(0);
    }


    //加载Menu缓存数据
    private void loadCachedMenu() {
        ACache cache = ACache.get(DaggerApplication.getInstance().getAppContext());
        // The cached menu under "welcome" is shown at once, and the fresh request always follows,
        // so showMenu can run twice.
        MenuResponse cacheObject = (MenuResponse) cache.getAsObject("welcome");
        if (cacheObject != null) {
            showMenu(cacheObject);
        }

        presenter.loadWelcomePage();
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * 需要权限
     */
    private static final int PERMISSION_CODE = 1;

    @AfterPermissionGranted(PERMISSION_CODE)
    public void getPermissionsTask() {
        // With no network nothing is started. The next call only comes from the permission
        // annotation or onActivityResult.
        if (hasPermissions()) {

            if (Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
                initDmsdk();
                CommuncateSingleton.getInstance().init(this);
                presenter.checkUpdate();
                stopScreenShotListen();
                setupScreenshotThumbnail();
            }

        } else {
            requestAppPermissions();
        }
    }

    void requestAppPermissions() {
        final StringBuffer permissionText = new StringBuffer();
        // Observable.from over an array with no scheduler emits synchronously. The rationale text
        // is therefore complete, with each label followed by a comma, before requestPermissions
        // runs.
        Observable.from(permissionRationales)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("zhangsan", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("zhangsan", "onError:" + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        appendPermission(s);
                    }

                    public void appendPermission(String permission) {
                        permissionText.append(permission);
                        permissionText.append(",");
                    }
                });

        EasyPermissions.requestPermissions(this, "需要获取" + permissionText.toString() + "才可以正常使用移动吧", PERMISSION_CODE, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the annotated getPermissionsTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Builds the text only for the denied perms; a null result shows nothing.
        StringBuffer permissionText = DaggerApplication.getInstance().buildPermissionText(permissions, permissionRationales, perms);
        if (permissionText == null) {
            return;
        }

        // The settings dialog appears only when some permission is permanently denied. For an
        // ordinary denial nothing more is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(" 移动吧必需权限")
                    .setRationale("需要获取" + permissionText + "否则无法正常使用")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从应用设置界面返回
        if (requestCode == 16061) {
            // Coming back from settings reruns the task only when every permission is now granted.
            if (hasPermissions()) {
                getPermissionsTask();
            }
        }
    }


    /**
     * 处理外部跳转
     */
    private void handleIntentData() {
        // A data URI wins over the extras. The extras path needs router, jumptype and islogin all
        // non-empty.
        Uri uri = getIntent().getData();
        if (uri != null) {
            handleUri(uri);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) return;
            String router = bundle.getString("router");
            String jumpType = bundle.getString("jumptype");
            String isLogin = bundle.getString("islogin");

            if (!TextUtils.isEmpty(router) && !TextUtils.isEmpty(jumpType) && !TextUtils.isEmpty(isLogin)) {
                JumpHelperUtils.jumpTo(this, jumpType, router, isLogin, null);
            }
        }
    }

    private void handleUri(Uri uri) {
        try {
            String group = uri.toString();

            // The whole URI string is split on commas: piece 0 is ignored, and pieces 1 to 3 are
            // the jump type, login flag and router. For example, "x,1,0,/a" gives jumpType "1",
            // islogin "0", router "/a".
            String temp[] = group.split(",");

            if (temp.length < 4) {
                return;
            }
            String jumpType = temp[1];
            String islogin = temp[2];
            String router = temp[3];
            JumpHelperUtils.jumpTo(this, jumpType, router, islogin, null);
        } catch (Exception e) {
            Timber.d("onNewIntent:%s", "Uri Parse Error");
        }
    }


    /**
     * 初始化DMSDK
     */
    void initDmsdk() {
        DMSDK.init(this);
        DMSDK.setDebugMode(false);
    }


    /**
     * 下次升级时结束首页刷新
     *
     * @param eventEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpDataMessageEvent eventEvent) {

        Timber.d("UpDataMessageEvent%s", "下次升级");
        // Sent when the user postpones the update; it stops the home refresh that showUpdateInfo
        // would otherwise stop.
        if (homeFragment != null) {
            homeFragment.finishRefresh();
        }

    }

    private void setupScreenshotThumbnail() {
        // The close button is hidden and the thumbnail hides itself. Tapping it shows the latest
        // screenshot and opens currentUrl with jump type "1".
        binding.thumbLayout.setAutoHide(true);
        binding.thumbLayout.holder.closeView.setVisibility(View.GONE);
        binding.thumbLayout.holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.thumbLayout.showDetail(MainActivity.this, screenshot, currentUrl);
                JumpHelperUtils.jumpTo(MainActivity.this, "1", currentUrl, "0", null);
            }
        });

    }

    @Override
    protected void onScreenShot(String path) {
        // The path becomes currentUrl, and the bitmap is loaded from it for the thumbnail tap and
        // for onDestroy to recycle.
        this.currentUrl = path;
        this.screenshot = binding.thumbLayout.loadBitmap(path);
    }

    /**
     * Empty until the first screenshot arrives.
     */
    private String currentUrl = "";


    public void startTimingService() {
        // Started from onCreate and cancelled in onDestroy, so the periodic request lives as long
        // as this activity.
        TimingReServerService.startPeriodicRequest(this);
    }

    public void stopTimingService() {
        TimingReServerService.cancelPeriodicRequest(this);
    }
}
