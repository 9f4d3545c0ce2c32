/*
 * Builds the service home screen: one tab per service class loaded from the database, stacked in a
 * ScrollView, beside a NoScrollViewPager whose pages are ServiceDetailFragments made by
 * ClassDetailAdapter. onCreate keeps an inflater, and onActivityCreated builds the title bar, tabs
 * and pager in that order. highlightTab marks a chosen tab and scrollToTab centres it. Search text
 * such as "CLASS.TAB.ITEM" picks the class page whose code matches the first part. The rest goes
 * to that page's fragment, directly if one is cached or through pendingSchemePath for the fragment
 * the pager makes next.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.manager.DatabaseManager;
import com.lanvovia.qhmcc.db.dao.ServiceClassEntity;
import com.lanvovia.qhmcc.ui.activity.home.fragments.BaseFragment;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ActivityResultListener;
import com.lanvovia.qhmcc.ui.activity.home.fragments.helper.FragmentHelper;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.NoScrollViewPager;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceFragment extends BaseFragment implements View.OnClickListener,
ActivityResultListener {
	
	private FragmentHelper loginChecker;
	private LayoutInflater inflater;

	private TextView[] tabViews;
	private View[] tabItemViews;
	NoScrollViewPager contentPager;
	private ClassDetailAdapter pagerAdapter;
	private TitleWidget titleWidget;
	private ScrollView scrollView;
	List typeList = null;
	/**
	 * Cached detail fragments keyed by class name, so two classes with the same name share one
	 * entry.
	 */
	Map detailFragments = new HashMap();
	int currentPos = 0;
	private static final String logTag = ServiceFragment.class.getSimpleName();

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(
			this);
	
	/**
	 * Layout bounds are 0 before layout, so this height is 0 until the view has been laid out.
	 */
	private int getViewHeight(View view) {
		return view.getBottom() - view.getTop();
	}

	@SuppressLint("ResourceAsColor")
	void highlightTab(int selected) {

		// An index outside the array, such as -1, leaves every tab in the normal colours.
		for (int i = 0; i < tabViews.length; i++) {
			if (i == selected) {
				tabViews[i].setBackgroundResource(R.color.service_tab_selected_old);
				tabViews[i].setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				tabViews[i].setBackgroundResource(R.color.service_tab_normal_old);
				tabViews[i].setTextColor(Color.parseColor("#000000"));
			}
		}
	}
	/**
	 * 0 means not measured yet; both values are measured on first use and then reused.
	 */
	private int scrollHeight = 0;
	private int scrollCenter = 0;
	
	private void initViews() {
		titleWidget = ((TitleWidget) getView().findViewById(R.id.title_widget));

		titleWidget.setBackIconVisable(View.INVISIBLE);
		titleWidget.setMenuBtnDrawable(R.drawable.selector_title_button_menu);
		titleWidget.setTitleButtonEvents(new TitleButtonListener(this));

		scrollView = ((ScrollView) getView().findViewById(R.id.scrollview));

		pagerAdapter = new ClassDetailAdapter(this,
				getChildFragmentManager());

		// initTabs fills typeList before initPager attaches the adapter, whose getCount reads that
		// list.
		initTabs();
		initPager();
	}

	// scrolls so that the given tab sits in the middle of the scroll view
	final void scrollToTab(int position) {
		int height = getViewHeight(tabItemViews[position]);
		// Puts the tab's middle at the view's middle: a tab with top 400 and height 60 in a view
		// centred at 250 gives 400 - 250 + 30 = 180.
		int scrollY = tabItemViews[position].getTop() - getScrollCenter()
				+ height / 2;
		scrollView.smoothScrollTo(0, scrollY);
	}

	private void initPager() {
		contentPager = ((NoScrollViewPager) getView().findViewById(
				R.id.content_pager));
		contentPager.setAdapter(this.pagerAdapter);
		contentPager.setOnPageChangeListener(this.pageChangeListener);
	}

	private void initTabs() {
		LinearLayout layout = (LinearLayout) getView().findViewById(
				R.id.service_class_tabs);

		typeList = DatabaseManager.getInstance().getServiceClasses();

		// A null result becomes an empty list so the arrays, the loop and the pager count all work
		// with zero classes.
		if (typeList == null) {
			typeList = new ArrayList();
		}

		tabViews = new TextView[typeList.size()];
		tabItemViews = new View[typeList.size()];

		for (int i = 0; i < typeList.size(); i++) {

			View localView = inflater.inflate(R.layout.fragment_service_class_tab,
					null);
			// The view id is the tab index and the tag is its ServiceClassEntity, so
			// tabClickListener can read both.
			localView.setId(i);
			localView.setTag(typeList.get(i));
			localView.setOnClickListener(tabClickListener);

			TextView serviceType = (TextView) localView
					.findViewById(R.id.item_name);
			serviceType.setText(((ServiceClassEntity) typeList.get(i)).getYName());
			layout.addView(localView);
			tabViews[i] = serviceType;
			tabItemViews[i] = localView;
		}
		highlightTab(0);
	}
	
	private int getScrollCenter() {
		// If the scroll view has not been laid out, the height is 0, so the centre stays 0 and is
		// measured again on the next call.
		if (this.scrollCenter == 0) {
			this.scrollCenter = (getScrollHeight() / 2);
		}
		return this.scrollCenter;
	}
	
	private int getScrollHeight() {
		if (scrollHeight == 0) {
			scrollHeight = this.scrollView.getBottom() - this.scrollView.getTop();
		}
		return scrollHeight;
	}
	
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	private String searchText = "";

	@Override
	protected synchronized void onTitleListLoaded(String text, ArrayList list) {
		super.onTitleListLoaded(text, list);
		
		// Kept even when the views are missing, so onActivityCreated can replay it; before
		// initViews typeList is null and the method stops below.
		this.searchText = text;
		
		if(TextUtils.isEmpty(text)) {
			return;
		}
		
		// For example, "ab.0.bis12" becomes {"AB", "0", "BIS12"}: the page whose code is "AB" is
		// shown and its fragment gets {"0", "BIS12"}.
		text = text.toUpperCase();
		String[] path;
		if(text.contains(".")) {
			path = text.split("\\.");
		} else {
			path = new String[]{text};
		}
		
		// The empty case can occur: splitting "." yields an empty array.
		if(path == null || path.length == 0 
				|| typeList == null || typeList.size() == 0) {
			return;
		}
		
		for(int i = 0; i < typeList.size(); i++) {
			ServiceClassEntity entity = (ServiceClassEntity) typeList.get(i);
			if(path[0].equals(entity.getYDes())) { //类别匹配
				
				contentPager.setCurrentItem(i);
				
				String titleStr = entity.getYName();
				ServiceDetailFragment serviceDetailFragment = (ServiceDetailFragment) detailFragments.get(titleStr);
				if(serviceDetailFragment != null) {
					// One remaining part is a scheme and two are a tab choice followed by a
					// scheme. A single part only switches the page, and more than three parts
					// forward nothing.
					if(path.length == 2) {
						serviceDetailFragment.onPathsLoaded(new String[]{path[1]});
					} else if(path.length == 3){
						serviceDetailFragment.onPathsLoaded(path[1], path[2]);
					}
				} else {
					if(path.length == 2) {
						this.pendingSchemePath = new String[]{path[1]};
					} else if(path.length == 3){
						this.pendingSchemePath = new String[]{path[1], path[2]};
					}
				}
				
				return;
			}
		}
	}
	
	// handed to the detail fragment that the pager creates next
	String[] pendingSchemePath = null;

	@Override
	public void onListLoaded(ArrayList list) {
		super.onListLoaded(list);
		
		// The first element must be a String holding the search text; the list itself is passed
		// on.
		if(list == null || list.size() == 0) {
			return;
		}
		
		onTitleListLoaded((String) list.get(0), list);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initViews();
		
		// Replays search text that arrived before the tabs and pager existed.
		if(!TextUtils.isEmpty(searchText)) {
			onTitleListLoaded(searchText, null);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginChecker = new FragmentHelper(getActivity());
		inflater = LayoutInflater.from(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_service_home, null);
		loadSchemePath();
		
		return view;
	}

	@Override
	public void onActivityResult(LoginUserBean loginBean, int requestCode,
			int resultCode, Intent data) {
		
	}

	/**
	 * Gives each service class one ServiceDetailFragment, cached in detailFragments by class name; a
	 * class whose cached fragment is already held by a fragment manager gets a fresh fragment.
	 */
	public static class ClassDetailAdapter extends FragmentPagerAdapter {

		final ServiceFragment serviceFragment;
	
		public ClassDetailAdapter(ServiceFragment serviceFragment, FragmentManager fm) {
			super(fm);
			this.serviceFragment= serviceFragment;
		}

		@Override
		public int getCount() {
			// typeList is never null here because initTabs runs before the pager gets this
			// adapter.
			return serviceFragment.typeList.size();
		}

		@Override
		public Fragment getItem(int position) {
			ServiceDetailFragment fragment = null;
			if (position < 0 || position > serviceFragment.typeList.size()) {
				return null;
			}
			String titleStr = ((ServiceClassEntity) serviceFragment.typeList.get(position)).getYName();
			fragment = (ServiceDetailFragment) serviceFragment.detailFragments.get(titleStr);
		
			if (fragment == null) {
				fragment = new ServiceDetailFragment();
				serviceFragment.detailFragments.put(titleStr, fragment);
			} else if (fragment.getFragmentManager() != null) {
				fragment = new ServiceDetailFragment();
			}
		
			Bundle bundle = new Bundle();
			bundle.putSerializable("type", (Serializable) serviceFragment.typeList.get(position));
			bundle.putStringArray("Schme_Path", serviceFragment.pendingSchemePath);
			fragment.setArguments(bundle);
		
			// Only the next fragment built gets the pending path; later pages receive null.
			serviceFragment.pendingSchemePath = null;
		
			return fragment;
		}
	}
}
