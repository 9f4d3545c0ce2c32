/*
 * Callback that receives the banner's real page index after a page change.
 */
package com.lanvovia.qhmcc.ui.activity.home.adapter;

/**
 * 轮播翻到第几张（真实位置）
 */
public interface BannerPageListener {
    void onPageSelected(int position);
}
