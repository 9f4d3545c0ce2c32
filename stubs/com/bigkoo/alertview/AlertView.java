/*
 * Stand-in for AlertView (com.bigkoo.alertview, not served). It is a real dialog: a centred alert
 * or a bottom action sheet with the title, the message, one button for each destructive then each
 * other text, and the cancel button. A click calls the listener with the button's position (0.. in
 * that order, -1 for cancel), then closes the dialog.
 */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    public enum Style { ActionSheet, Alert }

    private final Dialog dialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        // A plain Dialog is used here, whereas the real AlertView adds its own view over the
        // activity's content and animates it in and out.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        addText(box, title, 18);
        addText(box, msg, 15);
        int position = 0;
        for (String[] texts : new String[][]{destructive, others}) {
            if (texts == null) {
                continue;
            }
            for (String text : texts) {
                addButton(box, text, texts == destructive ? Color.RED : Color.BLACK, position++, listener);
            }
        }
        if (cancel != null) {
            addButton(box, cancel, Color.DKGRAY, -1, listener);
        }
        dialog.setContentView(box);
        if (style == Style.ActionSheet && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private static void addText(LinearLayout box, String text, int sizeSp) {
        if (text == null) {
            return;
        }
        TextView view = new TextView(box.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        box.addView(view);
    }

    private void addButton(LinearLayout box, String text, int color, final int position,
                           final OnItemClickListener listener) {
        Button button = new Button(box.getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(this, position);
            }
            dialog.dismiss();
        });
        box.addView(button);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
