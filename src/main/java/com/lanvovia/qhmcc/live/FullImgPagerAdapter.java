/*
 * Shows image URLs one per page in a ViewPager, each in an ImageView filled by ImageLoader.
 * Tapping any page finishes FullImgActivity.
 */
package com.lanvovia.qhmcc.live;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏图片，一页一张；点图片关闭
 */
class FullImgPagerAdapter extends PagerAdapter {

    private final FullImgActivity activity;
    private final String[] images;

    FullImgPagerAdapter(FullImgActivity activity, String[] images) {
        this.activity = activity;
        // A null array is replaced by an empty one, so getCount returns 0 instead of failing.
        this.images = images == null ? new String[0] : images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so the match is by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(images[position], image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is that same ImageView, so removing it from the container drops the page.
        container.removeView((View) object);
    }
}
