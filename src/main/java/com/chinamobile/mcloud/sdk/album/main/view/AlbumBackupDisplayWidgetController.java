/*
 * Owns one grid view of backed-up files and connects it to a ViewCallback. setItems copies a new
 * list into the list shared with the grid adapter, shows an empty hint when that list is empty,
 * and triggers a redraw. Pull-to-refresh, load-more and the retry button all become callback
 * requests. The owner reports results back through stopRefreshing, stopLoadMore and showState.
 * showState and its delayed follow-ups change the state layout and the container on the main
 * thread.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.common.entity.FileBase;
import com.chinamobile.mcloud.common.util.ViewHelper;
import com.chinamobile.mcloud.common.util.imageloader.GlideImageLoader;
import com.chinamobile.mcloud.common.view.DSLayout;
import com.chinamobile.mcloud.common.view.MCloudRecyclerFooter;
import com.chinamobile.mcloud.common.view.MCloudRecyclerHeader;
import com.chinamobile.mcloud.common.view.MCloudRecyclerView;
import com.chinamobile.mcloud.sdk.album.R;
import com.huawei.tep.utils.Logger;

import java.util.ArrayList;

public class AlbumBackupDisplayWidgetController implements View.OnClickListener, MCloudRecyclerView.OnRefreshListener, AlbumDisplayGridAdapter.OnItemClickListener2 {
    private static final String TAG = "AlbumBackupDisplayWidgetController";
    /**
     * State codes accepted by showState. STATE_HIDE, and any code not listed, hides the container
     * at once.
     */
    public static final int STATE_HIDE = 1000;
    public static final int STATE_FAIL_DB = 1001;
    public static final int STATE_FAIL_TIPS = 1002;
    /**
     * Columns in the grid. The adapter also divides the screen width by this value to size each
     * square cell.
     */
    public static final int SPAN_COUNT = 4;

    private View contentView;
    private RelativeLayout containerLayout;

    private MCloudRecyclerView recyclerView;

    public RelativeLayout emptyLayout;
    public ImageView fileTypeIcon;
    public TextView fileNameText;

    private DSLayout stateLayout;
    private AlbumDisplayGridAdapter adapter;
    private Context context;
    /**
     * The same list instance is handed to the adapter, so setItems must refill it in place rather
     * than replace it, or the adapter would keep drawing the old list.
     */
    private ArrayList<FileBase> items;
    private ViewCallback callback;
    public Handler handler;
    private TextView retryButton;

    public AlbumBackupDisplayWidgetController(@NonNull Context context, @NonNull ViewCallback callback) {
        this.context = context;
        this.callback = callback;
        // Bound to the main looper so the delayed state changes in showState run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        items = new ArrayList<>();

        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.mcloud_sdk_album_album_display_content_widget, null);
        recyclerView = (MCloudRecyclerView) contentView.findViewById(R.id.rv_content);

        containerLayout = (RelativeLayout) contentView.findViewById(R.id.rl_container);

        emptyLayout = (RelativeLayout) ViewHelper.findView(contentView, R.id.rl_empty);
        fileTypeIcon = (ImageView) contentView.findViewById(R.id.iv_file_type);
        fileNameText = (TextView) contentView.findViewById(R.id.tv_file_name);


        stateLayout = (DSLayout) ViewHelper.findView(contentView, R.id.dsl_ds);
        retryButton = (TextView) stateLayout.findViewById(R.id.btn_dsl);
        retryButton.setOnClickListener(this);

        // The state layout is reset before the grid is set up, so the grid starts in state 16, the
        // state that the retry button also returns to.
        resetState();

        initRecyclerView();
    }

    private void resetState() {
        stateLayout.setState(16);
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addHeaderAndFooter(new MCloudRecyclerHeader(context), new MCloudRecyclerFooter(context));

        adapter = new AlbumDisplayGridAdapter(context, items, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        recyclerView.setOnRefreshListener(this);
    }

    /**
     * Emptiness is judged on the incoming list, before the copy. For example, an empty list with
     * fileType 3 shows the video empty hint, and then the shared list is cleared and the grid
     * redrawn with only its header and footer.
     */
    public void setItems(int fileType, ArrayList<FileBase> items) {
        updateEmptyView(items.size() == 0, fileType);

        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only file types 1 and 3 set an icon and hint. Any other type shows the empty layout with
     * whatever icon and text it last held.
     */
    private void updateEmptyView(boolean visible, int fileType) {
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            switch (fileType) {
                case 1:
                    GlideImageLoader.create(fileTypeIcon).loadLocalImage(R.drawable.mcloud_sdk_album_img_empty, 0);
                    fileNameText.setText(R.string.mcloud_sdk_album_picture_empty_hint);
                    break;
                case 3:

                    GlideImageLoader.create(fileTypeIcon).loadLocalImage(R.drawable.mcloud_sdk_album_video_empty, 0);
                    fileNameText.setText(R.string.mcloud_sdk_album_video_empty_hint);
                    break;
            }
        }
    }

    public View getView() {
        return contentView;
    }

    public void release() {

    }

    /**
     * STATE_FAIL_DB shows state 18 with the read-DB failure text. One second later it changes to
     * state 16 with the general failure text and shows the retry button. STATE_FAIL_TIPS shows the
     * read-DB text as a tip in state 16 and hides the container after one second.
     */
    public void showState(int state) {
        switch (state) {
            case STATE_FAIL_DB:
                stateLayout
                        .setState(18)
                        .desc(context.getResources().getString(R.string.mcloud_sdk_albumBackup_request_fail_readDB));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the delayed step in case the state layout is gone by the time it
                        // runs.
                        if (stateLayout == null) {
                            return;
                        }
                        stateLayout
                                .setState(16)
                                .desc(context.getResources().getString(R.string.mcloud_sdk_albumBackup_request_fail));

                        retryButton.setVisibility(View.VISIBLE);
                    }
                }, 1000L);
                break;
            case STATE_FAIL_TIPS:
                stateLayout
                        .setState(16)
                        .tips(context.getResources().getString(R.string.mcloud_sdk_albumBackup_request_fail_readDB));

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        containerLayout.setVisibility(View.GONE);
                    }
                }, 1000L);
                break;
            case STATE_HIDE:
            default:
                containerLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Positions arrive already shifted past the header by the adapter, so they index the items
     * list. Title taps are only logged, and only image taps reach the callback.
     */
    @Override
    public void onItemClick(int viewType, int position) {
        switch (viewType) {
            case AlbumDisplayGridAdapter.TYPE_TITLE:
                Logger.i(TAG, "itemClick: title   " + position);
                break;
            case AlbumDisplayGridAdapter.TYPE_IMAGE:
                Logger.i(TAG, "itemClick: image   " + position);
                if (callback != null) {
                    callback.onImageItemClick(position);
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        callback.onRefreshRequest();
    }

    @Override
    public void onLoadMore() {
        callback.onLoadMoreRequest();
    }

    /**
     * The state is passed to the recycler view unchanged, so its meaning is defined by
     * MCloudRecyclerView.
     */
    public void stopRefreshing(int state) {
        recyclerView.stopRefresh(state);
    }

    public void stopLoadMore(int state) {
        recyclerView.stopLoadMore(state);
    }

    @Override
    public void onAddClick(int position) {

    }

    /**
     * A retry asks the callback for a refresh and then puts the state layout back to state 16.
     * Both steps are skipped when there is no callback.
     */
    @Override
    public void onClick(View v) {
        if (v == retryButton) {
            if (callback != null) {
                callback.onRefreshRequest();

                resetState();
            }
        }
    }

    public interface ViewCallback {
        void onImageItemClick(int position);

        void onRefreshRequest();

        void onLoadMoreRequest();
    }
}
