/*
 * Builds the home screen: a vertical list of "floors" assembled from a floor response into one
 * adapter chain, a toolbar that fades in as the list scrolls, an unread-message dot, a login
 * header with phone number and level label, pop-up and floating ads, a footer item, and a QR
 * scanner behind a camera permission request. Setup first shows floor and user data read from the
 * disk cache on background threads and handed back through a Handler, then asks the presenter for
 * fresh data. The presenter answers through the IHomeView callbacks. The floorResponse and
 * userInfo fields and the two "requested" flags let the cache Handler decide whether to draw
 * cached data, drop it, or request it again. Pull-to-refresh repeats the network requests and also
 * asks for the pop-window data.
 */
package com.lanvovia.qhmcc.ui.frgment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.baidu.mobstat.StatService;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.siysoft.zxing.QRCodeScanActivity;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.bean.response.HomePullUpViewDataResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.databinding.FragmentHomeBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.mvp.contract.IHomeContract;
import com.lanvovia.qhmcc.mvp.presenter.HomePresenter;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;
import com.lanvovia.qhmcc.ui.activity.StartPageActivity;
import com.lanvovia.qhmcc.ui.adapter.home.ComonTitleAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeBannerAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeFourAdvAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeGridAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeImageCarouselAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeLikeOneAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeLikeThreeAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeLikeTwoAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeOneAdvAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeOneAndTwoAdvAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeRollAdvAdapter;
import com.lanvovia.qhmcc.ui.adapter.home.HomeThreeAdvAdapter;
import com.lanvovia.qhmcc.ui.base.BaseFragment;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.LoginOutUtils;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter, FragmentHomeBinding> implements IHomeContract.IHomeView,
    EasyPermissions.PermissionCallbacks {

  /**
   * Child adapters in display order. showHomeFloors clears this list and each add...Floor method
   * appends to it: one adapter for plain floors, or a title adapter followed by a body adapter for
   * titled floors.
   */
  List<DelegateAdapter.Adapter> adapters;
  /**
   * Recreated on every showHomeFloors call, so each new floor response replaces the whole list
   * rather than updating it in place.
   */
  private DelegateAdapter delegateAdapter;
  /**
   * Footer data from showPullUpData; only the first element is ever read.
   */
  private LinkedList<HomePullUpViewDataResponse.RetObjInfo> pullUpData;
  /**
   * One handler instance shared by every floor adapter and the banner adapter.
   */
  AdapterEventHandler eventHandler;
  /**
   * Created lazily by whichever runs first, showHomeUserInfo or addBannerFloor, and then reused
   * across list rebuilds. This lets user info that arrives before the floors still reach the
   * banner.
   */
  HomeBannerAdapter bannerAdapter;
  /**
   * Built on the first showChangeAccountDialog call and reused after that.
   */
  AlertView alertView;
  /**
   * Running vertical scroll offset in pixels, summed from each onScrolled dy. Only the scroll
   * listener changes it, so a list rebuild does not reset it.
   */
  private int scrollY;

  /**
   * Set to "1" by the scan button; getPermissionsTask switches on it, and "1" is the only case
   * handled.
   */
  private String scanType;
  private String scanExtra;

  /**
   * Filled by the scan click before getPermissionsTask runs. The names are joined into the
   * rationale text, and both arrays go to buildPermissionText when permissions are denied.
   */
  String[] permissions;
  String[] permissionNames;

  /**
   * Non-null once floors have been shown. When the cache Handler finds it already set, it treats
   * the cached copy as stale, skips it, and sets this back to null.
   */
  private HomeFloorResponse floorResponse;
  private UserInfoResponse userInfo;

  /**
   * These flags are set by loadAllData when it has already sent the network requests. When the
   * cache turns out empty, the Handler checks them so it does not send the same request twice, and
   * then clears them.
   */
  private boolean floorRequested = false;
  private boolean userInfoRequested = false;

  /**
   * Mirrors of the counts stored in preferences under "unread_count" and "activity_unread_count".
   */
  int unreadCount = 0;
  int activityUnreadCount = 0;

  @Override
  protected void injectComponent() {
    // Builds a component on top of the application-wide component and injects this fragment into
    // it.
    DaggerCommonFragmentComponent.builder()
        .appComponent(DaggerApplication.getInstance().getAppComponent())
        .build()
        .inject(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  protected void lazyLoad() {

  }


  @Override
  public void onResume() {
    super.onResume();
    // Re-reads the stored counts on every resume, so counts changed elsewhere while the fragment
    // was hidden show up on return.
    updateUnreadBadge();
  }

  @Override
  protected void initViews() {
    // The adapters list and eventHandler must exist before loadAllData. Its cache Handler may call
    // showHomeFloors, which clears adapters and passes eventHandler to every floor.
    adapters = new ArrayList<>();
    eventHandler = new AdapterEventHandler();
    setupRefresh();
    initPresenterData();
    loadAllData();
    setupScrollListener();
    setupClickListeners();
    updateUnreadBadge();
    //百度统计
    StatService.onEvent(getActivity(), "bottommenu", "首页", 1);
  }

  private void initPresenterData() {
    // Requests the footer data; the result comes back through showPullUpData.
    presenter.loadPullUpViewData();
  }

  /**
   * 加载未读消息
   */
  void updateUnreadBadge() {
    // PreferencesUtils.get returns an Object, and the int default 0 is boxed, so the cast works
    // for both stored and missing keys. The dot shows when the sum is above zero; for example, 0
    // plain plus 2 activity gives 2, so it becomes VISIBLE.
    unreadCount = (int) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "unread_count", 0);
    activityUnreadCount =
        (int) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "activity_unread_count", 0);
    if (unreadCount + activityUnreadCount > 0) {
      binding.messDot.setVisibility(View.VISIBLE);
    } else {
      binding.messDot.setVisibility(View.GONE);
    }
  }

  @Override
  public void scrollHomeToTop() {
    // Only dismisses the loading dialog; nothing in this method changes the scroll position.
    MyProgressDialogView.dismiss();
  }

  @Override
  public void showHomeFloors(HomeFloorResponse data) {
    // Stored so the cache Handler can tell that data has already been drawn.
    this.floorResponse = data;
    MyProgressDialogView.dismiss();
    // A fresh layout manager, view pool and DelegateAdapter are built on every call. Child
    // adapters from a previous response are dropped once setAdapters runs.
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
    binding.homeList.setLayoutManager(layoutManager);
    adapters.clear();
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    binding.homeList.setRecycledViewPool(viewPool);
    // Keeps up to 10 recycled views of view type 0 in the new pool.
    viewPool.setMaxRecycledViews(0, 10);
    // The second argument, true, tells DelegateAdapter to use the child adapters' own item view
    // types as they are. Children that return the same type therefore share view holders.
    delegateAdapter = new DelegateAdapter(layoutManager, true);
    binding.homeList.setAdapter(delegateAdapter);
    //转换楼层
    for (HomeFloorResponse.IndexFloorInfoBean in : data.getIndexFloorInfo()) {
      //转换楼层样式
      switch (in.getFloorType()) {
        case "HomeBannerCell":
          //轮播
          addBannerFloor(in.getFloorDetailList());
          break;
        case "HomeCellStyle0":
          addRollAdvFloor(in);
          break;
        case "HomeCellStyle1":
          //4个icon的楼层
          addGridFloor(in.getFloorDetailList());
          break;
        case "HomeCellStyle2":
          //3个广告位楼层
          addThreeAdvFloor(in.getFloorDetailList());
          break;
        case "HomeCellStyle3":
          //4个广告位楼层
          addFourAdvFloor(in);
          break;
        case "HomeCellStyle4":
          //1个广告位楼层
          addOneAdvFloor(in.getFloorDetailList());
          break;
        case "HomeCellStyle5":
          //1+2广告位楼层
          addOneAndTwoAdvFloor(in);
          break;
        case "HomeCellStyle6":
          //带标题的4个广告位楼层
          addTitledFourAdvFloor(in);
          break;
        case "HomeCellStyle7":
          //带标题的3个广告位楼层
          addTitledThreeAdvFloor(in);
          break;
        case "HomeCellStyle8":
          addLikeOneFloor(in);
          break;
        case "HomeCellStyle9":
          addLikeTwoFloor(in);
          break;
        case "HomeCellStyle10":
          addLikeThreeFloor(in);
          break;
        case "HomeImageCarousel":
          //轮播广告位
          addImageCarouselFloor(in);
          break;
      }
    }
    // Passing the full list once at the end lets the layout be computed a single time, rather than
    // once per floor.
    delegateAdapter.setAdapters(adapters);
  }

  @Override
  public void showHomeResult(BaseResponse response) {
    // This is the reply to presenter.logout(), sent from the change-account dialog. retCode 1
    // means success and runs logout2; any other code just shows the server's message.
    if (response.getRetCode() == 1) {
      Utils.showCenterToast(getActivity(), "退出成功");
      LoginOutUtils.getInstance().logout2();
    } else {
      Utils.showCenterToast(getActivity(), response.getResMsg());
    }
  }

  @Override
  public void showHomeUserInfo(UserInfoResponse info) {
    // Also read by the level label's click listener and by the cache Handler.
    this.userInfo = info;
    MyProgressDialogView.dismiss();
    if (info != null) {
      // The level label is only set and shown when its text is non-empty. Otherwise it keeps the
      // visibility set by loadAllData or updateLoginState.
      if (!TextUtils.isEmpty(info.getIndexUserLevel().getData())) {
        binding.homeUserStar.setText(info.getIndexUserLevel().getData());
        binding.homeUserStar.setVisibility(View.VISIBLE);
      }

      // Created here if the floors have not been built yet, so the user info is kept for
      // addBannerFloor to reuse.
      if (bannerAdapter == null) {
        bannerAdapter = new HomeBannerAdapter(new LinearLayoutHelper(), eventHandler, getActivity());
      }
      bannerAdapter.setUserInfo(info);
      //保存活动消息数量
      activityUnreadCount = info.getMsgCount();
      PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "activity_unread_count", activityUnreadCount);
      updateUnreadBadge();
      Timber.d("activityUnreadCount>>>>:%s", activityUnreadCount);
    }

  }

  @Override
  public void showPopWindow(HomePopWindowResponse responseData) {
    // A null response or an empty list shows nothing.
    if (responseData == null) {
      return;
    }
    if (responseData.getHomePageInfo() == null || responseData.getHomePageInfo().size() == 0) {
      return;
    } else if (responseData.getHomePageInfo().size() > 0) {
      // Observable.from with no scheduler emits each entry synchronously on this thread. Each
      // "popupad" entry opens its own dialog, each "floatad" entry replaces the floating view's
      // image, and any other type is ignored.
      Observable.from(responseData.getHomePageInfo()).subscribe(
          new Observer<HomePopWindowResponse.HomePageInfoBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HomePopWindowResponse.HomePageInfoBean
                homePageInfoBean) {
              handlePageInfo(homePageInfoBean);
            }

            public void handlePageInfo(HomePopWindowResponse.HomePageInfoBean infoBean) {

              if (TextUtils.equals(infoBean.getType(), "popupad")) {
                showPopupAd(infoBean);
              } else if (TextUtils.equals(infoBean.getType(), "floatad")) {
                binding.shaking.setImageData(infoBean);
              }
            }
          }
      );
    }
  }

  /***************************************************轮播************************************************/
  //mark 轮播
  /**
   * 添加轮播楼层
   */
  public void addBannerFloor(
      List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> lists) {
    // This helper is used only when the adapter is created here; an existing banner adapter keeps
    // the helper it was built with.
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    if (bannerAdapter == null) {
      bannerAdapter = new HomeBannerAdapter(layoutHelper, eventHandler, getActivity());
    }
    // Reuses the one banner adapter, so user info set earlier by showHomeUserInfo stays attached
    // when the floors are rebuilt.
    bannerAdapter.setFloorDetailList(lists);
    adapters.add(bannerAdapter);
  }

  //mark 添加楼层
  public void addRollAdvFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    //添加adv
    HomeRollAdvAdapter rollAdvAdapter = new HomeRollAdvAdapter(layoutHelper, eventHandler);
    // Receives the whole floor info, not just its detail list.
    rollAdvAdapter.setFloorInfo(lists);
    adapters.add(rollAdvAdapter);
  }

  //mark 4个icon
  public void addGridFloor(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> lists) {
    // Four columns with weights 25 each, so every icon gets a quarter of the width, on a white
    // background.
    GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
    layoutHelper.setBgColor(Color.parseColor("#ffffff"));
    layoutHelper.setWeights(new float[]{25f, 25f, 25f, 25f});
    HomeGridAdapter gridAdapter = new HomeGridAdapter(layoutHelper, eventHandler);
    gridAdapter.setFloorDetailList(lists);
    adapters.add(gridAdapter);
  }

  //mark 添加adv
  public void addThreeAdvFloor(
      List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> lists) {
    GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
    // Three equal weights, giving each cell about a third of the width.
    layoutHelper.setWeights(new float[]{33.33f, 33.33f, 33.33f});
    layoutHelper.setMarginTop(margin);

    HomeThreeAdvAdapter threeAdapter = new HomeThreeAdvAdapter(layoutHelper, eventHandler);
    threeAdapter.setItems(lists);
    adapters.add(threeAdapter);
  }

  //mark 添加楼层
  public void addFourAdvFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    //添加adv
    HomeFourAdvAdapter fourAdapter = new HomeFourAdvAdapter(layoutHelper, eventHandler);
    fourAdapter.setFloorInfo(lists);
    adapters.add(fourAdapter);
  }

  //mark 添加楼层
  public void addOneAdvFloor(
      List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> lists) {
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    //添加adv
    HomeOneAdvAdapter oneAdvAdapter = new HomeOneAdvAdapter(layoutHelper, eventHandler);
    oneAdvAdapter.setItems(lists);
    adapters.add(oneAdvAdapter);
  }

  //mark 添加楼层
  public void addOneAndTwoAdvFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    // Each titled floor adds two adapters: a ComonTitleAdapter with a top margin, then the body
    // adapter, both built from the same floor info.
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeOneAndTwoAdvAdapter oneAndTwoAdvAdapter =
        new HomeOneAndTwoAdvAdapter(layoutHelper, eventHandler);
    oneAndTwoAdvAdapter.setFloorInfo(lists);
    adapters.add(oneAndTwoAdvAdapter);
  }

  //mark 添加楼层
  public void addTitledFourAdvFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeFourAdvAdapter fourAdapter = new HomeFourAdvAdapter(layoutHelper, eventHandler);
    fourAdapter.setFloorInfo(lists);
    adapters.add(fourAdapter);
  }

  //mark 添加楼层
  public void addTitledThreeAdvFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
    HomeThreeAdvAdapter threeAdapter = new HomeThreeAdvAdapter(layoutHelper, eventHandler);
    threeAdapter.setItems(lists.getFloorDetailList());
    adapters.add(threeAdapter);
  }

  //mark 添加楼层
  public void addLikeOneFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    // Same title-then-body pattern as the other titled floors, with the first "like" style as the
    // body.
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeLikeOneAdapter likeOneAdapter = new HomeLikeOneAdapter(layoutHelper, eventHandler);
    likeOneAdapter.setFloorInfo(lists);
    adapters.add(likeOneAdapter);
  }

  //mark 添加楼层
  public void addLikeTwoFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    // Title plus the second "like" style body.
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeLikeTwoAdapter likeTwoAdapter = new HomeLikeTwoAdapter(layoutHelper, eventHandler);
    likeTwoAdapter.setFloorInfo(lists);
    adapters.add(likeTwoAdapter);
  }

  //mark 添加楼层
  public void addLikeThreeFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    // Title plus the third "like" style body.
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeLikeThreeAdapter likeThreeAdapter = new HomeLikeThreeAdapter(layoutHelper, eventHandler);
    likeThreeAdapter.setFloorInfo(lists);
    adapters.add(likeThreeAdapter);
  }

  //mark 添加轮播广告位楼层
  public void addImageCarouselFloor(HomeFloorResponse.IndexFloorInfoBean lists) {
    // Title plus an image carousel body that receives the whole floor info.
    LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
    titleLayoutHelper.setMarginTop(margin);
    ComonTitleAdapter commonAdapter =
        new ComonTitleAdapter(titleLayoutHelper, lists, eventHandler);
    adapters.add(commonAdapter);
    //添加adv
    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    HomeImageCarouselAdapter imageCarouselAdapter =
        new HomeImageCarouselAdapter(layoutHelper, eventHandler);
    imageCarouselAdapter.setFloorInfo(lists);
    adapters.add(imageCarouselAdapter);
  }

  /**
   * Reloads floors and user info from the network and redraws the header for the current login
   * state. It does not set floorRequested or userInfoRequested; those flags only matter to the
   * cache Handler.
   */
  public void updateLoginState() {
    MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
    presenter.loadHomePage();
    presenter.loadUserInfo();
    //更新登录状态
    Timber.d("onMessageEvent%s", "homeFragment");
    // When logged in, the stored "mobile" value replaces the header text only if it is non-empty.
    // The level label is hidden with GONE until showHomeUserInfo brings it back. When logged out,
    // INVISIBLE keeps the label's space in the layout.
    if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
      String phone = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(),
          "mobile", "");
      if (!TextUtils.isEmpty(phone)) {
        binding.homeUserPhone.setText(phone);
      }
      binding.homeUserStar.setVisibility(View.GONE);
    } else {
      binding.homeUserPhone.setText("请登录");
      binding.homeUserStar.setVisibility(View.INVISIBLE);
    }
    // The banner may show login-dependent content, so it is redrawn whenever it already exists.
    if (bannerAdapter != null) {
      bannerAdapter.notifyDataSetChanged();
    }
  }

  void setupRefresh() {
    // REFRESH_HEADER_FINISH is a static field, so this changes the finish text for every
    // ClassicsHeader in the process.
    ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_sucsess);
    binding.smartLayout.setEnableLoadmore(true);
    binding.smartLayout.setEnableAutoLoadmore(false);
    binding.smartLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more fetches nothing; it only ends the load-more animation after 2500 ms.
        refreshlayout.finishLoadmore(2500);
      }

      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
        presenter.loadHomePage();
        presenter.loadUserInfo();
        // Besides the two page requests, a refresh also asks for pop-window data through
        // finishRefresh. The refresh animation ends after a fixed 2500 ms, however long the
        // responses take. The toolbar stays hidden for 3 seconds, 500 ms longer than that.
        finishRefresh();
        refreshlayout.finishRefresh(2500);
        hideTemporarily(3);
      }
    });
    binding.homeUserStar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Does nothing until user info has arrived; after that it follows the level's jump type,
        // URL and login requirement.
        if (userInfo != null) {
          JumpHelperUtils.jumpTo(activity,
              userInfo.getIndexUserLevel().getJumpType(), userInfo.getIndexUserLevel()
                  .getJumpUrl(), userInfo.getIndexUserLevel().getIsLogin(), null);
        }
      }
    });
  }

  private void hideTemporarily(long timeSeconds) {
    binding.toolbar.setVisibility(View.GONE);
    // Observable.timer emits a single 0L after the delay and then completes. onCompleted, observed
    // on the main thread, is what makes the toolbar visible again; onNext does nothing.
    Observable.timer(timeSeconds, TimeUnit.SECONDS).observeOn(
        AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
      @Override
      public void onNext(Long aLong) {
        onCountdownTick(aLong);
      }

      @Override
      public void onCompleted() {
        binding.toolbar.setVisibility(View.VISIBLE);
      }

      @Override
      public void onError(Throwable e) {

      }

      public void onCountdownTick(Long aLong) {

      }
    });
  }

  private void loadAllData() {
    // Both cache reads run on background threads, so their results reach the Handler only after
    // this method has set the header and decided on the network requests.
    MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
    loadFloorCache();
    loadUserInfoCache();
    //更新登录状态
    if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
      String phone = (String) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(),
          "mobile", "");
      if (!TextUtils.isEmpty(phone)) {
        binding.homeUserPhone.setText(phone);
      }
      binding.homeUserStar.setVisibility(View.GONE);
    } else {
      binding.homeUserPhone.setText("请登录");
      binding.homeUserStar.setVisibility(View.INVISIBLE);
    }
    if (bannerAdapter != null) {
      bannerAdapter.notifyDataSetChanged();
    }
    // The condition reduces to: permission was not requested, or login succeeded. Example:
    // permissionRequested true and loginSucceeded false sends no request here. Data then comes
    // only from the cache, or from the Handler's fallback request when the cache is empty.
    if (!StartPageActivity.permissionRequested ||
        (StartPageActivity.permissionRequested && StartPageActivity.loginSucceeded)) {
      // Both static flags are cleared once the requests are sent, so a later call starts from the
      // default state.
      StartPageActivity.loginSucceeded = false;
      StartPageActivity.permissionRequested = false;
      // The Handler handles its messages on its own thread only after the current call there
      // returns. When this runs on that thread, these flags are therefore set before either cache
      // result is examined.
      floorRequested = true;
      userInfoRequested = true;
      MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
      presenter.loadHomePage();
      presenter.loadUserInfo();
    }
  }

  private void loadFloorCache() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Reads the floors stored under the "home" key off the calling thread. The result, which
        // may be null, is posted with what 0.
        HomeFloorResponse data = (HomeFloorResponse) ACache.get(DaggerApplication.getInstance()
            .getAppContext()).getAsObject("home");
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = data;
        handler.sendMessage(msg);
      }
    }).start();
  }

  private void loadUserInfoCache() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Reads user info stored under "userinfo" and posts it with what 1. A null result also
        // gets posted, which starts the Handler's fallback path.
        UserInfoResponse data = (UserInfoResponse) ACache.get(DaggerApplication.getInstance()
            .getAppContext()).getAsObject("userinfo");
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = data;
        handler.sendMessage(msg);
      }
    }).start();
  }

  /**
   * Handles one cache result of each kind per loadAllData call. Example: network floors arrive
   * first, so showHomeFloors sets floorResponse. The cache message then finds it non-null, clears
   * it and returns without drawing, so the older cached list never covers the network list.
   */
  private Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          HomeFloorResponse resp = (HomeFloorResponse) msg.obj;
          if (floorResponse != null) {
            floorResponse = null;
            return false;
          }
          if (resp != null) {
            showHomeFloors(resp);
          } else {
            // When the cache is empty and the device is offline, a message dialog is shown; the
            // text is padded with six spaces on each side.
            if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
              showMessageDialog("      " + getString(R.string.net_work_is_link) + "      ");
            }
            // Requests floors only if loadAllData did not already do so, then resets the flag for
            // later deliveries.
            if (!floorRequested) {
              MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
              presenter.loadHomePage();
            }
            floorRequested = false;
          }
          break;
        case 1:
          UserInfoResponse resp1 = (UserInfoResponse) msg.obj;
          if (userInfo != null) {
            userInfo = null;
            return false;
          }
          if (resp1 != null) {
            showHomeUserInfo(resp1);
          } else {
            if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
              showMessageDialog("      " + getString(R.string.net_work_is_link) + "      ");
            }
            // Same fallback for user info, but without showing the loading dialog.
            if (!userInfoRequested) {
              presenter.loadUserInfo();
            }
            userInfoRequested = false;
          }
          break;
        default:
          break;
      }
      // Returning false passes the message on to Handler.handleMessage, which does nothing for a
      // plain Handler.
      return false;
    }
  });

  private void setupScrollListener() {
    binding.homeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollY += dy;
        Timber.d("onScrolled:%d", scrollY);
        // getBottom is the toolbar's bottom edge in pixels within its parent, used as the scroll
        // distance over which the toolbar fades in.
        int toolbarHeight = binding.toolbar.getBottom();
        // The white icon set is restored only when scrollY is 0 or 1. Between 2 and the toolbar
        // height, the icons keep whichever set was applied last.
        if (scrollY > 1) {
          binding.topBar.setVisibility(View.VISIBLE);
        } else {
          binding.homeUserPhone.setTextColor(Color.parseColor("#ffffff"));
          binding.homeMsg.setImageResource(R.mipmap.home_msg_icon);
          binding.homeScan.setImageResource(R.mipmap.home_scan_icon);
          binding.homeUserPhoneImg.setImageResource(R.mipmap.home_user_icon);
          binding.topBar.setVisibility(View.GONE);
        }

        if (scrollY <= toolbarHeight) {
          // The fade maps scroll offset to alpha. Example: toolbar height 200 and scrollY 100 give
          // scale 0.5 and alpha 127.5, which casts to 127, a half-transparent white.
          float scale = (float) scrollY / toolbarHeight;
          float alpha = (255 * scale);
          binding.toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
        } else {
          // Past the toolbar height, the background is fully opaque and the text and icons switch
          // to black.
          binding.homeUserPhone.setTextColor(Color.parseColor("#000000"));
          binding.homeMsg.setImageResource(R.mipmap.home_msg_icon_black);
          binding.homeScan.setImageResource(R.mipmap.home_scan_icon_black);
          binding.homeUserPhoneImg.setImageResource(R.mipmap.home_user_icon_black);
          binding.toolbar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
      }
    });
  }

  void setupClickListeners() {
    binding.homeLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The login check here compares the header text with the home_tip string; it does not read
        // the login preference. On a match the login screen opens, otherwise the change-account
        // dialog.
        if (TextUtils.equals(binding.homeUserPhone.getText().toString(), getString(R.string.home_tip))) {
          ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim,
              R.anim.scale_out_anim).navigation();
        } else {
          showChangeAccountDialog();
        }
      }
    });

    binding.homeScan.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
          ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim,
              R.anim.scale_out_anim).navigation();
        } else {
          //百度统计
          StatService.onEvent(getActivity(), "topmmenu", "扫码", 1);
          // The permission arrays and scan type must be set before getPermissionsTask, which reads
          // all three.
          permissions = new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE};
          permissionNames = new String[] {"相机权限", "读写手机存储权限"};
          scanType = "1";
          scanExtra = null;
          getPermissionsTask();
        }
      }
    });
    binding.homeMsg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The message center requires login; otherwise the login screen opens with the same
        // transition.
        if (!PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
          ARouter.getInstance().build("/activity/login").withTransition(R.anim.scale_in_anim,
              R.anim.scale_out_anim).navigation();
        } else {
          //百度统计
          StatService.onEvent(getActivity(), "topmmenu", "消息中心", 1);
          ARouter.getInstance().build("/activity/msgcenter").navigation();
        }
      }
    });
  }

  void showChangeAccountDialog() {
    if (alertView == null) {
      alertView = new AlertView(null, "确定要更换当前登录号码？", "取消", new String[] {"确定"}, null,
          getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
          // Only position 0, the single "确定" entry, starts a logout. A network check and a
          // fast-click guard stop repeated or offline requests, and the result arrives in
          // showHomeResult. The dialog is dismissed whichever button was pressed.
          if (position == 0) {
            if (Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
              if (!NoFastClickUtils.isFastClick()) {
                presenter.logout();
              }
            } else {
              Utils.showCenterToast(getActivity(), getString(R.string.net_work_is_link));
            }
          }
          alertView.dismiss();
        }
      });
    }
    alertView.show();
  }

  void openScanner() {
    Intent intent = new Intent(getActivity(), QRCodeScanActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("title", "扫一扫");
    bundle.putString("desc", "扫一扫");
    intent.putExtras(bundle);
    // Request code 0 is the value onActivityResult checks for a scan result.
    startActivityForResult(intent, 0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    /**
     * 处理二维码扫描结果
     */
    if (requestCode == 0) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        Bundle bundle = null;
        //显示扫描到的内容
        String code = data.getStringExtra("data");
        Timber.d("HomeFragment-onActivityResult-scan%s", code);
        //显示
        if (TextUtils.isEmpty(code)) {
          Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), "扫码失败...");
        } else if (code.length() < 7) {
          bundle = new Bundle();
          bundle.putString("code", code);
          ARouter.getInstance().build("/activity/scanresult").with(bundle).navigation();
        } else {
          if (code.startsWith("http://") ||
              code.startsWith("https://")) {
            Timber.d("扫码地址：%s", code);
            bundle = new Bundle();
            bundle.putString("url", code);
            ARouter.getInstance().build("/activity/web").with(bundle).navigation();
          } else {
            bundle = new Bundle();
            bundle.putString("code", code);
            ARouter.getInstance().build("/activity/scanresult").with(bundle).navigation();
          }
        }
      }
    }
  }

  private void showPopupAd(HomePopWindowResponse.HomePageInfoBean bean) {
    // A new DialogUtil and dialog are built for each pop-up ad entry.
    DialogUtil util = new DialogUtil(getActivity());
    util.createDialog(R.layout.dialog_home_adv_layout);
    util.showHomeAd(bean);
  }

  public void finishRefresh() {
    // Only requests pop-window data, and only if the presenter has been set.
    if (presenter != null) {
      presenter.loadHomePopWindow();
    }
  }

  /**
   * Returns true only when it actually closed a visible dialog, so a caller can tell whether the
   * call consumed anything.
   */
  public boolean dismissAlertIfShowing() {
    if (alertView != null) {
      if (alertView.isShowing()) {
        alertView.dismiss();
        return true;
      }
    }
    return false;
  }

  private void showMessageDialog(String message) {
    DialogUtil util = new DialogUtil(getActivity());
    util.createDialog(R.layout.dialog_layout);
    util.showDialog(message, 3);
  }

  @Override
  public void clearHomeData() {
    // Clears login data only when the user is logged in; otherwise it does nothing.
    if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
      LoginOutUtils.getInstance().logout2();
    }
  }

  @Override
  public void showPullUpData(HomePullUpViewDataResponse data) {
    if (data == null) {
      return;
    }
    // Only the first entry drives the footer title, image and click. Data that is non-null but
    // holds an empty list still replaces this field, yet leaves the footer views as they were.
    pullUpData = data.getData();
    if (pullUpData != null && pullUpData.size() > 0) {
      binding.footerHeadTv.setText(pullUpData.get(0).getTitle());
      Glide.with(this).load(pullUpData.get(0).getImgUrl()).placeholder(R.mipmap.bg_splash_56).into(
          binding.footerImgIv);
      binding.footerImgIv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The listener reads pullUpData when clicked, so a later response changes the target. An
          // empty jump URL makes the click do nothing; otherwise the jump uses the fixed type "1".
          if (TextUtils.isEmpty(pullUpData.get(0).getJumpUrl())) {
            return;
          }
          JumpHelperUtils.jumpTo(activity, "1", pullUpData.get(0).getJumpUrl(), pullUpData.get(0).getIsLogin(),
              null);
        }
      });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    //请求权限返回结果
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  private boolean hasPermissions() {
    // Checks the permissions array set by the last scan click.
    return EasyPermissions.hasPermissions(activity, permissions);
  }

  /**
   * Request code 3 matches requestPermissions. Once the user grants everything, EasyPermissions
   * calls this method again, which opens the scanner without a second tap.
   */
  @AfterPermissionGranted(3)
  public void getPermissionsTask() {
    if (hasPermissions()) {
      switch (scanType) {
        case "1":
          openScanner();
          break;
      }
      scanExtra = null;
    } else {
      //没有权限的话，会请求
      requestPermissions();
    }
  }

  void requestPermissions() {
    // The names are joined with a comma after each one, trailing comma included, for example
    // "相机权限,读写手机存储权限,". Observable.from emits synchronously, so the text is complete before the
    // request below.
    final StringBuffer permissionText = new StringBuffer();
    Observable.from(permissionNames).subscribe(new Observer<String>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {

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
    EasyPermissions.requestPermissions(this, "需要获取" + permissionText.toString() + "才可以正常使用移动吧",
        3, permissions);
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // A null result returns early without showing anything.
    StringBuffer deniedPermissions =
        DaggerApplication.getInstance().buildPermissionText(permissions,
            permissionNames,
            perms);
    if (deniedPermissions == null) {
      return;
    }
    //判断权限是否被永久拒绝
    if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
      //显示设置dialog
      new AppSettingsDialog.Builder(this).setTitle(" 移动吧必需权限")
          .setRationale(
              "需要获取" + deniedPermissions + "否则无法正常使用")
          .setPositiveButton("去设置").setNegativeButton("取消").build().show();
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
  }
}
