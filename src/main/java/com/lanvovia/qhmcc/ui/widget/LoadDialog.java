/*
 * Shows one loading dialog at a time, with an animated image and a message, and closes it either
 * through dismiss() or by itself 3 seconds later. All state is static, so every caller shares the
 * same dialog: show replaces any dialog still showing, and the timed close acts on whichever
 * dialog is current when it runs. The context passed to show must be an Activity, since it is cast
 * to one.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Utils;

public class LoadDialog {

    /**
     * The one dialog shared by show, the timed close and dismiss; it is set to null when a showing
     * dialog is closed.
     */
    private static Dialog    dialog;
    private static int       state;
    private static AnimationDrawable animationDrawable;

    public LoadDialog() {
    }

    private static void showInternal(final Context context, String textContext) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_load,null);
        RelativeLayout mRL = (RelativeLayout) view.findViewById(R.id.progressdialog_view);

        TextView      mTextView;
        mTextView = (TextView) view.findViewById(R.id.tv_dialog_text1);

        ImageView mImageView;
        mImageView = (ImageView) view.findViewById(R.id.pb_dialog1);
        animationDrawable = (AnimationDrawable) mImageView.getDrawable();

        mRL.setPadding(Utils.dpToPx(context,32), Utils.dpToPx(context,10), Utils.dpToPx(context,32), Utils.dpToPx(context,10));

        animationDrawable.start();

        mTextView.setText(textContext);
        state = 1;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context, R.style.progressloading_dialog3);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        // A finishing Activity gets no dialog shown and no timed close.
        if (((Activity) context).isFinishing()) {
            return;
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Cancelable is turned off after show, so the back key cannot close it; only dismiss() or
        // the timer does.
        dialog.setCancelable(false);

        //3秒后自动关闭
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 3000);

    }

    public static void show(final Context context, String textContext) {

        showInternal(context, textContext);

    }

    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            if (state == 2) {
                animationDrawable.stop();
                state = 0;
            }
            dialog.dismiss();
            dialog = null;

        }


    }
}
