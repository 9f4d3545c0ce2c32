/*
 * Base for message list screens. onCreate sets the shared list layout, finds the list and loading
 * views, and installs the adapter the subclass supplies through createAdapter. Subclasses also get
 * a loading dialog slot with show and dismiss helpers. Any dialog still showing is dismissed on
 * destroy.
 */
package com.lanvovia.qhmcc.ui.activity.message;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.utils.DialogUtils;

/**
 * 消息类别界面基类
 */
public abstract class MsgBaseActivity extends BaseActivity {

    protected Dialog loadingDialog;

    protected UiLoadingLayout loadingLayout;
    protected ListView listView;

    protected BaseAdapter adapter;

    protected abstract BaseAdapter createAdapter();

    private void initViews() {
        listView = (ListView) findViewById(R.id.list);
        loadingLayout = (UiLoadingLayout) findViewById(R.id.loading_layout);
    }

    protected void showLoadingDialog() {
        // A dialog still on screen is dismissed first, so at most one loading dialog is held in
        // the field.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = DialogUtils.createLoadingDialog(this);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DialogUtils.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_list_old);

        initViews();

        // createAdapter is called here only to check for null, then called again below. The
        // adapter kept and set on the list is the one from the second call.
        if (createAdapter() == null) {
            throw new IllegalStateException("the adapter must be not null!");
        }

        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
