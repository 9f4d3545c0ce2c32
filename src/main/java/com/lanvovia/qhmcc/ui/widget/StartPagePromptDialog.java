/*
 * Dialog fragment that shows a title and a scrollable message from its arguments, with one agree
 * button. newInstance stores the texts in the arguments, initBindingViews injects the network API
 * through Dagger, and initViews fills the bound layout. A tap dismisses the dialog and then calls
 * the listener from setAgreeListener.
 */
package com.lanvovia.qhmcc.ui.widget;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.databinding.DialogLayoutBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonFragmentComponent;
import com.lanvovia.qhmcc.model.network.GsdxNetApi;
import com.lanvovia.qhmcc.ui.base.BaseDialogFragment;

import javax.inject.Inject;

/**
 * The privacy prompt of the first start: the server's privacy policy with one button to agree.
 * Like every BaseDialogFragment it cannot be cancelled, so the start goes on only by agreeing.
 */
public class StartPagePromptDialog extends BaseDialogFragment {
    /**
     * Tag under which callers can add and find this dialog.
     */
    public static final String TAG = "StartPagePromptDialog";
    @Inject
    public GsdxNetApi gsdxNetApi;
    private View.OnClickListener agreeListener;

    /**
     * The texts go into the arguments bundle, so they are still there when the fragment is
     * recreated.
     */
    public static StartPagePromptDialog newInstance(String title, String content) {
        StartPagePromptDialog dialog = new StartPagePromptDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setAgreeListener(View.OnClickListener listener) {
        agreeListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout;
    }

    @Override
    protected void initBindingViews() {
        // Builds a fragment component on the application's component and fills gsdxNetApi; the
        // field stays null until this runs.
        DaggerCommonFragmentComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // binding is inflated from dialog_layout, so the cast to its generated binding class
        // holds.
        DialogLayoutBinding layout = (DialogLayoutBinding) binding;
        layout.titleText.setText(getArguments().getString("title"));
        layout.messageText.setText(getArguments().getString("content"));
        // ScrollingMovementMethod lets a long message scroll inside its text view.
        layout.messageText.setMovementMethod(new ScrollingMovementMethod());
        layout.proButton.setText(R.string.privacy_agree);
        layout.proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed does not throw if the state has already been
                // saved; the listener runs after dismissal has been requested.
                dismissAllowingStateLoss();
                if (agreeListener != null) {
                    agreeListener.onClick(v);
                }
            }
        });
    }
}
