/*
 * Shows a contact picker. It builds one list of group-label header rows followed by phone
 * contacts, caches that list, and binds it to a RecyclerView with a sticky-header decoration and a
 * side index bar. initData fixes the order: read the communicate_type preference, wire the confirm
 * button, show the cached list, rebuild the list from the contact map, then take the copy that
 * search reads. The adapter, SuspensionDecoration and index bar are switched together between
 * contacts and searchResults. Picking a contact posts its mobile and name on EventBus as a
 * WebMessageEvent and closes the screen.
 */
package com.lanvovia.qhmcc.ui.activity.communicate;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.lanvovia.qhmcc.DaggerApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.communicate.GroupDetailsResponse;
import com.lanvovia.qhmcc.bean.request.WebMessageEvent;
import com.lanvovia.qhmcc.config.Config;
import com.lanvovia.qhmcc.databinding.ActivityCommunicateBinding;
import com.lanvovia.qhmcc.ioc.Compontent.DaggerCommonActivityComponent;
import com.lanvovia.qhmcc.mvp.contract.ICommunicateContract;
import com.lanvovia.qhmcc.mvp.presenter.CommunicatePresenter;
import com.lanvovia.qhmcc.ui.adapter.communicate.CommunicateAdapter;
import com.lanvovia.qhmcc.ui.base.BaseActivity;
import com.lanvovia.qhmcc.util.CommuncateSingleton;
import com.lanvovia.qhmcc.util.DialogUtil;
import com.lanvovia.qhmcc.util.PreferencesUtils;
import com.lanvovia.qhmcc.util.Utils;
import com.lanvovia.qhmcc.util.cache.ACache;
import com.lanvovia.qhmcc.util.communicate.Trans2PinYinUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;

import timber.log.Timber;

@Route(path = "/activity/AddressBooksViewController")
public class CommunicateActivity extends BaseActivity<CommunicatePresenter, ActivityCommunicateBinding> implements ICommunicateContract.ICommunicateView {

    /**
     * Read from the communicate_type preference in initData; setupSendButton shows the confirm
     * button only when it is true.
     */
    public boolean communicateType;
    /**
     * Created on first use by showMessageDialog and reused afterwards.
     */
    DialogUtil dialogUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communicate;
    }

    @Override
    protected void initViews() {
        DaggerCommonActivityComponent.builder()
                .appComponent(DaggerApplication.getInstance().getAppComponent())
                .build().inject(this);
    }
    @Override
    protected void initData() {
        //切换到旧版归并排序
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        CommuncateSingleton.getInstance().loadContacts(this);
        // PreferencesUtils.get returns an Object, hence the cast. With the false default the
        // confirm button stays unwired unless the preference was saved as true. This must run
        // before setupSendButton, which reads it.
        communicateType = (boolean) PreferencesUtils.get(DaggerApplication.getInstance().getAppContext(), "communicate_type", false);
        setupSendButton();
        // Starts as an empty list so setupContactList has a list to bind when nothing is cached;
        // loadCachedContacts may replace it.
        contacts = new ArrayList<>();
        loadCachedContacts();
        setupContactList();
        setupSearch();
        // loadContacts clears and refills the same list object that setupContactList handed to the
        // adapter and decoration, then rebinds the views.
        loadContacts();
        // Runs last so its copy includes the contacts just loaded; the search box filters this
        // copy, not contacts.
        removeContactsWithoutMobile();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 初始化缓存中的数据
     */
    void loadCachedContacts() {
        //获取通信录数据
        String jsonCommunucateDatas = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString("communicate");
        // With no cached JSON under communicate, contacts stays the empty list from initData until
        // loadContacts fills it.
        if (!TextUtils.isEmpty(jsonCommunucateDatas)) {
            Type type = new TypeToken<List<GroupDetailsResponse.ListBean>>() {
            }.getType();
            contacts = (new GsonBuilder()).create().fromJson(jsonCommunucateDatas, type);
            Timber.d("jsonCommunucateDatas>>init%s", jsonCommunucateDatas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * The adapter and SuspensionDecoration receive the same contacts reference, and the index bar
     * is given the same LinearLayoutManager and the hint TextView.
     */
    void setupContactList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.rvContacts.setLayoutManager(manager);
        adapter = new CommunicateAdapter(this);
        binding.rvContacts.setAdapter(adapter);
        adapter.setItems(contacts);
        suspensionDecoration = new SuspensionDecoration(this, contacts);
        binding.rvContacts.addItemDecoration(suspensionDecoration);
        binding.rvContacts.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        //indexBar初始化
        binding.indexBar.setmPressedShowTextView(binding.tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager

    }
    private CommunicateAdapter adapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Current search matches; loadContacts also fills it with the full list.
     */
    private List<GroupDetailsResponse.ListBean> searchResults = new ArrayList<>();
    /**
     * The full list shown when the search box is empty: group label rows first, then phone
     * contacts.
     */
    private List<GroupDetailsResponse.ListBean> contacts;
    /**
     * Copy of contacts made by removeContactsWithoutMobile; only the search loop reads it.
     */
    private List<GroupDetailsResponse.ListBean> filteredContacts;
    void removeContactsWithoutMobile() {
        // A separate list, so removing entries through the iterator leaves contacts, which the
        // adapter shows, untouched.
        filteredContacts = new ArrayList<>();
        filteredContacts.addAll(contacts);
        Iterator<GroupDetailsResponse.ListBean> iterator = filteredContacts.iterator();
        while (iterator.hasNext() && TextUtils.isEmpty(iterator.next().getBookMobile())) {
            iterator.remove();
        }
    }

    void loadContacts() {
        // Cleared in place rather than reassigned, because the adapter and decoration still hold
        // this list object.
        contacts.clear();
        // Observable.from with no scheduler emits synchronously, so every group label row is added
        // before the phone contacts below.
        Observable.from(Config.COMMUNICATE.groupLabels).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                GroupDetailsResponse n = new GroupDetailsResponse();
                // Label rows are flagged top and given the index tag ↑. Phone contacts built below
                // get neither.
                contacts.add((GroupDetailsResponse.ListBean) n.new ListBean(s).setTop(true).setBaseIndexTag("↑"));
            }
        });

        //  获取用户通信录
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        // Uses a different key from loadCachedContacts: a JSON map from mobile number to name.
        // Gson returns null for a null string, which leads to the dialog branch.
        String jsonMap = ACache.get(DaggerApplication.getInstance().getAppContext()).getAsString("caimmunicate");
        Map<String , String> map = (new GsonBuilder()).create().fromJson(jsonMap, type);
        Timber.d("CommunicateActivity>>>>>>>>:%s", jsonMap);
        if (null != map && map.size() > 0) {
            Set<Map.Entry<String, String>> entrys = map.entrySet();
            // Map keys are unique, so each mobile number yields one row. The key becomes
            // bookMobile and the value bookName, e.g. an entry 123 → A gives a row named A with
            // mobile 123.
            for (Map.Entry<String, String> entry : entrys) {
                GroupDetailsResponse.ListBean bean = new GroupDetailsResponse().new ListBean();
                bean.setBookName(entry.getValue());
                bean.setBookMobile(entry.getKey());
                contacts.add(bean);
            }
        }else {
            // An empty or missing map shows the open_read_communicate dialog; the label rows are
            // still saved and shown.
            showMessageDialog(getString(R.string.open_read_communicate));
        }
        searchResults.clear();
        searchResults.addAll(contacts);
        //保存到本地
        Type typed = new TypeToken<List<GroupDetailsResponse.ListBean>>() {
        }.getType();
        // The saved list includes the group labels. It is what loadCachedContacts reads back under
        // "communicate" on the next start.
        String jsonStr = (new GsonBuilder()).create().toJson(contacts, typed);
        if (!TextUtils.isEmpty(jsonStr)) {
            ACache.get(DaggerApplication.getInstance().getAppContext()).put("communicate", jsonStr);
            Timber.d("jsonCommunucateDatas>>getAllContacts%s", jsonStr);
        }
        // Rebinds all three views to the rebuilt list so they stay in step.
        adapter.setItems(contacts);
        binding.indexBar.setmSourceDatas(contacts).invalidate();
        suspensionDecoration.setmDatas(contacts);
    }

    void setupSearch() {

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

                Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

                // Each text change starts from an empty result list rebuilt from filteredContacts.
                searchResults.clear();
                if (!TextUtils.isEmpty(charSequence)) {
                    for (GroupDetailsResponse.ListBean contact : filteredContacts) {
                        Pattern pattern = Pattern.compile("-?[0-9]+.?[0-9]+");
                        Pattern pattern1 = Pattern.compile("[0-9]*");
                        // Input that is all digits, or that fits the signed-number pattern, is
                        // matched as a substring of the mobile; other input is matched against the
                        // name and its pinyin. E.g. typing 13 keeps contacts whose mobile contains
                        // 13, while typing li is looked for in each name's pinyin.
                        if (pattern.matcher(charSequence.toString()).matches() || pattern1.matcher(charSequence.toString()).matches()) {
                            if (contact.getBookMobile().indexOf(charSequence.toString()) >= 0) {
                                // Allows 16 matches: with 15 collected the check passes and the
                                // 16th is added; the next match finds 16 > 15 and ends the loop.
                                if (searchResults.size() <= 15) {
                                    searchResults.add(contact);
                                }else {
                                    break;
                                }
                            }
                        } else if (Trans2PinYinUtil.trans2PinYin(contact.getBookName()).contains(charSequence.toString()) || contact.getBookName().contains(charSequence.toString())) {
                            if (searchResults.size() <= 15) {
                                searchResults.add(contact);
                            }else {
                                break;
                            }
                        }
                    }
                    suspensionDecoration.setmDatas(searchResults);
                    binding.indexBar.setmSourceDatas(searchResults).invalidate();
                    adapter.setItems(searchResults);
                    // The empty view shows only for a non-empty query with no matches.
                    if (searchResults.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Clearing the box restores the full contacts list to all three views and
                    // hides the empty view.
                    suspensionDecoration.setmDatas(contacts);
                    binding.indexBar.setmSourceDatas(contacts).invalidate();
                    adapter.setItems(contacts );
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    // Back button click action
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Posts a WebMessageEvent of type 0 whose data is the mobile and name joined by a comma, e.g.
     * 123,A, then closes the screen.
     */
    public void sendSelectedContact(String bookMobile, String bookName) {
        WebMessageEvent webMessageEvent = new WebMessageEvent(0);
        webMessageEvent.setData(bookMobile + "," + bookName);
        EventBus.getDefault().post(webMessageEvent);
        finish();
    }

    public void selectContact(String filter) {
        adapter.selectByMobile(filter);
    }

    /**
     * Wires the confirm button only when communicateType is true; otherwise its visibility is left
     * as the layout sets it. On click, an empty selected mobile shows a toast asking for a number,
     * else the selection is sent.
     */
    void setupSendButton() {
        if (communicateType) {
            binding.btnConfirm.setVisibility(View.VISIBLE);
            binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(adapter.getSelectedMobile())) {
                        Utils.showToast(DaggerApplication.getInstance().getAppContext(), "请选择手机号码");
                    } else {
                        sendSelectedContact(adapter.getSelectedMobile(), adapter.getSelectedBookName());
                    }
                }
            });
        }
    }
    @Override
    public void onBackPressed() {
        // Hides the keyboard before leaving, since the search box may still hold focus.
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }

    /**
     *  显示提示弹窗
     */
    private void showMessageDialog(String content) {
        // The DialogUtil is created once per activity, but createDialog still runs on every call
        // before the content is shown.
        if (dialogUtil == null) {
            dialogUtil = new DialogUtil(this);
        }
        dialogUtil.createDialog(R.layout.dialog_layout);
        dialogUtil.showDialog(content, 3);
    }

}
