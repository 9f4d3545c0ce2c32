/*
 * Feeds a list or grid of plugin entries (PlugItem) from a raw list set through setDataSource,
 * showing at most eight unless constructed with isShowUpdate true. getView inflates or reuses a
 * row and caches its child views in a HomeBisItemHolder stored as the row's tag. loadItemData then
 * fills the label and icon and, for type-2 items with a code, tags the views with that code.
 * getPlugItem searches the whole list by code, including entries past the eighth that getCount
 * hides.
 */
package com.lanvovia.qhmcc.ui.activity.home.adapter;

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
import com.lanvovia.qhmcc.db.dao.PlugItem;

import java.util.List;

public class AdapterHomeBis extends BaseAdapter {
	/**
	 * When false, getCount caps the visible rows at eight.
	 */
	private boolean isShowUpdate = false;

	private List data;

	public AdapterHomeBis() {

	}

	public AdapterHomeBis(ViewGroup container, boolean isShowUpdate) {
		super();
		this.isShowUpdate = isShowUpdate;
	}

	private void loadItemData(HomeBisItemHolder holder, int position) {
		PlugItem item = getItem(position);
		if (item != null) {

			// Hidden on every bind, so a recycled row never keeps them visible from an earlier
			// item.
			holder.plugText.setVisibility(View.GONE);
			holder.tipIcon.setVisibility(View.GONE);

			holder.label.setText(item.getName());

			loadItemIcon(item.getIcon(), holder.icon);

			loadPlugInfo(holder, item);
		}
	}

	/**
	 * An icon starting with "http" is loaded asynchronously by ImageLoader. Any other value is
	 * looked up as a drawable resource name in the app package, and getIdentifier returns 0 when
	 * no such drawable exists, in which case no image is set. A null or empty icon also sets
	 * nothing.
	 */
	private void loadItemIcon(String icon, ImageView iconImg) {
		if (!TextUtils.isEmpty(icon)) {

			if (icon.startsWith("http")) {
				ImageLoader.getInstance().displayImage(icon, iconImg);

			} else {

				int idIcon = MainApplication
						.getInstance()
						.getResources()
						.getIdentifier(
								icon,
								"drawable",
								MainApplication.getInstance().getPackageName());

				if (idIcon != 0) {
					iconImg.setImageResource(idIcon);
				}
			}
		}
	}

	private void loadPlugInfo(HomeBisItemHolder holder, PlugItem plugItem) {

		if (plugItem == null) {
			return;
		}

		if (plugItem != null) {
			// Tags are "txt_", "tip_" and "label_" plus the code, so code "abc" gives "txt_abc".
			// Items of other types, or with an empty code, get no tags.
			if (plugItem.getType().intValue() == 2 && !TextUtils.isEmpty(plugItem.getCode())) {

				holder.plugText.setTag("txt_" + plugItem.getCode());

				holder.tipIcon.setTag("tip_" + plugItem.getCode());

				holder.label.setTag("label_" + plugItem.getCode());

			}
		}
	}

	@Override
	public int getCount() {
		if (data == null) {
			return 0;
		}

		if (isShowUpdate) {

			return data.size();
		}

		// Example: 12 items shows 8, and 5 items shows 5.
		return data.size() > 8 ? 8 : data.size();
	}

	@Override
	public PlugItem getItem(int position) {
		return (PlugItem) data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public PlugItem getPlugItem(String plugItemCode) {
		if (data != null) {
			// Returns the first entry whose code equals plugItemCode and skips entries with a null
			// code. It returns null when data is unset or nothing matches.
			for (PlugItem item : (List<PlugItem>) data) {
				String code = item.getCode();
				if (code != null) {
					if (code.equals(plugItemCode)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		PlugItem item = getItem(position);
		HomeBisItemHolder holder;
		if (convertView == null) {

			holder = new HomeBisItemHolder(this);

			convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_buss_item, container,
					false);


			holder.icon = (ImageView) convertView.findViewById(R.id.iv_plugin_icon);

			// This is set only on first inflation, so a reused row keeps the tag of the item it
			// was created for.
			holder.icon.setTag("iv_" + item.getId());

			holder.label = (TextView) convertView.findViewById(R.id.buss_label);
			holder.plugText = (TextView) convertView.findViewById(R.id.tv_plug_in);
			holder.tipIcon = (ImageView) convertView.findViewById(R.id.iv_tip_icon);

			holder.sticker = (TextView) convertView.findViewById(R.id.buss_sticker);
			convertView.setTag(holder);
		} else {
			holder = (HomeBisItemHolder) convertView.getTag();
		}

		loadItemData(holder, position);

		return convertView;

	}

	public void setDataSource(List menuBisHome) {

		this.data = menuBisHome;
		// Stores the given list reference, then tells the attached view to rebind.
		this.notifyDataSetChanged();
	}

}
