/*
 * Adapter for a horizontal strip of businesses, each shown as an image and a name. getView reuses
 * recycled rows. It loads the image through the Universal Image Loader singleton when the business
 * has an image URL, and falls back to a fixed drawable when it does not.
 */
package com.lanvovia.qhmcc.ui.activity.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.dao.BusinessInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关或推荐业务的横向列表：每项为业务图片和名称
 */
public class SingleBusinessGalleryAdapter extends BaseAdapter {

    private final Context context;
    private List list_bis = new ArrayList();

    public SingleBusinessGalleryAdapter(Context context) {
        this.context = context;
    }

    public void setList_bis(List list_bis) {
        // The caller's list is stored without copying and must not be null, because getCount calls
        // size() on it directly.
        this.list_bis = list_bis;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list_bis.size();
    }

    @Override
    public BusinessInfo getItem(int position) {
        return (BusinessInfo) list_bis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_gallery, parent, false);
        }
        // The cast in getItem means every element must be a BusinessInfo.
        BusinessInfo business = getItem(position);
        ((TextView) convertView.findViewById(R.id.business_gallery_name)).setText(business.getBName());
        ImageView icon = (ImageView) convertView.findViewById(R.id.business_gallery_icon);
        // A non-empty image URL is handed to ImageLoader, which loads it into the icon.
        if (!TextUtils.isEmpty(business.getBImage())) {
            ImageLoader.getInstance().displayImage(business.getBImage(), icon);
        } else {
            // The pending load is cancelled first. Otherwise, on a recycled row, a load started
            // for an earlier item could finish later and replace the placeholder with the wrong
            // image.
            ImageLoader.getInstance().cancelDisplayTask(icon);
            icon.setImageResource(R.drawable.plug_service_old);
        }
        return convertView;
    }
}
