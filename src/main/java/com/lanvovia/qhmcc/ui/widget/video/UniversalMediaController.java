/*
 * Builds the controller's views in code: a bottom bar holding a stretching title, a play/pause
 * button and a fullscreen button, plus a centred error text that starts hidden. A
 * MediaPlayerControl must be attached through setMediaPlayer before the buttons do anything; the
 * controller reads that player's state and sends it commands. The play button's label follows the
 * player only when updatePausePlay runs, which the button calls after each toggle and which also
 * hides the error text.
 */
package com.lanvovia.qhmcc.ui.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

/**
 * 视频上的控制条：标题、播放/暂停、全屏切换；播放出错时显示出错文字
 */
public class UniversalMediaController extends FrameLayout implements View.OnClickListener {

    private MediaPlayerControl player;
    private final TextView titleView;
    private final TextView errorView;
    private final Button playButton;
    private final Button fullscreenButton;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x88000000);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // Zero width with weight 1 lets the title fill whatever width the two buttons leave.
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        playButton = new Button(context);
        playButton.setText(R.string.video_play_live);
        playButton.setOnClickListener(this);
        bar.addView(playButton);
        fullscreenButton = new Button(context);
        fullscreenButton.setText(R.string.video_fullscreen_live);
        fullscreenButton.setOnClickListener(this);
        bar.addView(fullscreenButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        errorView = new TextView(context);
        errorView.setText(R.string.video_error_live);
        errorView.setTextColor(Color.WHITE);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showError() {
        errorView.setVisibility(VISIBLE);
    }

    /** 按播放器的状态更新按钮 */
    public void updatePausePlay() {
        // Any state refresh hides the error, so showError has to be called again after
        // updatePausePlay if the failure still holds.
        errorView.setVisibility(GONE);
        playButton.setText(player != null && player.isPlaying() ? R.string.video_pause_live : R.string.video_play_live);
    }

    @Override
    public void onClick(View v) {
        // With no player attached, both buttons ignore clicks.
        if (player == null) {
            return;
        }
        if (v == playButton) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updatePausePlay();
        } else {
            player.setFullscreen(!player.isFullscreen());
        }
    }
}
