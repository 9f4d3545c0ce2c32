/*
 * Wraps a Dialog built from view_alert_dialog with chained setters. build must be called first and
 * returns this: it inflates the layout, looks up the four text views and creates the dialog, so
 * every setter, show and dismiss throw NullPointerException before it. Each call to build replaces
 * the previous dialog and views.
 */
package com.lanvovia.qhmcc.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;

/**
 * A dialog with a title, a message and up to two buttons (the exit and emulator prompts).
 * A button is shown only once its text and listener are set.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alert_dialog, null);
        titleView = (TextView) view.findViewById(R.id.alert_title);
        messageView = (TextView) view.findViewById(R.id.alert_message);
        negativeButton = (TextView) view.findViewById(R.id.alert_negative);
        positiveButton = (TextView) view.findViewById(R.id.alert_positive);
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(view);
        // Back presses and outside taps cannot close it, so it closes only through dismiss,
        // usually from a button listener.
        dialog.setCancelable(false);
        return this;
    }

    public AlertDialog setTitle(String title) {
        // Unlike setMessage, an empty title keeps its view visible.
        titleView.setText(title);
        return this;
    }

    public AlertDialog setMessage(String message) {
        messageView.setText(message);
        // An empty or null message hides the text view instead of leaving a blank gap.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
