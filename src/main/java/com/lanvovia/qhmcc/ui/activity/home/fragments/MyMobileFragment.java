/*
 * Shows a phone account's summary card: the phone number, this month's consumption, balance, used
 * data, points, online days, account status and an avatar image. Each tap on a row or menu entry
 * opens another screen, web page or business handler. onCreate starts location updates, and
 * onCreateView binds the views and then loads data or shows the logged-out layout, depending on
 * the login state. Network replies reach the fragment through callbacks that post to the Handler
 * fields, so the views are only updated in handleMessage. onResume and pull-to-refresh request the
 * data again, and pull-to-refresh asks RequestSender to skip its cache.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestHandle;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.contantwe.ContactWeActivity;
import com.lanvovia.qhmcc.ui.activity.flow.FlowSpecialAreaActivity;
import com.lanvovia.qhmcc.ui.activity.home.callback.AvatarQueryCallback;
import com.lanvovia.qhmcc.ui.activity.home.callback.AvatarQueryCallback2;
import com.lanvovia.qhmcc.ui.activity.home.callback.MyCenterCallback;
import com.lanvovia.qhmcc.ui.activity.home.fragments.helper.FragmentHelper;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ActivityResultListener;
import com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile.HeadAdatper;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceLoginChecker;
import com.lanvovia.qhmcc.ui.activity.home.model.HomeInfo;
import com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity;
import com.lanvovia.qhmcc.ui.activity.message.MsgCenterDetailActivity;
import com.lanvovia.qhmcc.ui.activity.message.store.DataVersionStore;
import com.lanvovia.qhmcc.ui.activity.product.FeedBackActivity;
import com.lanvovia.qhmcc.ui.activity.product.ProdIntrActivtiy;
import com.lanvovia.qhmcc.ui.activity.setting.SettingActivity;
import com.lanvovia.qhmcc.ui.activity.share.ShareActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.UserInfoActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.bean.UserInfoBean;
import com.lanvovia.qhmcc.ui.activity.userinfo.callback.UserInfoCallback;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshBase;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshHelper;
import com.lanvovia.qhmcc.ui.widget.pullrefresh.PullToRefreshScrollView;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.util.CacheStore;
import com.lanvovia.qhmcc.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;

public class MyMobileFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, ActivityResultListener,
		OnRefreshListener {

	private static final String TAG = MyMobileFragment.class.getSimpleName();
	private FragmentHelper presenter;
	private PullToRefreshScrollView scrollView;
	private TextViewEx monthConsumeText, balanceText, usedFlowText, pointsText, msgText;
	private Button retryButton;
	/**
	 * Created in onCreate and kept running until onDestroy. It feeds onLocationChanged, which
	 * forwards each fix to locationHandler.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Set only by onActivityResult when it gets a non-null user, and checked again in onCreateView
	 * so that a re-created view reloads data.
	 */
	private LoginUserBean loginSession;
	private ImageView avatarView;
	/**
	 * Kept so that a logout or a logged-out pull-to-refresh can cancel an unfinished summary
	 * request through cancelRequest.
	 */
	private RequestHandle myCenterRequest;
	private RequestHandle pendingRequest;
	private View loggedOutLayout;
	private View loggedInLayout;
	private Context context;
	private View rootView;
	private ImageView msgRedDot;
	GridView gridView;
	HeadAdatper headAdapter;
	/**
	 * Copied from the last HomeInfo shown and passed as the "mobileAge" extra by openUserInfo. It
	 * stays null until a summary reply has arrived.
	 */
	private String mobileAge;
	private String statusCode;
	PullToRefreshHelper refreshHelper;
	private TextViewEx dayCountText;
	private Button detailButton;
	private LinearLayout iconContainer;
	private TextViewEx statusText;

	String cachedPhone;
	private TextViewEx phoneNumberText;
	JSONArray jsonArray;
	private TitleWidget titleWidget = null;

	/**
	 * Clears iconContainer, so only one child is ever shown. Codes 1 to 7 add an image and codes
	 * 0, -1 and -2 add a white text label. Any other code still adds a view: a value above 7 adds
	 * an ImageView with no image, and a value below -2 adds an empty label.
	 */
	private void showStatusIcon(int status) {
		iconContainer.removeAllViews();
		ImageView icon = new ImageView(context);
		ViewGroup.LayoutParams iconParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		icon.setLayoutParams(iconParams);
		TextViewEx textView = new TextViewEx(context);
		ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		);
		textView.setLayoutParams(textParams);
		textView.setTextColor(Color.WHITE);
		switch (status) {
		case 1:
			icon.setImageResource(R.drawable.zt_icon_status_operate);
			break;
		case 2:
			icon.setImageResource(R.drawable.zt_icon_status_freeze);
			break;
		case 3:
			icon.setImageResource(R.drawable.zt_icon_status_cancellation);
			break;
		case 4:
			icon.setImageResource(R.drawable.zt_icon_status_arrearage);
			break;
		case 5:
			icon.setImageResource(R.drawable.zt_icon_status_lock);
			break;
		case 6:
			icon.setImageResource(R.drawable.zt_icon_status_pay);
			break;
		case 7:
			icon.setImageResource(R.drawable.zt_icon_status_owe);
			break;
		case 0:
			textView.setText(R.string.zt_status_none);
			break;
		case -1:
			textView.setText(R.string.zt_no_update);
			break;
		case -2:
			textView.setText(R.string.zt_out_service);
			break;
		default:
			break;
		}
		// Both views are built, but only one is added: the text for 0 or below, the icon
		// otherwise.
		if (status <= 0) {
			iconContainer.addView(textView);
		} else {
			iconContainer.addView(icon);
		}
	}

	/**
	 * Does nothing for null or finished handles, so it can be called more than once for the same
	 * request.
	 */
	private void cancelRequest(RequestHandle request) {
		if (request != null && !request.isFinished()) {
			request.cancel(true);
		}
	}

	/**
	 * A null HomeInfo leaves every field as it was. Consumption and balance use the same format
	 * resource, and an empty value is shown as "0".
	 */
	private void showHomeData(HomeInfo homeData) {
		if (homeData != null) {
			showPhoneNumber();
			mobileAge = homeData.getMobileAge();
			monthConsumeText.setText(String.format(getResources().getString(R.string.total_consume),
							TextUtils.isEmpty(homeData.getTotalConsume()) ? "0" : homeData.getTotalConsume()
					));
			balanceText.setText(String.format(getResources().getString(R.string.total_consume), TextUtils.isEmpty(homeData.getBalance()) ? "0" : homeData.getBalance()));
			DecimalFormat df = new DecimalFormat("0.00");
			// Starts from zero, so an empty used-data value gives the whole-number branch below
			// and shows "0".
			float flowKb = Float.parseFloat("0");
			// getUsedFlow() counts as 0 when null or empty; non-numeric input throws
			// here, before anything else on the card is set. The value is divided by 1024, so a
			// figure in KB is shown in MB.
			if (!TextUtils.isEmpty(homeData.getUsedFlow())) {
				flowKb += Float.parseFloat(homeData.getUsedFlow());
			}
			// Dividing the float total by 1024 and wrapping the result in a BigDecimal keeps its
			// exact binary expansion. For example, 1536 gives 1.5 and 2048 gives a scale-0 value
			// whose text is "2".
			BigDecimal decimal = new BigDecimal(flowKb /1024);
			String flowText = decimal.toString();

			// used flow in MB, rounded to a whole number
			if(flowText.contains(".")){
				// first two fraction digits; a shorter fraction is padded with zeros
				int option = Integer.parseInt((flowText.split("\\.")[1] + "00").substring(0, 2).trim());
				
				// Fraction digits above 50 round half-down and all others round half-up. For 1.75
				// MB, option is 75 and half-down gives 2. For 1.5 MB, option is 50 and half-up
				// gives 2, where half-down would have given 1.
				if(option>50){
					usedFlowText.setText(String.format(getResources().getString(R.string.total_flow),
							TextUtils.isEmpty(homeData.getUsedFlow()) ? "0" :  decimal.setScale(0, BigDecimal.ROUND_HALF_DOWN)
									+"M",
							1
							));
				}else{
					usedFlowText.setText(String.format(getResources().getString(R.string.total_flow),
							TextUtils.isEmpty(homeData.getUsedFlow()) ? "0" :   decimal.setScale(0, BigDecimal.ROUND_HALF_UP)
									+"M",
							1
							));
				}
			}else{
				// A whole value has no decimal point, so it is shown unrounded. For example, 2048
				// KB is shown as "2M".
				usedFlowText.setText(String.format(getResources().getString(R.string.total_flow),
						TextUtils.isEmpty(homeData.getUsedFlow()) ? "0" :   decimal
								+"M",
						1
						));
			}

			if (TextUtils.isEmpty(homeData.getPoints())) {
				pointsText.setText("0");
			} else {
				pointsText.setText(homeData.getPoints());
			}
		}
	}

	/**
	 * Queries the summary through the dynamic endpoint with a 900000 ms (15 minute) cache age.
	 * MyCenterCallback delivers the parsed result to myCenterHandler.
	 */
	private void requestMyCenter(boolean ignoreCache) {
		String jsonParam = (
				"jsonParam=[" +
						"{" +
						"\"dynamicURI\":\"/myCenter\"," +
						"\"dynamicParameter\":{\"method\":\"queryMyCenterInfo\"}," +
						"\"dynamicDataNodeName\":\"myCenter_node\"" +
						"}" +
						"]"
		);
		myCenterRequest = RequestSender.sendCached(context, jsonParam, 900000L, ignoreCache, new MyCenterCallback(myCenterHandler));
	}

	/**
	 * Runs on the thread that created the fragment, so the view updates in handleMyCenterResult
	 * happen on the UI thread. It also carries the delayed pull-to-refresh runnables.
	 */
	@SuppressLint("HandlerLeak") private final Handler myCenterHandler = new Handler() {
		public void handleMessage(Message msg) {
			handleMyCenterResult(msg.obj);
		};
	};

	/**
	 * Neither flag is read. The summary request always passes false for ignoreCache, and it is
	 * skipped entirely when no network is available, which leaves the logged-in layout with its
	 * earlier values.
	 */
	private void refreshData(boolean ignoreCache, boolean refreshNotice) {
		showPhoneNumber();
		showLoginState(true);
		if (NetworkUtils.isNetworkAvailable()) {
			requestMyCenter(false);
		}
	}

	/**
	 * 显示头像
	 *
	 * @param obj 头像网络地址
	 */
	private void showAvatar(Object obj) {
		// A non-String or empty value is ignored, so a failed avatar query keeps the current
		// image.
		if (obj != null && obj instanceof String) {
			String url = (String) obj;
			if (!TextUtils.isEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, avatarView);
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	private void showLoginState(boolean checkCache) {
		// Returns early when it is called before onCreateView has bound both layouts.
		if (loggedOutLayout == null || loggedInLayout == null) {
			return;
		}
		if (checkCache) {
			requestAvatar();
		}
		loggedOutLayout.setVisibility(checkCache ? View.GONE : View.VISIBLE);
		loggedInLayout.setVisibility(!checkCache ? View.GONE : View.VISIBLE);
		if (!checkCache) {
			monthConsumeText.setText(getResources().getString(R.string.zt_no_data));
			balanceText.setText(getResources().getString(R.string.zt_no_data));
			usedFlowText.setText(getResources().getString(R.string.zt_no_data));
			pointsText.setText(getResources().getString(R.string.zt_no_data));
		}
	}

	/**
	 * Any result other than a HomeInfo, including null, switches the card to the logged-out state.
	 */
	private void handleMyCenterResult(Object data) {
		if (data instanceof HomeInfo) {
			showLoginState(true);
			showHomeData((HomeInfo) data);
		} else {
			showLoginState(false);
		}
	}

	/**
	 * 请求用户信息
	 *
	 * @param ignoreCache 是否忽略缓存
	 */
	private void requestUserInfo(boolean ignoreCache) {
		// The user-info request uses the same 15-minute cache age. Its handle is not kept, so
		// cancelRequest can't stop it.
		String jsonParam = (
				"jsonParam=[" +
						"{" +
						"\"dynamicURI\":\"/persInfoService\"," +
						"\"dynamicParameter\":" +
						"{" +
						"\"method\":\"queryClientInfo\"," +
						"\"busiNum\":\"KHXX\"," +
						"}," +
						"\"dynamicDataNodeName\":\"queryClientInfo_node\"" +
						"}" +
						"]"
		);
		RequestSender.sendCached(context, jsonParam, 900000L, ignoreCache, new UserInfoCallback(userInfoHandler));
	}
	@SuppressLint("HandlerLeak") private Handler userInfoHandler = new Handler() {
		// Ignores anything that is not a UserInfoBean, so a failed reply leaves the status and day
		// count unchanged.
		public void handleMessage(Message msg) {
			Object data = msg.obj;
			if (data instanceof UserInfoBean) {
				showMyCenterInfo(data);
			}
		};
	};

	private void initExtras() {
	}

	private void configureLocation() {
		// Asks for address data and a 10000 ms interval between fixes. This must run before
		// setLocationOption in onCreate to take effect.
		locationOption.setNeedAddress(true);
		if (!TextUtils.isEmpty("10000")) {
			locationOption.setInterval(Long.valueOf("10000"));
		}
	}

	private void showTrafficDetail() {
		// Opens the stored business "4GTC" only when the database has it; otherwise the tap does
		// nothing.
		BusinessInfo business = DatabaseManager.getInstance().getBusiness("4GTC");
		if (business != null) {
			BusinessCodeHandler.getInstance(getActivity()).openBusiness(business);
		}
	}

	private void openSettings() {
		ArrayList<String> initQuerySchemes = null;
		// The optional "Schme_Path" argument list is forwarded as a single string, and only when
		// it has at least two entries, in which case index 1 is used.
		Bundle args = getArguments();
		if (args != null) {
			initQuerySchemes = args.getStringArrayList("Schme_Path");
		}
		Intent settingsIntent = new Intent(getActivity(), SettingActivity.class);
		if (initQuerySchemes != null && initQuerySchemes.size() >= 2) {
			settingsIntent.putExtra("Schme_Path", initQuerySchemes.get(1));
		}
		// Request code 100 routes the settings result back through the hosting activity's result
		// handling.
		startActivityForResult(settingsIntent, 100);
	}

	private void openMyMeal() {
		Intent settingsIntent = new Intent(getActivity(), MyMealActivity.class);
		startActivity(settingsIntent);
	}

	private void openMonthConsumption() {
		// The item is looked up by code "ZD", and a missing entry makes the tap do nothing.
		// openBalance does the same with "CC".
		PlugItem serviceItm = ServiceItemDao.getInstance().findByCode("ZD");
		if (serviceItm != null) {
			ServiceItemLauncher.launch(getActivity(), serviceItm, null);
		}
	}

	private void openBalance() {
		PlugItem serviceItm = ServiceItemDao.getInstance().findByCode("CC");
		if (serviceItm != null) {
			ServiceItemLauncher.launch(getActivity(), serviceItm, null);
		}
	}

	private void openFlowSpecialArea() {
		Intent settingsIntent = new Intent(getActivity(), FlowSpecialAreaActivity.class);
		startActivity(settingsIntent);
	}

	private void openScore() {
		Uri uri = Uri.parse("qhmcc://SCORE");
		Intent intent = new Intent("android.intent.action.qhmcc.VIEW", uri);
		startActivity(intent);
	}

	/**
	 * Needs rootView and loggedInLayout from onCreateView, which is why it is called from
	 * onActivityCreated. It also assigns avatarView.
	 */
	private void bindClickListeners() {
		loggedInLayout.findViewById(R.id.month_consume_layout).setOnClickListener(this);
		loggedInLayout.findViewById(R.id.flow_balance_layout).setOnClickListener(this);
		loggedInLayout.findViewById(R.id.used_flow_layout).setOnClickListener(this);
		loggedInLayout.findViewById(R.id.flow_left_layout).setOnClickListener(this);
		avatarView = (ImageView) rootView.findViewById(R.id.left_arrow);
		avatarView.setOnClickListener(this);
		rootView.findViewById(R.id.arrow).setOnClickListener(this);
		rootView.findViewById(R.id.bottom_msg_more).setOnClickListener(this);

		rootView.findViewById(R.id.my_meal).setOnClickListener(this);// 我的套餐
		rootView.findViewById(R.id.to_us).setOnClickListener(this);// 联系我们
		rootView.findViewById(R.id.suggestions).setOnClickListener(this);// 我要吐槽
		rootView.findViewById(R.id.m_faqs).setOnClickListener(this);// 常见问题
		rootView.findViewById(R.id.m_about_prod).setOnClickListener(this);

		rootView.findViewById(R.id.scdge_share).setOnClickListener(this);// 分享
		rootView.findViewById(R.id.m_settings).setOnClickListener(this);// 设置
		rootView.findViewById(R.id.m_near_by).setOnClickListener(this);// 附近营业厅
	}

	/**
	 * Reads the stored time for the current number under the key number + "myCenter". It falls
	 * back to the current time when the user is logged out, when the entry is empty, or when the
	 * entry is not a valid long.
	 */
	final long getLastRefreshTime() {
		if (MainApplication.getInstance().isLoggedIn()) {
			String msisdn = MainApplication.getInstance().getMobile2();
			try {
				String lastRefreshTime = CacheStore.getInstance(getActivity()).get(msisdn + "myCenter");
				if (!TextUtils.isEmpty(lastRefreshTime)) {
					return Long.parseLong(lastRefreshTime);
				}
			} catch (NumberFormatException e) {
				return System.currentTimeMillis();
			}
		}
		return System.currentTimeMillis();
	}

	/**
	 * Does nothing while logged out or before onCreateView has bound phoneNumberText.
	 */
	private void showPhoneNumber() {
		if (MainApplication.getInstance().isLoggedIn() && phoneNumberText != null) {
			String msisdn = MainApplication.getInstance().getMobile2();
			phoneNumberText.setText(msisdn);
		}
	}

	/**
	 * The cast assumes the caller has already checked for UserInfoBean, as userInfoHandler does.
	 * The online days get the day suffix appended, so a null count shows as "null天".
	 */
	protected void showMyCenterInfo(Object data) {

		UserInfoBean info = (UserInfoBean) data;
		statusCode = info.getStatus();
		dayCountText.setText(info.getOnlineDays() + "天");
		if (!TextUtils.isEmpty(statusCode)) {
			// A non-numeric status throws NumberFormatException here, after the day count has
			// already been set.
			showStatusIcon(Integer.parseInt(statusCode));
		} else {
			// The empty-status text goes to statusText, and iconContainer keeps whatever
			// showStatusIcon added before.
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(getResources().getString(R.string.zt_status_empty));
		}
	}

	@Override
	public void onActivityResult(LoginUserBean loginUser, int requestCode, int resultCode, Intent data) {
		if (loginUser == null) {
			cancelRequest(myCenterRequest);
			cancelRequest(pendingRequest);
			showLoginState(false);
		} else {
			loginSession = loginUser;
			showLoginState(true);
			showPhoneNumber();
			requestUserInfo(false);
			requestMyCenter(false);

			// These request codes are checked one by one rather than in a switch, but a request
			// code matches at most one of them.
			if (272 == requestCode) {
				Intent intent = new Intent(getActivity(), UserInfoActivity.class);
				startActivity(intent);
			}
			if (544 == requestCode) {
				showTrafficDetail();

			}
			if (2176 == requestCode) {
				PlugItem serviceItm = ServiceItemDao.getInstance().findById("1");
				if (serviceItm != null && MainApplication.getInstance().isLoggedIn()) {
					// The web page for service item "1" opens only if the item exists and the
					// login flag is still set.
					WebViewLauncher.launch(getActivity(), serviceItm.getUrl(), true);
				}
			}

		}
	}

	@Override
	public void onPullToRefresh(PullToRefreshBase refreshView) {
		if (MainApplication.getInstance().isLoggedIn()) {
			requestMyCenter(true);
			requestUserInfo(true);
			myCenterHandler.postDelayed(new RefreshCompleteRunnable(this), 1000L);
		} else {
			cancelRequest(myCenterRequest);
			cancelRequest(pendingRequest);
			myCenterHandler.postDelayed(new RefreshCompleteRunnable(this), 1000L);
			
		}
	}

	@Override
	protected void onTitleListLoaded(String action, ArrayList params) {
		super.onTitleListLoaded(action, params);
		if (!TextUtils.isEmpty(action)) {
			if (action.startsWith("BIS")) {
				String businessId = action.substring("BIS".length());
				BusinessCodeHandler.getInstance(getActivity()).openBusinessCode(businessId);
			} else if (action.startsWith("GM")) {
				String itemId = action.substring("GM".length());
				PlugItem serviceItm = ServiceItemDao.getInstance().findByCode(itemId);
				ServiceItemLauncher.launch(getActivity(), serviceItm, params);
			} else {
				// Other actions must be integers: 404 opens the FAQ page, 4004 opens user info,
				// and any other number goes to ActivityLauncher. A non-numeric action throws, and
				// the exception is only logged.
				try {
					int actionCode = Integer.parseInt(action);
					switch (actionCode) {
					case 404:
						openFaq();
						break;
					case 4004:
						openUserInfo();
						break;
					default:
						ActivityLauncher.launch(getActivity(), actionCode, params);
						break;
					}
				} catch (Exception e) {
					Logger.d(TAG, e.getMessage());
				}
			}
		}
	}

	@Override
	public void onListLoaded(ArrayList navData) {
		super.onListLoaded(navData);
	}

	@Override
	public void onIndexChanged(int position) {
		super.onIndexChanged(position);
		int versionInfo = DataVersionStore.getUnreadCount(MainApplication.getInstance().getMobile2());
		if (versionInfo > 0) {
			msgRedDot.setVisibility(View.VISIBLE);
		} else {
			msgRedDot.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindClickListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bottom_msg_more: {
			Intent intent = new Intent(context, MsgCenterDetailActivity.class);
			intent.putExtra("msg_type_id", "3");
			intent.putExtra("msg_title", getString(R.string.text_my_msg));
			startActivity(intent);
		}
			break;
		case R.id.my_meal: {
			openMyMeal();
			b.a.a.f.a(getActivity(), "我的套餐", "", "click", 1);
		}
			break;
		case R.id.to_us: {
			b.a.a.f.a(getActivity(), "联系我们", "", "click", 1);
			openContact();
			break;
		}
		case R.id.suggestions: {

			b.a.a.f.a(getActivity(), "我要吐槽", "", "click", 1);
			openFeedback();
			break;
		}
		case R.id.m_faqs: {
			b.a.a.f.a(getActivity(), "常见问题", "", "click", 1);
			openFaq();
			break;
		}
		case R.id.m_about_prod: {
			b.a.a.f.a(getActivity(), "个人信息页面", "", "click", 1);
			openProductIntro();
			break;
		}
		case R.id.scdge_share: {
			b.a.a.f.a(getActivity(), "分享", "", "click", 1);
			openShare();
			break;
		}
		case R.id.m_settings: {
			b.a.a.f.a(getActivity(), "设置", "", "click", 1);
			openSettings();
			break;
		}
		case R.id.m_near_by: {
			b.a.a.f.a(getActivity(), "附近营业厅", "", "click", 1);
			openNearbyMap();
			break;
		}
		case R.id.left_arrow: {
			// The avatar query is sent only when ServiceLoginChecker.check() returns false.
			if (!ServiceLoginChecker.check()) {
				requestUserAvatar();
				b.a.a.f.a(getActivity(), "头像页面", "", "click", 1);
			}
		}
			break;
		case R.id.arrow: {
			openUserInfo();
			b.a.a.f.a(getActivity(), "个人信息页面", "", "click", 1);
			break;
		}
		case R.id.month_consume_layout: {
			openMonthConsumption();
			b.a.a.f.a(getActivity(), "本月消费", "", "click", 1);
			break;
		}
		case R.id.used_flow_layout: {
			openFlowSpecialArea();
			b.a.a.f.a(getActivity(), "已用流量", "", "click", 1);
			break;
		}
		case R.id.flow_left_layout: {

			openScore();
			b.a.a.f.a(getActivity(), "积分", "", "click", 1);
			break;
		}
		case R.id.flow_balance_layout: {

			openBalance();
			b.a.a.f.a(getActivity(), "余额", "", "click", 1);
			break;

		}
		case R.id.mymoblie_retry_layout: {
			// The retry button is bound in onCreateView on the logged-out layout, and it reloads
			// through the same path as onResume.
			retryLoad();
			break;
		}
		default:
			break;

		}
	}

	private void openContact() {
		Intent intent = new Intent(context, ContactWeActivity.class);
		startActivity(intent);
	}

	@SuppressLint({ "HandlerLeak", "ShowToast" })
	public Handler avatarHandler = new Handler() {
		public void handleMessage(Message msg) {
			showAvatar(msg.obj);
		};
	};

	String encodedQuery = null;

	/**
	 * A message whose obj is not an AMapLocation, like the empty message sent from onCreate,
	 * leaves encodedQuery unchanged. Each fix overwrites it with "long=<lng>&lat=<lat>", with both
	 * values narrowed to float.
	 */
	Handler locationHandler = new Handler() {
		public void handleMessage(Message msg) {
			Object data = msg.obj;
			float longitude = 0;
			float latitude = 0;
			if (data instanceof AMapLocation) {
				AMapLocation location = (AMapLocation) data;
				longitude = (float) location.getLongitude();
				latitude = (float) location.getLatitude();
				encodedQuery = "long=" + longitude + "&lat=" + latitude + "";
			}
		};
	};

	private void openShare() {
		Intent intent = new Intent(context, ShareActivity.class);
		startActivity(intent);
	}

	private void openFeedback() {
		Intent intent = new Intent(context, FeedBackActivity.class);
		startActivity(intent);

	}

	private void openFaq() {

		WebViewLauncher.launch(context, "http://203.0.113.10:8082/clientwap/cjwt.html", true);

	}

	private void openNearbyMap() {
		// Before the first location fix, encodedQuery is null and the page opens with no query.
		// After a fix, the decoded long/lat pair is appended after the "?".
		String MAP_URL = "http://203.0.113.10:8085/clientwap/map/map.html?";
		String tempEncodedQuery = "";
		try {
			if (encodedQuery != null) {
				tempEncodedQuery = URLDecoder.decode(encodedQuery, "UTF-8");
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String mapUrl = MAP_URL + tempEncodedQuery;
		WebViewLauncher.launch(context, mapUrl, true);
	}

	private void openProductIntro() {
		Intent intent = new Intent(context, ProdIntrActivtiy.class);
		startActivity(intent);

	}

	/**
	 * Both avatar queries post to avatarHandler, which loads the returned URL into avatarView.
	 * This one runs whenever the logged-in layout is shown; the method below runs on a tap of the
	 * avatar.
	 */
	private void requestAvatar() {
		String jsonParam = NetworkUtils.buildParams("jsonParam=[" + "{" + "\"dynamicURI\":\"/userAvatar\"," + "\"dynamicParameter\":{\"method\":\"queryAvatar\"}," + "\"dynamicDataNodeName\":\"userAvatar_node\"" + "}" + "]");
		RequestSender.send(getActivity(), jsonParam, new AvatarQueryCallback(avatarHandler));
	}

	private void requestUserAvatar() {
		String jsonParam = NetworkUtils.buildParams("jsonParam=[" + "{" + "\"dynamicURI\":\"/userAvatar\"," + "\"dynamicParameter\":{\"method\":\"getUserAvatar\"}," + "\"dynamicDataNodeName\":\"userAvatar_node\"" + "}" + "]");
		RequestSender.send(getActivity(), jsonParam, new AvatarQueryCallback2(avatarHandler));
	}

	private void openUserInfo() {
		Intent userInfo = new Intent(getActivity(), UserInfoActivity.class);
		userInfo.putExtra("mobileAge", mobileAge);
		startActivity(userInfo);
	}

	private void retryLoad() {
		refreshView();
	}

	/**
	 * Logged in, it shows the number and layout and requests the summary. Logged out, it shows the
	 * retry layout with no-data figures.
	 */
	private void refreshView() {
		if (MainApplication.getInstance().isLoggedIn()) {
			refreshData(false, false);
		} else {
			showLoginState(false);
		}
	}

	/**
	 * Runs only while logged in, and hands the current number to LoadMobileTask.
	 */
	private void loadMobileData() {
		if (MainApplication.getInstance().isLoggedIn()) {
			String W_MOBILE_NUM = MainApplication.getInstance().getMobile2();
			LoadMobileTask mobileTask = new LoadMobileTask(this);
			mobileTask.execute(W_MOBILE_NUM);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		presenter = new FragmentHelper(this.getActivity());
		locationClient = new AMapLocationClient(getActivity());
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationClient.setLocationListener(this);
		configureLocation();
		locationClient.setLocationOption(locationOption);
		locationClient.startLocation();
		// This message has no obj, so locationHandler ignores it.
		locationHandler.sendEmptyMessage(0);

		initExtras();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = LayoutInflater.from(context).inflate(R.layout.widget_home_tabs_new, container, false);
		titleWidget = (TitleWidget) rootView.findViewById(R.id.home_title);
		titleWidget.getTitle_btn_refresh().setVisibility(View.GONE);
		iconContainer = (LinearLayout) rootView.findViewById(R.id.status_img);
		msgRedDot = (ImageView) rootView.findViewById(R.id.msg_red_dot);

		loggedInLayout = rootView.findViewById(R.id.content_layout);
		loggedOutLayout = rootView.findViewById(R.id.mymobile_error_layout);
		dayCountText = (TextViewEx) loggedInLayout.findViewById(R.id.days);
		retryButton = (Button) loggedOutLayout.findViewById(R.id.mymoblie_retry_layout);
		retryButton.setOnClickListener(this);

		phoneNumberText = (TextViewEx) loggedInLayout.findViewById(R.id.phone_num);
		msgText  = (TextViewEx) loggedInLayout.findViewById(R.id.msg_num);
		detailButton = (Button) loggedInLayout.findViewById(R.id.detail);
		detailButton.setOnClickListener(this);
		statusText = (TextViewEx) loggedInLayout.findViewById(R.id.status_text);
		statusText.setOnClickListener(this);

		monthConsumeText = (TextViewEx) loggedInLayout.findViewById(R.id.cosume1);
		balanceText = (TextViewEx) loggedInLayout.findViewById(R.id.cosume2);
		usedFlowText = (TextViewEx) loggedInLayout.findViewById(R.id.freecall_txt);
		pointsText = (TextViewEx) loggedInLayout.findViewById(R.id.flowbalance_txt);
		scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.scroll_layout);
		refreshHelper = new PullToRefreshHelper(scrollView);
		scrollView.setOnRefreshListener(this);

		// When loginSession is set, only the summary is reloaded here; user info is requested only
		// in the logged-in branch below or from onActivityResult.
		if (loginSession != null) {
			refreshData(true, false);
		} else  {
			if (MainApplication.getInstance().isLoggedIn()) {
				refreshData(true, false);
				requestUserInfo(true);
			} else {
				showLoginState(false);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation != null) {
			Message msg = locationHandler.obtainMessage();
			msg.obj = aMapLocation;
			msg.what = 1;
			locationHandler.sendMessage(msg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshView();
	}

	@Override
	public void onStart() {
		super.onStart();
		onListLoaded(null);
		loadMobileData();
	}

}
