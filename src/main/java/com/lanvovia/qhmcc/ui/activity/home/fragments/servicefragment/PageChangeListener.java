/*
 * Keeps the category strip in step with the content pager: on each page change it stores the
 * index, highlights that tab and scrolls it toward the middle.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.servicefragment;

import android.support.v4.view.ViewPager;

/**
 * 翻页时点亮对应的分类，并把它滚到中间
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ServiceFragment fragment;

    PageChangeListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPos = position;
        fragment.highlightTab(position);
        fragment.scrollToTab(position);
    }
}
