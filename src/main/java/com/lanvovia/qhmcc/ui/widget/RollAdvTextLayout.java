/*
 * Shows one title at a time from a list of Home floor items and rolls to the next title on a
 * timer. setmTexts replaces the list, shows the first title without animation and restarts the
 * timer. The roll runnable advances the index cyclically and posts itself again. A tap hands the
 * item at the current index to the listener. Detaching from the window stops the timer.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.view.animation.TranslateAnimation;

import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of news that rolls up from one item's title to the next (the Home roll floor); a tap
 * reports the item shown.
 */
public class RollAdvTextLayout extends TextSwitcher {
    private final List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> texts = new ArrayList<>();
    /**
     * Milliseconds; the runnable fires every interval + duration, 3500 ms with these defaults.
     */
    private int interval = 3000;
    private int duration = 500;
    private int current;
    private onItemRollClickLitener listener;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // With zero or one item nothing changes, but the runnable keeps rescheduling itself.
            if (texts.size() > 1) {
                // Wraps around: with 3 items, index 2 goes back to 0.
                current = (current + 1) % texts.size();
                setText(texts.get(current).getTitle());
            }
            postDelayed(this, interval + duration);
        }
    };

    public RollAdvTextLayout(Context context) {
        this(context, null);
    }

    public RollAdvTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TextSwitcher needs a factory before any setText call; it uses the factory to make its
        // two single-line text views.
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                TextView view = new TextView(getContext());
                view.setSingleLine();
                return view;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers an empty list, where current is 0 and no item exists.
                if (listener != null && current < texts.size()) {
                    listener.onItemRollClick(texts.get(current), v);
                }
            }
        });
    }

    public void setmTexts(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> items) {
        texts.clear();
        if (items != null) {
            texts.addAll(items);
        }
        current = 0;
        // setCurrentText switches without animation, so a new list appears at once.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0).getTitle());
        // Removing first keeps repeated calls from stacking several rolling runnables.
        removeCallbacks(roll);
        postDelayed(roll, interval + duration);
    }

    public void setmInterval(int interval) {
        this.interval = interval;
    }

    public void setmDuration(int duration) {
        this.duration = duration;
        // The new title slides up from 100 px below and the old one leaves 100 px upward, each
        // lasting the given duration; before this setter is called, titles switch without
        // animation.
        TranslateAnimation in = new TranslateAnimation(0, 0, 100, 0);
        in.setDuration(duration);
        TranslateAnimation out = new TranslateAnimation(0, 0, 0, -100);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnClickLitener(onItemRollClickLitener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted runnable so the timer stops with the view; setmTexts starts it again.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    public interface onItemRollClickLitener {
        void onItemRollClick(Object item, View view);
    }
}
