package com.lanvovia.qhmcc.ui.activity.loading;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages are a fixed list of views built in advance; the pager adds and removes them but never
 * creates new ones.
 */
public class LoadingActivity$ViewPagerAdapter extends PagerAdapter {

	// 界面列表
	private List views;

	final LoadingActivity owner;

	public LoadingActivity$ViewPagerAdapter(LoadingActivity owner, List views) {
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
		// A null list counts as no pages.
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	/** {@inheritDoc} */
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) views.get(position), 0);
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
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
