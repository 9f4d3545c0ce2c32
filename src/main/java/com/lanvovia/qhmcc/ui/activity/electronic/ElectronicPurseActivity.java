/*
 * Shows a logged-in user's e-wallet records in two lists, one for deposited amounts and one for
 * returned amounts. After onCreate, or after a later login, the lists are reset and a cached query
 * is sent. WalletQueryCallback delivers the result to handler12, an ElectronicPurseHandler bound
 * to this activity. showWalletData fills each list from the response map, or shows that list's
 * empty view. A retry listener on the loading layout lets the user request the data again.
 */
package com.lanvovia.qhmcc.ui.activity.electronic;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.electronic.model.WalletResponse;
import com.lanvovia.qhmcc.ui.activity.electronic.adapter.ELePurBacAdapter;
import com.lanvovia.qhmcc.ui.activity.electronic.adapter.ELePurDetailAdapter;
import com.lanvovia.qhmcc.ui.activity.electronic.callback.WalletQueryCallback;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElectronicPurseActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private ListView depositListView;
    private ListView backListView;
    private View emptyDepositView;
    private View emptyBackView;
    private List depositList;
    private List backList;

    private ELePurDetailAdapter depositAdapter;
    private ELePurBacAdapter backAdapter;

    UiLoadingLayout loadingLayout11;

    @Override
    protected void onCreate(Bundle bundle) {
        // Set before super.onCreate so the flag is in place when the base class's onCreate runs.
        setNeedLoginCheck(true);
        super.onCreate(bundle);
        setContentView(R.layout.activity_layout_electronic_purse);
        initViews();

        // Data loads here only if the user is already logged in. Otherwise onUserLoggedIn starts
        // the load once login finishes.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadWalletList();
        }
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean loginUser) {
        super.onUserLoggedIn(loginUser);
        if (MainApplication.getInstance().isLoggedIn()) {
            loadWalletList();
        }
    }

    private void initViews() {

        // 标题栏
        titleWidget = (TitleWidget) findViewById(R.id.title_layout); //标题
        titleWidget.setTitleButtonEvents(new ElectronicPurseTitleListener(this));

        depositListView = (ListView) findViewById(R.id.deposit); //沉淀详细

        backListView = (ListView) findViewById(R.id.emp_back); //返还

        emptyDepositView = findViewById(R.id.emp_deposit);

        emptyBackView = findViewById(R.id.emp_back2);

        loadingLayout11 = (UiLoadingLayout) findViewById(R.id.ui_loading_layout);
        // Only the second listener slot is filled; ElectronicPurseRetryListener receives this
        // activity.
        loadingLayout11.setOnClickListener(null, new ElectronicPurseRetryListener(this), null);

        // 无数据提示
        emptyDepositView = findViewById(R.id.emp_deposit);
        emptyBackView = findViewById(R.id.emp_back2);
    }

    // 加载钱包记录列表
    private void loadWalletList() {
        // Both lists are reset before each load, so old records do not carry over.
        depositList = new ArrayList();
        backList = new ArrayList();

        requestWalletData(false);
    }

    // 请求钱包数据
    void requestWalletData(boolean isBackgroundRequest) {
        // The loading state is shown before the request is sent. loadWalletList passes false for
        // isBackgroundRequest, which is handed straight to sendCachedRequest.
        loadingLayout11.setLoadingState(LoadingState.LOADING);//先展示加载中的画面

        String paramString = "jsonParam=[{\"dynamicURI\":\"/consumeCondition\",\"dynamicParameter\":{\"method\":\"queryEWallet\"},\"dynamicDataNodeName\":\"queryEWallet_node\"}]";

        RequestSender.sendCachedRequest(this, paramString, 900000L, isBackgroundRequest, new WalletQueryCallback(handler12));
    }

    /**
     * This field is initialised when the activity object is built, so it already exists when
     * onCreate starts a request.
     */
    private Handler handler12 = new ElectronicPurseHandler(this);

    // 填充钱包数据
    void showWalletData(Object object) {

        // The object must be a WalletResponse. Records are read under the keys "walletDeposited"
        // and "walletBack", and a missing key gives null.
        Map map = ((WalletResponse) object).getData();

        depositList = (List) map.get("walletDeposited"); //沉淀的集合
        backList = (List) map.get("walletBack"); //返的集合

        // A null or empty list shows that list's empty view. A list with, say, 3 records gets a
        // new adapter.
        if (depositList != null && depositList.size() != 0) {
            depositAdapter = new ELePurDetailAdapter(this, depositList);
            depositListView.setAdapter(depositAdapter);
            backListView.forceLayout();
        } else {
            emptyDepositView.setVisibility(View.VISIBLE);
        }

        if (backList != null && backList.size() != 0) {
            backAdapter = new ELePurBacAdapter(this, backList);
            backListView.setAdapter(backAdapter);
            backListView.forceLayout();
        } else {
            emptyBackView.setVisibility(View.VISIBLE);
        }
    }
}
