/*
 * Lets the user pick phone contacts to add to an existing group. Candidates come from a cached
 * JSON map of mobile number to name, minus the numbers already in the group's cached member list,
 * and fill `contacts`. The adapter, the index bar and the suspension decoration all show
 * `contacts`. Tapping rows, the select-all checkbox and tapping a search hit all change the
 * checked flags on those shared beans, and checkedCount and the labels are updated to match.
 * Confirm turns the checked beans into UserNode entries, serializes them as JSON and passes them
 * with the group id to the presenter, whose reply arrives in showUserGroupResult. initData sets
 * the order: cached members, list views, contacts, then listeners and search.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.BaseResponse;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.bean.communicate.UserNode;
import com.lanvovia.qhmcc.databinding.ActivitySelectUserGroupBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.ISelectUserGroupContract;
import com.lanvovia.qhmcc.mvp.presenter.SelectUserGroupPresenter;
import com.lanvovia.qhmcc.ui.adapter.communicate.GroupDetailsAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;
import com.lanvovia.qhmcc.util.communicate.Trans2PinYinUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

@Route(path = "/activity/selectusergroup")
public class SelectUserGroupActivity extends BaseActivity<SelectUserGroupPresenter,ActivitySelectUserGroupBinding>
        implements ISelectUserGroupContract.ISelectUserGroupView {
    /**
     * Full candidate list. The same list object is handed to the adapter, the index bar and the
     * suspension decoration, so checked flags set on its beans show in all of them.
     */
    private List<GroupDetailsResponse.ListBean> contacts;
    private GroupDetailsAdapter adapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Rebuilt from scratch on every confirm tap, so it holds only the contacts checked at that
     * moment.
     */
    List<UserNode> selectedNodes = new ArrayList<>();
    /**
     * Set to contacts.size() at the end of loadContacts. It is the denominator in the confirm
     * label and the count after select-all.
     */
    int totalCount;
    /**
     * Running count of checked rows. Each listener adjusts it by hand instead of recounting the
     * beans.
     */
    int checkedCount;

    /**
     * Non-empty only while a non-empty query has matches. onItemClick uses its size to decide
     * whether a tapped position indexes this list or contacts.
     */
    private List<GroupDetailsResponse.ListBean> searchResults = new ArrayList<>();
    DialogUtil dialog;
    /**
     * Current group members read from cache. It stays null when the cache entry is empty, and
     * loadContacts then filters nothing out.
     */
    private List<GroupDetailsResponse.ListBean> savedGroups;


    @Override
    public void showUserGroupResult(BaseResponse response){
        // A retCode of 1 counts as success and closes the screen. Any other code shows the
        // server's message and keeps the current selection.
        if(response.getRetCode() == 1){
            Utils.showCenterToast(this, "添加成功");
            finish();
        }else{
            Utils.showCenterToast(this, response.getResMsg());
        }
    }

    @Override
    protected void initViews() {
        // Builds the Dagger component and injects this activity, which supplies the presenter
        // through the generated members injector.
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        contacts = new ArrayList<>();
        loadCachedMembers();
        // Must run before loadContacts and setupSelectionListeners, which both use adapter and
        // suspensionDecoration.
        initRecyclerView();
        loadContacts();
        setupSelectionListeners();
        setupSearch();
    }

    void loadCachedMembers(){
        // The cache key is derived from the launching intent, so each group reads its own member
        // list.
        String jsonCommunucateDatas = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString(GroupDetailsActivity.membersCacheKey(getIntent()));
        if(!TextUtils.isEmpty(jsonCommunucateDatas)){
            Type type = new TypeToken<List<GroupDetailsResponse.ListBean>>(){}.getType();
            // Parsed into beans so that loadContacts can drop these mobile numbers from the
            // candidates.
            savedGroups = new GsonBuilder().create().fromJson(jsonCommunucateDatas, type);
            Timber.d("jsonCommunucateDatas>>init%s",jsonCommunucateDatas);
        }
    }

    void setupSelectionListeners(){
        adapter.setItemClickListener(new GroupDetailsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GroupDetailsResponse.ListBean data, int position) {
                // In search mode the position indexes searchResults. The matching bean is found in
                // contacts by mobile number and checked there, so the tick is still shown when the
                // full list comes back.
                if(searchResults.size() > 0){
                    final String searchTarget = searchResults.get(position).getBookMobile();
                    searchResults.clear();
                    Observable.from(contacts).subscribe(new Observer<GroupDetailsResponse.ListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(GroupDetailsResponse.ListBean listBean) {
                            if(searchTarget.equals(listBean.getBookMobile())){
                                listBean.setChecked(true);
                                checkedCount ++;
                            }
                        }
                    });
                    // Clearing the query fires afterTextChanged with empty text, which restores
                    // contacts in the adapter, the index bar and the decoration.
                    binding.mainSearch.setText("");
                }else{
                    // Outside search the position indexes contacts directly, and flipping the flag
                    // moves checkedCount by one. For example, with 2 checked, tapping an unchecked
                    // row gives 3, and tapping it again gives 2.
                    boolean checkState = contacts.get(position).isChecked();
                    contacts.get(position).setChecked(!checkState);
                    if(!checkState){
                        checkedCount ++;
                    }else{
                        checkedCount --;
                    }
                }
                binding.selectPersonText.setText("已选择：" + checkedCount + "人");
                binding.confirmButton.setText("确定(" + checkedCount + "/" + totalCount +")");
                // Both branches end by showing the full list.
                adapter.setItems(contacts);
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checked beans become UserNode entries, each carrying the phone and name.
                selectedNodes.clear();
                for (int i = 0;i < contacts.size();i++){
                    if(contacts.get(i).isChecked()){
                        UserNode nodes = new UserNode();
                        nodes.setPhone(contacts.get(i).getBookMobile());
                        nodes.setName(contacts.get(i).getBookName());
                        selectedNodes.add(nodes);
                    }
                }

                // With nothing checked, the user is warned and the presenter is not called.
                if(selectedNodes.size() == 0){
                    Utils.showCenterToast(SelectUserGroupActivity.this,"请选择添加的联系人");
                    return;
                }

                Type type = new TypeToken<List<GroupDetailsResponse.ListBean>>(){}.getType();
                String nodesParams = new GsonBuilder().create().toJson(selectedNodes, type);
                // The group id comes from getGroupId, which is "" when the intent carries none.
                // The server's answer comes back through showUserGroupResult.
                presenter.addUsersToGroup(getGroupId(),nodesParams);
            }
        });

        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // Observable.from emits synchronously on subscribe here, so every bean is
                    // checked before onCompleted refreshes the rows and before checkedCount is
                    // set.
                    Observable.from(contacts).subscribe(new Observer<GroupDetailsResponse.ListBean>() {
                        @Override
                        public void onCompleted() {
                            adapter.setItems(contacts);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(GroupDetailsResponse.ListBean listBean) {
                            listBean.setChecked(true);
                        }
                    });
                    // Select-all makes the count equal totalCount; for example, 12 contacts give
                    // 确定(12/12).
                    checkedCount = totalCount;
                    binding.selectPersonText.setText("已选择：" + totalCount + "人");
                    binding.confirmButton.setText("确定(" + totalCount + "/" +totalCount + ")");
                }else{
                    // Clearing the checkbox resets the count and labels to zero, unchecks every
                    // bean, then refreshes the rows.
                    binding.selectPersonText.setText("已选择：0人");
                    binding.confirmButton.setText("确定(0/" + totalCount + ")");
                    checkedCount = 0;
                    Observable.from(contacts).subscribe(new Observer<GroupDetailsResponse.ListBean>() {
                        @Override
                        public void onCompleted() {
                            adapter.setItems(contacts);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(GroupDetailsResponse.ListBean listBean) {
                            listBean.setChecked(false);
                        }
                    });
                }
            }
        });
    }

    void initRecyclerView(){
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        binding.contactList.setLayoutManager(mManager);
        adapter =  new GroupDetailsAdapter(this, true);
        binding.contactList.setAdapter(adapter);
        // The decoration starts on contacts while the list is still empty. loadContacts and the
        // search later swap in its data.
        suspensionDecoration = new SuspensionDecoration(this, contacts);
        binding.contactList.addItemDecoration(suspensionDecoration);
        binding.contactList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        binding.indexBar.setmPressedShowTextView(binding.sideBarHintText).setNeedRealIndex(true).setmLayoutManager(mManager);

    }

    void loadContacts(){
        // Cleared first so that a repeat call does not duplicate rows.
        contacts.clear();
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();

        // The cache holds contacts as JSON mapping mobile number to name. A missing entry makes
        // Gson return null, which leads to the dialog branch.
        String contactsList = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString("caimmunicate");
        Timber.d("CommunicateActivity>>>>>>>>:%s",contactsList);
        Map<String, String> mContactsList = new GsonBuilder().create().fromJson(contactsList, type);

        if(mContactsList != null && mContactsList.size() > 0) {

            if(savedGroups != null){
                // Removing by key drops each contact whose mobile number is already a group
                // member. For example, 10 cached contacts, 3 of them members, leave 7 rows.
                int iLength = savedGroups.size();

                for (int i = 0;i < iLength;i ++){
                    mContactsList.remove(savedGroups.get(i).getBookMobile());
                }
            }

            for (Map.Entry<String, String> item : mContactsList.entrySet()) {
                GroupDetailsResponse groupDetailsResponse = new GroupDetailsResponse();
                // ListBean is a non-static inner class, so each bean needs an enclosing
                // GroupDetailsResponse instance.
                GroupDetailsResponse.ListBean listBean  = groupDetailsResponse.new ListBean();
                listBean.setBookName(item.getValue());
                listBean.setBookMobile(item.getKey());
                contacts.add(listBean);
            }
        } else {
            // When no contacts are cached, a dialog is shown and the list stays empty, so the
            // no-data text below appears.
            showDialog(getString(R.string.open_read_communicate));
        }

        if(contacts.size() == 0){
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.noDataText.setText(getString(R.string.communicate_add_no_data));
        }else{
            binding.noDataText.setVisibility(View.GONE);
        }
        // The adapter, the index bar and the decoration all get the same list, so letters and
        // headers line up with the rows.
        adapter.setItems(contacts);
        binding.indexBar.setmSourceDatas(contacts)//设置数据
                .invalidate();
        suspensionDecoration.setmDatas(contacts);
        // totalCount is fixed here after filtering. checkedCount keeps its current value, which is
        // 0 on the first load.
        totalCount = contacts.size();
        binding.confirmButton.setText("确定(" + checkedCount + "/" +totalCount + ")");
    }

    void setupSearch(){
        binding.mainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                });

                // Each text change rebuilds the match list from scratch.
                searchResults.clear();

                if (!TextUtils.isEmpty(s)) {
                    for (GroupDetailsResponse.ListBean listBean : contacts) {

                        Pattern pNum = Pattern.compile("-?[0-9]+.?[0-9]+");
                        Pattern pNatural = Pattern.compile("[0-9]*");

                        // Digit-style input is matched as a substring of the mobile number. Any
                        // other input is matched against the name or its pinyin.
                        if (pNum.matcher(s.toString()).matches() || pNatural.matcher(s.toString()).matches()) {
                            //搜索的是数字
                            if (listBean.getBookMobile().indexOf(s.toString()) >= 0) {
                                // The size check runs before adding, so at most 16 matches are
                                // kept: the 17th match sees size 16 and stops the loop.
                                if(searchResults.size() > 15){
                                    break;
                                }
                                searchResults.add(listBean);
                            }
                        } else {
                            //搜索的是字符

                            if (Trans2PinYinUtil.trans2PinYin(listBean.getBookName()).contains(s.toString())
                                    || listBean.getBookName().contains(s.toString())) {
                                if(searchResults.size() > 15){
                                    break;
                                }
                                searchResults.add(listBean);
                            }
                        }
                    }

                    // The decoration, the index bar and the adapter switch to the matches. This is
                    // why onItemClick must read positions from searchResults while it is
                    // non-empty.
                    suspensionDecoration.setmDatas(searchResults);
                    //使用indexBar
                    binding.indexBar.setmSourceDatas(searchResults)//设置数据
                            .invalidate();
                    adapter.setItems(searchResults);

                    if(searchResults.size() == 0){
                        binding.noDataText.setVisibility(View.VISIBLE);
                        binding.noDataText.setText(getString(R.string.communicate_serch_no_data));
                    }else{
                        binding.noDataText.setVisibility(View.GONE);
                    }
                } else {
                    // An empty query restores the full list and its own no-data message.
                    suspensionDecoration.setmDatas(contacts);
                    //使用indexBar
                    binding.indexBar.setmSourceDatas(contacts)//设置数据
                            .invalidate();
                    adapter.setItems(contacts);
                    if(contacts.size() == 0){
                        binding.noDataText.setVisibility(View.VISIBLE);
                        binding.noDataText.setText(getString(R.string.communicate_add_no_data));
                    }else{
                        binding.noDataText.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void back(View v){
        finish();
    }

    /**
     * Never returns null. It returns "" when there are no extras or when group_id is missing or
     * empty.
     */
    String getGroupId(){
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            if(TextUtils.isEmpty(bundle.getString("group_id"))){
                return "";
            }else{
                return bundle.getString("group_id");
            }
        }else{
            return "";
        }
    }

    private void showDialog(String message) {
        // One DialogUtil is created lazily and reused, but its layout is recreated on each call.
        if (null == dialog) {
            dialog = new DialogUtil(this);
        }

        dialog.createDialog(R.layout.dialog_layout);
        dialog.showDialog(message, 3);
    }
}
