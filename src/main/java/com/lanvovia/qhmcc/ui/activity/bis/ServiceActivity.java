/*
 * Shows service classes from the local database as a row of tabs inside a scroll view, above a
 * pager with one ServiceDetailFragment per class. onCreate reads an optional list path from the
 * intent. onSmsCodeRequired then sets up the title bar, builds the tabs, attaches the pager
 * adapter and, if a path was given, moves to it. Tabs and pages share one index: a tab's view id
 * is its position, so a tab click moves the pager, and a page change highlights the matching tab
 * and scrolls it to the middle of the scroll view. A path's business code waits in pendingSubPath
 * until getItem builds a fragment.
 */
package com.lanvovia.qhmcc.ui.activity.bis;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.ui.activity.bis.fragment.ServiceDetailFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.FragmentCallback;
import com.lanvovia.qhmcc.ui.activity.home.fragments.helper.FragmentHelper;
import com.lanvovia.qhmcc.ui.widget.NoScrollViewPager;
import com.lanvovia.qhmcc.ui.widget.title.OnTitleWidgetClickListener;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务办理页
 */
public class ServiceActivity extends BaseServiceFragmentActivity implements View.OnClickListener, FragmentCallback {

	private static final String TAG2 = ServiceActivity.class.getSimpleName();
	private TitleWidget titleWidget;

	NoScrollViewPager viewPager;
	private ClassDetailAdapter pagerAdapter;

	private ScrollView scrollView;
	private LayoutInflater layoutInflater;

	/**
	 * Service classes loaded by buildTabs; their order fixes tab positions, view ids and pager
	 * positions, and their size is the page count.
	 */
	List classList = null;

	private FragmentHelper fragmentHelper;

	String[] pathParts = new String[2];
	/**
	 * Business code taken from a link path and held for the adapter; getItem resets it to null
	 * after building any fragment.
	 */
	String pendingSubPath = null;

	private String listPath;

	/**
	 * Fragments stored by class name (getYName), so a class reuses its fragment as long as no
	 * fragment manager holds that fragment.
	 */
	Map fragmentCache = new HashMap();

	int pageIndex = 0;

	/**
	 * Parallel arrays indexed by tab position: the label text views, and the inflated tab views
	 * they sit in.
	 */
	private TextView[] tabViews;
	private View[] pageViews;

	/**
	 * 切换tab事件监听器
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Each tab's id is its position (set in buildTabs), so the id is both the index to
			// highlight and the pager item to show.
			highlightTab(view.getId());

			NoScrollViewPager viewPager = (NoScrollViewPager) findViewById(R.id.vp_class_detail);
			viewPager.setCurrentItem(view.getId());
		}
	};

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the tab row in step whenever the pager changes page, whether from a tab click
			// or from navigateToPath.
			highlightTab(position);
			scrollToPage(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	private int measureHeight(View view) {
		return view.getBottom() - view.getTop();
	}

	/**
	 * Cached heights where zero means not yet known, so a reading taken before layout (which gives
	 * 0) is taken again on the next call.
	 */
	private int viewHeight = 0;
	private int halfViewHeight = 0;

	private int getHalfViewHeight() {
		if (halfViewHeight == 0) {
			halfViewHeight = getScrollViewHeight() / 2;
		}
		return halfViewHeight;
	}

	private int getScrollViewHeight() {
		if (viewHeight == 0) {
			viewHeight = scrollView.getBottom() - scrollView.getTop();
		}
		return viewHeight;
	}

	private void scrollToPage(int position) {
		// Centres the tab in the scroll view. With a tab top of 300, a tab height of 60 and a
		// scroll view height of 400, scrollY = 300 - 200 + 30 = 130, which puts the tab's middle
		// (330) at the view's middle (130 + 200).
		int scrollY = pageViews[position].getTop() - getHalfViewHeight() + measureHeight(pageViews[position])
				/ 2;
		scrollView.smoothScrollTo(0, scrollY);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bis_class_detail);
		layoutInflater = LayoutInflater.from(this);

		// 获取帮助类的实例
		fragmentHelper = new FragmentHelper(this);

		// Optional link path such as "2" or "2.BIS01"; when it is absent no navigation happens and
		// the first tab stays selected.
		listPath = getIntent().getStringExtra("Schme_ListPath");
		onSmsCodeRequired();
	}

	/**
	 * 初始化界面布局
	 */
	private void onSmsCodeRequired() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setBackIconVisable(View.VISIBLE);
		titleWidget.setMenuBtnDrawable(R.drawable.sms_btn_bg);
		titleWidget.setTitleButtonEvents(new OnTitleWidgetClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onTitleButtonClick(View view) {
				switch (view.getId()) {
					case R.id.title_btn_back:
						finish();
						break;
				}
			}
		});

		scrollView = (ScrollView) findViewById(R.id.sv_class_detail);

		// Created before buildTabs but attached only in startSmsCheckActivity, after classList is
		// filled, because getCount reads classList.size().
		pagerAdapter = new ClassDetailAdapter(getSupportFragmentManager());

		buildTabs();

		startSmsCheckActivity();

		// Runs last because navigateToPath needs both the attached viewPager and the filled
		// pageViews array.
		if (listPath != null) {
			navigateToPath(listPath);
		}
	}

	@SuppressLint("ResourceAsColor")
	// 高亮显示选中的tab
	private void highlightTab(int index) {
		// The selected tab gets the select background with white text; every other tab gets the
		// plain background with black text.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == index)// 选中项样式
			{
				tabViews[i].setBackgroundResource(R.drawable.classify_select_bg);
				tabViews[i].setTextColor(Color.parseColor("#FFFFFF"));
			} else// 没选中项样式
			{
				tabViews[i].setBackgroundResource(R.drawable.classify_bg);
				tabViews[i].setTextColor(Color.parseColor("#000000"));
			}

		}
	}

	private void startSmsCheckActivity() {
		viewPager = (NoScrollViewPager) findViewById(R.id.vp_class_detail);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	// 解析业务分类路径：x.y
	private void navigateToPath(String listName) {
		// The part before the dot is a 1-based tab number. "2.BIS01" opens page 1 and keeps
		// "BIS01" for the fragment; "2.X01" opens page 1 and passes "X01" to handleErrorCode; "3"
		// opens page 2.
		if (listName.contains(".")) {
			pathParts = listName.split("\\.");// 按照"."符号解析
			if (pathParts != null) {
				// The number must run from 1 to the tab count; parseInt throws on text that is not
				// a number.
				int index = Integer.parseInt(pathParts[0]);
				viewPager.setCurrentItem(pageViews[index - 1].getId());
				// 判断第二部分是不是业务编码（以BIS开头）
				if (pathParts[1] != null && !pathParts[1].startsWith("BIS")) {
					handleErrorCode(pathParts[1]);
				} else {
					pendingSubPath = pathParts[1];
					// The fragment that gets it dispatches it only while this flag is set.
					MainApplication.getInstance().debugMode = true;
				}
			}
		} else if (listName != null) {
			int index = Integer.parseInt(listName);
			viewPager.setCurrentItem(pageViews[index - 1].getId());
		}
	}

	private void buildTabs() {
		LinearLayout tabPanel = (LinearLayout) findViewById(R.id.ll_class_detail_tab_panel);

		// A null result becomes an empty list, which gives no tabs and a pager with zero pages.
		classList = DatabaseManager.getInstance().queryServiceClassList();
		if (classList == null) {
			classList = new ArrayList();
		}

		tabViews = new TextView[classList.size()];
		pageViews = new View[classList.size()];
		View child;
		ServiceClassEntity serviceClassEntity;
		for (int position = 0; position < classList.size(); position++) {
			serviceClassEntity = (ServiceClassEntity) classList.get(position);
			child = layoutInflater.inflate(R.layout.view_list_item_one_textview, null);
			// The id equals the position, which tabClickListener and navigateToPath rely on to map
			// a tab to its page.
			child.setId(position);
			child.setTag(serviceClassEntity);
			child.setOnClickListener(tabClickListener);
			TextView textView = (TextView) child.findViewById(R.id.tv_one_textview);
			textView.setText(serviceClassEntity.getYName());
			tabPanel.addView(child);
			tabViews[position] = textView;
			pageViews[position] = child;
		}
		highlightTab(0);
	}

	public class ClassDetailAdapter extends FragmentPagerAdapter {
		public ClassDetailAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return classList.size();
		}

		@Override
		public Fragment getItem(int position) {
			if (position >= 0 && position <= classList.size()) {
				ServiceClassEntity class_obj = (ServiceClassEntity) classList.get(position);
				String key = class_obj.getYName();

				// Fragments are keyed by class name; a class whose cached fragment is already held by
				// a fragment manager gets a fresh fragment.
				ServiceDetailFragment detailFragment = (ServiceDetailFragment) fragmentCache.get(key);

				if (detailFragment == null) {
					detailFragment = new ServiceDetailFragment();
					fragmentCache.put(key, detailFragment);
				} else if (detailFragment.getFragmentManager() != null) {
					detailFragment = new ServiceDetailFragment();
				}

				// The fragment receives its class entity under "type".
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("type", class_obj);
				// The pending sub-path reaches a fragment only while debugMode is set, which a link's
				// business code or a search result sets. It is cleared on every getItem, so at most
				// one fragment receives it.
				if (MainApplication.getInstance().debugMode) {
					mBundle.putString("Schme_Path", pendingSubPath);// schemePath
				}
				detailFragment.setArguments(mBundle);
				pathParts = null;
				pendingSubPath = null;
				return detailFragment;
			}

			return null;
		}

	}

	/**
	 * Activity-level clicks do nothing; tab clicks go through tabClickListener.
	 */
	@Override
	public void onClick(View view) {
	}

}
