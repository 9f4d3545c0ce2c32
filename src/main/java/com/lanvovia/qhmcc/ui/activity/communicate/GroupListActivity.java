/*
 * Shows the user's custom groups in a swipe-menu list that works in one of two ways: as a browser
 * that opens a group's details, or, when the launching intent's "shwo_btn" extra is true, as a
 * picker that sends the book id, book name, mobile and chosen group id to the presenter. initData
 * fills the adapter from the "grouplist" cache and then asks the presenter to reload, and
 * onRestart reloads again. The presenter answers through showGroupList, groupOperationSucceeded
 * and showGroupUpdateResult. A swipe deletes a group after confirmation, passing its id through
 * deleteGroupId, or opens the edit screen. readIntentExtras both answers the picker-mode question
 * and refreshes the book, mobile and preselected-group fields.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupListResponse;
import com.lanvovia.qhmcc.databinding.ActivityGroupListBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IGroupListContract;
import com.lanvovia.qhmcc.mvp.presenter.GroupListPresenter;
import com.lanvovia.qhmcc.ui.adapter.communicate.GroupListAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

@Route(path = "/activity/grouplist")
public class GroupListActivity extends BaseActivity<GroupListPresenter,ActivityGroupListBinding> implements IGroupListContract.IGroupListView {
    /**
     * Built in initData with the picker-mode flag; the add button also reads its item count to
     * enforce the five-group limit.
     */
    GroupListAdapter adapter;
    /**
     * Holds the group preselected by the "group_id" extra.
     * readIntentExtras reloads it from the extra on each call when the extra is non-empty.
     */
    String selectedGroupId;
    /**
     * Read from the "communicate_type" preference in initData, defaulting to false; when true,
     * opening a group's details also finishes this screen.
     */
    public boolean communicateType;
    /**
     * Both dialogs are created on first use and then reused; onBackPressed closes whichever one is
     * showing before leaving the screen.
     */
    AlertView deleteDialog;
    AlertView limitDialog;

    /**
     * These three are copied from the extras only when non-empty, so an empty extra keeps the
     * previous value; all three go to updateGroupDetail.
     */
    private String bookId;
    private String bookName;
    private String mobile;
    /**
     * Set by the swipe delete action before the dialog opens; the dialog callback reads it when
     * the user confirms, so it holds the most recently swiped group.
     */
    private String deleteGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return, for example from the edit screen, so added or renamed groups appear.
        presenter.loadGroupList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        // Builds the component on the application component and injects this activity, which sets
        // the presenter through GroupListActivity_MembersInjector.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);

    }

    @Override
    protected void initData() {
        // The dialog is dismissed in showGroupList once the presenter delivers a list.
        LoadDialog.show(this, getResources().getString(R.string.loading_progress_text));
        communicateType= (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext()
                ,"communicate_type",false);
        // Calling readIntentExtras here also loads bookId, bookName, mobile and selectedGroupId
        // before any list arrives.
        adapter = new GroupListAdapter(this, readIntentExtras());
        binding.groupList.setAdapter(adapter);

        // Shows cached groups right away so the list is not empty while the presenter's request
        // runs.
        loadCachedGroupList();

        setupSwipeMenu();
        setupClickListeners();


    }

    /**
     * 显示分组列表
     */
    @Override
    public void showGroupList(GroupListResponse groupListResponse) {
        LoadDialog.dismiss();


        // The finish button and preselection apply only in picker mode and only when at least one
        // group exists; readIntentExtras runs only if the list is non-empty and reloads
        // selectedGroupId first. Example: with extra group_id "7", the item whose group id is "7"
        // is marked selected before the adapter gets the list.
        if (groupListResponse.getList().size() > 0 && readIntentExtras()) {
            binding.finishText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(selectedGroupId)) {
                Observable.from(groupListResponse.getList()).subscribe
                        (new Action1<GroupListResponse.ListBean>() {
                            @Override
                            public void call(GroupListResponse.ListBean item) {
                                if (item.getGroupId().equals(selectedGroupId)) item.setSelect(true);
                            }

                        });
            }
        }
        // The adapter receives the list in both modes, including an empty one.
        adapter.setItems(groupListResponse.getList());
    }

    @Override
    public void groupOperationSucceeded(BaseResponse response) {
        // A retCode of 1 means the delete worked and the list is reloaded; any other code shows
        // the server's message.
        if (response.getRetCode() == 1) {

            Utils.showCenterToast(this, "删除成功");
            presenter.loadGroupList();

        }else Utils.showCenterToast(this,response.getResMsg());
    }

    /**
     * 显示分组修改结果
     */
    @Override
    public void showGroupUpdateResult(BaseResponse response) {
        // On success the picker screen closes; otherwise it stays open with the server's message.
        if (response.getRetCode() == 1) {
            Utils.showCenterToast(this,"分组修改成功");
            finish();
        }else Utils.showCenterToast(this,response.getResMsg());
    }

    private void loadCachedGroupList() {
        // Reads the object stored under "grouplist"; if nothing is cached, the list stays empty
        // until the presenter answers.
        GroupListResponse cachedResponse = (GroupListResponse) ACache.get(DaggerApplication.getInstance().getAppContext()).getAsObject("grouplist");
        if (cachedResponse != null) adapter.setItems(cachedResponse.getList());
        presenter.loadGroupList();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Every row gets two items in a fixed order, with delete at index 0 and edit at index 1; the
     * switch in onMenuItemClick depends on this order.
     */
    void setupSwipeMenu() {
        // 侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
                        0xC9, 0xCE)));
                // set item width
                deleteItem.setWidth(Utils.dpToPx(DaggerApplication.getInstance().getAppContext(), 60.0F));
                // set item title
                deleteItem.setTitle("删除");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);

                // create "edit" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                openItem.setWidth(Utils.dpToPx(DaggerApplication.getInstance().getAppContext(), 60.0F));
                // set item title
                openItem.setTitle("修改");
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.BLACK);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        binding.groupList.setMenuCreator(creator);
    }

    void setupClickListeners() {
        //添加分组按钮
        RxView.clicks(binding.addGroupButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void o) {
                        // With 5 or more groups the limit dialog appears instead; with 4 the edit
                        // screen opens without a group_id, so it starts a new group.
                        if (adapter.getItems().size() >= 5) {
                            showLimitDialog();

                        } else {
                            ARouter.getInstance()
                                    .build("/activity/edit")
                                    .navigation();
                        }
                    }
                });


        /**
         * 左滑菜单按钮监听
         */

        binding.groupList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                GroupListResponse.ListBean lb= (GroupListResponse.ListBean) adapter.getItem(position);
                switch (index) {
                    case 0: //删除
                        if (lb != null) {
                            deleteGroupId = lb.getGroupId();
                            showDeleteDialog();
                        }
                        break;
                    case 1: //编辑
                        // Passing group_id lets the edit screen work on this existing group rather
                        // than on a new one.
                        Bundle bundle = new Bundle();
                        bundle.putString("group_id",lb.getGroupId());
                        ARouter.getInstance()
                                .build("/activity/edit")
                                .with(bundle)
                                .navigation();
                        break;
                }
                // Returning false lets the swipe list close the open menu after the click.
                return false;
            }
        });

        /**
         * 对条目监听
         */

        binding.groupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In picker mode a tap only changes the adapter's selection; otherwise the row's
                // bean is read from the view tag set on group_rl under this key, and its id and
                // name open the details screen.
                if (readIntentExtras()) {
                    adapter.selectItem(position);
                } else {
                    GroupListResponse.ListBean bean = (GroupListResponse.ListBean) view.findViewById(R.id.group_rl).getTag(100663296);
                    Bundle bundle = new Bundle();
                    bundle.putString("group_id",bean.getGroupId());
                    bundle.putString("title",bean.getGroupName());
                    ARouter.getInstance()
                            .build("/activity/groupdetails")
                            .with(bundle)
                            .navigation();

                    // When communicate_type is set, the list is closed so that back from the
                    // details screen skips it.
                    if(communicateType){
                        finish();
                    }

                }
            }
        });

        /**
         * 修改分组
         */

        binding.finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selected group, the user is asked to pick one and no request is sent.
                GroupListResponse.ListBean bean = adapter.getSelectedItem();
                if (bean == null) {
                    Utils.showCenterToast(DaggerApplication.getInstance()
                            .getAppContext(), "请选择分组");
                    return;
                }
                Timber.d("RequestChangeGroup>>>>>:%s",
                        "book_id:"+ bookId +
                        "book_name:"+ bookName +
                        "mobile:"+mobile +
                        "GroupId:"+bean.getGroupId());

                // A missing or empty bookId is sent as an empty string; bookName and mobile are
                // passed as they stand.
                if (TextUtils.isEmpty(bookId))
                    bookId = "";
                presenter.updateGroupDetail(bookId, bookName,mobile, bean.getGroupId());
            }
        });
    }

    /**
     * Returns false and leaves every field unchanged when the intent has no extras; otherwise it
     * updates each field whose extra is non-empty. Example: book_id "" keeps the old bookId.
     */
    Boolean readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null == extras) {
            return false;
        } else {
            if (!TextUtils.isEmpty(extras.getString("book_id")))
                bookId = extras.getString("book_id");
            if (!TextUtils.isEmpty(extras.getString("group_id")))
                selectedGroupId = extras.getString("group_id");
            if (!TextUtils.isEmpty(extras.getString("book_name")))
                bookName = extras.getString("book_name");
            if (!TextUtils.isEmpty(extras.getString("mobile")))
                mobile = extras.getString("mobile");

            // The picker-mode flag, read under the key "shwo_btn" and false when absent.
            return extras.getBoolean("shwo_btn", false);
        }
    }

    void showDeleteDialog() {
        if (deleteDialog == null) {
            // The message warns that numbers already in the group will be left without a custom
            // group; the dialog offers cancel and confirm buttons.
            deleteDialog = new AlertView(null, "删除分组将会让该组中已添加的号码处于无自定义分组状态，确定是否删除？"
                    , "取消", new String[]{"确定"}, null, GroupListActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only position 0 sends the delete, using deleteGroupId as it stands when
                    // the callback runs.
                    if (position == 0) {

                        presenter.deleteGroup(deleteGroupId);
                    }
                    // Every button press closes the dialog, whether or not a delete was sent.
                    deleteDialog.dismiss();
                }
            });
        }

        deleteDialog.show();
    }

    void showLimitDialog() {
        if (limitDialog == null) {
            // A single-button notice that at most 5 custom groups are allowed and that swiping
            // left deletes one.
            limitDialog = new AlertView(null, "最多设置5个自定义分组，左划可以删除自定义分组"
                    , "确定", null, null, GroupListActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    limitDialog.dismiss();
                }
            });
        }

        limitDialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back closes the limit dialog first, then the delete dialog, and leaves the screen only
        // when neither is showing.
        if (limitDialog != null && limitDialog.isShowing()) {
            limitDialog.dismiss();
            return;
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void initListeners() {

    }
}
