/*
 * Assembles the album backup screen: a tab bar inflated from a ViewStub, and a TabPresenterManager
 * that holds one photo presenter and one video presenter under string keys. Tab clicks call
 * showPresenter with the matching key. The photo presenter is shown first, matching the photo tab
 * that the tab bar selects at start. onDestroy finishes the manager, which the owner must call
 * when the screen goes away.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.chinamobile.mcloud.common.base.tabpresenter.TabPresenterContainer;
import com.chinamobile.mcloud.common.base.tabpresenter.TabPresenterManager;
import com.chinamobile.mcloud.common.util.ViewHelper;
import com.chinamobile.mcloud.sdk.album.R;
import com.chinamobile.mcloud.sdk.album.main.photo.PhotoBackupTabPresenter;
import com.chinamobile.mcloud.sdk.album.main.video.VideoBackupTabPresenter;
import com.huawei.tep.utils.Logger;

public class AlbumBackupViewController{
    private final String TAG = "AlbumBackupViewController";

    public static final int TAB_COUNT = 4;

    /**
     * These keys tie each presenter added to the manager to the tab-click callback that shows it.
     * Both sides must use the same string.
     */
    private final String PHOTO_TAB = "tab_photo_backup";

    private final String VIDEO_TAB = "tab_video_backup";

    private Context context;

    private View rootView;

    // viewStub
    private TabBarController tabBarController;

    private TabPresenterContainer tabPresenterContainer;

    private TabPresenterManager tabPresenterManager;

    private PhotoBackupTabPresenter photoPresenter;

    private VideoBackupTabPresenter videoPresenter;


    /**
     * The tab bar is built before the presenters even though its callbacks use
     * tabPresenterManager. This works because the callbacks run only on a click, after the
     * constructor has assigned the manager.
     */
    public AlbumBackupViewController(Context context, TabBarStyle tabBarStyle) {
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_album_album_display_widget, null);

        initTabBar(tabBarStyle);
        initPresenters();

    }

    private void initTabBar(TabBarStyle style) {
        tabBarController = new TabBarController(context,
                style,
                (ViewStub) rootView.findViewById(R.id.album_backup_tab_bar_view_stub),
                new TabBarController.TabBarCallback() {
                    @Override
                    public void onPhotoTabClick() {
                        Logger.i(TAG, "onPhotoTabClick");
                        tabPresenterManager.showPresenter(PHOTO_TAB);
                    }

                    @Override
                    public void onVideoTabClick() {
                        Logger.i(TAG, "onVideoTabClick");
                        tabPresenterManager.showPresenter(VIDEO_TAB);
                    }
                });

    }

    /**
     * The container must exist in the inflated root layout before the manager is created, because
     * the manager is given that container. The photo tab is then shown as the starting tab.
     */
    private void initPresenters() {
        tabPresenterContainer = (TabPresenterContainer) ViewHelper.findView(rootView, R.id.album_backup_tab_presenter_container);
        tabPresenterManager = new TabPresenterManager(context, tabPresenterContainer);

        photoPresenter = new PhotoBackupTabPresenter(context);
        tabPresenterManager.addPresenter(PHOTO_TAB, photoPresenter);

        videoPresenter = new VideoBackupTabPresenter(context);
        tabPresenterManager.addPresenter(VIDEO_TAB, videoPresenter);

        tabPresenterManager.showPresenter(PHOTO_TAB);
    }

    public View getView() {
        Logger.i(TAG, "getView");
        return rootView;
    }

    /**
     * Finishes every presenter through the manager. After this, the controller's view should not
     * be reused.
     */
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");

        tabPresenterManager.finish();
    }
}
