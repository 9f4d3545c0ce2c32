/*
 * Builds and shows AlertDialogs from a ConfirmDialog, plus progress dialogs. showConfirmDialog is
 * the single path, and the other show names forward to it. Each button click goes through
 * ButtonListener, which dismisses the dialog and then calls the View listener with the button
 * view. Loading dialogs cannot be cancelled by the user, so the caller must keep the returned
 * Dialog and pass it to dismissDialog.
 */
package com.lanvovia.qhmcc.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lanvovia.qhmcc.R;

/**
 * 显示确认对话框和加载对话框
 */
public class DialogUtils {

    /** 按 ConfirmDialog 的内容显示对话框；点任一按钮先关闭对话框，再回调该按钮的事件 */
    public static Dialog showConfirmDialog(Context context, ConfirmDialog cd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(cd.title).setMessage(cd.message);
        // The positive button always appears, even with no confirm text or listener.
        builder.setPositiveButton(cd.confirmText != null ? cd.confirmText : context.getString(R.string.alert_msg_ok),
                new ButtonListener(cd.confirmListener));
        // A cancel button appears when either its text or its listener is set; with neither, the
        // dialog has one button.
        if (cd.cancelText != null || cd.cancelListener != null) {
            builder.setNegativeButton(cd.cancelText != null ? cd.cancelText : context.getString(R.string.title_cancel),
                    new ButtonListener(cd.cancelListener));
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(cd.dismissListener);
        dialog.show();
        return dialog;
    }

    public static Dialog show(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    public static Dialog showDialog(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    public static Dialog showAlertDialog(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    public static Dialog showMessageDialog(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    public static Dialog showChoiceDialog(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    public static Dialog showTwoButtonDialog(Context context, ConfirmDialog cd) {
        return showConfirmDialog(context, cd);
    }

    /** 只有确认按钮 */
    public static Dialog showSingleButtonDialog(Context context, ConfirmDialog cd) {
        // Changes the passed ConfirmDialog, so reusing it later also shows no cancel button.
        cd.cancelText = null;
        cd.cancelListener = null;
        return showConfirmDialog(context, cd);
    }

    public static Dialog showConfirmDialog(Context context, ConfirmDialog cd, View.OnClickListener confirmListener,
            View.OnClickListener cancelListener) {
        // Overwrites the listeners stored in cd. A null cancel listener with no cancelText also
        // removes the cancel button.
        cd.setConfirmListener(confirmListener);
        cd.setCancelListener(cancelListener);
        return showConfirmDialog(context, cd);
    }

    /** 带文字的加载对话框，已显示 */
    public static Dialog showProgressDialog(Context context, int messageId) {
        Dialog dialog = createMessageDialog(context, messageId);
        dialog.show();
        return dialog;
    }

    public static Dialog showProgress(Context context) {
        return showProgressDialog(context, R.string.loading_text);
    }

    public static Dialog showLoadingDialog(Context context) {
        return showProgress(context);
    }

    /** 加载对话框，未显示 */
    public static Dialog createMessageDialog(Context context, int messageId) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        // Back presses and outside taps do not close it; only dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog createLoadingDialog(Context context) {
        return createMessageDialog(context, R.string.loading_text);
    }

    public static void dismissDialog(Dialog dialog) {
        // Accepts null and already hidden dialogs, so any result callback can call it without
        // checks.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class ButtonListener implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissing first lets the listener open another dialog without it stacking on this
            // one.
            dialog.dismiss();
            if (listener != null) {
                // getButton maps which (BUTTON_POSITIVE or BUTTON_NEGATIVE) to its button view, so
                // the View listener gets a real view.
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        }
    }
}
