/*
 * Image view that shows a Home pop-up ad. setImageData loads the ad's image URL, makes the view
 * visible, and makes a tap open the ad's jump target through JumpHelperUtils. It then plays a
 * short shake animation. Each call replaces the click listener and starts the shake again.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.util.DataBindingUtils;
import com.lanvovia.qhmcc.util.JumpHelperUtils;

/**
 * The floating ad of the Home tab: shows the ad's image, shakes to be noticed, and follows the
 * ad's jump when tapped.
 */
public class ShakingImageView extends AppCompatImageView {

    public ShakingImageView(Context context) {
        super(context);
    }

    public ShakingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageData(final HomePopWindowResponse.HomePageInfoBean bean) {
        // The Android-specific image URL of the bean is loaded through DataBindingUtils.
        DataBindingUtils.loadUrl(this, bean.getAndroidImgUrl());
        setVisibility(VISIBLE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jump type, URL and the login flag come from the bean captured when setImageData
                // was called.
                JumpHelperUtils.jumpTo(getContext(), bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
            }
        });
        // Rotates between -10 and 10 degrees about the view's centre, 150 ms per pass, reversing
        // each time; five repeats make six passes, about 900 ms.
        RotateAnimation shake = new RotateAnimation(-10, 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(150);
        shake.setRepeatMode(Animation.REVERSE);
        shake.setRepeatCount(5);
        startAnimation(shake);
    }
}
