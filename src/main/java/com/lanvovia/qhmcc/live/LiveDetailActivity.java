/*
 * Plays a live video stream with LibVLC on a SurfaceView and shows the details of one item fetched
 * from the network. onCreate reads the title and id extras, binds views, sets up the player,
 * attaches click listeners and then sends the detail request; populateDetail fills the screen from
 * the liveDetail field. The activity serves as both the surface callback and the IVideoPlayer, so
 * surface changes re-attach the surface to LibVLC and size reports from the player become a
 * message on uiHandler. applyFullscreen switches the video container between screen size and its
 * normal size, and onPause stops playback.
 */
package com.lanvovia.qhmcc.live;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.live.adapter.TagAdapter;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.MyGridView;
import com.lanvovia.qhmcc.ui.widget.TextViewEx;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.video.MediaPlayerControl;
import com.lanvovia.qhmcc.ui.widget.video.UniversalMediaController;
import com.lanvovia.qhmcc.utils.ScreenUtils;

import java.util.List;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.vlc.util.VLCInstance;

public class LiveDetailActivity

        extends BaseActivity

        implements SurfaceHolder.Callback,

        IVideoPlayer {

    public static final String TAG = LiveDetailActivity.class.getSimpleName();

    com.lanvovia.qhmcc.live.model.LiveDetail liveDetail;

    private TextView ratingView;

    private Button followButton;

    private Button buyButton;

    private TextView priceView;

    private ImageView thumbnail2;

    private ImageView thumbnail3;

    TextView nameView;

    SurfaceView surfaceView;

    LibVLC libVlc;

    private SurfaceHolder surfaceHolder;

    private VlcEventHandler eventHandler;

    View headerView;

    ImageView shareButton;

    View commentPanel;

    View videoContainer;

    /**
     * Width and height that applyFullscreen(false) restores to the video container.
     */
    int normalWidth;

    int normalHeight;

    UniversalMediaController mediaController;

    /**
     * Set from setSurfaceSize and also overwritten by surfaceChanged with the surface size;
     * resizeVideo scales by their ratio.
     */
    private int videoWidth;

    private int videoHeight;

    private int visibleWidth;

    private int visibleHeight;

    private int sarNumerator;

    private int sarDenominator;

    private TextViewEx descriptionView;

    View detailsPanel;

    private TextView subtitleView;

    private TextView categoryView;

    private TextView viewersView;

    private TextView durationView;

    private ImageView thumbnail1;

    private ImageView posterView;

    private TagAdapter tagAdapter;

    private TextView errorView;

    ImageView posterImage;

    private TextView timeView;

    String liveTitle;

    String liveId;

    private View infoPanel;

    private View controlsContainer;

    private MyGridView tagGrid;

    ImageView previewImage;

    LiveDetailCallback detailCallback;

    /**
     * True while the container fills the screen; onBackPressed checks it to decide whether back
     * leaves fullscreen or closes the screen.
     */
    boolean fullscreen = false;

    /**
     * Pixel margin put back on all four sides when leaving fullscreen; initVideo reads it from
     * resources.
     */
    private int margin = 0;

    /**
     * Selects the resizeVideo branch; its initial value 0 means best fit.
     */
    private int scaleMode = 0;

    private ImageView coverImage;

    /**
     * Forces the target visible before handing the URL to the shared ImageLoader, so any view
     * given a URL is shown even if the layout hid it.
     */
    private void loadImage(String tag, ImageView target) {

        target.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(tag, target);
    }

    private void bindViews() {

        infoPanel = findViewById(R.id.video_info_panel);
        headerView = findViewById(R.id.live_detail_header);
        controlsContainer = findViewById(R.id.controller_parent_view);

        coverImage = (ImageView) findViewById(R.id.video_cover);

        descriptionView = (TextViewEx) findViewById(R.id.live_detail_desc);
        descriptionView.setText(liveTitle);

        previewImage = (ImageView) findViewById(R.id.live_preview);
        posterImage = (ImageView) findViewById(R.id.live_preview_poster);

        nameView = (TextView) findViewById(R.id.live_name);
        shareButton = (ImageView) findViewById(R.id.live_detail_share_button);
        ratingView = (TextView) findViewById(R.id.live_rating);
        errorView = (TextView) findViewById(R.id.video_error_text);

        commentPanel = findViewById(R.id.live_detail_comment_panel);
        timeView = (TextView) findViewById(R.id.live_detail_time);

        subtitleView = (TextView) findViewById(R.id.live_detail_subtitle);
        posterView = (ImageView) findViewById(R.id.live_detail_poster);
        durationView = (TextView) findViewById(R.id.live_duration);
        viewersView = (TextView) findViewById(R.id.live_viewers);
        categoryView = (TextView) findViewById(R.id.live_category);
        thumbnail1 = (ImageView) findViewById(R.id.live_detail_thumbnail_1);
        thumbnail2 = (ImageView) findViewById(R.id.live_detail_thumbnail_2);
        thumbnail3 = (ImageView) findViewById(R.id.live_detail_thumbnail_3);
        followButton = (Button) findViewById(R.id.live_detail_follow_button);
        priceView = (TextView) findViewById(R.id.live_price);
        buyButton = (Button) findViewById(R.id.live_buy_button);
        tagGrid = (MyGridView) findViewById(R.id.live_tag_grid);
        detailsPanel = findViewById(R.id.live_detail_panel);

        // loadingLayout is inherited rather than declared here; it must be bound before loadDetail
        // sets its loading state.
        loadingLayout = (UiLoadingLayout) findViewById(R.id.live_detail_loading);
    }

    private void setInfoVisible(boolean visible) {

        if (visible) {
            infoPanel.setVisibility(View.VISIBLE);
        } else {
            infoPanel.setVisibility(View.GONE);
        }
    }

    private void initVideo() {

        margin = getResources().getDimensionPixelOffset(R.dimen.global_margin_m5);
        videoContainer = findViewById(R.id.video_container);
        surfaceView = (SurfaceView) findViewById(R.id.video_sfv);
        mediaController = (UniversalMediaController) findViewById(R.id.video_controller);
        // playerControl is a field initializer, so it already exists here even though it is
        // declared at the end of the class.
        mediaController.setMediaPlayer(playerControl);
        mediaController.setTitle(liveTitle);

        // If LibVLC can't be created, libVlc stays null and the controller shows an error; the
        // surface and lifecycle callbacks below then skip every player call through their null
        // checks.
        try {
            libVlc = VLCInstance.getLibVlcInstance();
        } catch (LibVlcException e) {
            // 错误
            mediaController.showError();
            e.printStackTrace();
        }

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceHolder.addCallback(this);

        // The event handler is registered only when a player exists, and onDestroy removes it
        // under the same condition, keeping registration and removal paired.
        if (libVlc != null) {
            libVlc.eventVideoPlayerActivityCreated(true);
            eventHandler = new VlcEventHandler(this);
            EventHandler.getInstance().addHandler(eventHandler);
        }
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void bindListeners() {

        detailsPanel.setOnClickListener(new DetailsPanelClickListener(this));

        coverImage.setOnClickListener(new CoverClickListener(this));

        shareButton.setOnClickListener(new ShareClickListener(this));

        commentPanel.setOnClickListener(new CommentPanelClickListener(this));

        timeView.setOnClickListener(new TimeClickListener(this));

        buyButton.setOnClickListener(new BuyClickListener(this));
        followButton.setOnClickListener(new FollowClickListener(this));

        posterImage.setOnClickListener(new PosterClickListener(this));

        errorView.setOnClickListener(new ErrorClickListener(this));

        // Each thumbnail listener gets a fixed index 0, 1 or 2 that matches its position in the
        // array populateDetail stores as the view's tag.
        thumbnail1.setOnClickListener(new ThumbnailClickListener(this, 0));
        thumbnail2.setOnClickListener(new ThumbnailClickListener(this, 1));
        thumbnail3.setOnClickListener(new ThumbnailClickListener(this, 2));
    }

    void loadDetail() {

        loadingLayout.setLoadingState(LoadingState.LOADING);
        detailCallback = new LiveDetailCallback(this);
        // The request template has @1 as its v_id and liveId is passed alongside it to
        // buildParams; LiveDetailParser reports its result to detailCallback.
        RequestSender.send(this,

                NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"querySportView\",\"v_id\":\"@1\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"smsPwdLogin_node\"}]",

                        liveId),
                new com.lanvovia.qhmcc.live.parser.LiveDetailParser(detailCallback));
    }

    /**
     * Reads liveDetail, so that field must be set before this runs; name, rating, time and
     * subtitle are copied straight into their views.
     */
    final void populateDetail() {

        nameView.setText(liveDetail.getName());
        ratingView.setText(liveDetail.getRating());
        timeView.setText(liveDetail.getTime());
        subtitleView.setText("( " + liveDetail.getSubtitle() + " )");
        String previews = liveDetail.getImages();
        // Only the first comma-separated entry is used as the preview; a string without commas is
        // taken whole.
        loadImage(previews.split(",")[0], previewImage);

        com.lanvovia.qhmcc.live.model.SpotDetail detail = liveDetail.getSpotDetail();
        List tags = liveDetail.getTags();

        // When the tag list is empty, the grid keeps whatever adapter it already had.
        if (tags.size() > 0) {
            tagAdapter = new TagAdapter(this, tags);
            tagGrid.setAdapter(tagAdapter);
        }

        // Without a spot detail, the details panel is not made visible and the error text is shown
        // instead.
        if (detail != null) {
            detailsPanel.setVisibility(View.VISIBLE);
            loadImage(detail.getImage(), posterView);
            categoryView.setText(detail.getCategory());
            durationView.setText(detail.getDuration());
            viewersView.setText(detail.getViewers());
            priceView.setText("( " + detail.getPrice() + " )");
            String prevs = detail.getImages();
            String[] pArray = prevs.split(",");

            // Thumbnails are filled by array length: "a,b" loads a and b into the first two, while
            // four or more entries fall to default and load none. Every filled view stores the
            // whole array as its tag.
            switch (pArray.length) {

                case 3:

                    loadImage(pArray[0], thumbnail1);
                    loadImage(pArray[1], thumbnail2);
                    loadImage(pArray[2], thumbnail3);

                    thumbnail1.setTag(pArray);
                    thumbnail2.setTag(pArray);
                    thumbnail3.setTag(pArray);
                    break;

                case 2:

                    loadImage(pArray[0], thumbnail1);
                    loadImage(pArray[1], thumbnail2);

                    thumbnail1.setTag(pArray);
                    thumbnail2.setTag(pArray);

                    break;

                case 1:

                    loadImage(pArray[0], thumbnail1);
                    thumbnail1.setTag(pArray);
                    break;

                default:
                    break;
            }
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    // Scale modes: 0 best fit, 1 fit width, 2 fit height, 4 16:9, 5 4:3, 6 original size
    final void resizeVideo() {

        // Worked example for mode 0: a 1080x720 container and a 1280x720 video give videoRatio
        // 1.78 and viewRatio 1.5; the view is narrower than the video, so the width stays 1080 and
        // the height becomes (int)(1080 / 1.78) = 607.
        int ww = videoContainer.getWidth();
        int wh = videoContainer.getHeight();

        double videoRatio = videoWidth / (double) videoHeight;
        double viewRatio = ww / (double) wh;

        // Any other mode, including 3, leaves the container size unchanged, so the surface is laid
        // out at the full container size.
        switch (scaleMode) {
            case 0:
                if (viewRatio < videoRatio) {
                    wh = (int) (ww / videoRatio);
                } else {
                    ww = (int) (wh * videoRatio);
                }
                break;
            case 1:
                wh = (int) (ww / videoRatio);
                break;
            case 2:
                ww = (int) (wh * videoRatio);
                break;
            case 4:
                if (viewRatio < 16 / (double) 9) {
                    wh = (int) (ww / (16 / (double) 9));
                } else {
                    ww = (int) (wh * (16 / (double) 9));
                }
                break;
            case 5:
                if (viewRatio < 4 / (double) 3) {
                    wh = (int) (ww / (4 / (double) 3));
                } else {
                    ww = (int) (wh * (4 / (double) 3));
                }
                break;
            case 6:
                ww = videoWidth;
                wh = videoHeight;
                break;
        }

        // The surface buffer keeps the video's own resolution while the layout params below set
        // the on-screen size, so the frame is scaled to the view when drawn.
        surfaceHolder.setFixedSize(videoWidth, videoHeight);
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        lp.width = ww;
        lp.height = wh;
        surfaceView.setLayoutParams(lp);
        surfaceView.invalidate();
    }

    public void applyFullscreen(boolean fullscreen) {

        this.fullscreen = fullscreen;
        if (fullscreen) {
            // The cast requires the video container's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            lp.width = ScreenUtils.getScreenWidth(this);
            lp.height = ScreenUtils.getScreenHeight(this);
            videoContainer.setLayoutParams(lp);
            controlsContainer.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            lp.setMargins(margin, margin, margin, margin);
            lp.width = normalWidth;
            lp.height = normalHeight;
            videoContainer.setLayoutParams(lp);
            controlsContainer.setVisibility(View.VISIBLE);
        }

        setInfoVisible(!fullscreen);

        // Posts message 3, the same code setSurfaceSize posts after a size report, so uiHandler
        // runs again with the new container size.
        uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void onBackPressed() {

        // In fullscreen, back goes to playerControl.setFullscreen(false) instead of finishing the
        // activity.
        if (fullscreen) {
            playerControl.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);

        liveTitle = getIntent().getStringExtra("title");
        liveId = getIntent().getStringExtra("id");

        // Order matters: bindViews fills the views that initVideo and bindListeners use, and
        // loadDetail needs the loadingLayout bound by bindViews.
        bindViews();
        initVideo();
        bindListeners();
        loadDetail();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Undoes the setup from initVideo under the same null check.
        if (libVlc != null) {
            libVlc.eventVideoPlayerActivityCreated(false);
            EventHandler.getInstance().removeHandler(eventHandler);
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        if (libVlc != null) {
            // Playback stops on every pause, and the preview and poster images are made visible
            // again.
            libVlc.stop();
            surfaceView.setKeepScreenOn(false);
        }
        previewImage.setVisibility(View.VISIBLE);
        posterImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSurfaceSize(int width, int height,

                               int visible_height, int visible_width, int sar_num, int sar_den) {

        videoHeight = height;
        videoWidth = width;
        visibleWidth = visible_width;
        visibleHeight = visible_height;
        sarNumerator = sar_num;
        sarDenominator = sar_den;
        // Removing any pending message 3 first leaves at most one queued, so a burst of size
        // reports is handled once.
        uiHandler.removeMessages(3);
        uiHandler.sendEmptyMessage(3);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {

        // The holder passed in replaces the stored one, and the surface is attached to LibVLC
        // again on every change.
        surfaceHolder = surfaceholder;
        if (libVlc != null) {
            libVlc.attachSurface(surfaceholder.getSurface(), this);
        }

        // A positive width overwrites the stored video size with the surface size.
        if (width > 0) {
            videoHeight = height;
            videoWidth = width;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {

        // Without a player the holder is not stored here, although surfaceChanged still stores it.
        if (libVlc != null) {
            surfaceHolder = surfaceholder;
            libVlc.attachSurface(surfaceholder.getSurface(), this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

        if (libVlc != null) {
            libVlc.detachSurface();
        }
    }


    /**
     * Receives message code 3 from setSurfaceSize and applyFullscreen; it is constructed with this
     * activity.
     */
    Handler uiHandler = new VideoUiHandler(this);

    MediaPlayerControl playerControl = new LivePlayerControl(this);
}
