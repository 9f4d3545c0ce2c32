/*
 * Builds the personal-center screen as a list of stacked sections on a virtual layout. The list is
 * filled first from the local cache, then from the presenter's floor and user-info loads, and
 * pull-to-refresh repeats both loads. The head section adapter is kept across rebuilds, so user
 * info set on it survives a new floor list. Title-section clicks go through the shared event
 * handler and open the logout, clear-cache and avatar flows. The avatar flow checks camera and
 * storage permissions, offers camera or gallery, compresses the picked image to JPEG and hands it
 * to the presenter for upload, which answers through showUserHeadPic.
 */
package com.lanvovia.qhmcc.ui.frgment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.nanchen.compresshelper.CompressHelper;
import com.nanchen.compresshelper.FileUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.response.MineFloorResponse;
import com.lanvovia.qhmcc.bean.response.UserHeadPicResponse;
import com.lanvovia.qhmcc.bean.response.UserInfoResponse;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.FragmentMineBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.mvp.contract.IMineContract;
import com.lanvovia.qhmcc.mvp.presenter.MinePresenter;
import com.lanvovia.qhmcc.mvp.view.MineAdapterEventHandler;
import com.lanvovia.qhmcc.ui.adapter.mine.ComonTitleAdapter;
import com.lanvovia.qhmcc.ui.adapter.mine.MineGridAdapter;
import com.lanvovia.qhmcc.ui.adapter.mine.MineHeadAdapter;
import com.lanvovia.qhmcc.ui.base.BaseFragment;
import com.lanvovia.qhmcc.ui.widget.MyProgressDialogView;
import com.lanvovia.qhmcc.util.GlideCatchUtil;
import com.lanvovia.qhmcc.util.LoginOutUtils;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

/**
 * 个人中心主页Fragment
 */
public class MineFragment extends BaseFragment<MinePresenter, FragmentMineBinding>
        implements IMineContract.IMineView, EasyPermissions.PermissionCallbacks {

    /**
     * Section adapters in display order: the head adapter first, then one or two per floor;
     * cleared and refilled on every showMineFloors call.
     */
    List<DelegateAdapter.Adapter> adapters;
    private DelegateAdapter delegateAdapter;
    /**
     * One handler shared by every section adapter; setupTitleListeners puts the click listener on
     * it, so clicks inside any section reach this fragment's dialogs.
     */
    MineAdapterEventHandler eventHandler;
    AlertView photoSheet;
    // 注销登录提示框
    AlertView logoutDialog;
    // 清除缓存提示框
    AlertView cacheDialog;
    /**
     * Created by whichever of showMineFloors or showMineUserInfo runs first and reused afterwards,
     * so user info set before the floors arrive stays on the same head section.
     */
    MineHeadAdapter headAdapter;
    /**
     * Result of the latest compression in handlePickedUri, which is then uploaded from there.
     */
    File compressedPic;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void injectComponent() {
        DaggerCommonFragmentComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        // The list and handler must exist before loadCachedData, because showMineFloors adds into
        // adapters and passes eventHandler to every section it creates.
        adapters = new ArrayList<>();
        eventHandler = new MineAdapterEventHandler();
        setupRefresh();
        loadCachedData();
        setupTitleListeners();
    }

    /**
     * Shows a progress dialog and starts both loads; each of the two result callbacks dismisses
     * the dialog. The head is redrawn at once with whatever data it already holds.
     */
    public void refreshData() {
        MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
        presenter.loadMineFloor();
        presenter.loadUserInfo();
        Timber.d("onMessageEvent%s", "mineFragment");
        if (headAdapter != null) {
            headAdapter.notifyDataSetChanged();
        }
    }

    void setupRefresh() {
        // REFRESH_HEADER_FINISH is a static field, so this text applies to every ClassicsHeader,
        // not only this screen's.
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_sucsess);
        // Only pull-to-refresh is used; load-more is turned off in both forms.
        binding.smartLayout.setEnableLoadmore(false);
        binding.smartLayout.setEnableAutoLoadmore(false);
        binding.smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                MyProgressDialogView.show(activity, getResources().getString(R.string.loading_progress_text), 2);
                presenter.loadMineFloor();
                presenter.loadUserInfo();
                // Closes the header after 2000 ms whether or not the loads have returned; the
                // progress dialog is closed separately by the callbacks.
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void showMineFloors(MineFloorResponse response) {
        MyProgressDialogView.dismiss();
        // Every call builds a new layout manager, view pool and DelegateAdapter and puts them on
        // the list, so the list is rebuilt from scratch rather than updated.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        binding.mineList.setLayoutManager(layoutManager);
        adapters.clear();
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.mineList.setRecycledViewPool(viewPool);
        // Keeps up to 10 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        binding.mineList.setAdapter(delegateAdapter);

        LinearLayoutHelper head = new LinearLayoutHelper();
        // A fresh helper is built on every call, but it is only used when the head adapter does
        // not exist yet.
        if (headAdapter == null) {
            headAdapter = new MineHeadAdapter(head, eventHandler);
        }
        adapters.add(headAdapter);
        for (MineFloorResponse.IndexFloorInfoBean floor : response.getIndexFloorInfo()) {
            // "MyCellStyle0" adds a title row only, "MyCellStyle1" adds a title row plus a grid,
            // and any other type adds nothing. For floors [Style0, Style1, Other] the list becomes
            // head, title, title, grid: four adapters.
            switch (floor.getFloorType()) {
                case "MyCellStyle0":
                    addTitleFloor(floor);
                    break;
                case "MyCellStyle1":
                    addGridFloor(floor);
                    break;
            }
        }
        // Set only after the whole list is built, so the screen switches to the new sections in
        // one step.
        delegateAdapter.setAdapters(adapters);
    }

    @Override
    public void showMineUserInfo(UserInfoResponse response) {
        MyProgressDialogView.dismiss();
        // User info can arrive before the floors; the adapter made here is later placed first in
        // the list by showMineFloors.
        if (headAdapter == null) {
            headAdapter = new MineHeadAdapter(new LinearLayoutHelper(), eventHandler);
        }
        // clearMineData calls this with null, which is passed on to setUserInfo as it is.
        headAdapter.setUserInfo(response);
    }

    @Override
    public void scrollMineToTop() {
        // Only closes the progress dialog opened by refreshData or by a pull-to-refresh.
        MyProgressDialogView.dismiss();
    }

    @Override
    public void showUserHeadPic(BaseResponse<UserHeadPicResponse> response) {
        // A retCode of 1 means the upload worked: the returned image URL goes into the head
        // section. Any other code shows the server's message.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(getActivity(), "上传成功");
            if (headAdapter != null) {
                headAdapter.setHeadImageUrl(response.getRetObj().getImgUrl());
            }
            Timber.d("upUserHeadPic:%s", response.getRetObj().getImgUrl());
        } else {
            Utils.showCenterToast(getActivity(), response.getResMsg());
        }
    }

    /**
     * Uses the same title adapter as grid floors, differing only in the last argument, false here.
     */
    void addTitleFloor(MineFloorResponse.IndexFloorInfoBean floor) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(margin);
        adapters.add(new ComonTitleAdapter(helper, floor, eventHandler, false));
    }

    void addGridFloor(MineFloorResponse.IndexFloorInfoBean floor) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setMarginTop(margin);
        adapters.add(new ComonTitleAdapter(helper, floor, eventHandler, true));

        // Four columns with equal weights of 25 each, so each cell takes a quarter of the width on
        // a white background.
        GridLayoutHelper grid = new GridLayoutHelper(4);
        grid.setWeights(new float[]{25f, 25f, 25f, 25f});
        grid.setBgColor(Color.parseColor("#ffffff"));
        MineGridAdapter gridAdapter = new MineGridAdapter(grid, eventHandler);
        gridAdapter.setItems(floor.getFloorDetailList());
        adapters.add(gridAdapter);
    }

    /**
     * Shows the cached "mine" floors first, then the cached "userinfo", then fetches fresh data.
     */
    private void loadCachedData() {
        // A missing key gives null and that part is skipped. The cast assumes the object stored
        // under "mine" is a MineFloorResponse, and the one under "userinfo" is a UserInfoResponse.
        MineFloorResponse response = (MineFloorResponse) ACache.get(DaggerApplication.getInstance().getAppContext()).getAsObject("mine");
        if (response != null) {
            showMineFloors(response);
        }
        UserInfoResponse info = (UserInfoResponse) ACache.get(DaggerApplication.getInstance().getAppContext()).getAsObject("userinfo");
        if (info != null) {
            showMineUserInfo(info);
        }
        // Runs even when both cache entries were found, so cached content shows at once and is
        // then replaced by the network results.
        refreshData();
    }

    /*****************调用相机或相册选择头像*************/
    public Uri photoUri = null;

    /**
     * A new action sheet is built on each call. Position 0 opens the camera and position 1 the
     * gallery, each behind a fast-click guard.
     */
    public void showAvatarPicker() {
        photoSheet = new AlertView("上传头像", null, "取消", null,
                new String[]{"拍照", "从相册中选择"},
                getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (!NoFastClickUtils.isFastClick()) {
                        openCamera();
                    }
                } else if (position == 1) {
                    if (!NoFastClickUtils.isFastClick()) {
                        openGallery();
                    }
                }
                // Dismissed after whichever item was handled.
                photoSheet.dismiss();
            }
        });
        photoSheet.show();
    }

    /**
     * Request code 2 comes from openCamera and 1 from openGallery; results other than RESULT_OK
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择完图片点击确定的回调
        if (resultCode == Activity.RESULT_OK) {
            Uri photpUri;
            // Camera result: if the intent carries a "data" bitmap, it is inserted into MediaStore
            // and that URI is used. Otherwise the full picture written to photoUri is compressed
            // into a file.
            if (requestCode == 2) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null && bundle.getParcelable("data") != null) {
                        photpUri = null;
                        Bitmap photo = bundle.getParcelable("data");
                        // insertImage returns the new image's URI as a string, which is parsed
                        // back into a Uri.
                        photpUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), photo, null, null));
                    } else {
                        // Without the output file set by openCamera there is nothing to read, so
                        // the result is dropped.
                        if (photoUri == null) {
                            return;
                        } else {
                            File file = null;
                            try {
                                //进行图片压缩
                                file = CompressHelper.getDefault(getActivity().getApplicationContext()).compressToFile(FileUtil.getTempFile(getActivity(), photoUri));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A failed compression leaves file null, so photpUri stays null and
                            // nothing is uploaded.
                            photpUri = file == null ? null : Uri.fromFile(file);
                        }

                    }
                    // The picture is compressed again in handlePickedUri, with its own size
                    // limits.
                    if (photpUri != null) {
                        handlePickedUri(photpUri);
                    }
                } else {
                    // No intent came back, so the picture can only be read from the file given to
                    // the camera.
                    if (photoUri == null) {
                        return;
                    } else {
                        File file = null;
                        try {
                            //进行图片压缩
                            file = CompressHelper.getDefault(getActivity().getApplicationContext()).compressToFile(FileUtil.getTempFile(getActivity(), photoUri));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file != null) {
                            handlePickedUri(Uri.fromFile(file));
                        }
                    }
                }
            } else if (requestCode == 1) {
                // The gallery picker returns the chosen image's URI as the intent data.
                photpUri = data.getData();
                if (photpUri != null) {
                    handlePickedUri(photpUri);
                }
            }
        }
    }

    /**
     * Copies the URI's content to a temp file and logs its size. It then compresses the file to at
     * most 720x960 at quality 80 as JPEG in the public Pictures directory, logs the new size and
     * uploads it. If the copy throws, pic stays null and no new compression is done.
     */
    private void handlePickedUri(Uri photpUri) {
        File pic = null;
        try {
            pic = FileUtil.getTempFile(getActivity(), photpUri);
            String size1 = String.format("Size : %s", formatFileSize(pic.length()));
            Timber.d("pic>>>>>%s", size1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (pic != null) {
            // The same file name, "temporary", is used on every call.
            compressedPic = new CompressHelper.Builder(getActivity())
                    .setMaxWidth(720f)
                    .setMaxHeight(960f)
                    .setQuality(80)
                    .setFileName("temporary")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            .getAbsolutePath())
                    .build()
                    .compressToFile(pic);
        }
        if (compressedPic != null) {
            String size2 = String.format("Size : %s", formatFileSize(compressedPic.length()));
            Timber.d("pic>>>>>new%s", size2);
            uploadAvatar(compressedPic);
        }
    }

    /**
     * Picks the unit from floor(log10(size) / log10(1024)). For 1536 bytes: 3.186 / 3.010 gives 1,
     * and 1536 / 1024 gives "1.5 KB". For 500 bytes the group is 0, giving "500 B". Zero or
     * negative sizes give "0" with no unit.
     */
    public String formatFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * The upload result comes back through showUserHeadPic.
     */
    private void uploadAvatar(File compressedPics) {
        if (compressedPics == null) {
            return;
        }
        presenter.uploadUserHeadPic(compressedPics);
    }

    /**
     * Makes sure the app directory exists; an empty path means it could not be made, and the user
     * is told to check the SD card. A random UUID name gives each capture its own file. photoUri
     * is kept in the field so onActivityResult can read the picture back. Any exception is printed
     * and nothing is launched.
     */
    private void openCamera() {
        try {
            String cacheDir = Utils.ensureDirectory(Config.FILE.appDirPath + "/");
            if (TextUtils.isEmpty(cacheDir)) {
                Utils.showToast(DaggerApplication.getInstance(), "无法保存照片，请检查SD卡是否挂载");
                return;
            }
            String uuid = UUID.randomUUID() + ".jpeg";
            photoUri = Uri.fromFile(new File(cacheDir, uuid));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size picture to this file URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openGallery() {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException anf) {
            // 没有可选择图片的应用，忽略
        }
    }

    void showLogoutDialog() {
        // Built once and reused on later calls.
        if (logoutDialog == null) {
            logoutDialog = new AlertView(null, "确定要更换当前登录号码？", "取消", new String[]{"确定"},
                    null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the only other button, "确定". Logout needs a network connection
                    // and passes the fast-click guard; the presenter answers through
                    // showMineResult.
                    if (position == 0) {
                        // 点击确定更换当前号码，网络连接中才可点击
                        if (Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
                            if (!NoFastClickUtils.isFastClick()) {
                                // 联网注销登录
                                presenter.logout();
                            }
                        } else {
                            Utils.showToast(getActivity(), getString(R.string.net_work_is_link));
                        }
                    }
                    // Dismissed whichever button was pressed.
                    logoutDialog.dismiss();
                }
            });
        }
        logoutDialog.show();
    }

    // 清除缓存窗口
    public void showClearCacheDialog() {
        // The size text is built before the check. When it equals "0.0Byte", a toast says there is
        // nothing to clear and no dialog opens.
        String cacheSize = GlideCatchUtil.getInstance().getCacheSize();
        String message = "缓存大小" + cacheSize + ",确定要清楚缓存？";
        if (GlideCatchUtil.getInstance().getCacheSize().equals("0.0Byte")) {
            Utils.showToast(DaggerApplication.getInstance(), "没有缓存文件可以清理了");
            return;
        }
        // A new dialog is built on each call, so the message always shows the current cache size.
        cacheDialog = new AlertView(null, message, "取消", new String[]{"确定"},
                null, getActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // 点击清除缓存
                    if (GlideCatchUtil.getInstance().clearCache()) {
                        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "清除缓存成功");
                    } else {
                        Utils.showToast(DaggerApplication.getInstance(), "清除缓存失败");
                    }
                }
                cacheDialog.dismiss();
            }
        });
        cacheDialog.show();

    }

    @Override
    public void showMineResult(BaseResponse response) {
        // A retCode of 1 means logout worked on the server; logout2 then clears the local login
        // data. Any other code shows the server's message.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(getActivity(), "退出成功");
            LoginOutUtils.getInstance().logout2();// 清理登录信息
        } else {
            Utils.showCenterToast(getActivity(), response.getResMsg());
        }
    }

    // 设置标题点击监听器
    void setupTitleListeners() {
        eventHandler.setTitleClickListener(new MineAdapterEventHandler.comonTitleClick() {
            @Override
            public void onLogoutClick() {
                showLogoutDialog();
            }

            @Override
            public void onClearCacheClick() {
                showClearCacheDialog();
            }

            // 更换头像
            @Override
            public void onRefresh() {
                // permissionType must be set before getPermissionsTask, because its switch reads
                // it to decide what to open once permissions are granted.
                permissionType = "1";
                pendingTag = null;
                getPermissionsTask();
            }
        });
    }

    /**
     * All three are required by hasPermissions and requested together under code 4.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Display labels used to build the text that explains why the permissions are needed.
     */
    String[] permissionNames = new String[]{"相机权限", "读写手机存储权限"};
    private String permissionType;
    private String pendingTag;

    /**
     * Uses the same code 4 as requestPermissions, so EasyPermissions calls this method again once
     * all the permissions are granted, and the picker then opens. Only type "1" is handled; other
     * values just clear pendingTag.
     */
    @AfterPermissionGranted(4)  // 权限申请 相机、文件存储
    public void getPermissionsTask() {
        if (hasPermissions()) {
            switch (permissionType) {
                case "1":   // 更换头像
                    showAvatarPicker();
                    break;
            }
            pendingTag = null;
        } else {
            requestPermissions();
        }
    }

    /**
     * Joins the labels with a comma after each, giving "相机权限,读写手机存储权限,". Observable.from emits
     * synchronously here, so names is complete before the request is made.
     */
    void requestPermissions() {
        final StringBuffer names = new StringBuffer();

        Observable.from(permissionNames)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        appendName(s);
                    }

                    void appendName(String t) {
                        names.append(t);
                        names.append(",");
                    }
                });
        EasyPermissions.requestPermissions(this,
                "需要获取" + names.toString() + "才可以正常使用移动吧",
                4,
                permissions);
    }

    /**
     * True only when all three permissions are held.
     */
    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(activity, permissions);
    }

    /**
     * Returns true when it closed a dialog, so the caller stops handling back. The logout dialog
     * is checked first, then the photo sheet; false lets the caller handle back itself.
     */
    public boolean handleBackPress() {
        // 注销登录窗口打开，优先处理
        if (logoutDialog != null) {
            if (logoutDialog.isShowing()) {
                // 消除提示框
                logoutDialog.dismiss();
                return true;
            }
        }
        // 消除相机窗口
        if (photoSheet != null) {
            if (photoSheet.isShowing()) {
                photoSheet.dismiss();
                return true;
            }
        }

        return false;
    }

    /**
     * Local login data is cleared only if still logged in; the head is then reset through
     * showMineUserInfo(null).
     */
    @Override
    public void clearMineData() {
        // 清理用户信息
        if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
            LoginOutUtils.getInstance().logout2();
        }
        showMineUserInfo(null);
    }

    /**
     * Reads user info only from the "userinfo" cache, with no network call; with no entry the head
     * is left as it is.
     */
    public void reloadUserInfo() {
        UserInfoResponse info = (UserInfoResponse) ACache.get(DaggerApplication.getInstance().getAppContext()).getAsObject("userinfo");
        if (info != null) {
            showMineUserInfo(info);
        }
        Timber.d("MineFragment>>>>>>%s", "读取最新缓存的数据");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty: the rerun of getPermissionsTask through its annotation opens the picker.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * A null text from buildPermissionText means there is nothing to report. Otherwise the
     * settings dialog appears only when a permission was denied with "don't ask again"; a plain
     * denial shows nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        StringBuffer s = DaggerApplication.getInstance().buildPermissionText(permissions, permissionNames, list);
        if (s == null) {
            return;
        }
        // 用户勾选了不再提示并拒绝权限后提示用户手动打开
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle(" 移动吧必需权限")
                    .setRationale("需要获取" + s + "否则无法正常使用")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }
}
