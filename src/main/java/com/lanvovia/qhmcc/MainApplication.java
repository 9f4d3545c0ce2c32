/*
 * Process-wide Application object exposed through a static instance set in onCreate. onCreate
 * configures the shared ImageLoader and reads the package info; the version and data-directory
 * getters reread it lazily if that read failed. Screen helpers scale sizes against a 480x800 base.
 * The logged-in user is cached from LoginUserStore on first request and kept until clearUser.
 */
package com.lanvovia.qhmcc;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lanvovia.qhmcc.config.AppConfig;
import com.lanvovia.qhmcc.ui.activity.login.store.LoginUserStore;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.bean.SessionEvent;
import com.lanvovia.qhmcc.utils.FileUtils;

import java.io.File;

/**
 * 应用的application
 * 
 */
public class MainApplication extends Application {

	/**
	 * Null until onCreate runs; every helper that calls getInstance depends on that.
	 */
	private static MainApplication instance; // application 对象

	// app的版本信息
	private static PackageInfo packageInfo; // 版本信息

	/**
	 * Null means either not yet read or no user in the store; each getLoginUser call while it is
	 * null queries the store again.
	 */
	private LoginUserBean user; // 登录成功后保存的用户信息

	public boolean debugMode = false; // 调试模式标记

	public static MainApplication getInstance() {
		return instance;
	}

	// 获取版本信息
	private void loadPackageInfo() {
		PackageManager packageManager = getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 初始化ImageLoader
	private void initImageLoader() {

		// Create global configuration and initialize ImageLoader with this
		// configuration

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();

		// Disk cache directory comes from the configured image cache path.
		File ca = FileUtils.getDirectory(AppConfig.imageCacheDir);
		// Three loader threads just below normal priority; LIFO serves the most recently requested
		// images first, memory holds a 2 MB LRU cache, and the disk cache has no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSizePercentage(13)
				.discCache(new UnlimitedDiscCache(ca))
				.defaultDisplayImageOptions(options).build();

		// Initialize ImageLoader with configuration
		ImageLoader.getInstance().init(config);
	}

	// 窗口布局参数
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

	/**
	 * 图片按比例缩放宽度
	 */
	public int scaleWidthPx(int width) {
		// Truncates toward zero: on a 720 px wide screen, width 100 becomes 720 / 480 * 100 = 150.
		int newW = (int) (getInstance().getScreenWidth() / 480.0f * width);
		return newW;
	}

	/**
	 * 图片按比例缩放高度
	 */
	public int scaleHeightPx(int height) {
		// On a 1280 px tall screen, height 60 becomes 1280 / 800 * 60 = 96.
		int newW = (int) (getInstance().getScreenHeight() / 800.0f * height);
		return newW;
	}

	// 显示
	public void showShortToast(String msg) {
		Toast.makeText(getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public void showLongToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	public void showShortToastRes(int resId) {
		Toast.makeText(getInstance(), getString(resId), Toast.LENGTH_SHORT)
				.show();
	}

	// app的版本号
	public String getVersionName() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		// Returns an empty string when the package lookup failed both at startup and now.
		return packageInfo != null ? packageInfo.versionName : "";
	}

	public int getVersionCode() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		// Returns 0 when the package info still cannot be read.
		return packageInfo != null ? packageInfo.versionCode : 0;
	}

	// app数据目录
	public String getAppDataDir() {
		if (packageInfo == null) {
			loadPackageInfo();
		}
		// Empty string if either the package info or its applicationInfo is missing.
		return packageInfo != null && packageInfo.applicationInfo != null ? packageInfo.applicationInfo.dataDir
				: "";
	}

	
	// 屏幕宽
	public int getScreenWidth() {
		// Read from current resources on every call, so the value follows rotation.
		return getInstance().getResources().getDisplayMetrics().widthPixels;
	}

	// 屏幕高
	public int getScreenHeight() {
		return getInstance().getResources().getDisplayMetrics().heightPixels;
	}

	// 屏幕像素密度
	public float getScreenDensity() {
		return getInstance().getResources().getDisplayMetrics().density;
	}

	// 用户信息
	public LoginUserBean getLoginUser() {
		if (user == null) {
			user = LoginUserStore.getInstance(this).getLoginUser();
		}
		return user;
	}

	public void clearUser() {
		// Only drops the cached copy; LoginUserStore is untouched, so the next getLoginUser call
		// reads the store again.
		user = null;
	}

	/**
	 * 获取当前登录的手机号码
	 * 
	 */
	public String getMobile2() {
		// The second getLoginUser call returns the cached user, so the store is read at most once
		// here.
		return getLoginUser() != null ? getLoginUser().getMobile() : "";
	}

	/**
	 * 获取用户所在地市区号
	 * 
	 */
	public String getUserAreaNum2() {
		return getLoginUser() != null ? getLoginUser().getUserAreaNum() : "";
	}

	/**
	 * 是否已登录
	 * 
	 */
	public boolean isLoggedIn() {
		return getLoginUser() != null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before ImageLoader setup so helpers called during startup can reach the
		// instance.
		this.instance = this;
		initImageLoader();
		loadPackageInfo();
	}

	public boolean sessionFlag = false;
	public SessionEvent sessionEvent = null;
}
