/*
 * Drives one album backup tab. It asks AlbumBackupDataLoader for files of its type, turns the
 * returned list into a display list with date headers, hands that list to
 * AlbumBackupDisplayWidgetController, and opens ImageAndVideoViewer on a tapped item. The
 * constructor builds the loader and the view, lets the subclass set fileType through initFileType,
 * and then issues the first request; the loader callbacks copy each result into the static
 * pictureList or videoList before building the display list. While the tab is shown, local
 * broadcasts about finished transfers, the viewer opening and deletions in the viewer start
 * refreshes. Two runnables that share lastRequestTime and refreshPending space these refreshes
 * more than a second apart.
 */
package com.chinamobile.mcloud.sdk.album.main.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.chinamobile.mcloud.common.base.tabpresenter.ITabPresenter;
import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.DateUtil;
import com.chinamobile.mcloud.common.view.McloudToast;
import com.chinamobile.mcloud.sdk.album.main.data.AlbumBackupDataLoader;
import com.chinamobile.mcloud.sdk.album.main.view.AlbumBackupDisplayWidgetController;
import com.chinamobile.mcloud.sdk.album.viewer.ImageAndVideoViewer;
import com.huawei.tep.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AlbumBackupBaseTabPresenter implements ITabPresenter, AlbumBackupDataLoader.DataLoaderCallback, AlbumBackupDisplayWidgetController.ViewCallback {
    private static final String TAG = "AlbumBackupBaseTabPresenter";
    protected int fileType;
    private ArrayList<FileBase> displayList;
    private ArrayList<String> deleteContentIds;
    private int deletePosition = 0;

    private long lastRequestTime = 0;
    private boolean refreshPending = false;

    private final long REFRESH_DELAY_MS = 1000;

    /**
     * These lists are static, so every presenter instance shares them, and each constructor
     * replaces both with new empty lists. They hold the plain file list without date headers, and
     * openViewer indexes videoList with the converted position.
     */
    public static ArrayList<FileBase> pictureList;
    public static ArrayList<FileBase> videoList;

    private AlbumTransReceiver transReceiver;
    public IntentFilter filter;

    public AlbumBackupDataLoader dataLoader;
    public AlbumBackupDisplayWidgetController view;

    /**
     * Runs a full reload if more than REFRESH_DELAY_MS has passed since the last throttled
     * request. Otherwise it reposts itself once after the delay, and refreshPending keeps further
     * posts from stacking up meanwhile. lastRequestTime starts at 0, so the first run always
     * requests.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastRequestTime > REFRESH_DELAY_MS) {
                Logger.i(TAG, "requestDataAfterUploadRunnable requestData  -> " + fileType);
                requestData2(fileType, false);
                lastRequestTime = System.currentTimeMillis();
                refreshPending = false;
            } else {
                if (!refreshPending) {
                    handler.postDelayed(refreshRunnable, REFRESH_DELAY_MS);
                    refreshPending = true;
                }
            }
        }
    };

    /**
     * Uses the same throttle and shared fields as refreshRunnable but asks the loader to refresh
     * from deletePosition. While either runnable has a retry pending, the other one, if it arrives
     * inside the window, schedules nothing.
     */
    private Runnable deleteRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastRequestTime > REFRESH_DELAY_MS) {
                Logger.i(TAG, "requestDataAfterUploadRunnable requestData  -> " + fileType);
                dataLoader.refreshAfterDelete(deletePosition);
                lastRequestTime = System.currentTimeMillis();
                refreshPending = false;
            } else {
                if (!refreshPending) {
                    handler.postDelayed(deleteRefreshRunnable, REFRESH_DELAY_MS);
                    refreshPending = true;
                }
            }
        }
    };
    public final Context context;

    public Handler handler;

    public boolean isFetched = false;

    public AlbumBackupBaseTabPresenter(Context context) {
        this.context = context;
        transReceiver = new AlbumTransReceiver();
        handler = new Handler(Looper.getMainLooper());
        pictureList = new ArrayList<>();
        videoList = new ArrayList<>();
        displayList = new ArrayList<>();
        // The order matters: the loader must exist and initFileType must have set fileType before
        // requestData2 runs below.
        initComponents();
        initFileType();
        requestData2(fileType, false);
    }

    public abstract void initFileType();

    public void initComponents() {
        dataLoader = new AlbumBackupDataLoader(context, this);
        view = new AlbumBackupDisplayWidgetController(context, this);
    }

    /**
     * A fresh request, as opposed to a load-more, resets isFetched; a load-more keeps it.
     */
    public void requestData2(int fileType, boolean isLoadMore) {
        if (!isLoadMore) {
            isFetched = false;
        }
        Logger.i(TAG, "requestData() isLoadMore: " + isLoadMore);
        dataLoader.requestData(fileType, isLoadMore);
    }

    @Override
    public void onShow() {
        // The filter is built once and reused on every show. The receiver is registered only
        // between onShow and onHide, so broadcasts sent while the tab is hidden are not received.
        if (filter == null) {
            filter = new IntentFilter();
            filter.addAction("action_trans_success_send");
            filter.addAction("action_delete_image_and_video_back");
            filter.addAction("open_image_and_video_viewer_action");
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(transReceiver, filter);
    }

    @Override
    public void onHide() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(transReceiver);
    }

    @Override
    public View getView() {
        return view.getView();
    }

    @Override
    public void onRequestSuccess(int fileType, boolean isFetched, ArrayList<FileBase> fileList) {
        // Copies the result into the shared static list for this type, then rebuilds the
        // date-headed display list from it.
        updateStaticList(fileType, fileList);

        if (fileList != null) {
            Logger.i(TAG, "requestData onSuccess: fileType:  " + fileType + "realList Size: " + fileList.size() + "  isFetched;" + isFetched);
            buildDisplayList(fileList);
            view.setItems(fileType, displayList);
        }

        view.showState(1000);
        view.stopRefreshing(6);
        view.stopLoadMore(isFetched ? 7 : 3);
    }

    private void updateStaticList(int fileType, ArrayList<FileBase> fileList) {
        // Only types 1 and 3 have a static list; other types change nothing.
        switch (fileType) {
            case 1:
                if (pictureList == null) return;
                pictureList.clear();
                pictureList.addAll(fileList);
                break;
            case 3:
                if (videoList == null) return;
                videoList.clear();
                videoList.addAll(fileList);
                break;
        }
    }

    @Override
    public void onRequestError(int fileType, boolean isFetched, ArrayList<FileBase> fileList) {
        updateStaticList(fileType, fileList);

        Logger.i(TAG, "requestData onError");
        if (fileList != null) {
            Logger.i(TAG, "requestData onSuccess: fileType:  " + fileType + "  isFetched;" + this.isFetched);
            buildDisplayList(fileList);
            view.setItems(fileType, displayList);
        }

        view.showState(1002);
        view.stopRefreshing(4);
        view.stopLoadMore(4);
    }

    @Override
    public void showLoading(int fileType) {
        view.showState(1001);
    }

    //删除指定的数据
    private void removeDeletedItems(ArrayList<FileBase> list, ArrayList<String> deleteContentIds) {
        if (list == null || deleteContentIds == null) return;
        // For each ID only the first item with that content ID is removed; an ID that matches
        // nothing is skipped.
        for (String deleteID : deleteContentIds) {
            for (Iterator<FileBase> iterator = list.iterator(); iterator.hasNext(); ) {
                FileBase base = iterator.next();
                if (base.getContentID().equals(deleteID)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshRequest() {
        requestData2(fileType, false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequest() {
        requestData2(fileType, true);
    }

    /**
     * 点击Item
     */
    @Override
    public void onImageItemClick(int index) {
        openViewer(index);
    }

    //打开预览页面
    private void openViewer(int index) {
        // The tapped position counts date headers, so it is first turned into a position in the
        // plain file list.
        index = toDataPosition(index);
        // A video with no presentURL, presentHURL or presentLURL is not opened, and a toast is
        // shown instead.
        if (fileType == 3 && TextUtils.isEmpty(videoList.get(index).getPresentURL()) && TextUtils.isEmpty(videoList.get(index).getPresentHURL()) && TextUtils.isEmpty(videoList.get(index).getPresentLURL())) {
            McloudToast.showToast(context, "正在转码中,请稍后再试...");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("fileType", fileType);
        bundle.putInt("filebase_list_position", index);
        String openViewerMode = "ALBUMBACKUPBASETABPRESENTER_ACTION";
        // The cast requires that the presenter was built with an Activity context.
        ImageAndVideoViewer.launch((Activity) context, bundle, openViewerMode);
    }

    //位置转换
    private int toDataPosition(int index) {
        int position = index;
        // Subtracts every header before the tapped index. For example, with the display list
        // [header A, f1, f2, header B, f3], index 4 has two headers before it and becomes 2, the
        // position of f3.
        for (int i = 0; i < index; i++) {
            if (displayList.get(i).viewType == 1) {
                position--;
            }
        }
        return position;
    }

    //创建显示数据
    private void buildDisplayList(ArrayList<FileBase> fileList) {
        // A header item (viewType 1, carrying the date) is inserted whenever DateUtil.displayDate
        // of a file's update time differs from the previous file's. For example, files dated A, A,
        // B give header A, f1, f2, header B, f3. Files are not sorted here, so files with equal
        // dates share a header only when they are adjacent.
        String date = "";
        displayList.clear();
        if (displayList.size() > 0) {
            date = DateUtil.displayDate(displayList.get(displayList.size() - 1).getUpdateTime());
        }
        for (int i = 0; i < fileList.size(); i++) {
            if (TextUtils.isEmpty(date) || !date.equals(DateUtil.displayDate(fileList.get(i).getUpdateTime()))) {
                date = DateUtil.displayDate(fileList.get(i).getUpdateTime());
                FileBase fileBase = new FileBase();
                fileBase.viewType = 1;
                fileBase.date = date;
                displayList.add(fileBase);
            }
            displayList.add(fileList.get(i));
        }
    }

    /**
     * 广播接收器
     */
    public class AlbumTransReceiver extends BroadcastReceiver {
        /**
         * isOpeningFile is set while the viewer is open and needUpdateAll records a finished
         * transfer, so a transfer that ends during viewing holds its reload until the viewer
         * reports back.
         */
        boolean isOpeningFile = false;
        boolean needUpdateAll = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("open_image_and_video_viewer_action".equals(intent.getAction())) {
                Logger.i(TAG, "receive a OPEN_IMAGE_AND_VIDEO_VIEWER_ACTION message");
                isOpeningFile = true;
            }
            if ("action_delete_image_and_video_back".equals(intent.getAction())) {
                Logger.i(TAG, "receive a ACTION_DELETE_IMAGE_AND_VIDEO_BACK message");
                if (intent.getBooleanExtra("is_delete", false)) {
                    deletePosition = intent.getIntExtra("front_delete_position", 0);
                    deleteContentIds = (ArrayList<String>) intent.getSerializableExtra("delete_contentid_list");
                    // Deleted items are dropped from the local list and the display list is
                    // rebuilt at once, with setItems posted to the main thread; the throttled
                    // refresh below follows.
                    removeDeletedItems(fileType == 1 ? pictureList : videoList, deleteContentIds);
                    buildDisplayList(fileType == 1 ? pictureList : videoList);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setItems(fileType, displayList);
                        }
                    });
                }

                isOpeningFile = false;
                // A transfer that finished while the viewer was open takes precedence and starts a
                // full reload; otherwise only a deletion starts the delete refresh.
                if (needUpdateAll) {
                    Logger.i(TAG, "ACTION_DELETE_IMAGE_AND_VIDEO_BACK isNeedToUpdateAll: " + needUpdateAll);
                    handler.post(refreshRunnable);
                    needUpdateAll = false;
                } else {
                    Logger.i(TAG, "ACTION_DELETE_IMAGE_AND_VIDEO_BACK isNeedToUpdateAll: " + needUpdateAll);
                    if (intent.getBooleanExtra("is_delete", false)) {
                        handler.post(deleteRefreshRunnable);
                    }
                }
            }
            if ("action_trans_success_send".equals(intent.getAction())) {
                Logger.i(TAG, "receive a ACTION_TRANS_SUCCESS_SEND message isOpenningFile:" + isOpeningFile);
                needUpdateAll = true;
                // needUpdateAll stays set even when the reload runs now, so the next return from
                // the viewer also does a full reload.
                if (!isOpeningFile) {
                    handler.post(refreshRunnable);
                }
            }

        }
    }
}
