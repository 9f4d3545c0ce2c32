/*
 * Startup screen: each onStart sends a request for home-page data, then either shows swipeable
 * guide pages on first run or shows the ad image and starts LoadConfigTask. The network reply is
 * handled by HomeDataLoader, which is given JumpHandler bound to this activity. routeToHome clears
 * the first-run flag and opens HomeActivity, passing path segments when launched through the app's
 * scheme. scheduleJump acts as a two-step latch, so the jump is posted only on the second call.
 * The activity also configures the EventTracker probe and forwards pause and resume to it.
 */
package com.lanvovia.qhmcc.ui.activity.loading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.config.AppConfig;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.util.ActivityCollector;
import com.lanvovia.qhmcc.ui.activity.home.HomeActivity;
import com.lanvovia.qhmcc.ui.activity.home.loader.HomeDataLoader;
import com.lanvovia.qhmcc.ui.activity.loading.state.LoadingState;
import com.lanvovia.qhmcc.ui.session.LoginSession;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import trace.probe.sdk.EventTracker;

/**
 * 欢迎界面
 */
public class LoadingActivity extends Activity {

	/**
	 * Guide pages appear in this array's order; each entry is decoded through openRawResource in
	 * loadRawBitmap.
	 */
	static final int[] guideImages = new int[] { R.drawable.guide_one, R.drawable.guide_four, R.drawable.guide_two, R.drawable.guide_three };

	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;

	private List pageViews;
	private ViewPager.OnPageChangeListener pageChangeListener = new AdPageChangeListener(this);

	private ImageView adImage;

	TextView statusText;

	private HomeDataLoader homeDataLoader;

	/**
	 * 可以稍后打开主页
	 */
	private boolean scheduled = false;

	/**
	 * Passed to HomeDataLoader so network results come back to this activity.
	 */
	private Handler handler = new JumpHandler(this);

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		ActivityCollector.getInstance().addActivity(this);

		initAdView();

		statusText = (TextView) findViewById(R.id.loading_status);

		// Must exist before onStart calls requestHomeData; onCreate always runs first.
		homeDataLoader = new HomeDataLoader(handler);

		//初始化统计探针
		initTraceProbe();
	}

	/** {@inheritDoc} */
	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}

	/** {@inheritDoc} */
	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();

		// 1. 获取网络端的首页的数据
		requestHomeData();

		// 2. 首次运行显示引导页，否则加载配置
		if (LoadingState.getInstance().isFirstRun()) {
			initGuidePages();
			setAdVisible(true);
		} else {
			setAdVisible(false);
			// 3. 加载本地的配置数据
			new LoadConfigTask(this).execute();
		}

	}

	/**
	 * 从资源文件获取图片
	 */
	public static Bitmap loadRawBitmap(Context context, int resId) {
		// RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving memory for the
		// full-screen guide images.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}

	/**
	 * 结束首次运行状态并进入主页
	 * 
	 * @param intent
	 */
	void routeToHome(Intent intent) {
		// Cleared before leaving so the next start skips the guide pages.
		LoadingState.getInstance().setFirstRun(false);

		ArrayList<String> listPath = null;
		String queryString = "";
		// 通过scheme启动时解析路径
		if (intent != null && intent.getAction() != null && intent.getScheme() != null
				&& intent.getScheme().equals(this.getResources().getString(R.string.wailianaction))) {
			Uri uri = intent.getData();
			listPath = new ArrayList<String>();
			listPath.addAll(uri.getPathSegments());
			queryString = uri.getAuthority();

		}

		Intent startMain = new Intent();
		startMain.setClass(this, HomeActivity.class);

		// The extras are added only for scheme launches.
		if (listPath != null) {
			startMain.putExtra("Schme_ListPath", listPath);
			startMain.putExtra("Schme_child_id", queryString);
		}

		startActivity(startMain);
		finish();
	}

	/**
	 * 切换引导页与广告界面的显示
	 * 
	 * @param visible true时显示引导页，隐藏广告
	 */
	private void setAdVisible(boolean visible) {
		// true shows the guide bottom view and hides the ad image and ad layout; false does the
		// reverse.
		findViewById(R.id.pageBottomView).setVisibility(visible ? View.VISIBLE : View.GONE);
		adImage.setVisibility(visible ? View.GONE : View.VISIBLE);

		findViewById(R.id.adLayout).setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	/**
	 * 初始化引导页
	 */
	private void initGuidePages() {
		// All pages are decoded up front and stay in memory while the pager is shown.
		pageViews = new ArrayList();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < guideImages.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(lp);
			iv.setImageBitmap(loadRawBitmap(this, guideImages[i]));
			pageViews.add(iv);
		}
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		pagerAdapter = new ViewPagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 初始化广告界面
	 */
	private void initAdView() {
		adImage = (ImageView) findViewById(R.id.adImage);
		loadAdImage();
	}

	/**
	 * 加载广告图片
	 */
	private void loadAdImage() {
		try {
			int userId = LoginSession.getInstance().getUserId();
			// The ad image is a file named after the user id in AppConfig.imageDir; without a user
			// id (-1) a default icon is used instead.
			if (userId != -1) {
				String fileName = String.valueOf(userId);
				File imageFile = new File(AppConfig.imageDir, fileName);

				if (imageFile.exists()) {
					String imagePath = imageFile.getPath();
					Bitmap bmp = BitmapFactory.decodeFile(imagePath);
					// The click listener is attached only when decoding succeeded, so a missing or
					// unreadable file leaves the image inert.
					if (bmp != null) {
						adImage.setImageBitmap(bmp);
						adImage.setOnClickListener(new AdClickListener(this));
					}
				}
			} else {
				adImage.setBackgroundResource(R.drawable.login_head_icon_normal);
			}
		} catch (OutOfMemoryError outOfMemoryError) {
			// 内存不足时不显示图片
		}
	}

	/**
	 * 获取首页的网络数据
	 */
	private void requestHomeData() {
		StringBuilder builder = new StringBuilder();

		// Builds a one-element JSON array,
		// [{"dynamicURI":"/home","dynamicParameter":{"method":"home"},"dynamicDataNodeName":"home_node"}],
		// sent as the jsonParam form field.
		builder.append("[").append("{").append("\"dynamicURI\":\"/home\",").append("\"dynamicParameter\":{\"method\":\"home\"},").append("\"dynamicDataNodeName\":\"home_node\"").append("}").append("]");

		String param = "jsonParam=" + builder.toString();

		RequestSender.send(this, param, 5 * 1000, true, homeDataLoader);
	}

	/**
	 * 去首页
	 */
	final synchronized void scheduleJump() {
		// The first call only records that one condition is met; each later call posts
		// JumpRunnable after 1000 ms. The new Handler binds to the calling thread's Looper, so
		// callers need a thread that has one.
		if (!scheduled) {
			scheduled = true;
		} else {
			new Handler().postDelayed(new JumpRunnable(this), 1 * 1000);
		}
	}

	/**
	 * 初始化统计探针
	 */
	private void initTraceProbe() {
		try {
			JSONObject jb = new JSONObject();

			// The endpoint can be overridden with the qhmcc.traceProbe system property.
			jb.put("service_api", System.getProperty("qhmcc.traceProbe", "http://trace.hotpotpro.com:8080/TRACEProbeService/accept"));
			jb.put("proxy_addr", null);
			jb.put("proxy_port ", null);

			jb.put("session_timer ", 3000);

			jb.put("flag_get_location ", false); // 采集GPS信息
			jb.put("upload_policy", 29);
			jb.put("batch_policy", 11);

			EventTracker.configure(jb); // 初始化数据通道，将配置数据填充进数据通道

		} catch (Exception ex) {
			// A configuration failure is only logged; loading continues.
			ex.printStackTrace();
		}

	}

	/**
	 * Pages guide images using the older View-based overloads; each page's key object is its own
	 * view, so isViewFromObject compares identity.
	 */
	public static class ViewPagerAdapter extends PagerAdapter {

		// 界面列表
		private List views;

		final LoadingActivity owner;

		public ViewPagerAdapter(LoadingActivity owner, List views) {
			this.owner = owner;
			this.views = views;
		}

		/** {@inheritDoc} */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) views.get(position));
		}

		/** {@inheritDoc} */
		public void finishUpdate(View container) {
		}

		/** {@inheritDoc} */
		public int getCount() {
			// A null list yields zero pages.
			if (views != null) {
				return views.size();
			}
			return 0;
		}

		/** {@inheritDoc} */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView((View) views.get(position), 0);
			// The view is returned as the page key, matching the identity check in
			// isViewFromObject.
			return views.get(position);
		}

		/** {@inheritDoc} */
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/** {@inheritDoc} */
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/** {@inheritDoc} */
		public Parcelable saveState() {
			return null;
		}

		/** {@inheritDoc} */
		public void startUpdate(View arg0) {
		}

	}
}
