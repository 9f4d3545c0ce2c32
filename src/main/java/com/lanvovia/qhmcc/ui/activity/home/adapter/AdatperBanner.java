/*
 * Drives a looping banner ViewPager. The real items sit at pages 1..n, page 0 repeats the last
 * item and page n+1 repeats the first, and onPageSelected jumps without animation from either
 * extra page to its real twin. setItems replaces the items, inserts a blank placeholder when none
 * are given, moves to page 1 and starts auto-scroll, which posts message 1 to a BannerHandler
 * after five seconds. The constructor registers the adapter as the pager's page-change listener.
 * Page clicks go to a BannerItemClickListener and selections to the optional BannerPageListener.
 */
package com.lanvovia.qhmcc.ui.activity.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.home.bean.BannerItem;

import java.util.ArrayList;
import java.util.List;

public class AdatperBanner extends PagerAdapter implements
		OnPageChangeListener, ImageLoadingListener {

	private List items = new ArrayList();

	private BannerPageListener listener;

	ViewPager viewPager;

	/**
	 * Empty BannerItem added by setItems when it gets no data, so the pager always has one real
	 * page.
	 */
	private BannerItem placeholder;

	Context context;

	public AdatperBanner(ViewPager pager) {
		super();
		viewPager = pager;
		viewPager.setOnPageChangeListener(this);
		placeholder = new BannerItem();
	}

	/**
	 * 列表为空时添加一个占位的item
	 */
	private void addPlaceholderIfEmpty() {
		if (items.isEmpty()) {
			items.add(placeholder);
		}
	}

	/**
	 * Maps a pager position to an index in items. With 3 items getCount is 5, so positions 0, 1,
	 * 2, 3, 4 map to 2, 0, 1, 2, 0.
	 */
	public int toRealPosition(int position) {
		int curPager = 0;
		curPager = position - 1;
		if (position == 0) {
			curPager = items.size() - 1;
		} else if (position == getCount() - 1) {
			curPager = 0;
		}
		return curPager;
	}

	public void startAutoScroll() {
		// With fewer than two items there is nothing to scroll. Stopping first leaves only one
		// pending message.
		if (items == null || items.size() < 2) {
			return;
		}
		stopAutoScroll();
		handler.sendEmptyMessageDelayed(1, 5000);
	}

	public void setItems(List data) {
		items.clear();
		if (data != null && !data.isEmpty()) {
			items.addAll(data);
		}

		addPlaceholderIfEmpty();

		notifyDataSetChanged();

		// Page 1 holds the first real item, so the banner starts there rather than on the leading
		// copy.
		viewPager.setCurrentItem(1);

		startAutoScroll();
	}

	public AdatperBanner(ViewPager pager, BannerPageListener listener,
			Context context) {
		this(pager);
		this.listener = listener;
		this.context = context;
	}

	public void stopAutoScroll() {
		if (handler != null) {
			// Removes every pending message and callback, including the scheduled auto-scroll
			// step.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public int getDataCount() {
		// Number of real pages, not counting the two looping copies. With only the placeholder
		// this is 1.
		return getCount() - 2;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof ImageView) {
			container.removeView(((ImageView) object));
		}
	}

	@Override
	public int getCount() {
		// Two extra pages wrap the real ones. An empty list still reports 3, so the pager has
		// pages before setItems runs.
		return (items == null || items.isEmpty()) ? 3 : items.size() + 2;
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager rebuild every page on notifyDataSetChanged, so new items replace pages
		// already shown.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, int position) {

		ImageView iv = (ImageView) LayoutInflater
				.from(container.getContext()).inflate(R.layout.item_banner,
						null);

		container.addView(iv);
		// Before any items exist, the page stays blank.
		if (items == null || items.isEmpty()) {
			return iv;
		}
		int realPos = toRealPosition(position);
		final BannerItem item = (BannerItem) items.get(realPos);
		// With no image, no click listener is attached either.
		if (item != null && !TextUtils.isEmpty(item.getImg())) {
			ImageLoader.getInstance().displayImage(item.getImg(), iv);

			iv.setOnClickListener(new BannerItemClickListener(this, item, container));
		}

		return iv;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	Handler handler = new BannerHandler(this);

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Example: with 3 items the count is 5. Landing on page 4 jumps to page 1, and landing on
		// page 0 jumps to page 3. The listener gets toRealPosition of the page landed on, so a
		// copy page reports the same index as its real twin.
		if (getCount() >= 3) {
			// 首尾各有一页用于循环，选中时跳到对应的真实页
			if (pos == 0) {
				viewPager.setCurrentItem(getCount() - 2, false);
			} else if (pos == getCount() - 1) {
				viewPager.setCurrentItem(1, false);
			}
			if (listener != null) {
				listener.onPageSelected(toRealPosition(pos));
			}
		}

	}

}
