/*
 * A plain holder of dialog texts and callbacks; DialogUtils reads its package-visible fields
 * directly. The many setter names all write the same two listener fields, so whichever is called
 * last wins.
 */
package com.lanvovia.qhmcc.utils;

import android.content.DialogInterface;
import android.view.View;

/**
 * 确认对话框的内容：标题、正文、确认和取消按钮的文字与点击事件。由 DialogUtils 显示。
 */
public class ConfirmDialog {

    String title;
    String message;
    /**
     * Null makes the positive button show the default OK string.
     */
    String confirmText;
    /**
     * Null makes DialogUtils leave out the cancel button, unless a cancel listener is set.
     */
    String cancelText;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    /**
     * Passed to the dialog's setOnDismissListener, so it runs however the dialog closes, by a
     * button or otherwise.
     */
    DialogInterface.OnDismissListener dismissListener;

    public ConfirmDialog() {
    }

    public ConfirmDialog(String message) {
        this.message = message;
    }

    public ConfirmDialog(String message, String cancelText) {
        this(message);
        this.cancelText = cancelText;
    }

    public ConfirmDialog(String message, String confirmText, String cancelText) {
        this(message, cancelText);
        this.confirmText = confirmText;
    }

    /**
     * Takes cancelText before confirmText, the reverse of the three-argument constructor, so
     * callers must pass the arguments in this order.
     */
    public ConfirmDialog(String title, String message, String cancelText, String confirmText) {
        this(message, confirmText, cancelText);
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setOkListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
