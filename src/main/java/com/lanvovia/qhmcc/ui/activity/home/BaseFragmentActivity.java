/*
 * Hosts the main tabbed screen, showing one fragment per tab record from TabRepository and
 * switching between them. Tab requests come from menu clicks, new intents (explicit extras or a
 * URI matching the app scheme) and login results, and all go through openTab. If the requested tab
 * is missing, openTab falls back to MAIN, and if that is missing too it restarts at
 * LoadingActivity. switchTab either sends the user to LoginActivity or shows the tab's fragment
 * and hides the others. Path segments and a child id read from intents wait in fields until
 * passPathArguments hands the segments to the fragment and clears both.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.ActivityCollector;
import com.lanvovia.qhmcc.db.repository.TabRepository;
import com.lanvovia.qhmcc.db.dao.TabInfo;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.H5BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.MainFragment;
import com.lanvovia.qhmcc.ui.activity.loading.LoadingActivity;
import com.lanvovia.qhmcc.ui.activity.login.LoginActivity;
import com.lanvovia.qhmcc.ui.session.LoginSession;
import com.lanvovia.qhmcc.ui.widget.menu.MenuItem;
import com.lanvovia.qhmcc.ui.widget.menu.Menu;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面基类
 */
public class BaseFragmentActivity extends FragmentActivity implements Menu.MenuItemEvent {

  private static final String TAG = BaseFragmentActivity.class.getName();

  /**
   * Subclasses must assign this before setupMenu or switchTab run, as both call into it without a
   * null check.
   */
  protected Menu menuBar;

  @SuppressLint("HandlerLeak")
  protected Handler handler = new MainHandler(this);

  /**
   * Tab tag taken from the last intent; reset to empty once its path has been handed to a
   * fragment.
   */
  private String childId = "";

  /**
   * Path segments queued from the last intent, used and cleared by passPathArguments.
   */
  private ArrayList pathSegments = new ArrayList();

  /**
   * Registered in onCreate for the SQL-script result action. unregisterResultReceiver removes it,
   * and both calls swallow exceptions, so a second unregister does not throw.
   */
  private BroadcastReceiver resultReceiver = new ScriptResultReceiver(this);

  /**
   * 根据页签生成Fragment
   */
  private BaseFragment createFragment(TabInfo tabInfo) {
    BaseFragment fragment = null;
    if (tabInfo != null) {
      // The tab record names the fragment class, which is created through its no-arg constructor.
      // Any failure, such as an unknown class, a wrong type or no public constructor, leaves
      // fragment null so a MainFragment is used instead.
      String clsName = tabInfo.getFragmentClassName();
      if (!TextUtils.isEmpty(clsName)) {
        try {
          fragment = (BaseFragment) Class.forName(clsName).newInstance();
          if (fragment instanceof H5BaseFragment) {//设置URL
            H5BaseFragment hFragment = (H5BaseFragment) fragment;
            hFragment.setUrl(tabInfo.getUrl());
            hFragment.setTitle(tabInfo.getTitle());
          }
        }
        catch (Exception e) {
        }
      }
    }

    if (fragment == null) {
      fragment = new MainFragment();
    }
    return fragment;
  }

  private void handleSchemeIntent(Intent intent) {
    if (intent != null && intent.getAction() != null && intent.getScheme() != null) {
      // Only URIs whose scheme equals the scheme_url string are handled. The authority becomes the
      // tab tag and the path is queued; for example, authority ABC with path /x/y opens tab ABC
      // with segments [x, y].
      if (intent.getScheme().equals(getResources().getString(R.string.scheme_url))) {
        Uri uri = intent.getData();
        pathSegments.clear();
        pathSegments.addAll(uri.getPathSegments());
        childId = uri.getAuthority();
        openTab(childId);
      }
    }
  }

  private void registerResultReceiver() {
    IntentFilter intentFilter = new IntentFilter("qhmcc_execute_sql_script_result_action");
    try {
      registerReceiver(resultReceiver, intentFilter);
    }
    catch (Exception ignored) {
    }
  }

  protected int findTabId(String tag) {
    TabInfo tabInfo = TabRepository.getInstance().findByTag(tag);
    // Returns -1 when no tab has this tag.
    return tabInfo != null ? tabInfo.getId() : -1;
  }

  protected void setupMenu() {
    // Rebuilds the menu from the stored tabs, keying each item by tab id so onItemClick can map it
    // back, then reopens the tab last recorded in LoginSession. An icon name with no matching
    // drawable resolves to 0.
    menuBar.getItems().clear();
    List<TabInfo> list = TabRepository.getInstance().getAllTabs();
    for (int i = 0; i < list.size(); i++) {
      TabInfo mi = list.get(i);
      int iconRes = getResources().getIdentifier(mi.getIconName(), "drawable", MainApplication.getInstance().getPackageName());
      MenuItem item = new MenuItem(this, mi.getId()).setIcon(iconRes).setTitle(mi.getTitle());
      menuBar.addItem(item);
    }
    menuBar.refresh();

    openTab(LoginSession.getInstance().getCurrentTag());
  }

  protected void handleNewIntent(Intent intent) {
    if (intent != null) {
      // Explicit extras come first. If the path list extra is present, it replaces the queued path
      // only when non-empty, and the child id is upper-cased before lookup. Without that extra,
      // the intent is treated as a scheme URI.
      List<String> strList = intent.getStringArrayListExtra("Schme_ListPath");
      if (strList != null) {
        if (strList.size() > 0) {
          pathSegments.clear();
          pathSegments.addAll(strList);
        }

        childId = intent.getStringExtra("Schme_child_id");
        if (!TextUtils.isEmpty(childId)) {
          openTab(childId.toUpperCase());
        }
      }
      else {//url启动
        handleSchemeIntent(intent);
      }
    }
  }

  /**
   * 更改Arguments
   */
  protected void passPathArguments(Fragment fragment) {
    // Either way, the arguments end up holding only a clone of the queued path. Clearing the field
    // afterwards therefore does not empty what the fragment received, and the path applies to one
    // tab switch only.
    if (fragment.getArguments() == null) {
      Bundle args = new Bundle();
      args.clear();
      args.putStringArrayList("Schme_Path", (ArrayList) pathSegments.clone());
      fragment.setArguments(args);
    }
    else {
      Bundle args = fragment.getArguments();
      args.clear();
      args.putStringArrayList("Schme_Path", (ArrayList) pathSegments.clone());
    }

    pathSegments.clear();
    childId = "";
  }

  /**
   * 切换Tab
   */
  protected void switchTab(TabInfo tabInfo) {
    // A tab that needs login while the user is logged out starts LoginActivity with the tab id as
    // request code; onActivityResult maps that code back to the tab.
    if (tabInfo.requiresLogin() && !MainApplication.getInstance().isLoggedIn()) {//需要登录，并且没有登录
      Intent intent = new Intent(this, LoginActivity.class);
      startActivityForResult(intent, tabInfo.getId());
    }
    else {

      FragmentManager manager = getSupportFragmentManager();
      BaseFragment fragment = (BaseFragment) manager.findFragmentByTag(tabInfo.getTag());

      FragmentTransaction transaction = manager.beginTransaction();

      // A new fragment gets its arguments before it is added. An existing fragment is not
      // recreated, so its arguments are rewritten and onListLoaded tells it about the new path.
      if (fragment == null) {
        fragment = createFragment(tabInfo);
        passPathArguments(fragment);
        transaction.add(R.id.main_content, fragment, tabInfo.getTag());
      }
      else {
        passPathArguments(fragment);
        transaction.show(fragment);

        Bundle bundle = fragment.getArguments();
        fragment.onListLoaded((bundle == null ? null
            : bundle.getStringArrayList("Schme_Path")));
      }

      // Every other tagged fragment is hidden, leaving only the chosen tab visible in
      // main_content.
      List<Fragment> list = manager.getFragments();
      if (list != null) {
        for (Fragment f : list) {
          if (f != null) {
            String tag = f.getTag();
            if (tag != null && !tag.equals(tabInfo.getTag())) {
              transaction.hide(f);
            }
          }
        }
      }

      // Recording the tag lets setupMenu reopen the same tab later.
      LoginSession.getInstance().setCurrentTag(tabInfo.getTag());
      menuBar.selectItem(tabInfo.getId());
      //设置点亮的ImageView
      ImageView iv_show = (ImageView) findViewById(R.id.menu_horizontal_view);
      // Tab id 1 uses the first highlight background; any other id uses the second.
      if (tabInfo.getId() == 1) {
        iv_show.setImageResource(R.drawable.main_bottom_light_bg_one);
      }
      else if (tabInfo.getId() != 1) {
        iv_show.setImageResource(R.drawable.main_bottom_light_bg_two);
      }
      // commitAllowingStateLoss lets the switch go through even after state has been saved, for
      // example when called from onActivityResult or onNewIntent, at the cost that the change may
      // be lost on restore.
      transaction.commitAllowingStateLoss();
    }
  }

  protected void unregisterResultReceiver() {
    try {
      unregisterReceiver(resultReceiver);
    }
    catch (Exception ignored) {
    }
  }

  public void openTab(String tab) {
    TabInfo info = null;
    if (!TextUtils.isEmpty(tab)) {
      info = TabRepository.getInstance().findByTag(tab);
    }
    if (info == null) {
      //默认select
      info = TabRepository.getInstance().findByTag("MAIN");
    }
    // If neither the requested tag nor MAIN exists, every tracked activity is closed and
    // LoadingActivity is started.
    if (info == null) {
      ActivityCollector.getInstance().finishAll();
      finish();
      startActivity(new Intent(this, LoadingActivity.class));
    }
    else {
      switchTab(info);
    }
  }

  public void handleMessage(Message msg) {
    //ignore
  }

  @Override
  public void onItemClick(int type) {
    // type is the tab id the menu item was given in setupMenu.
    TabInfo info = TabRepository.getInstance().findById(type);
    openTab(info.getTag());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    TabInfo tabInfo = TabRepository.getInstance().findById(requestCode);
    // The switch happens only if the tab is now open to the user, so a cancelled login leaves the
    // current tab in place.
    if (tabInfo != null && (!tabInfo.requiresLogin() || MainApplication.getInstance().isLoggedIn())) {
      switchTab(tabInfo);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //设置屏幕放置方式
    WindowManager wm = this.getWindowManager();
    // Orientation is locked to whichever side of the display is longer at creation.
    if (wm.getDefaultDisplay().getWidth() > wm.getDefaultDisplay().getHeight()) {//横屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    else {//竖屏
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Registering with ActivityCollector lets openTab's finishAll close this activity too.
    ActivityCollector.getInstance().addActivity(this);

    registerResultReceiver();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (getIntent() == null) {
      return;
    }
    handleNewIntent(intent);
  }

  @Override
  public void onPause() {
    super.onPause();
    /* 此方法实现统计 activity，参数为activity对象 */
    analytics.tracking.core.EventTracker.onActivityPaused(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    /* 此方法实现统计 activity，参数为activity对象 */
    analytics.tracking.core.EventTracker.onActivityResumed(this);

  }
}
