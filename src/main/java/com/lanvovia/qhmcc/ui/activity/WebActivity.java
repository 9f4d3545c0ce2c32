/*
 * Hosts an X5 web view that loads the page given in the launch intent and bridges between page
 * scripts and native features such as sharing, location, contacts, device info, image upload and
 * image saving. Native results reach the page as EventBus WebMessageEvents, which the main-thread
 * handler turns into javascript: calls with escaped arguments. Features that need runtime
 * permissions store a type code and an argument in fields, then run through getPermissionsTask,
 * either at once or again after EasyPermissions grants request code 2. Picked or captured images
 * are compressed and then either returned to the page's file chooser or uploaded through the
 * presenter, depending on whether headPicUrl is set.
 */
package com.lanvovia.qhmcc.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.sharesdk.bean.ShareMessageEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.nanchen.compresshelper.CompressHelper;
import com.nanchen.compresshelper.FileUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.request.LoginMessageEvent;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.bean.share.ShareNode;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.ActivityWebBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.jsinterface.AndroidJsInterface;
import com.lanvovia.qhmcc.mvp.contract.IWebContract;
import com.lanvovia.qhmcc.mvp.presenter.WebPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.x5.X5WebView;
import com.lanvovia.qhmcc.util.BitmapUtils;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.LocationUtils;
import com.lanvovia.qhmcc.util.NoFastClickUtils;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.UniquePsuedoID;
import com.lanvovia.qhmcc.util.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

import timber.log.Timber;

@Route(path = "/activity/web")
public class WebActivity extends BaseActivity<WebPresenter, ActivityWebBinding> implements IWebContract.IWebView, EasyPermissions.PermissionCallbacks {
    X5WebView webView;
    AlertView shareAlert;
    /**
     * Share data for the toolbar share button: set through setShareNode, or built by
     * setupShareButton from the intent URL when still null.
     */
    ShareNode shareNode;
    /**
     * Decides where a picked image goes: non-empty sends it to the presenter upload, while null or
     * empty returns it to the page's file chooser callback.
     */
    String headPicUrl;
    ValueCallback<Uri> uploadCallback;
    /**
     * Pending multi-file chooser callback from the page; it gets the compressed file in
     * deliverImage, or null when the camera or gallery returns no data.
     */
    ValueCallback<Uri[]> uploadCallbacks;
    DialogUtil dialogUtil;
    /**
     * Permission set and matching readable names for the current request, read by hasPermissions,
     * the rationale text and the denial handler.
     */
    String[] permissions;
    String[] permissionDescriptions;
    AlertView headPicAlert;
    File compressedFile;
    
    
    /**
     * Value of the intent extra "url"; reused as the share link and reloaded after a login event.
     */
    private String url;
    private WeakReference<Context> contextRef;
    private LocationUtils locationUtils;    // 定位工具
    /**
     * Code that picks the task getPermissionsTask runs once permissions are held; it must be set
     * before that method runs, because switching on a null String throws.
     */
    private String permissionType;
    private String permissionArg;
    private AndroidJsInterface jsInterface;
    private String imageData = null;        //待保存的图片
    /**
     * Written by the background save thread and read afterwards on the UI thread to choose the
     * toast.
     */
    private boolean imageSaved = false;     //图片保存完毕
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // Builds the component against the application's app component and injects this activity,
        // which fills the presenter used by deliverImage.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Order matters: the web view is created and added at index 0 before loadIntentUrl uses
        // it, and setupShareButton runs after loadIntentUrl so the default share node picks up the
        // loaded url.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        contextRef = new WeakReference<>(this);
        webView = new X5WebView(contextRef.get());
        binding.webContainer.addView(webView, 0);
        showCustomerServiceButton();
        loadIntentUrl();
        setupShareButton();
        setupReloadButton();
        setupCustomerServiceButton();
        stopScreenShotListen();
        setupScreenshotThumbnail();
    }


    /**
     * Loads only when the intent has extras and a non-empty "url"; otherwise the view stays blank
     * and url stays null.
     */
    void loadIntentUrl() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrlWithTitle(this, url, binding.webTitleText);
                }
            }
        }
    }

    @Override
    protected void initListeners() {

    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard first, then lets the web view step back in its history or finish
        // the activity.
        Utils.hideKeyboard(this);
        webView.goBackOrFinish(this);
    }

    /**
     * 执行js函数事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebMessageEvent event) {
        // Maps an event type code to a javascript: call with escaped arguments: 0 phone with two
        // comma-separated parts, 1 share, 2 and 3 location, 4 upload result, 5 device info, 8
        // message, 9 contacts, 10 progress. Type 6 loads the data as a URL with cookies, and type
        // 7 goes back one or two steps. Unknown codes fall through with url left empty.
        Timber.d("onMessageEvent>>>>>>data:%s", event.getData());
        String url = "";
        switch (event.getType()) {
            case 0:
                String result = event.getData();
                // Needs at least one comma in the data; for "a,b" the call becomes
                // showPhone('a','b'), and input without a comma makes data[1] throw.
                String[] data = result.split(",");
                url = "javascript:showPhone('" + escapeJs(data[0]) + "','" + escapeJs(data[1]) + "')";
                break;
            case 1:
                url = "javascript:shareCallback('" + escapeJs(event.getData()) + "')";
                break;
            case 2:
                url = "javascript:currentLocation('" + escapeJs(event.getData()) + "')";
                break;
            case 3:
                url = "javascript:acquireLocation('" + escapeJs(event.getData()) + "')";
                break;
            case 4:
                url = "javascript:UploadSuccess('" + escapeJs(event.getData()) + "')";
                break;
            case 5:
                url = "javascript:deviceInfoCallback('" + escapeJs(event.getData()) + "')";
                break;
            case 6:
                webView.loadUrlWithCookies(this, event.getData());
                break;
            case 7:
                // Data "1" goes back one step and "2" goes back two, each followed by a load;
                // return skips the shared load at the end so it does not run twice.
                switch (event.getData()) {
                    case "1":
                        webView.goBackOrFinish(this);
                        webView.loadUrlOnUiThread(url);
                        return;
                    case "2":
                        webView.goBackOrFinish(this);
                        webView.goBackOrFinish(this);
                        webView.loadUrlOnUiThread(url);
                        return;
                    default:
                        break;
                }
                break;
            case 8:
                url = "javascript:retMessage()";
                break;
            case 9:
                // Splits on the three-character sequence ',' so that data such as 3','5 gives the
                // two arguments 3 and 5.
                String[] counts = event.getData().split("','");
                url = "javascript:getContact('" + escapeJs(counts[0]) + "','" + escapeJs(counts[1]) + "')";
                break;
            case 10:
                url = "javascript:getProgress('" + escapeJs(event.getData()) + "')";
                break;
            default:
                break;
        }
        webView.loadUrlOnUiThread(url);
    }

    /**
     * 转义为js单引号字符串内容
     */
    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShareMessageEvent event) {
        // Null check guards events that arrive before initData has created the web view.
        if (webView != null) {
            webView.loadUrl(event.getUrl());
        }
    }

    public void close(View view) {
        finish();
    }

    public void setupShareButton() {
        // A share node set earlier through setShareNode is kept; only when none exists is a
        // default built from the intent url.
        if (shareNode == null) {
            shareNode = new ShareNode();
            shareNode.setShareUrl(url);
            shareNode.setNavShare(true);
        }
        // throttleFirst drops any taps within 2 seconds of the last handled one, so a quick double
        // tap shares once and notifies the page with shareClick once.
        RxView.clicks(binding.shareImage)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        JumpHelperUtils.share(shareNode, WebActivity.this);
                        webView.loadUrlOnUiThread("javascript:shareClick()");
                    }
                });
    }

    private void setupReloadButton() {
        binding.refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView != null) {
                    // Changes the web view's cache mode before reloading the current page.
                    webView.getSettings().setCacheMode(-1);
                    webView.reload();
                }
            }
        });
    }

    private void setupCustomerServiceButton() {
        binding.customerServiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the online service page, and the button is hidden 600 ms
                // later on the main-thread Handler; others are sent to the login route, and the
                // later LoginMessageEvent reloads url.
                if (PreferencesUtils.isLoggedIn(DaggerApplication.getInstance().getAppContext())) {
                    webView.loadUrlWithTitle(WebActivity.this, Config.onlineServiceUrl, binding.webTitleText);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                hideCustomerServiceButton();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 600);
                } else {
                    ARouter.getInstance()
                            .build("/activity/login")
                            //左侧为进入的动画，右侧为退出的动画
                            .withTransition(R.anim.scale_in_anim, R.anim.scale_out_anim)
                            .navigation();
                }
            }
        });
    }

    /**
     * 数据处理
     */
    public void prepareImageSave(String imageData) {
        // Keeps the image reference for showSaveImageDialog, then sets up the storage permission
        // request with type "10" and runs it through the shared permission path.
        this.imageData = imageData;
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionDescriptions = new String[]{"读写手机存储权限"};
        permissionType = "10";
        permissionArg = null;
        getPermissionsTask();
    }

    private void showSaveImageDialog(final String imageUrl) {
        shareAlert = new AlertView(null, null, "取消"
                , null,
                new String[]{"图片保存"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Downloading and decoding run on a new thread; the result flag is then read on
                // the UI thread to show a success or failure toast.
                if (position == 0) {
                    {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //http
                                if (imageData.contains("http://") || imageData.contains("https://")) {
                                    Bitmap bitmap = BitmapUtils.getBitmapFromUrl(imageUrl);
                                    imageSaved = BitmapUtils.saveImageToGallery(bitmap, WebActivity.this, imageUrl);
                                } else {
                                    try {
                                        String[] split = imageData.split("\\,");
                                        if (split != null && split.length > 0) {
                                            Bitmap bitmap = BitmapUtils.base64ToBitmap(split[1]);
                                            imageSaved = BitmapUtils.saveImageToGallery(bitmap, WebActivity.this, null);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageSaved) {
                                            Utils.showCenterToast(WebActivity.this, "图片保存成功！");
                                        } else {
                                            Utils.showCenterToast(WebActivity.this, "图片保存失败！");
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
                shareAlert.dismiss();
            }
        });
        shareAlert.show();
    }

    /**
     * 1.选择图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码
        if (requestCode == 0) {
            // Scan result: empty shows a failure toast, text shorter than 7 chars opens the scan
            // result screen with it as "code", and http or https links load in this view with a
            // uuid header. Other text is ignored.
            if (resultCode == RESULT_OK && data != null) {
                String result = data.getStringExtra("data");
                Timber.d("HomeFragment-onActivityResult-scan%s", result);
                if (TextUtils.isEmpty(result)) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), "扫码失败...");
                } else if (result.length() < 7) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", result);
                    ARouter.getInstance().build("/activity/scanresult").with(bundle).navigation();
                } else if (result.startsWith("http://") || result.startsWith("https://")) {
                    Timber.d("扫码地址：%s", result);
                    Map<String, String> maps = new HashMap<>();
                    maps.put("uuid", UniquePsuedoID.getUniquePsuedoID());
                    webView.loadUrl(result, maps);
                }
            }
        }
        // 拍照
        else if (requestCode == 2) {
            // No data means the camera or picker was cancelled: the page callback gets null so the
            // page is not left waiting on its chooser.
            if (data == null) {
                webView.uploadMessageAboveL = null;
                if (uploadCallbacks != null) {
                    uploadCallbacks.onReceiveValue(null);
                }
                return;
            }
            Bundle bundle = data.getExtras();
            // The camera returns only the bitmap in the "data" extra; it is inserted into the
            // media store to obtain a Uri for the shared compression path.
            if (bundle != null && bundle.getParcelable("data") != null) {
                Bitmap bm = bundle.getParcelable("data");
                handleImageUri(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null)));
            }
        }
        // 选择照片
        else if (requestCode == 3) {
            if (data == null) {
                webView.uploadMessageAboveL = null;
                if (uploadCallbacks != null) {
                    uploadCallbacks.onReceiveValue(null);
                }
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                handleImageUri(uri);
            }

        } else if (requestCode == 16061) {
            // For request code 16061, the pending task reruns only if every permission in the
            // stored set is now held.
            if (hasPermissions()) {
                getPermissionsTask();
            }
        }
    }

    /**
     * 开启地理定位工作
     */
    public void startLocation() {
        // Keeps the LocationUtils instance so onDestroy can stop updates; a second call replaces
        // the reference without stopping the first.
        locationUtils = LocationUtils.create(this);
        locationUtils.startLocation();
    }

    public void queryLocation(String address) {
        LocationUtils.createForAddress(this, address);
    }

    public void showHeadPicDialog(String headUrl) {
        // The action sheet is built once and reused; each pick is ignored when NoFastClickUtils
        // reports a fast repeat click.
        if (headPicAlert == null) {
            headPicAlert = new AlertView("上传头像", null, "取消",
                    null,
                    new String[]{"拍照", "从相册中选择"}, this,
                    AlertView.Style.ActionSheet, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        if (!NoFastClickUtils.isFastClick())
                            openCamera();
                    } else if (position == 1) {
                        if (!NoFastClickUtils.isFastClick())
                            openGallery();
                    }
                    headPicAlert.dismiss();
                }
            });
        }
        // Showing is posted with runOnUiThread so this method can be called off the main thread;
        // headPicUrl is set afterwards, before any pick can return an image.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (headPicAlert != null) {
                    headPicAlert.show();
                }
            }
        });
        this.headPicUrl = headUrl;
        Timber.d("upHeadPic:%s", headUrl);
    }

    /**
     * 打开相册
     */
    public void openGallery() {
        // Opens any content picker for image types with request code 3; if no app handles it,
        // nothing happens and any page callback stays pending.
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        //打开照相机
        try {
            // Uses request code 2, which onActivityResult reads as a camera capture.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(camera, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩选中的图片
     */
    private void handleImageUri(Uri uri) {
        // Copies the Uri to a temp file, then compresses it to JPEG at quality 80, within 720 by
        // 960, named "temporary" in the public Pictures folder, before handing it on.
        File imgFile = null;
        try {
            imgFile = FileUtil.getTempFile(this, uri);
            Timber.d("pic>>>>>%s", String.format("Size : %s", formatFileSize(imgFile.length())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        compressedFile = new CompressHelper.Builder(this)
                .setMaxWidth(720.0f)
                .setMaxHeight(960.0f)
                .setQuality(80)
                .setFileName("temporary")
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(imgFile);
        Timber.d("pic>>>>>new%s", String.format("Size : %s", formatFileSize(compressedFile.length())));
        deliverImage(compressedFile);
    }

    public String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the base-1024 exponent: 1536 gives log10(1536)/log10(1024) ≈ 1.06, so 1,
        // and the result is "1.5 KB"; 500 gives 0 and "500 B". Sizes of zero or less return "0"
        // before log10 could see them.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024.0));
        String fileSize = new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        return fileSize;
    }

    /**
     * 图片的处理
     */
    private void deliverImage(File image) {
        if (image == null) {
            return;
        }
        // Empty headPicUrl with a pending page callback returns the file to the page and clears
        // both callbacks so they are answered only once; otherwise the file goes to the presenter
        // with headPicUrl as the target.
        if (TextUtils.isEmpty(headPicUrl) && uploadCallbacks != null) {
            Uri[] uris = new Uri[]{Uri.fromFile(image)};
            uploadCallbacks.onReceiveValue(uris);
            uploadCallbacks = null;
            webView.uploadMessageAboveL = null;
        } else {
            presenter.uploadUserImage(headPicUrl, image);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Presenter result path: posts event type 4, which the main-thread handler turns into the
        // page's UploadSuccess call.
        WebMessageEvent messageEvent = new WebMessageEvent(4);
        messageEvent.setData(url);
        EventBus.getDefault().post(messageEvent);
    }

    public void hideToolbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.toolbarLayout.setVisibility(View.GONE);
            }
        });
    }

    public void showToolbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.toolbarLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void postDeviceInfo(String data) {
        // Posts event type 5 so the data reaches the page through deviceInfoCallback on the main
        // thread.
        WebMessageEvent messageEvent = new WebMessageEvent(5);
        messageEvent.setData(data);
        EventBus.getDefault().post(messageEvent);
    }

    public void postLoadUrl(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Event type 6 makes the handler load this URL with cookies.
                WebMessageEvent messageEvent = new WebMessageEvent(6);
                messageEvent.setData(url);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, ValueCallback<Uri[]> uploadMsgs) {
        // Null arguments keep any callback already stored; headPicUrl is cleared so the picked
        // image goes back to the page rather than to the upload.
        if (uploadFile != null)
            uploadCallback = uploadFile;
        if (uploadMsgs != null)
            uploadCallbacks = uploadMsgs;
        headPicUrl = null;
        openGallery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before initData runs, and jsInterface is created here;
        // getPermissionsTask does nothing while it is null.
        EventBus.getDefault().register(this);
        jsInterface = new AndroidJsInterface(this);
    }


    /**
     * 释放所占用的CPU和内存
     */
    @Override
    protected void onDestroy() {
        // The web view is removed from its container and its children are cleared before destroy;
        // EventBus is then unregistered and location updates are stopped.
        if (webView != null) {
            binding.webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (locationUtils != null) {
            locationUtils.stopLocation();
        }
    }

    public void setShareNode(ShareNode shareNode) {
        this.shareNode = shareNode;
    }

    /**
     * 初始化截图分享浮层
     */
    private void setupScreenshotThumbnail() {
        // A tap on the thumbnail shows the detail view with the last screenshot and title from
        // onScreenShot, then opens the QZone and SMS share.
        binding.thumbnailLayout.setAutoHide(true);
        binding.thumbnailLayout.holder.closeView.setVisibility(View.GONE);
        binding.thumbnailLayout.holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.thumbnailLayout.showDetail(WebActivity.this, screenshot, title);
                JumpHelperUtils.shareToQzoneAndSms(title, WebActivity.this);
            }
        });
    }

    @Override
    protected void onScreenShot(String title) {
        // Stores the title and loaded bitmap for the thumbnail click handler to use later.
        this.title = title;
        screenshot = binding.thumbnailLayout.loadBitmap(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginMessageEvent event) {
        // When the "resetlogin" flag is set, a dialog warns of a login elsewhere; confirming
        // finishes the activity, and any dismissal clears the flag so the next event does not show
        // it again. Otherwise a successful login reloads url.
        boolean isResetLogin = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
        if (isResetLogin) {
            Timber.d("onMessageEvent%s", "账号在别的设备上登录");
            if (dialogUtil == null) {
                dialogUtil = new DialogUtil(this);
            }
            dialogUtil.createDialog(R.layout.dialog_layout);
            dialogUtil.showDialog("亲，您的账号在别的设备上登录，确认是否本人登录，如果不是，请登录后修改密码", 3);
            dialogUtil.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialogUtil.dismiss();
                }
            });
            dialogUtil.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    PreferencesUtils.put(DaggerApplication.getInstance().getAppContext(), "resetlogin", false);
                }
            });
        } else {
            if (event.isLogin()) {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrlWithTitle(this, url, binding.webTitleText);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can call the grant and denial callbacks and
        // rerun the method annotated with request code 2.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 请求相关权限
     */
    public void requestPermissions(String type, String[] permissions, String[] permissionDescriptions, String permissionArg) {
        // Stores the request state in fields first, because getPermissionsTask may run again later
        // from the grant callback and must find the same type and argument.
        this.permissionType = type;
        this.permissionArg = permissionArg;
        this.permissions = permissions;
        this.permissionDescriptions = permissionDescriptions;
        getPermissionsTask();
    }

    private boolean hasPermissions() {
        if (EasyPermissions.hasPermissions(this,
                permissions)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Code 2 matches the request in showPermissionRationale, so EasyPermissions reruns this method
     * once all permissions are granted. Without permissions it asks for them; with them it
     * dispatches on permissionType and then clears permissionArg.
     */
    @AfterPermissionGranted(2)
    public void getPermissionsTask() {
        if (hasPermissions()) {
            if (jsInterface == null)
                return;
            switch (permissionType) {
                case "1":
                    jsInterface.mCommunicate(permissionArg);
                    break;
                case "2":
                    jsInterface.mContactAuthToken(permissionArg);
                    break;
                case "3":
                    jsInterface.mUploadContact();
                    break;
                case "4":
                    jsInterface.mDownloadContact();
                    break;
                case "5":
                    jsInterface.jumpScan();
                    break;
                case "6":
                    startLocation();
                    break;
                case "7":
                    queryLocation(permissionArg);
                    break;
                case "8":
                    showHeadPicDialog(permissionArg);
                    break;
                case "9":
                    jsInterface.mDeviceInfo();
                    break;
                case "10":
                    // Returns early for an empty image, which also skips clearing permissionArg.
                    if (TextUtils.isEmpty(imageData)) {
                        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "保存失败，图片链接为空！");
                        return;
                    }
                    showSaveImageDialog(imageData);
                    break;
                default:
                    break;
            }
            permissionArg = null;
        } else {
            showPermissionRationale();
        }
    }

    /**
     * 请求权限提示框
     */
    void showPermissionRationale() {
        //组成权限提示语
        final StringBuffer names = new StringBuffer();
        Observable.from(permissionDescriptions)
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

                    private void appendName(String name) {
                        names.append(name);
                        names.append(",");
                    }
                });
        EasyPermissions.requestPermissions(this,
                "需要获取" + names.toString() + "才可以正常使用移动吧",
                2,
                permissions
        );
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Builds readable names for the denied permissions and returns if there are none; the
        // settings dialog opens only when a permission has been permanently denied.
        StringBuffer eNames = DaggerApplication.getInstance().buildPermissionText(permissions, permissionDescriptions, perms);
        if (eNames == null)
            return;
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(" 移动吧必需权限")
                    .setRationale("需要获取" + eNames.toString() + "否则无法正常使用")
                    .setPositiveButton("去设置")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    public void showCustomerServiceButton() {
        binding.customerServiceImage.setVisibility(View.VISIBLE);
    }

    public void hideCustomerServiceButton() {
        binding.customerServiceImage.setVisibility(View.GONE);
    }
}
