/*
 * Feeds a list of BusinessInfo records into a list view, showing each item's name and an icon.
 * setDataSource swaps the backing list and triggers a redraw. getCount caps the rows at eight
 * unless the adapter was built with isShowUpdate true. getView reuses row views through an
 * ItemViewHolder kept in the view's tag, then loadItemData fills the row and loadItemIcon resolves
 * its image.
 */
package com.lanvovia.qhmcc.ui.activity.four.meal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;

import java.util.List;

/**
 * @Description 业务适配器.
 */
public class AdapterFourGBis extends BaseAdapter {

  /**
   * Raw list set by setDataSource; getItem casts each element to BusinessInfo, so it must hold
   * only those.
   */
  private List data;

  /**
   * When true every item is shown; when false getCount stops at eight.
   */
  private boolean isShowUpdate = false;

  public AdapterFourGBis() {
  }

  public AdapterFourGBis(ViewGroup view, boolean isShowUpdate) {
    this.isShowUpdate = isShowUpdate;
  }

  @Override
  public int getCount() {
    // A null list gives 0. With isShowUpdate false, 5 items give 5 and 12 items give 8; with it
    // true, 12 items give 12.
    int count = 0;
    if (data == null) {
      count = 0;
    }
    else if (isShowUpdate) {
      count = data.size();
    }
    else if (!isShowUpdate && data.size() <= 8) {
      count = data.size();
    }
    else {
      count = 8;
    }
    return count;
  }

  @Override
  public BusinessInfo getItem(int position) {
    return (BusinessInfo) data.get(position);
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  public void setDataSource(List data) {
    this.data = data;
    // notifyDataSetChanged makes attached views ask getCount and getView again for the new list.
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {

    BusinessInfo item = getItem(position);
    ItemViewHolder holder;

    // A row is inflated and its child views cached in a new holder only when no recycled view is
    // passed in; a recycled view reuses the holder stored in its tag.
    if (null == view) {
      holder = new ItemViewHolder(this);
      view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.four_g_bis, viewGroup, false);
      holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
      holder.icon.setTag("iv_" + item.getBid());
      holder.nameText = (TextView) view.findViewById(R.id.tv_name);
      holder.badgeText = (TextView) view.findViewById(R.id.tv_badge_text);
      holder.badgeImage = (ImageView) view.findViewById(R.id.iv_badge_image);
      holder.descText = (TextView) view.findViewById(R.id.tv_desc);
      view.setTag(holder);
    }
    else {
      holder = (ItemViewHolder) view.getTag();
    }
    loadItemData(holder, position);
    return view;
  }

  private void loadItemData(ItemViewHolder holder, int position) {

    BusinessInfo item = getItem(position);

    if (null != item) {
      // Badges are hidden on every bind, so a recycled row cannot keep a visible badge from an
      // earlier item.
      holder.badgeText.setVisibility(View.GONE);
      holder.badgeImage.setVisibility(View.GONE);
      holder.nameText.setText(item.getBName());
      //应用图标
      loadItemIcon(item.getBImage(), holder.icon);
    }
  }

  private void loadItemIcon(String imageName, ImageView imageView) {
    // An empty or null name leaves the image view unchanged. Names starting with http load through
    // ImageLoader. Any other name is looked up as a drawable resource in the app package, and an
    // unknown name (identifier 0) also leaves the view as it was.
    if (!TextUtils.isEmpty(imageName)) {
      if (imageName.startsWith("http")) {
        ImageLoader.getInstance().displayImage(imageName, imageView);
      }
      else {
        Context context = MainApplication.getInstance();
        int id = context.getResources().getIdentifier(imageName, "drawable", MainApplication.getInstance().getPackageName());
        if (id != 0) {
          imageView.setImageResource(id);
        }
      }
    }
  }

}
