/*
 * Builds a panel of picture, video and centre add controls that reports taps to an
 * AddPanelCallback. toggle switches visibility: showing plays a rotation on the centre icon, and
 * hiding notifies onHidden first. A callback must be set with setAddPanelCallBack before any
 * control is tapped, since onClick forwards each tap as an AddPanelAction without checking for
 * one.
 */
package com.chinamobile.mcloud.sdk.album.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinamobile.mcloud.sdk.album.R;

public class AddPanel extends LinearLayout implements View.OnClickListener {
    private final String TAG = "AddPanel";
    private final long ANIMATION_DURATION = 250L;

    private Context context;

    private ImageView pictureIcon;

    private TextView pictureText;

    private ImageView videoIcon;

    private TextView videoText;

    private ImageView centerAddIcon;

    private AddPanelCallback callback;

    private RotateAnimation rotateAnimation;

    public AddPanel(Context context) {
        this(context, null);
    }

    public AddPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.mcloud_sdk_album_add_panel, this);

        pictureIcon = (ImageView) findViewById(R.id.iv_picture);
        pictureText = (TextView) findViewById(R.id.tv_picture);
        videoIcon = (ImageView) findViewById(R.id.iv_video);
        videoText = (TextView) findViewById(R.id.tv_video);
        centerAddIcon = (ImageView) findViewById(R.id.iv_center_add);


        pictureIcon.setOnClickListener(this);
        pictureText.setOnClickListener(this);
        videoIcon.setOnClickListener(this);
        videoText.setOnClickListener(this);
        centerAddIcon.setOnClickListener(this);
    }

    public void setAddPanelCallBack(AddPanelCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Decides by the current visibility, so a panel that is INVISIBLE rather than GONE is also
     * treated as hidden and gets shown.
     */
    public void toggle() {
        if (getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Notifies the callback before the panel leaves the screen. Hiding plays no animation.
     */
    private void hide() {
        if (callback != null) {
            callback.onHidden();
        }

        setVisibility(View.GONE);
    }

    /**
     * The panel becomes visible first, so the centre icon's animation runs on a view that is on
     * screen.
     */
    private void show() {
        setVisibility(View.VISIBLE);

        startRotateAnimation();
    }

    /**
     * Rotates the centre icon from -45 to 0 degrees about its own centre over 250 ms, fast at
     * first and then slowing (decelerate factor 3). The animation is built on first use and reused
     * on later shows. Fill-after keeps the icon at 0 degrees once the animation ends.
     */
    public void startRotateAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(
                    -45f, 0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setDuration(ANIMATION_DURATION);
            rotateAnimation.setInterpolator(new DecelerateInterpolator(3.f));
            rotateAnimation.setFillAfter(true);
        }

        // Clearing first restarts the rotation from -45 degrees even if an earlier run is still in
        // progress.
        centerAddIcon.clearAnimation();
        centerAddIcon.startAnimation(rotateAnimation);
    }


    @Override
    public void onClick(View v) {
        // The icon and the label of each item map to the same action, so the whole row answers a
        // tap. The centre icon maps to EXIT.
        if (v == centerAddIcon) {
            callback.onItemSelected(AddPanelAction.EXIT);
        } else if (v == pictureIcon || v == pictureText) {
            callback.onItemSelected(AddPanelAction.PICTURE);
        } else if (v == videoIcon || v == videoText) {
            callback.onItemSelected(AddPanelAction.VIDEO);
        }
    }

    public interface AddPanelCallback {
        void onHidden();

        void onItemSelected(AddPanelAction action);
    }

    public enum AddPanelAction {
        PICTURE,
        VIDEO,
        EXIT
    }
}
