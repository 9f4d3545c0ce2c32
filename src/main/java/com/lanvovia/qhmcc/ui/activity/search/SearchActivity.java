/*
 * Drives a search screen that switches between a keyword search, a hot-search list and a locally
 * stored search history. All three are shown through one SearchAdapter backed by the shared result
 * list. onCreate binds the views, then initList attaches the adapter and checks the history tab,
 * which sends control through onCheckedChanged. Network requests go out through RequestSender with
 * callbacks that are given the SearchHandler. History keywords live in a greenDAO HistoryDao
 * reached through DaoManager, and resets and tab changes cancel any unfinished request handle
 * before loading anew.
 */
package com.lanvovia.qhmcc.ui.activity.search;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.db.dao.localdb.HistoryDao;
import com.lanvovia.qhmcc.db.dao.localdb.HistoryRecord;
import com.lanvovia.qhmcc.db.dao.localdb.DaoManager;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.search.model.SearchResultItem;
import com.lanvovia.qhmcc.ui.activity.search.adapter.SearchAdapter;
import com.lanvovia.qhmcc.ui.activity.search.callback.HotSearchCallback;
import com.lanvovia.qhmcc.ui.activity.search.callback.SearchResponseCallback;
import com.lanvovia.qhmcc.ui.activity.webview.launcher.WebViewLauncher;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.title.TitleButtonListener;
import com.lanvovia.qhmcc.utils.ActivityUtil;
import com.lanvovia.qhmcc.utils.ConfirmDialog;
import com.lanvovia.qhmcc.utils.DialogUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 *
 */
@SuppressLint("ResourceAsColor")
public class SearchActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TitleButtonListener
{
    //清除
    Dialog confirmDialog = null;
    Dialog dialog = null;
    TextView inputTitle = null;
    View resetView = null;
    /**
     * Handles of the latest search and hot-search requests, kept so that a reset or a tab switch
     * can cancel a request still running.
     */
    private RequestHandle searchTask = null;
    private RequestHandle hotTask = null;
    /**
     * Single list shared with the adapter built in initList. Every change is made in place (clear,
     * addAll) and followed by notifyDataSetChanged; replacing the reference would cut the adapter
     * off from it.
     */
    List result = new ArrayList();

    final Handler handler = new SearchHandler(this);

    // 条目点击事件
    private final AdapterView.OnItemClickListener onItemClicker = new ItemClickListener(this);

    // 输入框变化监听
    private final TextWatcher textWatcher = new SearchTextWatcher(this);
    TextView action = null;

    void showResult(Object resultObject) {
        // A List result replaces the contents and hides the tip. Any other object empties the list
        // and shows the tip built from the upper-cased keyword.
        if ((resultObject instanceof List)) {
            showTipText(false, "");
            List resultObject2 = (List) resultObject;
            result.clear();
            result.addAll(resultObject2);
            adapter.notifyDataSetChanged();
        } else {
            result.clear();
            adapter.notifyDataSetChanged();
            showTipText(true, this.keywordInput.getText().toString().toUpperCase());
        }
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // The link is opened through an implicit intent with a custom action. If no
                // activity matches, startActivity throws, and the catch turns that into a toast.
                Intent intent = new Intent("android.intent.action.qhmcc.VIEW", Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                MainApplication.getInstance().showLongToast(getString(R.string.toast_open_url_error));
            }
        }
    }

    private void openWebPage(String title, String url) {
        // Both title and link must be non-empty, but only the URL is passed on to WebViewLauncher.
        if ((!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(url))) {
            try {
                WebViewLauncher.open(this, url, true);
            } catch (Exception e) {
                MainApplication.getInstance().showLongToast(getString(R.string.toast_open_url_error));
            }
        }
    }

    void setClearVisible(boolean b) {
        clearButton.setVisibility(b?View.VISIBLE:View.GONE);
    }

    private void showTipText(boolean show, String text) {
        // Visibility follows show, but an empty text always hides the tip, so showTipText(true,
        // "") still ends hidden.
        tipText.setVisibility(show?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(text)) {
            tipText.setText(String.format(getResources().getString(R.string.search_tip),text));
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    void recordHistory(Object resultObject) {
        // Shows the result first. The upper-cased keyword is stored only when it is non-empty and
        // the response is a List.
        showResult(resultObject);
        String keyword = keywordInput.getText().toString().toUpperCase();
        if (!TextUtils.isEmpty(keyword)) {
            if ((resultObject instanceof List)) {
                List resultsList = (List) resultObject;
                List records = DaoManager.getInstance().getHistoryDao().queryBuilder().list();
                // records.size() is read before any delete, so at most one branch runs. With 5
                // stored, a new keyword makes 6. With 6 stored, the first record the query returns
                // is deleted and the new keyword added, so the count stays at 6. A keyword already
                // present is never inserted twice.
                if (records.size() > 5) {
                    DaoManager.getInstance().getHistoryDao().delete((HistoryRecord) records.get(0));
                    if (isInHistory(keyword) == false) {
                        HistoryRecord record = new HistoryRecord();
                        record.setKeyword(keyword);
                        DaoManager.getInstance().getHistoryDao().insertOrReplace(record);
                    }
                }
                if ((records.size() <= 5) && (isInHistory(keyword) == false)) {
                    HistoryRecord record = new HistoryRecord();
                    record.setKeyword(keyword);
                    DaoManager.getInstance().getHistoryDao().insertOrReplace(record);
                }
            }
        }
    }

    private void requestSearch(String keyword) {
        // Shows the loading state, then fills the "@1" slot of the JSON template with the escaped
        // keyword.
        loadingLayout16.setLoadingState(LoadingState.LOADING);
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/search\","
                + "\"dynamicParameter\":{\"method\":\"doSearch\",\"keyword\":\"@1\"},"
                + "\"dynamicDataNodeName\":\"search_node\""
                + "}]";
        // 转义关键字中的反斜杠和引号，避免破坏JSON参数
        String safeKeyword = keyword.replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are escaped before quotes, so the backslashes added in front of quotes are
        // not doubled: A"B becomes A\"B and A\B becomes A\\B.
        searchTask = RequestSender.send(this, jsonParam.replace("@1", safeKeyword), new SearchResponseCallback(handler));
    }

    private void initList() {
        result.clear();
        // The adapter receives the result list itself, so later in-place edits appear after
        // notifyDataSetChanged.
        adapter = new SearchAdapter(this, result);
        resultList.setAdapter(adapter);
        // Checking the history tab fires onCheckedChanged through the listener set in initViews,
        // and that loads the history. This relies on initViews having run first. If the tab is
        // already checked, no change event fires.
        historyRadio.setChecked(true);
    }

    void onItemSelected(int position) {
        // Clicks do nothing while the list is empty, and entries that are not SearchResultItem are
        // ignored as well.
        if ((result == null) || (result.size() == 0)) {
            return;
        }
        Object selected = result.get(position);
        if ((selected instanceof SearchResultItem)) {
            SearchResultItem item = (SearchResultItem) selected;
            String link = item.getLink();
            if (TextUtils.isEmpty(link)) {
                MainApplication.getInstance().showLongToast(getString(R.string.toast_empty_link));
            } else if (item.getType().equals("0")) {
                MainApplication.getInstance().debugMode = true;
                openUrl(link);
            } else if (item.getType().equals("1")) {
                openWebPage(item.getTitle(), link);
            }
        }
    }

    private void handleSearchResponse(Object resultObject) {
        setClearVisible(false);
        showResult(resultObject);
    }

    void resetSearch(boolean flag) {
        // With flag true the keyword box is also emptied. Unfinished requests are cancelled before
        // the hot list or the history reloads, and the action label goes back to search if it read
        // clear.
        clearResults(flag);
        showTipText(false, "");
        if (this.hotTask != null) {
            if (this.hotTask.isFinished() == false) {
                this.hotTask.cancel(true);
            }
        }
        if (this.searchTask != null) {
            if (this.searchTask.isFinished() == false) {
                this.searchTask.cancel(true);
            }
        }
        if (hotRadio.isChecked()) {
            requestHotSearch(false);
        } else {
            showHistory();
            setClearVisible(true);
        }
        if (action.getText().equals(getString(R.string.clear))) {
            action.setText(getString(R.string.search));
            action.setTextColor(Color.parseColor("#498be4"));
        }
    }

    private void showHistory() {
        // Posted to the handler instead of run inline, so the history loads on a later pass of the
        // handler's message queue.
        handler.post(new HistoryLoadTask(this));
    }

    private void clearResults(boolean clear) {
        setFilterVisible(true);
        if (clear) {
            keywordInput.setText("");
        }
        result.clear();
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        // All views are bound here before any listener can fire; later methods use these fields
        // without null checks.
        filterGroup = ((RadioGroup) findViewById(R.id.search_filter_group));
        historyRadio = ((RadioButton) findViewById(R.id.history_radio));
        hotRadio = ((RadioButton) findViewById(R.id.hot_radio));
        resultList = ((ListView) findViewById(R.id.search_result));
        clearButton = ((Button) findViewById(R.id.search_clear));
        clearButton.setOnClickListener(this);
        loadingLayout16 = ((UiLoadingLayout) findViewById(R.id.search_loading_layout));
        keywordInput = ((EditText) findViewById(R.id.search_input));
        keywordInput.addTextChangedListener(textWatcher);
        tipText = ((TextView) findViewById(R.id.search_tip_text));
        resultList.setOnItemClickListener(onItemClicker);
        clearButton.setOnClickListener(this);
        filterGroup.setOnCheckedChangeListener(this);
        //初始化tv_action
        resetView = findViewById(R.id.search_clear_up);
        findViewById(R.id.search_clear_up).setOnClickListener(this);
        action = (TextView) findViewById(R.id.tv_title);
        action.setOnClickListener(this);
        findViewById(R.id.scorem_back).setOnClickListener(this);
    }

    private void requestHotSearch(boolean flag) {
        String jsonParam = "jsonParam=[{\"dynamicURI\":\"/search\",\"dynamicParameter\":{\"method\":\"queryHOTSearch\" },\"dynamicDataNodeName\":\"hot_search_node\"}]";

        // flag is passed to sendCached unchanged, and every caller in this class passes false.
        this.hotTask = RequestSender.sendCached(this, jsonParam, 900000L, flag, new HotSearchCallback(handler));
    }

    private boolean isInHistory(String strKeyword) {
        boolean exist = false;
        // Exact match on the keyword column. Callers pass upper-cased keywords, the same form
        // recordHistory stores.
        QueryBuilder<HistoryRecord> builder = DaoManager.getInstance().getHistoryDao().queryBuilder().where(HistoryDao.Properties.Keyword.eq(strKeyword));
        List<HistoryRecord> pList = builder.list();
        if ((builder != null) && (pList.size() > 0) && (pList.get(0) != null)) {
            exist = true;
        } else {
            exist = false;
        }
        return exist;
    }

    final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    private void setFilterVisible(boolean show)
    {
        filterGroup.setVisibility(show?View.VISIBLE:View.GONE);
    }

    private void showClearDialog() {
        ConfirmDialog confirm = new ConfirmDialog(
                getString(R.string.clear_history_title),
                getString(R.string.clear_history_message),
                getString(R.string.no),
                getString(R.string.clear_exit));
        confirm.setConfirmListener(new ClearConfirmListener(this));
        confirm.setCancelListener(new CancelDialogListener(this));
        confirmDialog = DialogUtils.showConfirmDialog(this, confirm);
    }


    final void clearHistory() {
        // Empties the shown list and the whole history table while holding the lock on result. It
        // then hides the clear button and sends message 10222 to the handler.
        synchronized (this.result) {
            this.result.clear();
            DaoManager.getInstance().getHistoryDao().deleteAll();
        }
        setClearVisible(false);
        handler.sendEmptyMessage(10222);
    }

    void startSearch() {
        // The keyword is trimmed and upper-cased. An empty one only shows a toast and sends
        // nothing.
        String keyword = this.keywordInput.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(keyword)) {
            MainApplication.getInstance().showLongToast(getString(R.string.toast_input_null));
        } else {
            // Clears the old results and hides both the clear button and the filter tabs before
            // the request goes out.
            result.clear();
            adapter.notifyDataSetChanged();
            setClearVisible(false);
            setFilterVisible(false);
            requestSearch(keyword);
        }
    }

    final boolean isFilterVisible() {
        return filterGroup.getVisibility() == View.VISIBLE;
    }

    public void doTitleBtnEvent(View view) {
        ActivityUtil.closeActivity(this);
        finish();
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The history tab cancels both requests and reloads the history. The hot tab cancels only
        // the search request and then starts a new hot request. Both clear the list and open a
        // progress dialog first.
        if (group == filterGroup) {
            if (checkedId == historyRadio.getId()) {
                if (hotTask != null) {
                    if (hotTask.isFinished() == false) {
                        hotTask.cancel(true);
                    }
                }
                if (searchTask != null) {
                    if (searchTask.isFinished() == false) {
                        searchTask.cancel(true);
                    }
                }
                result.clear();
                refreshList();
                dialog = DialogUtils.showProgress(this);
                showHistory();
            } else if (checkedId == hotRadio.getId()) {
                if (searchTask != null) {
                    if (searchTask.isFinished() == false) {
                        searchTask.cancel(true);
                    }
                }
                result.clear();
                refreshList();
                setClearVisible(false);
                dialog = DialogUtils.showProgress(this);
                requestHotSearch(false);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                // The label sets the button's role. Under search, it starts a search and switches
                // to clear only when the input is non-empty. Under clear, it resets the search,
                // empties the input and switches back.
                if (action.getText().equals(getString(R.string.search))) {
                    startSearch();
                    if (TextUtils.isEmpty(keywordInput.getText().toString().trim().toUpperCase())) {
                        MainApplication.getInstance().showLongToast(getString(R.string.toast_input_null));
                    } else {
                        action.setText(getString(R.string.clear));
                        action.setTextColor(Color.GRAY);
                    }
                } else {
                    resetSearch(true);
                    action.setText(getString(R.string.search));
                    action.setTextColor(Color.parseColor("#498be4"));
                }
                break;
            case R.id.scorem_back:
                ActivityUtil.closeActivity(this);
                finish();
                break;
            case R.id.search_clear_up:
                resetSearch(true);
                break;
            case R.id.search_clear:
                showClearDialog();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initList, which uses the list view and radio button that
        // initViews binds.
        setNeedLoginCheck(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
        initList();
    }

    /**
     * Bound in initViews and null until onCreate has run.
     */
    RadioButton historyRadio = null;
    SearchAdapter adapter = null;
    private Button clearButton = null;
    UiLoadingLayout loadingLayout16 = null;
    EditText keywordInput = null;
    private RadioButton hotRadio = null;
    private ListView resultList = null;
    private RadioGroup filterGroup = null;
    private TextView tipText = null;
}
