/*
 * Shows one service category's menu and turns service codes into screen launches.
 * onActivityCreated binds the widgets, then reads the "type" entity and the "Schme_Path" string
 * from the arguments. The entity's YDes value picks which adapter fills the single list view. The
 * package-visible open* methods each start one activity, and the click and tab listeners built in
 * bindViews are given this fragment so they can call them. A scheme path from the arguments is
 * dispatched at most once, and only while the application's debugMode flag is set; dispatching
 * clears that flag.
 */
package com.lanvovia.qhmcc.ui.activity.bis.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.PlugItem;
import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.util.Logger;
import com.lanvovia.qhmcc.ui.activity.bill.RechargeRecordsActivity;
import com.lanvovia.qhmcc.ui.activity.business.DoBusinessHistoryActivity;
import com.lanvovia.qhmcc.ui.activity.business.HasOpenedBusinessActivity;
import com.lanvovia.qhmcc.ui.activity.electronic.ElectronicPurseActivity;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.helper.FragmentHelper;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListDetailAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListPayAdapter;
import com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment.adapter.ServiceListQueryAdapter;
import com.lanvovia.qhmcc.ui.activity.home.launcher.ServiceItemLauncher;
import com.lanvovia.qhmcc.ui.activity.meal.MyMealActivity;
import com.lanvovia.qhmcc.ui.activity.meal.OrderMealSubscribeActivity;
import com.lanvovia.qhmcc.ui.activity.meal.PkgNewRemainActivity;
import com.lanvovia.qhmcc.ui.activity.puk.PUKActivity;
import com.lanvovia.qhmcc.ui.activity.scorem.ScoreMActivity;
import com.lanvovia.qhmcc.ui.activity.sms.SMSChkCodeActivity;
import com.lanvovia.qhmcc.ui.activity.userinfo.UserInfoActivity;
import com.lanvovia.qhmcc.ui.launcher.ActivityLauncher;
import com.lanvovia.qhmcc.ui.launcher.BusinessCodeHandler;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细的服务菜单
 */
public class ServiceDetailFragment extends BaseFragment {

	private static final String TAG = ServiceDetailFragment.class.getSimpleName();

	/**
	 * Set from getActivity in initData, so the open* methods that build intents from it need
	 * initData to have run first.
	 */
	Context context;

	private View rootView;

	private LinearLayout topLayout;
	private AlignLeftGallery gallery;

	private ImageView imageView;
	private RadioGroup radioGroup;
	private LinearLayout emptyLayout;
	private TextView titleView;
	private ListView listView;

	ServiceListQueryAdapter queryAdapter;
	private ServiceListPayAdapter payAdapter;

	private ServiceListDetailAdapter detailAdapter;
	private FragmentHelper checker;

	/**
	 * Rows read from the database for the category's YDes value; they are shown only when YDes is
	 * neither "1" nor "-2".
	 */
	List serviceList;

	List queryTypes = null;
	private List payItems = null;
	private List items = null;

	ServiceClassEntity serviceType = null;

	/**
	 * Code waiting to be dispatched; handlePendingScheme sets it back to null after use.
	 */
	private String schemePath = null;

	/**
	 * 根据 业务 Code 进行分别处理
	 * 
	 * BIS 前缀表示 业务办理, GM 前缀表示 功能菜单, 其余按数字编码处理
	 */
	private void dispatchAction(String json) {
		// do business by code
		if (!TextUtils.isEmpty(json) || json == null) {

			// A "BIS" prefix is stripped and the rest goes to the business code handler, so
			// "BIS123" passes "123"; the "GM" branch likewise looks up a plug item by the text
			// after "GM".
			if (json.startsWith("BIS")) {
				String bisCode = json.substring("BIS".length());
				BusinessCodeHandler.getInstance(getActivity()).handleCode(bisCode);
			} else if (json.startsWith("GM")) {
				String zdCode = json.substring("GM".length());
				PlugItem pi = ServiceItemDao.getInstance().getPlugItem(zdCode);
				ServiceItemLauncher.launch(getActivity(), pi, null);
			} else {
				// Any other value must parse as an int; a non-numeric string throws
				// NumberFormatException, which is only logged, so nothing opens. The value 2002
				// opens the SMS code check, and every other number goes to ActivityLauncher.
				try {

					int code = Integer.parseInt(json);

					switch (code) {
					case 2002:
						openSmsCheck();
						break;
					default:
						ActivityLauncher.launch(getActivity(), code, null);

						break;
					}
				} catch (Exception e) {
					Logger.d(TAG, e.getMessage());
				}
			}

			// Clearing debugMode means a later initData skips handlePendingScheme until the flag
			// is set again.
			MainApplication.getInstance().debugMode = false;
		}
	}

	private void bindViews() {
		topLayout = (LinearLayout) rootView.findViewById(R.id.top_layout);
		gallery = (AlignLeftGallery) rootView.findViewById(R.id.gallery);
		imageView = (ImageView) rootView.findViewById(R.id.detail_image_view);
		titleView = (TextView) rootView.findViewById(R.id.detail_title_text);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_message_box);
		listView = (ListView) rootView.findViewById(R.id.service_detail_list);

		// The click and tab listeners receive this fragment so they can reach its package-visible
		// open* and query-list methods.
		listView.setOnItemClickListener(new ServiceItemClickListener(this));

		radioGroup = (RadioGroup) rootView.findViewById(R.id.detail_radio_group);
		radioGroup.setOnCheckedChangeListener(new QueryTabChangeListener(this));

	}

	private void initData() {

		context = getActivity();
		checker = new FragmentHelper(context);
		// getArguments() must be non-null here, so the fragment has to be created with a Bundle;
		// when the "type" entry is null the title and list stay empty.
		serviceType = (ServiceClassEntity) getArguments().getSerializable("type");

		schemePath = getArguments().getString("Schme_Path");

		if (serviceType != null) {
			titleView.setText(serviceType.getYName());

			detailAdapter = new ServiceListDetailAdapter(context);
			serviceList = DatabaseManager.getInstance().queryServiceList(serviceType.getYDes());

			// The adapter is chosen before a pending scheme is dispatched, so the list is already
			// filled behind any screen that opens.
			updateListView();

			// debug 状态下启动
			if (MainApplication.getInstance().debugMode) {
				handlePendingScheme();
			}
		}

	}

	private synchronized void updateListView() {

		// YDes "1" gives the fixed query list, "-2" gives the pay list with the header image
		// hidden, and anything else shows the database rows loaded in initData.
		if ("1".equals(serviceType.getYDes())) {
			emptyLayout.setVisibility(View.GONE);
			showQueryList();
		} else if ("-2".equals(serviceType.getYDes())) {

			emptyLayout.setVisibility(View.GONE);

			imageView.setVisibility(View.GONE);
			showPayList();

		} else {

			detailAdapter.setDataSource(serviceList);
			listView.setAdapter(detailAdapter);
			listView.forceLayout();

		}

	}

	private void showPayList() {
		payAdapter = new ServiceListPayAdapter(getActivity());
		payItems = new ArrayList();

		// The pay list holds exactly two entries, "0" and "1".
		for (int i = 0; i < 2; i++) {
			payItems.add(i + "");
		}

		payAdapter.setDataSource(payItems);

		listView.setAdapter(payAdapter);

		payAdapter.notifyDataSetChanged();

		listView.forceLayout();
	}

	private void showQueryList() {

		queryAdapter = new ServiceListQueryAdapter(getActivity());
		queryTypes = new ArrayList();
		// Six entries, "0" to "5", at level 0; showSecondaryQueryList reuses this same list and
		// adapter.
		for (int i = 0; i < 6; ++i) {
			queryTypes.add(i + "");
		}

		queryAdapter.setQueryType(queryTypes, 0);// 进入查询类型选择
		listView.setAdapter(queryAdapter);
		queryAdapter.notifyDataSetChanged();
		listView.forceLayout();
	}

	final void showSecondaryQueryList() {// 二级查询列表选择
		// Appends "0", "1" and "2" to the six first-level entries, giving nine, then switches the
		// adapter to level 1; showQueryList must have run first, or queryTypes and queryAdapter
		// are null.
		for (int i = 0; i < 3; ++i) {

			queryTypes.add(i + "");
		}
		queryAdapter.setQueryType(queryTypes, 1);// 进入查询类型选择
		listView.setAdapter(queryAdapter);
		queryAdapter.notifyDataSetChanged();
		listView.forceLayout();
	}

	final void openElectronicPurse() {
		Intent toElectronic = new Intent(context, ElectronicPurseActivity.class);
		startActivity(toElectronic);
	}

	final void openPuk() {
		Intent toPuk = new Intent(context, PUKActivity.class);
		startActivity(toPuk);
	}

	final void openMyMeal() {
		Intent toMyMeal = new Intent(context, MyMealActivity.class);

		startActivity(toMyMeal);
	}

	final void openUserInfo() {

		// The user info screen opens only when the helper returns false, that is, when no login
		// prompt was shown.
		if (!checker.showLoginPromptIfNeeded(getString(R.string.need_login))) {
			Intent toMyMeal = new Intent(context, UserInfoActivity.class);
			startActivity(toMyMeal);
		}

	}

	final void openBusinessHistory() {
		Intent serviceProgressHistory = new Intent(context, DoBusinessHistoryActivity.class);
		startActivity(serviceProgressHistory);
	}

	final void openOrderMeal() {
		Intent intent = new Intent(context, OrderMealSubscribeActivity.class);
		startActivity(intent);
	}

	final void openScoreMall() {
		Intent intent = new Intent(context, ScoreMActivity.class);
		startActivity(intent);
	}

	final void openHasOpenedBusiness() {
		Intent intent = new Intent(context, HasOpenedBusinessActivity.class);
		startActivity(intent);
	}

	// 套餐余量信息
	final void openPkgRemain() {

		Intent intent = new Intent(getActivity(), PkgNewRemainActivity.class);
		startActivity(intent);

	}

	final void openZdDetail() {
		// Looks up the plug item keyed "ZD" and does nothing when no such item exists.
		PlugItem pi = ServiceItemDao.getInstance().getPlugItem("ZD");
		if (pi != null) {
			ServiceItemLauncher.launch(getActivity(), pi, null);
		}

	}

	final void openSmsCheck() {
		startSmsChkCode();

	}

	/**
	 * 启动短信验证码验证
	 */
	private void startSmsChkCode() {
		this.startActivity(new Intent(this.getActivity(), SMSChkCodeActivity.class));
	}

	/**
	 * 处理尚未打开的 scheme 路径, 处理后清空
	 */
	private synchronized void handlePendingScheme() {
		// Clearing the path after dispatch makes any second call a no-op.
		if (schemePath != null) {
			dispatchAction(schemePath);
			schemePath = null;
		}
	}

	public void onTabSelected(int tag) {

		// Tag 0 launches the plug item keyed "CC" when it exists, tag 1 opens the recharge
		// records, and any other tag is ignored.
		if (tag == 0) {
			// 查话费
			PlugItem pi = ServiceItemDao.getInstance().getPlugItem("CC");
			if (pi != null) {
				ServiceItemLauncher.launch(getActivity(), pi, null);

			}
		} else if (tag == 1) {
			// 查看充值记录

			startActivity(new Intent(getActivity(), RechargeRecordsActivity.class));
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound before initData, because initData sets the title text and the list
		// adapter.
		this.bindViews();
		this.initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated with a null parent, so the layout's root parameters are not resolved against
		// the container.
		this.rootView = inflater.inflate(R.layout.service_detail_layout, null);
		return this.rootView;
	}

}
