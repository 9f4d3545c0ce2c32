/*
 * Adapts a list of PhotoItem objects to image cells. getView recycles each inflated
 * item_photo_picker view through a PhotoViewHolder, applies the shared layout params and loads the
 * item's local big picture with ImageLoader. getItem and getItemId return null and 0, so callers
 * must index the list themselves.
 */
package com.lanvovia.qhmcc.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.widget.PhotoItem;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {

	public static final String TAG = PhotoAdapter.class.getSimpleName();

	/**
	 * Elements must be PhotoItem, since getView casts them without checking.
	 */
	private List mDatas;

	/**
	 * 每个item的宽高
	 */
	private FrameLayout.LayoutParams mLp;

	/**
	 * 布局器
	 */
	private LayoutInflater layInf;

	public PhotoAdapter(Context context, List datas) {
		layInf = LayoutInflater.from(context);
		mDatas = datas;

	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		PhotoViewHolder holder;
		if (view == null) {
			holder = new PhotoViewHolder();
			view = layInf.inflate(R.layout.item_photo_picker, null);
			holder.imageView = (ImageView) view.findViewById(R.id.iv);
			view.setTag(holder); // 绑定ViewHolder对象
		} else {
			holder = (PhotoViewHolder) view.getTag(); // 取出ViewHolder对象
		}
		// The same params object is applied on every bind, so after setGridViewLayoutParams a
		// refresh resizes recycled cells as well.
		holder.imageView.setLayoutParams(mLp);
		PhotoItem photo = (PhotoItem) mDatas.get(i);
		String pagth = photo.getLocalBigPicture();
		ImageLoader.getInstance().displayImage("file://" + pagth, holder.imageView);
		return view;
	}

	public void setGridViewLayoutParams(FrameLayout.LayoutParams lp) {
		mLp = lp;
	}
}
