/*
 * Shows the details of one contact identified by the name and phone passed in the launch extras.
 * initData reads the extras, shows a loading dialog and asks the presenter to query by phone.
 * showContactsDetails, the view callback, stores the response, closes the dialog and binds it, and
 * each row handler returns early until that response exists. The group and remark rows open other
 * routed screens with bundles built from the response. The three service rows jump through
 * JumpHelperUtils, then post the phone and name on EventBus one second later. onRestart queries
 * again, so returning from another screen reloads the details.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.ContactsDetailsResponse;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.databinding.ActivityContactsDetailsBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IContactsDetailsContract;
import com.lanvovia.qhmcc.mvp.presenter.ContactsDetailsPresenter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.JumpHelperUtils;
import com.lanvovia.qhmcc.util.Utils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

@Route(path = "/activity/ContactsDetails")
public class ContactsDetailsActivity extends BaseActivity<ContactsDetailsPresenter, ActivityContactsDetailsBinding> implements IContactsDetailsContract.IContactsDetailsView {

    /**
     * Null until showContactsDetails runs; every click handler checks it first.
     */
    ContactsDetailsResponse detailsResponse;
    private TextView groupNameView;
    private TextView descNameView;
    /**
     * Defaults kept when the name or phone extra is missing or empty.
     */
    String bookName = "未知";
    String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_details;
    }

    @Override
    protected void initViews() {
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build().inject(this);

    }
    /**
     * readContactExtras must run before queryDetail, so the query uses the passed phone rather than
     * the empty default.
     */
    @Override
    protected void initData() {
        groupNameView = binding.tvGroupName;
        descNameView = binding.tvDescName;
        //arouter调用时在Extras中传递参数
        readContactExtras();
        // The dialog stays up until showContactsDetails dismisses it.
        LoadDialog.show(this,getResources().getString(R.string.loading_progress_text));
        presenter.queryDetail(phone);
        binding.setPhoneValue(bookName);
        binding.setNameValue(phone);
        setupRowClickListeners();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新查询数据
        presenter.queryDetail(phone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    void readContactExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras both defaults remain; an empty string extra counts as missing.
        if (null != bundle) {
            if (!TextUtils.isEmpty(bundle.getString("name")))
                bookName = bundle.getString("name");
            if (!TextUtils.isEmpty(bundle.getString("phone")))
                phone = bundle.getString("phone");
        }
    }
    @Override
    public void showContactsDetails(ContactsDetailsResponse data) {
        //取消加载框
        LoadDialog.dismiss();
        detailsResponse = data;
        binding.setContactsDetails(data);
        // An empty group or description name is shown as the single character 无.
        groupNameView.setText(TextUtils.isEmpty(data.getGroupName()) ? String.valueOf('无') : data.getGroupName());
        descNameView.setText(TextUtils.isEmpty(data.getDescName()) ? String.valueOf('无') : data.getDescName());

    }
    void setupRowClickListeners() {
        binding.tvGroupClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == detailsResponse) return;


                Bundle bundle = new Bundle();
                bundle.putBoolean("shwo_btn", true);
                bundle.putString("mobile", phone);
                // group_name starts as the phone and is replaced below only when the response has
                // a non-empty group name, because a later put on the same key overwrites the
                // earlier value.
                bundle.putString("group_name", phone);
                bundle.putString("group_id", detailsResponse.getGroupId());
                bundle.putString("book_name", bookName);
                bundle.putString("book_id", detailsResponse.getBookId());
                if (!TextUtils.isEmpty(detailsResponse.getGroupName())) {
                    bundle.putString("group_name", detailsResponse.getGroupName());
                }
                ARouter.getInstance()
                        .build("/activity/grouplist")
                        .with(bundle)
                        .navigation();


            }
        });

        binding.tvRemarksClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == detailsResponse) return;

                // The edit screen is keyed by book id, so without one the row does nothing.
                if (TextUtils.isEmpty(detailsResponse.getBookId())) return;

                Bundle bundle = new Bundle();
                bundle.putString("book_id", detailsResponse.getBookId());
                bundle.putString("title", "备注名");
                bundle.putBoolean("is_notename_groupname", false);
                ARouter.getInstance()
                        .build("/activity/edit")
                        .with(bundle)
                        .navigation();
            }
        });

        binding.tvDchfClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == detailsResponse) return;
                // A jump type of "-1" is checked before the URL, so such a row shows a toast even
                // when it has a URL.
                if (detailsResponse.getDchf_jumpType().equals("-1")) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), "敬请期待！");
                    return;
                }

                if (TextUtils.isEmpty(detailsResponse.getDchfUrl())) return;
                // Jumps with this row's jump type and URL, then schedules the delayed EventBus
                // message.
                JumpHelperUtils.jumpTo(ContactsDetailsActivity.this, detailsResponse.getDchf_jumpType(), detailsResponse.getDchfUrl(), "1", null);
                postWebMessage();
            }
        });

        binding.tvDcllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == detailsResponse) return;

                // Same rule as the row above: "-1" shows a toast, an empty URL does nothing.
                if (detailsResponse.getDcll_jumpType().equals("-1")) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), "敬请期待！");
                    return;
                }

                if (TextUtils.isEmpty(detailsResponse.getDcllUrl())) return;

                JumpHelperUtils.jumpTo(ContactsDetailsActivity.this, detailsResponse.getDcll_jumpType(), detailsResponse.getDcllUrl(), "1", null);
                postWebMessage();
            }
        });

        binding.tvLlzzClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null == detailsResponse) return;

                // Same rule again for this row: "-1" shows a toast, an empty URL does nothing.
                if (detailsResponse.getLlzz_jumpType().equals("-1")) {
                    Utils.showCenterToast(DaggerApplication.getInstance().getAppContext(), "敬请期待！");
                    return;
                }

                if (TextUtils.isEmpty(detailsResponse.getLlzzUrl())) return;
                JumpHelperUtils.jumpTo(ContactsDetailsActivity.this, detailsResponse.getLlzz_jumpType(), detailsResponse.getLlzzUrl(), "1", null);
                postWebMessage();
            }
        });

    }

    /**
     * Closes with finish directly rather than going through onBackPressed.
     */
    public void back(View view) {
        finish();
    }

    void postWebMessage() {
        // Observable.timer without a scheduler fires on RxJava's computation scheduler, so the
        // event is posted one second later from a background thread, after the jump has started.
        // The data is phone and name joined by a comma, as the contact picker also sends.
        Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                WebMessageEvent webMessageEvent = new WebMessageEvent(0);
                webMessageEvent.setData(phone + "," + bookName);
                EventBus.getDefault().post(webMessageEvent);
            }
        });
    }
}
