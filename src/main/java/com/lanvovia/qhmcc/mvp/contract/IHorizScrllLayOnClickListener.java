package com.lanvovia.qhmcc.mvp.contract;

import android.view.View;

import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface IHorizScrllLayOnClickListener {
  /**
   * 点击横向滚动区域的Item
   * @param view 点击的图片
   * @param floorDetailListBean 当前图片的数据
   */
  void onFloorItemClick(View view, HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean floorDetailListBean);
}
