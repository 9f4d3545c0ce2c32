/*
 * A screen for entering one name, used in three ways that its intent extras select: adding a
 * group, renaming a group, or setting a contact's note name. Dagger injection in initViews
 * supplies the presenter. initData sets the title and wires the submit button. Each submit checks
 * the text and then calls one presenter method. The results come back through the add, update and
 * save callbacks, which close the loading dialog and either finish the screen or show a message.
 * The extras read here are "title", "group_id", "book_id" and "is_notename_groupname".
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding.view.RxView;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.databinding.ActivityEditCommunicateBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.model.network.HttpErrorHandler;
import com.lanvovia.qhmcc.mvp.contract.IEditCommunicateContract;
import com.lanvovia.qhmcc.mvp.presenter.EditCommunicatePresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@Route(path = "/activity/edit")
public class EditCommunicateActivity extends BaseActivity<EditCommunicatePresenter, ActivityEditCommunicateBinding> implements IEditCommunicateContract.IEditCommunicateView {

    /**
     * Set only as a side effect of isGroupNameMode, when the "book_id" extra is non-empty.
     * Otherwise it stays null until a note-name submit replaces it with "".
     */
    String bookId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_communicate;
    }

    /**
     * This injection fills the presenter field that the submit click handler calls.
     */
    @Override
    protected void initViews() {
//初始化依赖注入
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        initTitle();
        initSubmitButton();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void saveSucceeded(BaseResponse response) {
        LoadDialog.dismiss();
        // A retCode of 1 counts as success and closes the screen. Any other code shows the
        // server's message and leaves the screen open so the user can submit again.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(this, "编辑成功");
            finish();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    public void addFailed(Throwable throwable) {
        LoadDialog.dismiss();
        // handleError writes a user-facing message into the context. An empty message means
        // nothing is shown. When the device is offline, the fixed network string is shown instead
        // of the handler's message.
        HttpErrorHandler.ErrorContext context = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0, throwable, context);
        if (TextUtils.isEmpty(context.getMessage())) return;
        if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), context.getMessage());
    }

    @Override
    public void addSucceeded(BaseResponse response) {
        LoadDialog.dismiss();
        // As in saveSucceeded, only a retCode of 1 finishes the screen.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(this, "添加成功");
            finish();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    public void updateFailed(Throwable throwable) {
        LoadDialog.dismiss();
        HttpErrorHandler.ErrorContext context = new HttpErrorHandler.ErrorContext();
        HttpErrorHandler.handleError(0, throwable, context);
        // Same rule as in addFailed: an empty message shows nothing, and the offline check takes
        // precedence over the handler's text.
        if (TextUtils.isEmpty(context.getMessage())) return;
        if (!Utils.isNetworkAvailable(DaggerApplication.getInstance().getAppContext())) {
            Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), getString(R.string.net_work_is_link));
            return;
        }
        Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), context.getMessage());
    }


    @Override
    public void updateSucceeded(BaseResponse response) {
        LoadDialog.dismiss();
        // Only a retCode of 1 finishes the screen. Other codes toast the server's message.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(this, "备注名修改成功");
            finish();
        } else {
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    /**
     * Returns "" when there are no extras or the "group_id" extra is missing or empty. In the
     * submit handler, "" selects the add path instead of the rename path.
     */
    String getGroupId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("group_id"))) {
            return bundle.getString("group_id");
        }
        return "";
    }


    /**
     * Defaults to true (group-name mode) when there are no extras or the flag is missing. It
     * re-reads the extras on every call and also stores "book_id" into bookId, so the note-name
     * path depends on this running first.
     */
    boolean isGroupNameMode() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {//为true就说命是分组名修改类型 false是备注名修改类型
            if (!TextUtils.isEmpty(bundle.getString("book_id"))) {
                bookId = bundle.getString("book_id");
            }
            return bundle.getBoolean("is_notename_groupname", true);
        }
        return true;
    }

    void initTitle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("title"))) {
            binding.titleText.setText(bundle.getString("title"));
        }
    }

    void initSubmitButton() {
        // throttleFirst lets the first click through and drops any further clicks for 2 seconds.
        // For example, taps at 0 s, 1 s and 2.5 s submit at 0 s and 2.5 s only.
        RxView.clicks(binding.fishText)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (isGroupNameMode()) {//如果是分组名
                            // The trimmed text is used only to reject blank or all-space input.
                            // The untrimmed text is what gets sent to the presenter.
                            if (TextUtils.isEmpty(binding.nameEdit.getText().toString().trim())) {
                                Utils.showCenterToast(EditCommunicateActivity.this, "请输入分组名");
                                return;
                            }
                            // No group id means a new group is added. Otherwise the existing group
                            // is renamed using its id.
                            if (TextUtils.isEmpty(getGroupId())) {//分组id為空就添加分组名
                                presenter.addGroup(binding.nameEdit.getText().toString());
                            } else {//修改分组名
                                presenter.updateGroupName(getGroupId(), binding.nameEdit.getText().toString());
                            }
                        } else {
                            if (TextUtils.isEmpty(binding.nameEdit.getText().toString().trim())) {
                                Utils.showCenterToast(EditCommunicateActivity.this, "请输入备注名");
                                return;
                            }
                            // A missing bookId is sent as "" rather than null.
                            if (TextUtils.isEmpty(bookId)) {
                                bookId = "";
                            }
                            // The result callbacks dismiss this dialog.
                            LoadDialog.show(EditCommunicateActivity.this, getResources().getString(R.string.loading_progress_text));
                            presenter.updateDescName(bookId, binding.nameEdit.getText().toString());
                        }
                    }
                });

    }


    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the screen closes. back(View) goes through this method
        // too.
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }
}
