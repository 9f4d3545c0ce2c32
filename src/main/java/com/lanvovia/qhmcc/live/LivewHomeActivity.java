/*
 * Lists spots and offers area and tag spinners, but fetches data only for a logged-in user.
 * onCreate sets needLoginCheck, builds the list and spinners and wires listeners. It then calls
 * loadData right away when MainApplication reports a login; otherwise onUserLoggedIn calls it
 * later. loadData sends two requests, one for areas and one for tags, and both report to the same
 * LiveHomeCallback through different parsers.
 */
package com.lanvovia.qhmcc.live;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.lanvovia.qhmcc.MainApplication;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.net.NetworkUtils;
import com.lanvovia.qhmcc.net.RequestSender;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.bean.LoginUserBean;
import com.lanvovia.qhmcc.ui.widget.LoadingState;
import com.lanvovia.qhmcc.ui.widget.UiLoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class LivewHomeActivity extends BaseActivity {

    private ListView listView;

    SpotListAdapter listAdapter;

    ProgressDialog progressDialog3;

    View emptyView;

    private ImageView backButton;

    private Spinner tagSpinner;

    Spinner areaSpinner;

    ArrayAdapter tagAdapter;

    ArrayAdapter areaAdapter;

    boolean needsRefresh = true;

    /**
     * ArrayAdapter reads areaNames and tagNames directly, so changes to those lists appear only
     * after notifyDataSetChanged on the matching adapter.
     */
    List spots = new ArrayList();

    List areaNames = new ArrayList();

    List tagNames = new ArrayList();

    String areaCode;

    String tagCode;

    LiveHomeCallback areaCallback;

    private void initViews() {

        emptyView = findViewById(R.id.live_detail_header);
        backButton = (ImageView) findViewById(R.id.video_cover);
        listView = (ListView) findViewById(R.id.livew_home_list);
        areaSpinner = (Spinner) findViewById(R.id.live_sp);
        tagSpinner = (Spinner) findViewById(R.id.live_type);
        listAdapter = new SpotListAdapter(spots, this);
        listView.setAdapter(listAdapter);

        areaAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, areaNames);
        areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaSpinner.setAdapter(areaAdapter);

        tagAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, tagNames);
        tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tagSpinner.setAdapter(tagAdapter);

        loadingLayout = (UiLoadingLayout) findViewById(R.id.live_detail_loading);

        progressDialog3 = new ProgressDialog(this);
        progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so once shown it stays until code dismisses it.
        progressDialog3.setMessage("景点加载中...");
        progressDialog3.setCancelable(false);
    }

    private void initListeners() {

        backButton.setOnClickListener(new HomeBackClickListener(this));

        areaSpinner.setOnItemSelectedListener(new AreaSelectedListener(this));

        tagSpinner.setOnItemSelectedListener(new TagSelectedListener(this));

        listView.setOnItemClickListener(new SpotItemClickListener(this));
    }

    private void loadData() {

        // One callback object serves both requests, so it receives the area and the tag results in
        // whatever order they arrive.
        loadingLayout.setLoadingState(LoadingState.LOADING);
        areaCallback = new LiveHomeCallback(this);

        RequestSender.send(this,

                NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"queryAreaInfo\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"smsPwdLogin_node\"}]"),
                new com.lanvovia.qhmcc.live.parser.AreaInfoParser(areaCallback));

        RequestSender.send(this,

                NetworkUtils.buildParams("jsonParam=[{\"dynamicURI\":\"/spotVideo\",\"dynamicParameter\":{\"method\":\"querySportTag\",\"deviceCode\":\"\"},\"dynamicDataNodeName\":\"sportVideo_node\"}]"),
                new com.lanvovia.qhmcc.live.parser.SportTagParser(areaCallback));
    }

    @Override
    protected void onUserLoggedIn(LoginUserBean loginUser) {

        // Each call shows the loading state and sends both requests again.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the flag is already in place while BaseActivity.onCreate
        // runs.
        needLoginCheck = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_home);

        initViews();
        initListeners();

        // Without a login nothing is requested here; onUserLoggedIn starts the load once a user
        // logs in.
        if (MainApplication.getInstance().isLoggedIn()) {
            loadData();
        }
    }
}
