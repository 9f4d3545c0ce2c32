/*
 * Shows the members of one group in a letter-indexed list with sticky section headers. At start it
 * binds the list last cached for that group, then asks the presenter for fresh data. It queries
 * again on every restart. showGroupDetails flattens each reply into groupDetailsList, fills in
 * names from a cached phone-to-name map, re-caches the list and refreshes the views. That list
 * object is shared by the adapter, the SuspensionDecoration and the index bar. A search box
 * filters it into searchResults. The "communicate_type" preference picks the mode: in pick mode, a
 * confirm button posts the chosen "phone,name" over EventBus and closes the screen; otherwise, the
 * add button and row taps open other routed screens.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.ActivityGroupDetailsBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.IGroupDetailContract;
import com.lanvovia.qhmcc.mvp.presenter.GroupDetailPresenter;
import com.lanvovia.qhmcc.ui.adapter.communicate.GroupDetailsAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.ui.widget.LoadDialog;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;
import com.lanvovia.qhmcc.util.communicate.Trans2PinYinUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;

import timber.log.Timber;

@Route(path = "/activity/groupdetails")
public class GroupDetailsActivity extends BaseActivity<GroupDetailPresenter, ActivityGroupDetailsBinding> implements IGroupDetailContract.IGroupDetailView {


    private SuspensionDecoration suspensionDecoration;
    private GroupDetailsAdapter adapter;
    long startTime;
    /**
     * Read from the "communicate_type" preference in initData, defaulting to false. true selects
     * pick mode. getGroupId also reads it to set the add button's visibility.
     */
    public boolean communicateType;
    /**
     * Reused on every search. It is cleared and refilled on each text change, then shown in place
     * of groupDetailsList.
     */
    private List<GroupDetailsResponse.ListBean> searchResults = new ArrayList<>();//搜索结果
    private List<GroupDetailsResponse.ListBean> groupDetailsList = new ArrayList<>();
    /**
     * Maps a mobile number to a contact name. It is loaded only for the three configured group ids
     * and stays null for other groups, in which case server names are kept.
     */
    Map<String, String> contactNameMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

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

        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        startTime = System.currentTimeMillis();
        // This must run before getGroupId on the next lines, because getGroupId uses
        // communicateType to show or hide the add button.
        communicateType = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "communicate_type", false);
        // showGroupDetails dismisses this dialog when the reply arrives.
        LoadDialog.show(this, getResources().getString(R.string.loading_progress_text));
        // getGroupId also sets the title and, for the configured groups, loads contactNameMap. The
        // name map is therefore ready before showGroupDetails uses it.
        presenter.queryGroupDetail(getGroupId());
        // Loads the last cached list so it shows before the network reply. It must run before
        // bindMemberList, which binds that list.
        loadCachedMembers();
        bindMemberList();
        initSearch();
        // Pick mode turns the add button into a confirm button. Browse mode gives it a navigation
        // action and makes rows open contact details.
        if (communicateType)
            initConfirmButton();
        else
            initListeners2();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-fetches whenever the activity returns from being stopped, for example after the
        // screens it opens are closed.
        presenter.queryGroupDetail(getGroupId());
    }


    void loadCachedMembers() {
        // When nothing is cached for this group, the list stays empty until the network reply
        // arrives.
        String jsonCommunucateDatas = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString(membersCacheKey(getIntent()));
        if (!TextUtils.isEmpty(jsonCommunucateDatas)) {
            Type t2 = new TypeToken<List<GroupDetailsResponse.ListBean>
                    >() {
            }.getType();
            // This is the only place the list is replaced. Once bindMemberList hands this
            // instance to the adapter, decoration and index bar, it must only be cleared and
            // refilled in place.
            groupDetailsList = new GsonBuilder().create().fromJson(jsonCommunucateDatas, t2);
            Timber.d("jsonCommunucateDatas>>init%s", jsonCommunucateDatas);
        }


    }


    void bindMemberList() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        // The same layout manager is passed to the index bar below, so the bar can scroll this
        // list.
        binding.commList.setLayoutManager(mManager);
        adapter = new GroupDetailsAdapter(this,false);
        binding.commList.setAdapter(adapter);

        // The decoration draws the sticky headers from the same list object the adapter shows.
        suspensionDecoration = new SuspensionDecoration(this, groupDetailsList);
        binding.commList.addItemDecoration(suspensionDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        binding.commList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //自定义字母bar
        binding.indexBar.setmPressedShowTextView(binding.sideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);


        // All three views receive the same list instance. A later clear-and-refill is then seen by
        // all of them once they are refreshed.
        adapter.setItems(groupDetailsList);
        binding.indexBar.setmSourceDatas(groupDetailsList).invalidate();
        suspensionDecoration.setmDatas(groupDetailsList);
    }

    void initListeners2() {
        // Opens the member picker for this group and passes the same "group_id".
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("group_id", getGroupId());
                ARouter.getInstance()
                        .build("/activity/selectusergroup")
                        .with(bundle)
                        .navigation();
            }
        });
        adapter.setItemClickListener(new GroupDetailsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(GroupDetailsResponse.ListBean data, int pos) {
                Timber.d("GroupDetailsActivitysetItemClickListener:%s", data.getBookMobile());
                Bundle bundle = new Bundle();
                bundle.putString("phone", data.getBookMobile());
                bundle.putString("name", data.getBookName());
                ARouter.getInstance()
                        .build("/activity/ContactsDetails")
                        .with(bundle)
                        .navigation();
            }
        });

    }


    /**
     * The cache key of a group's member list, one per "group_id" extra ("" when there is none).
     * It reads only the extra, so unlike getGroupId it neither sets views nor reloads the name map.
     * SelectUserGroupActivity reads the same key.
     */
    static String membersCacheKey(Intent intent) {
        // For example, a group id of "g1" gives "groupdetailslistg1", and a missing extra gives
        // "groupdetailslist".
        String groupId = intent.getStringExtra("group_id");
        return "groupdetailslist" + (groupId == null ? "" : groupId);
    }

    /**
     * Besides returning the "group_id" extra (or ""), this sets the title on every call. For the
     * three configured groups it also reloads contactNameMap and sets the add button's visibility.
     */
    String getGroupId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("title")))
                binding.titleText.setText(bundle.getString("title"));
            if (!TextUtils.isEmpty(bundle.getString("group_id"))) {
                // Only the first three entries of Config.COMMUNICATE.groupCodes trigger name
                // lookup and button handling. Other ids leave the map null and the button as it
                // was.
                if (bundle.getString("group_id").equals(Config.COMMUNICATE.groupCodes[0])
                        || bundle.getString("group_id").equals(Config.COMMUNICATE.groupCodes[1])
                        || bundle.getString("group_id").equals(Config.COMMUNICATE.groupCodes[2])) {
                    loadContactNameMap();
                    if (communicateType)
                        binding.addText.setVisibility(View.VISIBLE);
                    else {
                        binding.addText.setVisibility(View.GONE);
                    }

                }
                return bundle.getString("group_id");

            }
        }
        return "";
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showGroupDetails(GroupDetailsResponse response) {
        // The reply is a list of lists, flattened in order. For example, [[a,b],[c]] becomes
        // [a,b,c]. The list is cleared and refilled in place, never replaced.
        LoadDialog.dismiss();
        groupDetailsList.clear();
        for (int i = 0, q = response.getList().size(); i < q; i++) {
            for (int j = 0, w = response.getList().get(i).size(); j < w; j++) {
                // With a map loaded, each member's name is overwritten: the contact name found for
                // its mobile number, or the "no name" string when there is none. Without a map,
                // server names stay unchanged.
                if (contactNameMap != null) {
                    GroupDetailsResponse.ListBean listBean = response.getList().get(i).get(j);
                    String contactName = contactNameMap.get(listBean.getBookMobile());
                    if (!TextUtils.isEmpty(contactName)) {//获取联系人名字
                        listBean.setBookName(contactName);
                    } else {//如果联系人名字为空就使用默认名字
                        listBean.setBookName(getString(R.string.communicate_no_name));
                    }
                }
                groupDetailsList.add(response.getList().get(i).get(j));
            }
        }
        if (groupDetailsList.size() == 0) {
            binding.noData.setVisibility(View.VISIBLE);
            binding.noData.setText(getString(R.string.communicate_no_data));
        } else
            binding.noData.setVisibility(View.GONE);
        Type type = new TypeToken<List<GroupDetailsResponse.ListBean>
                >() {
        }.getType();
        // Gson writes an empty list as "[]", so an empty reply is cached too and shows as empty on
        // the next start.
        String jsonCommunucateDatas = new GsonBuilder().create().toJson(groupDetailsList, type);
        if (!TextUtils.isEmpty(jsonCommunucateDatas)) {
            // Each group has its own key, so the list shown at start is the last one loaded for
            // this group.
            ACache.get(DaggerApplication.getInstance().getAppContext()).put(membersCacheKey(getIntent()), jsonCommunucateDatas);
            Timber.d("jsonCommunucateDatas>>getAllContacts%s", jsonCommunucateDatas);
        }
        if (groupDetailsList.size() == 0) {
            binding.indexBar.setVisibility(View.GONE);
        } else {
            binding.indexBar.setVisibility(View.VISIBLE);
        }
        // Points all three views back at the full list, which replaces any search results on
        // screen.
        adapter.setItems(groupDetailsList);
        binding.indexBar.setmSourceDatas(groupDetailsList).invalidate();
        suspensionDecoration.setmDatas(groupDetailsList);

    }

    void loadContactNameMap() {
        // Reads the phone-to-name map cached under "caimmunicate". If nothing is cached, Gson
        // returns null for the null string, so contactNameMap becomes null.
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        String jsonCommunucateDatas = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString("caimmunicate");
        contactNameMap = new GsonBuilder().create().fromJson(jsonCommunucateDatas, type);
        Timber.d("CommunicateActivity>>>>>>>>:%s", jsonCommunucateDatas);
    }

    void initSearch() {
        binding.mainSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {

                            }
                        });
                // Results are rebuilt from the full member list on each change, never narrowed
                // from the previous results.
                searchResults.clear();

                if (!TextUtils.isEmpty(s)) {
                    for (GroupDetailsResponse.ListBean contact : groupDetailsList) {//发送手机号不用拼音搜索，发送名字用拼音搜索
                        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
                        Pattern pattern2 = Pattern.compile("[0-9]*");
                        // A query of only digits (for example "138"), or one matching the numeric
                        // pattern (for example "-12"), is matched as a substring of the mobile
                        // number. Any other query matches either the name's pinyin (for example
                        // "zhang") or the name itself.
                        if (pattern.matcher(s.toString()).matches() || pattern2.matcher(s.toString()).matches()) {//如果判断是数字
                            if (contact.getBookMobile().indexOf(s.toString()) >= 0) {
                                // The size check runs before each add, so at most 16 matches are
                                // kept: adds happen at sizes 0 through 15, and the next match at
                                // size 16 ends the loop.
                                if (searchResults.size() > 15) {
                                    break;
                                }
                                searchResults.add(contact);
                            }
                        } else if (Trans2PinYinUtil.trans2PinYin(contact.getBookName()).contains(s.toString())
                                || contact.getBookName().contains(s.toString())) {
                            if (searchResults.size() > 15) {
                                break;
                            }
                            searchResults.add(contact);
                        }
                    }
                    // Matches are shown by pointing the decoration, index bar and adapter at
                    // searchResults. An empty query points them back at groupDetailsList.
                    suspensionDecoration.setmDatas(searchResults);
                    binding.indexBar.setmSourceDatas(searchResults).invalidate();
                    adapter.setItems(searchResults);
                    if (searchResults.size() == 0) {
                        binding.noData.setVisibility(View.VISIBLE);
                        binding.noData.setText(getString(R.string.communicate_serch_no_data));
                    } else
                        binding.noData.setVisibility(View.GONE);
                } else {
                    suspensionDecoration.setmDatas(groupDetailsList);
                    binding.indexBar.setmSourceDatas(groupDetailsList).invalidate();
                    adapter.setItems(groupDetailsList);
                    if (groupDetailsList.size() == 0) {
                        binding.noData.setVisibility(View.VISIBLE);
                        binding.noData.setText(getString(R.string.communicate_no_data));
                    } else
                        binding.noData.setVisibility(View.GONE);
                }


            }

        });
    }


    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }

    void initConfirmButton() {
        // In pick mode, the add button becomes a confirm button.
        binding.addText.setText("确定");
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a row has been selected in the adapter. An empty selected
                // mobile only shows a toast.
                if (TextUtils.isEmpty(adapter.getSelectedMobile())) {
                    Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请选择手机号码");
                    return;
                }
                sendSelectedResult(adapter.getSelectedMobile(), adapter.getSelectedBookName());
            }
        });
    }


    public void sendSelectedResult(String phone, String name) {
        WebMessageEvent event = new WebMessageEvent(0);
        // The payload joins phone and name with a comma. For example, "123" and "Ann" give
        // "123,Ann". The screen closes right after posting.
        event.setData(phone + "," + name);
        EventBus.getDefault().post(event);
        finish();
    }


}
