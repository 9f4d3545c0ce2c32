/*
 * Shows one meal-plan business and the user's combo state. The BusinessInfo comes from the intent
 * extra "simpleId", or else from a database lookup by the "sid" extra. Once logged in, loadAllData
 * fills the header from it, adds one MealItem per business with the same bid, fills a gallery of
 * related businesses, and sends two requests, for the current combo and reserved packages. Both
 * requests report to one handler. onCreate always ends by hiding contentLayout, so the content
 * stays hidden until showContent is called.
 */
package com.lanvovia.qhmcc.ui.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryComboCallback;
import com.lanvovia.qhmcc.ui.activity.business.callback.QueryReservedPackageCallback;
import com.lanvovia.qhmcc.ui.activity.business.widget.MealItem;
import com.lanvovia.qhmcc.ui.activity.meal.entity.MealEntity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.List;

/**
 * 套餐业务的单业务界面
 * 
 */

public class MealHandingBusinessActivity extends BaseActivity {
	/**
	 * 头部标题布局
	 */
	private TitleWidget title;

	/**
	 * 头部布局
	 */
	private View topView;

	/**
	 * 头部业务名称
	 */
	private TextView topViewName;
	
	/**
	 * 头部介绍界面
	 */
	private TextView introduceText;

	/**
	 * 头部业务说明
	 */
	private TextView topViewAbout;

	/**
	 * 头部 业务图片
	 */
	private ImageView topViewImage;

	/**
	 * 从数据库中获取的业务对象
	 */
	private BusinessInfo business = null;

	/**
	 * Replaced with a new adapter each time initGallery runs.
	 */
	SingleBusinessGalleryAdapter galleryAdapter = null;

	/**
	 * Both the combo request and the reserved-package request report to this one handler.
	 */
	private Handler queryReservedPackageHandler = new DataHandler(this);

	/**
	 * 填充简要说明
	 */
	final void setSummaryText(Object jsonVal) {
		// A null value leaves the summary text unchanged; anything else is shown through
		// toString().
		if (jsonVal != null) {
			if (jsonVal != null) {
				summaryText.setText(jsonVal.toString());
			}
		}
	}
	private List list_meals;
	/**
	 * 显示已订套餐名称
	 */
	final void showComboInfo(Object jsonVal) {
		// Values that are not a List are ignored. An empty list shows the my_combo_nokown text.
		// Otherwise only the first element is read, and it must be a MealEntity or the cast
		// throws.
		if (jsonVal != null && jsonVal instanceof List) {
			list_meals = (List)jsonVal;
			if (list_meals == null || list_meals.size() == 0) {
				comboText.setText(getString(R.string.my_combo_nokown));
			} else {
				comboText.setText(((MealEntity)list_meals.get(0)).getMealName());
			}
		}
	}
	
	/**
	 * 内容布局
	 */
	private LinearLayout contentLayout;
	
	/**
	 * 隐藏
	 */
	final void hideContent() {
		contentLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示
	 */
	final void showContent() {
		contentLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 从Intent获取业务对象
	 */
	
	private void loadBusinessFromIntent() {
		// 获取从 上个activity获取的查询到的业务对象
		business = (BusinessInfo) getIntent().getSerializableExtra("simpleId");

		// 没有业务对象时按sid从数据库查询
		if (business == null) {

			// Fallback used only when the "simpleId" extra is missing. An empty or missing sid
			// leaves business null.
			String sid = getIntent().getStringExtra("sid");
		 
			if (!TextUtils.isEmpty(sid)) {
				try {
					// A non-numeric sid such as "12a" is caught here and leaves business null. The
					// show and load methods then return early.
					int id = Integer.parseInt(sid);
					business = DatabaseManager.getInstance().getBusinessBySid(Integer.valueOf(id));
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 简要说明数据，显示ts
	 */
	private TextView summaryText;

	/**
	 * 当前套餐名称
	 */
	private TextView comboText;

	/**
	 * 资费清单
	 */
	private LinearLayout itemContainer;

	/**
	 * 关联业务 标题
	 */
	private TextView galleryTitle;

	/**
	 * 相关业务 动态条目样式
	 */
	private LinearLayout galleryContainer;

	private AlignLeftGallery gallery;
	

	/**
	 * 显示界面控件
	 */
	private void initViews() {

		// Title and header views must be bound before loadAllData, because showBusinessInfo writes
		// into them.
		initTitle();

		initHeader();

		summaryText = (TextView) findViewById(R.id.meal_summarytext);

		comboText = (TextView) findViewById(R.id.meal_combo);

		// WIDGET: itemContainer
		itemContainer = (LinearLayout) findViewById(R.id.meal_productlist_rfl);
		  
		/**
		 * 套餐选定布局 
		 */
		comboButton = (RelativeLayout) findViewById(R.id.radio_changeCombo);

		comboButton.setOnClickListener(new ComboClickListener(
				MealHandingBusinessActivity.this));
		/**
		 * 套餐预约布局
		 */
		packageButton = (RelativeLayout) findViewById(R.id.radio_yuyueCombo);

		packageButton.setOnClickListener(new PackageClickListener(MealHandingBusinessActivity.this));
		
		// This activity's own loading view, separate from the inherited loadingLayout; requestAll
		// sets its state.
		mealLoadingLayout = (UiLoadingLayout) findViewById(R.id.singlemealhandlingbusiness_loadingview);

		// Only the middle listener slot is set, with MealRetryListener.
		mealLoadingLayout.setOnClickListener(null, new MealRetryListener(MealHandingBusinessActivity.this), null);
		
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
	}

	/**
	 * 显示业务信息并加载套餐数据
	 */
	private void loadAllData() {
		// initGallery runs here, so gallery views are bound only once the user is logged in. If
		// both onCreate and onUserLoggedIn load, every step runs twice.
		showBusinessInfo();
		requestAll();
		showMealItems();
		initGallery();
	}

	private void initTitle() {
		// 头部标题
		title = (TitleWidget) findViewById(R.id.mealhandlingbusiness_title);

		title.setTitleButtonEvents(new TitleButtonListener(MealHandingBusinessActivity.this));
	}

	private void initHeader() {
		// 头部
		topView = findViewById(R.id.singlebusiness_layout);
		// 头部介绍
		topViewName = (TextView) topView
				.findViewById(R.id.singlebusiness_text_name);

		topViewAbout = (TextView) topView
				.findViewById(R.id.singlebusiness_text_about);
		
		introduceText = (TextView) topView
				.findViewById(R.id.singlebusiness_text_introduce);
		introduceText.setVisibility(View.GONE);

		// 图片
		topViewImage = (ImageView) topView
				.findViewById(R.id.singlebusiness_image);

	}

	private void initGallery() {
		// 相关套餐 标题
		galleryTitle = (TextView) findViewById(R.id.module_business_title);
		// 动态加载的相关套餐 组成
		galleryContainer = (LinearLayout) findViewById(R.id.module_business);

		gallery = (AlignLeftGallery) findViewById(R.id.module_business_busicontent);

		galleryAdapter = new SingleBusinessGalleryAdapter(
				MealHandingBusinessActivity.this);
		gallery.setAdapter(galleryAdapter);

		gallery.setOnItemClickListener(new GalleryItemClickListener(
				MealHandingBusinessActivity.this));

		// The gallery is looked up again and gets a second adapter; related businesses are loaded
		// into this one.
		gallery = (AlignLeftGallery) findViewById(R.id.module_business_busicontent);

		galleryAdapter = new SingleBusinessGalleryAdapter(
				MealHandingBusinessActivity.this);
		gallery.setAdapter(galleryAdapter);
		// An AdapterView keeps one item click listener, so this replaces the
		// GalleryItemClickListener set above.
		gallery.setOnItemClickListener(new GalleryClickListener(MealHandingBusinessActivity.this));
		
		loadRelatedBusinesses();
	}

	/***
	 * 相关套餐gallery项 显示
	 */
	private void loadRelatedBusinesses() {
		// With no business, the gallery stays empty and its title stays visible.
		if (business != null) {
			List<String> relatedSids = DatabaseManager.getInstance().getRelatedSids(
					business.getSid());
			// 依据业务sid 从数据库中查找关联套餐
			if (relatedSids == null || relatedSids.size() == 0) {
				
				// When the business has no related sids, the list stored under sid "99999" is used
				// instead.
				relatedSids = DatabaseManager.getInstance().getRelatedSids("99999");
			}
			// With no related sids from either lookup, the gallery title and container are both
			// hidden.
			if (relatedSids == null || relatedSids.size() == 0) {
				
				// 没有关联套餐
				galleryTitle.setVisibility(View.GONE);
				
				galleryContainer.setVisibility(View.GONE);
			} else {
				
				List<BusinessInfo> relatedBuss = DatabaseManager.getInstance().getBusinessesBySids(
						relatedSids);
				// A null lookup result leaves the adapter empty and the gallery section still
				// visible.
				if (relatedBuss != null) {
					galleryAdapter.setList_bis(relatedBuss);// 依据关联业务对象sqList数据绑定gallery项
				}
			}
		}
	}

	/**
	 * 头部信息
	 */
	private void showBusinessInfo() {

		if (business == null) {
			
			return;
		}

		String bImgLink = business.getBImage();
		// The image view is left as it is when the link is empty.
		if (!TextUtils.isEmpty(bImgLink)) {

			ImageLoader.getInstance().displayImage(bImgLink, topViewImage);
		}

		topViewName.setText(business.getBName());

		// A null or empty description hides the about line instead of leaving it blank.
		if (business.getBDes() != null && !"".equals(business.getBDes())) {

			topViewAbout.setText(business.getBDes());
		}else{
			topViewAbout.setVisibility(View.GONE);
		}
	}

	/**
	 * 动态添加子控件
	 */

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void showMealItems() {
		if (business == null) {
			return;
		}

		// Loads every business that shares this business's bid; those become the item rows.
		List list_bis = DatabaseManager.getInstance().getBusinessesByBid(
				Integer.valueOf(business.getBid())); 
		
		// Cleared before the empty check, so old rows go away even when the new query returns
		// nothing.
		itemContainer.removeAllViews();
		// 依据业务id 获得套餐项
		if (list_bis == null || list_bis.isEmpty()) {
			return;
		}
		// 获取mealItem控件
		for (int i = 0; i < list_bis.size(); i++) {
			
			MealItem item = new MealItem(MealHandingBusinessActivity.this);

			if (!TextUtils.isEmpty(((BusinessInfo) list_bis.get(i))
					.getBImage())) {

				item.setBisImageItem(((BusinessInfo) list_bis.get(i))
						.getBImage());
			} else {
				// Passes null explicitly when there is no image link; the other fields are simply
				// not set when empty.
				item.setBisImageItem(null);
			}
			
			if (!TextUtils.isEmpty(((BusinessInfo) list_bis.get(i))
					.getSelected_info())) {
				item.setBisContentItem(((BusinessInfo) list_bis.get(i))
						.getSelected_info());
			}
			
			if (!TextUtils.isEmpty(((BusinessInfo) list_bis.get(i))
					.getBDes())) {
				item.setBisIntroduceItem(((BusinessInfo) list_bis.get(i))
						.getBDes());
			}
			if (!TextUtils.isEmpty(((BusinessInfo) list_bis.get(i))
					.getBName())) {
				item.setBisNameItem(((BusinessInfo) list_bis.get(i)).getBName());
			}
			// 给mealItem添加事件监听
			item.setOnClickListener(new MealItemClickListener(MealHandingBusinessActivity.this, list_bis, i));
			// 添加子控件
			itemContainer.addView(item);
		}
	}

	private RelativeLayout comboButton;
	private RelativeLayout packageButton;
	protected UiLoadingLayout mealLoadingLayout;

	final void requestAll() {
		// One LOADING state covers both requests, which are sent back to back without waiting for
		// each other.
		mealLoadingLayout.setLoadingState(LoadingState.LOADING);
		requestMyCombo();
		requestReservedPackage();
	}

	/**
	 * 请求我的套餐
	 */
	private void requestMyCombo() {
		// busiNum WDTC; QueryComboCallback passes the reply to the shared handler.
		String param = "jsonParam=[{\"dynamicURI\":\"/comboFlow\","
				+ "\"dynamicParameter\":{\"method\":\"getMyCombo\",\"busiNum\":\"WDTC\"},"
				+ "\"dynamicDataNodeName\":\"getMyCombo_node\"}]";
		RequestSender.send(MealHandingBusinessActivity.this, param, new QueryComboCallback(queryReservedPackageHandler));
	}

	/**
	 * 请求已预约套餐
	 */
	private void requestReservedPackage() {
		String param = "jsonParam=[{\"dynamicURI\":\"/myPackage\","
				+ "\"dynamicParameter\":{ \"method\":\"queryReservedPackage\"},"
				+ "\"dynamicDataNodeName\":\"queryReservedPackage_node\"}]";
		RequestSender.send(MealHandingBusinessActivity.this, param,
				new QueryReservedPackageCallback(queryReservedPackageHandler));
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean user) {
		super.onUserLoggedIn(user);
		// Checks the application's login state rather than the user argument. Content is hidden
		// again after the reload starts.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadAllData();
			hideContent();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mealhandlingbusiness);

		loadBusinessFromIntent();

		initViews();

		// When not logged in, nothing is loaded here; onUserLoggedIn loads later.
		if (MainApplication.getInstance().isLoggedIn()) {
			loadAllData();
		}
		
		// Runs whether or not data was loaded.
		hideContent();
	}
}
