/*
 * Shows one business's detail screen: a header, an introduction, a grid of related businesses and
 * a gallery of subscription items. onCreate reads the business from the intent, binds every view
 * and fills the header. It then starts a subscription query when a user is logged in, and
 * onUserLoggedIn repeats the fill and the query after a later login. refreshBusiness and
 * reloadBusiness put the loading layout into its loading state and post a QueryBySidRunnable one
 * second later on delayHandler. showSubscriptionResult takes a list of ids and decides which parts
 * of the content frame show. Choosing several businesses opens a second screen with request code
 * 409, and a 204 result from it forces a refresh.
 */
package com.lanvovia.qhmcc.ui.activity.bis.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.bis.ChoosedMultiBusinessActivity;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGalleryAdapter;
import com.lanvovia.qhmcc.ui.activity.business.adapter.SingleBusinessGridAdapter;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.AlignLeftGallery;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.MaxGridView;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;
import com.lanvovia.qhmcc.utils.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleListBusinessBisActivity extends BaseActivity {

	private TextView infoTitleText;

	private TextView infoDetailText;

	private MaxGridView businessGrid;
	private SingleBusinessGridAdapter gridAdapter;

	private TextView introText;

	private TextView galleryTitle;

	private LinearLayout galleryLayout;
	private AlignLeftGallery gallery;

	private ImageView businessImage;
	/**
	 * The business being shown; it comes from the intent or, failing that, from a database lookup
	 * by sid, and it may stay null, which every use here checks.
	 */
	private BusinessInfo simpleBusiness = null;

	private LinearLayout infoLayout;

	protected UiLoadingLayout loadingLayout5;

	String tag;

	private TitleWidget titleWidget;
	private ImageButton leftButton;
	private ImageButton rightButton;

	private View headerView;
	private TextView nameView;
	private TextView descView;

	private RadioGroup tabGroup;
	private FrameLayout contentFrame;

	View contentView;
	View introView;

	private LinearLayout listLayout;
	private LinearLayout noDataLayout;
	private View promptLayout;
	private View infoView;

	private View gridContainer;

	private BusinessInfo cachedBusiness = null;
	private List selectedList = new ArrayList<>();

	/**
	 * Kept between calls, so a non-list result in showSubscriptionResult can reapply the content
	 * view's visibility from the last list received.
	 */
	boolean hasOpenedServices = false;

	SingleBusinessGalleryAdapter galleryAdapter = null;
	List businessList = new ArrayList<>();
	
	float ratio = 0;

	/**
	 * Delays the sid query; the runnable posted on it is given this activity.
	 */
	Handler delayHandler = new BusinessQueryHandler(this);

	private void refreshBusiness(BusinessInfo bi, final boolean force) {
		// Returns before touching the loading layout when no user is logged in.
		if (!MainApplication.getInstance().isLoggedIn()) {
			return;
		}

		loadingLayout5.setLoadingState(LoadingState.LOADING);

		// A query is posted only for a non-null business with a non-empty sid.
		if (bi != null && !TextUtils.isEmpty(bi.getSid())) {
			queryBySid(bi.getSid(), force);
		}
	}

	private void queryBySid(final String sid, final boolean refresh) {

		// Waits 1000 ms before the lookup runs.
		delayHandler.postDelayed(new QueryBySidRunnable(this, sid), 1000);
	}

	Handler handler10 = new BusinessResultHandler(this);

	// 选择多种业务
	final void openChoosedMulti(List list, int id) {
		// The chooser receives the list under "choosed_simple_one" and the starting index under
		// "choosed_index"; the list must be Serializable, or the cast throws ClassCastException.
		Bundle b = new Bundle();
		b.putBoolean("isChoosed", true);
		b.putInt("choosed_index", id);
		b.putSerializable("choosed_simple_one", (Serializable) list);
		Intent intent = new Intent();
		intent.putExtras(b);
		intent.setClass(this, ChoosedMultiBusinessActivity.class);
		startActivityForResult(intent, 409);
	}

	/**
	 * 刷新数据
	 * 
	 * @param force
	 */
	private void reloadBusiness(final boolean force) {

		// Unlike refreshBusiness, this skips the login check, and it sets the loading state only
		// when a query is actually posted.
		if (simpleBusiness != null && !TextUtils.isEmpty(simpleBusiness.getSid())) {
			loadingLayout5.setLoadingState(LoadingState.LOADING);
			queryBySid(simpleBusiness.getSid(), force);
		}
	}

	Dialog resultDialog;

	/**
	 * 显示成功提示
	 */
	final void showSuccessDialog() {

		ConfirmDialog confirmDialog = new ConfirmDialog("办理成功！", "成功！");

		confirmDialog.setOnConfirmListener(new SuccessDialogListener(this));

		resultDialog = DialogUtils.showConfirmDialog(this, confirmDialog);

	}

	private void readIntentData() {

		// The serialized "simple_list" extra takes priority; the "sid" extra is read only when it
		// is missing, and an empty sid leaves simpleBusiness null.
		simpleBusiness = (BusinessInfo) getIntent().getSerializableExtra("simple_list");
		if (simpleBusiness == null) {
			String sid = getIntent().getStringExtra("sid");
			if (!TextUtils.isEmpty(sid)) {
				simpleBusiness = DatabaseManager.getInstance().queryBusinessBySid(sid);
			}
		}
	}

	/**
	 * 绑定基本View
	 */
	private void bindMainViews() {

		titleWidget = (TitleWidget) findViewById(R.id.tw);
		// The title is set only when a business was found; otherwise the widget keeps its default
		// title.
		if (simpleBusiness != null) {
			titleWidget.setTitle(simpleBusiness.getBName());
		}

		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));

		leftButton = (ImageButton) findViewById(R.id.btnLeft);
		rightButton = (ImageButton) findViewById(R.id.btnRight);

		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);

		headerView = findViewById(R.id.layout_header);
		nameView = (TextView) headerView.findViewById(R.id.text_name);
		descView = (TextView) headerView.findViewById(R.id.text_des);
		businessImage = (ImageView) headerView.findViewById(R.id.image_simple_image);

		loadingLayout5 = (UiLoadingLayout) findViewById(R.id.sll_business_detail);
		loadingLayout5.setOnClickListener(null, new RetryClickListener(this), null);

		tabGroup = (RadioGroup) findViewById(R.id.tabs);
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		bindGridViews();

		galleryTitle = (TextView) findViewById(R.id.text_gallery_name);
		galleryLayout = (LinearLayout) findViewById(R.id.layout_gallery);

		gallery = (AlignLeftGallery) findViewById(R.id.gallery_business_list);

		galleryAdapter = new SingleBusinessGalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);

		gallery.setOnItemClickListener(new GalleryItemClickListener(this));

		// The content frame and the gallery start hidden; showContent reveals them and loads the
		// gallery.
		hideContent();

	}

	@SuppressLint("InflateParams")
	private void bindGridViews() {
		contentFrame = (FrameLayout) findViewById(R.id.content);

		// Both layouts are inflated without a parent and added to the frame before the lookups
		// below, because Activity.findViewById only finds views attached to the activity's view
		// hierarchy.
		contentView = getLayoutInflater().inflate(R.layout.business_detail_grid_layout, null);
		introView = getLayoutInflater().inflate(R.layout.business_detail_intorduce_layout, null);
		contentFrame.removeAllViews();
		contentFrame.addView(contentView);
		contentFrame.addView(introView);

		// The grid layout shows first, and the intro layout starts hidden.
		introView.setVisibility(View.GONE);

		promptLayout = (LinearLayout) findViewById(R.id.layout_hint);
		listLayout = (LinearLayout) findViewById(R.id.layout_title);

		noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data);
		noDataLayout.setVisibility(View.GONE);

		infoView = findViewById(R.id.layout_info);

		infoView.setVisibility(View.GONE);

		infoLayout = (LinearLayout) infoView.findViewById(R.id.layout_images);
		infoTitleText = (TextView) infoView.findViewById(R.id.text_list_name);
		infoDetailText = (TextView) infoView.findViewById(R.id.text_list_detail);

		gridContainer = contentView.findViewById(R.id.layout_list);

		businessGrid = (MaxGridView) gridContainer.findViewById(R.id.grid_business_table);

		businessGrid.setOnItemClickListener(new GridItemClickListener(this));

		gridAdapter = new SingleBusinessGridAdapter(this);
		businessGrid.setAdapter(gridAdapter);

		introText = (TextView) introView.findViewById(R.id.text_single_introduce);

		if (simpleBusiness != null && !TextUtils.isEmpty(simpleBusiness.getBIntroduce())) {
			// Each "【" gets a line break before it, so "A【B】C【D】" becomes "A\n【B】C\n【D】" and every
			// bracketed heading starts on its own line.
			introText.setText(DeviceUtils.formatText(simpleBusiness.getBIntroduce().replace("【", "\n【")));
		}

	}

	private void fillBusinessInfo() {
		if(simpleBusiness!=null){
		if (!TextUtils.isEmpty(simpleBusiness.getBIntroduce())) {
			introText.setText(DeviceUtils.formatText(simpleBusiness.getBIntroduce().replace("【", "\n【")));
		}

		String imgUrl = simpleBusiness.getBImage();
		if (!TextUtils.isEmpty(imgUrl)) {
			ImageLoader.getInstance().displayImage(imgUrl, businessImage);
		}

		nameView.setText(simpleBusiness.getBName());
		// A null or empty description hides the view instead of showing blank text.
		if (simpleBusiness.getBDes() != null && !"".equals(simpleBusiness.getBDes()))
			descView.setText(simpleBusiness.getBDes());
		else
			descView.setVisibility(View.GONE);
		}
	}

	private void loadSubscriptionList() {
		if (simpleBusiness != null) {
			// Related ids are looked up by the sid as a string; when none exist the fixed key is
			// tried, and if that also returns nothing, the gallery and its title are hidden.
			List bids = DatabaseManager.getInstance().queryRelatedIds(simpleBusiness.getSid() + "");
			if (bids == null || bids.size() == 0) {
				// 没有对应数据时按 9999 查询
				bids = DatabaseManager.getInstance().queryRelatedIds((9999 + ""));
			}

			if (bids != null && bids.size() != 0) {

				// A null list from the query leaves the adapter's previous contents in place.
				List list = DatabaseManager.getInstance().queryGalleryBusinesses(bids);
				if (list != null) {
					galleryAdapter.setList_bis(list);
				}

			} else {
				galleryTitle.setVisibility(View.GONE);
				galleryLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onUserLoggedIn(LoginUserBean luser) {
		super.onUserLoggedIn(luser);
		if (luser != null) {
			// A null user bean skips both the fill and the refresh.
			fillBusinessInfo();

			refreshBusiness(simpleBusiness, false);
		}

	}

	protected void showSubscriptionResult(Object data) {

		// A null or non-list result keeps hasOpenedServices from the previous call and only
		// reapplies it to the content view.
		if (data != null && data instanceof List) {
			List bids = (List)data;
			hasOpenedServices = bids.size() > 0;

			contentFrame.setVisibility(View.VISIBLE);
			// The grid content shows only when at least one id came back.
			contentView.setVisibility(hasOpenedServices ? View.VISIBLE : View.GONE);

			// With zero ids, only a toast is shown. With one id, the grid is filled and shown.
			// With more than one, the grid is filled too, and the simple list decides whether the
			// title row shows; if there are no simple entries, the prompt and title rows are
			// hidden and the grid container's visibility stays as it was.
			if (bids.size() == 0) {

				MainApplication.getInstance().showLongToast("无法获取此业务的开通情况！");
			} else if (bids.size() == 1) {
				businessList = DatabaseManager.getInstance().queryBusinessList(bids);

				gridAdapter.setList_data(businessList, tag);
				gridContainer.setVisibility(View.VISIBLE);
				promptLayout.setVisibility(View.GONE);
			} else if (bids.size() > 1) {
				businessList = DatabaseManager.getInstance().queryBusinessList(bids);
				gridAdapter.setList_data(businessList, tag);

				List simple = DatabaseManager.getInstance().querySimpleList(bids);
				// querySimpleList must return a non-null list here, since size() is called on it
				// directly.
				if (simple.size() == 0) {
					promptLayout.setVisibility(View.GONE);
					listLayout.setVisibility(View.GONE);
				} else {
					if (businessList.size() == 0) {
						listLayout.setVisibility(View.GONE);
					} else {
						listLayout.setVisibility(View.VISIBLE);
					}

					gridContainer.setVisibility(View.VISIBLE);
					promptLayout.setVisibility(View.GONE);
				}
			}

		} else {
			contentView.setVisibility(!hasOpenedServices ? View.GONE : View.VISIBLE);
		}
	}

	protected void hideContent() {
		contentFrame.setVisibility(View.GONE);
		galleryTitle.setVisibility(View.GONE);
		galleryLayout.setVisibility(View.GONE);
	}

	protected void showContent() {
		contentFrame.setVisibility(View.VISIBLE);

		// isShown also checks ancestors, so a view that is already VISIBLE under a hidden parent
		// is set again, which changes nothing.
		if (!galleryTitle.isShown()) {
			galleryTitle.setVisibility(View.VISIBLE);
		}

		if (!galleryLayout.isShown()) {
			galleryLayout.setVisibility(View.VISIBLE);
		}

		// Loading the list last lets it hide the gallery again when no related ids are found.
		loadSubscriptionList();
	}

	/**
	 * process return data from popup window.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Work is done only for request 409 with result 204 from the multi-choice screen, and that
		// refresh passes force as true.
		switch (requestCode) {
		case 409:
			switch (resultCode) {
			case 204:
				refreshBusiness(simpleBusiness, true);
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setNeedLoginCheck(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_detail_layout);

		// readIntentData must come first, because bindMainViews and bindGridViews read
		// simpleBusiness for the title and the introduction.
		readIntentData();
		bindMainViews();

		fillBusinessInfo();

		// Does nothing until a user is logged in; onUserLoggedIn repeats this call after a login.
		refreshBusiness(simpleBusiness, false);

	}
}
