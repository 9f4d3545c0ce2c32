/*
 * Grid adapter that shows avatar images from a JSONArray of URLs, loading each through Universal
 * Image Loader and marking the cell at curSelectPos with a visible selection icon. setDataSource
 * must supply the array before rows are requested, and getCount treats a missing array as empty.
 * setCurSelectPos redraws every row so only one cell keeps the icon.
 */
package com.lanvovia.qhmcc.ui.activity.home.fragments.mymobile;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;

import org.json.JSONArray;
import org.json.JSONException;

public class HeadAdatper extends BaseAdapter {

	private JSONArray array;
	private LayoutInflater mInflater;
	private Context mContext;
	private int curSelectPos = 0;
	private AvatarViewHolder viewHolder;
	LinearLayout.LayoutParams params;

	public HeadAdatper(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
	}

	private void loadItemData(AvatarViewHolder holder, int position,
			Resources resource, ViewGroup parent) {

		// Reads the viewHolder field that getView set just before, not the holder argument; as
		// called from getView the two are the same object.
		if(curSelectPos == position){
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.selectedIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.length();
	}

	public int getCurSelectPos() {
		return curSelectPos;
	}

	@Override
	public Object getItem(int position) {
		// JSONArray.opt returns null for an out-of-range position instead of throwing.
		return array.opt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled view already carries its holder in the tag, so the child lookups run once per
		// inflated cell.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.gallery_item, parent, false);
			viewHolder = new AvatarViewHolder(this);
			viewHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.galleryImage);
			viewHolder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.avatarSelected);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AvatarViewHolder) convertView.getTag();
		}

		if (array.length() > 0) {
			loadItemData(viewHolder, position, parent.getResources(), parent);
		}

		// If the entry cannot be read as a string, the error is only logged and a recycled cell
		// keeps its previous image.
		try {
			ImageLoader.getInstance().displayImage(
					array.getString(position).toString(),
					viewHolder.avatarImage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public void setCurSelectPos(int curSelectPos) {
		this.curSelectPos = curSelectPos;
		notifyDataSetChanged();
	}

	public void setDataSource(JSONArray array) {
		this.array = array;
	}

}
