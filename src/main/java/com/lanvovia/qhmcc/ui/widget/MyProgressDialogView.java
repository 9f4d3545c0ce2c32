/*
 * Shows one static loading dialog in one of three layouts and closes it through dismiss() or by
 * itself 6 seconds after showing. showInternal picks the panel, padding, text view and dialog
 * style by type, starts an AnimationDrawable for types 2 and 3, and then replaces any dialog still
 * showing. State lives in static fields shared by all callers, and show wraps showInternal so that
 * any exception is printed instead of thrown. The context must be an Activity, since it is cast to
 * one.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.util.Utils;

/**
 * 描述: 加载框
 */
public class MyProgressDialogView {

    /**
     * Public and shared: the timed close and dismiss act on whatever dialog is stored here when
     * they run.
     */
    public static Dialog    dialog;
    /**
     * Animation started for type 2 or 3. A later type 1 show leaves it set, and dismiss stops it
     * then.
     */
    private static AnimationDrawable animationDrawable;
    /**
     * Type of the last dialog built; dismiss reads it to decide whether to stop the animation
     * first.
     */
    private static int        dialogType;

    private static void showInternal(final Context context, String textContext, int type) throws Exception {
        View                 view   = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);
        RelativeLayout       mRL    = (RelativeLayout) view.findViewById(R.id.progressdialog_view);
        RelativeLayout       mRL1   = (RelativeLayout) view.findViewById(R.id.loading_rlay1);
        RelativeLayout       mRL2   = (RelativeLayout) view.findViewById(R.id.loading_rlay2);
        RelativeLayout       mRL3   = (RelativeLayout) view.findViewById(R.id.loading_rlay3);
        TextView             text  = (TextView) view.findViewById(R.id.tv_dialog_text);
        TextView             text2  = (TextView) view.findViewById(R.id.tv_dialog_text1);
        TextView             text3  = (TextView) view.findViewById(R.id.tv_dialog_text3);
        final TextView       text4  = (TextView) view.findViewById(R.id.tv_dialog_note3);
        final ImageView      iv2    = (ImageView) view.findViewById(R.id.pb_dialog2);
        final ImageView      iv3     = (ImageView) view.findViewById(R.id.pb_dialog3);

        // Any type other than 1, 2 or 3 is shown as type 1.
        if(type != 1 && type != 2 && type != 3)
            type = 1;

        // Type 1 shows a plain text panel with 18 dp padding on every side and no animation.
        if(type == 1){
            mRL.setPadding(Utils.dpToPx(context,18), Utils.dpToPx(context,18), Utils.dpToPx(context,18), Utils.dpToPx(context,18));
            mRL1.setVisibility(View.VISIBLE);
            mRL2.setVisibility(View.GONE);
            mRL3.setVisibility(View.GONE);
            text.setTextColor(Color.parseColor("#ffffff"));
            text.setText(textContext);
            dialogType = 1;
        }else if(type == 2){
            animationDrawable = (AnimationDrawable) iv2.getDrawable();
            mRL.setPadding(Utils.dpToPx(context,32), Utils.dpToPx(context,10), Utils.dpToPx(context,32), Utils.dpToPx(context,10));
            mRL1.setVisibility(View.GONE);
            mRL3.setVisibility(View.GONE);
            mRL2.setVisibility(View.VISIBLE);
            animationDrawable.start();
            text2.setText(textContext);
            dialogType = 2;
        }else if(type == 3){
            // Type 3 writes the message into the note text view.
            animationDrawable = (AnimationDrawable) iv3.getDrawable();
            mRL.setPadding(Utils.dpToPx(context,25), Utils.dpToPx(context,12), Utils.dpToPx(context,25), Utils.dpToPx(context,12));
            mRL1.setVisibility(View.GONE);
            mRL2.setVisibility(View.GONE);
            mRL3.setVisibility(View.VISIBLE);
            animationDrawable.start();
            text4.setText(textContext);
            dialogType = 3;
        }

        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The old reference is dropped before the new dialog is built. A timed close from an
        // earlier show therefore closes this new dialog if that dialog is still showing when the
        // timer fires.
        dialog = null;
        if(type == 1){
            dialog = new Dialog(context, R.style.progressloading_dialog1);
        }else if(type == 2){
            dialog = new Dialog(context, R.style.progressloading_dialog2);
        }else{
            dialog = new Dialog(context, R.style.progressloading_dialog3);
        }

        if (null != context && null != dialog && !dialog.isShowing()) {
            dialog.setCancelable(true);
            dialog.setContentView(view);

            // A finishing Activity gets no dialog shown and no timed close.
            if (((Activity) context).isFinishing()) {
                return;
            }
            dialog.show();

        }else{
            return;
        }
        // The Handler binds to the calling thread's Looper. The timed close clears the field even
        // if the dialog was already gone, but it does not stop the animation.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();

                    }
                    dialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 6000);
    }

    public static void show(final Context context, String textContext, int type) {
        try {

            showInternal(context, textContext, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the animation for types 2 and 3, then stops any animation left from an earlier show,
     * for example type 2 followed by type 1. The finally block clears both fields even when
     * dismissing throws.
     */
    public static void dismiss() {
        if (dialog == null) {
            return;
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                if (dialogType== 2 || dialogType== 3) {
                    animationDrawable.stop();
                    animationDrawable = null;
                    dialogType= 0;
                }
                dialog.dismiss();
                dialog = null;
            }
            if(null != animationDrawable){
                animationDrawable.stop();
                animationDrawable = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
            animationDrawable = null;
        }

    }
}
