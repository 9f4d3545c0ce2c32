/*
 * One DialogUtil owns at most one live Dialog and its binding at a time: createDialog closes any
 * dialog still shown, inflates the chosen layout and makes a new Dialog, after which the show
 * method that matches that layout is called. The dismiss listener is kept in a field and applied
 * both at once and to every later dialog, while the confirm listener is read only when the message
 * button is pressed.
 */
package com.lanvovia.qhmcc.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomePopWindowResponse;
import com.lanvovia.qhmcc.databinding.DialogHomeAdvLayoutBinding;
import com.lanvovia.qhmcc.databinding.DialogLayoutBinding;

/**
 * The app's message dialog (dialog_layout: title, message, one button) and the home pop-up ad
 * (dialog_home_adv_layout). createDialog picks the layout; showDialog shows a message.
 */
public class DialogUtil {
    private final Context context;
    private Dialog dialog;
    private ViewDataBinding binding;
    private View.OnClickListener confirmListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Bound to the main looper, so the timed close always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DialogUtil(Context context) {
        this.context = context;
    }

    /** Builds a new dialog on the layout; a dialog still shown from before is closed. */
    public void createDialog(int layoutId) {
        // The old dialog is only closed, not reused, and any pending timed close still points at
        // it.
        dismiss();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(binding.getRoot());
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Shows the message; the button closes the dialog (after the confirm listener, if any), and
     * so does the end of the given number of seconds.
     */
    public void showDialog(String message, int seconds) {
        // Requires createDialog with dialog_layout; any other binding makes this cast throw
        // ClassCastException.
        DialogLayoutBinding layout = (DialogLayoutBinding) binding;
        layout.messageText.setText(message);
        layout.proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
        dialog.show();
        // Captures this dialog so the timer closes only it and not a newer one createDialog may
        // have made meanwhile; a dialog the button already closed is skipped by isShowing.
        final Dialog shown = dialog;
        // The delay is computed in long milliseconds, so 3 seconds gives 3000 ms, and 0 closes the
        // dialog on the next turn of the main loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown.isShowing()) {
                    shown.dismiss();
                }
            }
        }, seconds * 1000L);
    }

    /** Shows the pop-up ad's image, which follows the ad's jump; the close button closes it. */
    public void showHomeAd(final HomePopWindowResponse.HomePageInfoBean bean) {
        // Requires createDialog with dialog_home_adv_layout, for the same cast reason as
        // showDialog.
        DialogHomeAdvLayoutBinding layout = (DialogHomeAdvLayoutBinding) binding;
        DataBindingUtils.loadUrl(layout.advImage, bean.getAndroidImgUrl());
        layout.advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing before the jump keeps the ad from staying on top of whatever the jump
                // opens.
                dismiss();
                JumpHelperUtils.jumpTo(context, bean.getJumpType(), bean.getJumpUrl(), bean.getIsLogin(), null);
            }
        });
        layout.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.show();
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        // Also applied to the current dialog, so it does not matter whether this call comes before
        // or after createDialog.
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public void dismiss() {
        // Does nothing when no dialog was created or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
