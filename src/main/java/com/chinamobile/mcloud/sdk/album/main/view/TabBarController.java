/*
 * Inflates a two-tab bar (picture and video) from a ViewStub into the SIMPLE or FILL layout chosen
 * by TabBarStyle. It keeps exactly one tab selected and reports each tap to a TabBarCallback. The
 * photo tab starts selected.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.chinamobile.mcloud.sdk.album.R;
import com.huawei.tep.utils.Logger;

class TabBarController {
    private final String TAG = "TabBarController";
    private Context context;

    private TabBarStyle style;

    private ViewStub stubView;
    private View rootView;

    private TextView photoTab;
    private TextView videoTab;

    private TabBarCallback callback;

    interface TabBarCallback {
        void onPhotoTabClick();

        void onVideoTabClick();
    }

    public TabBarController(Context context, TabBarStyle style, ViewStub stubView, TabBarCallback callback) {
        this.context = context;
        this.style = style;
        this.stubView = stubView;
        this.callback = callback;

        initViews();
    }

    /**
     * The stub is inflated here, and a ViewStub can be inflated only once, so each stub supports a
     * single controller. Both style layouts must contain tv_picture and tv_video.
     */
    private void initViews() {
        int layout = -1;
        switch (style) {
            case SIMPLE:
                layout = R.layout.mcloud_sdk_album_tab_bar_simple_style;
                break;
            case FILL:
                layout = R.layout.mcloud_sdk_album_tab_bar_fill_style;
                break;
            default:
                Logger.e(TAG, "initView switch to default");
                break;
        }

        stubView.setLayoutResource(layout);
        rootView = stubView.inflate();

        photoTab = (TextView) rootView.findViewById(R.id.tv_picture);
        // Starts on the photo tab, matching the presenter that AlbumBackupViewController shows
        // first.
        photoTab.setSelected(true);
        photoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection flips before the callback runs, so the bar already shows the chosen
                // tab when the presenter switches. The photo listener refers to videoTab, which is
                // assigned only after it. That works because the listener runs only on a tap,
                // after initViews has finished.
                photoTab.setSelected(true);
                videoTab.setSelected(false);

                if (callback != null) {
                    callback.onPhotoTabClick();
                }
            }
        });

        videoTab = (TextView) rootView.findViewById(R.id.tv_video);
        videoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoTab.setSelected(false);
                videoTab.setSelected(true);

                if (callback != null) {
                    callback.onVideoTabClick();
                }
            }
        });
    }
}
