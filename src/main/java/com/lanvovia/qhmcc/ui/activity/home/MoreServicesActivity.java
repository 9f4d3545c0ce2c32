/*
 * Shows a grid of services of type 1 from ServiceItemDao under a title bar, with item clicks
 * passed to ServiceItemClickListener. onCreate starts a ServiceLoader, then builds the views and
 * fills the adapter once.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import android.os.Bundle;
import android.widget.GridView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.db.manager.ServiceItemDao;
import com.lanvovia.qhmcc.ui.activity.base.BaseActivity;
import com.lanvovia.qhmcc.ui.activity.home.adapter.AdapterHomeBis;
import com.lanvovia.qhmcc.ui.activity.home.fragments.listener.ServiceItemClickListener;
import com.lanvovia.qhmcc.ui.loader.ServiceLoader;
import com.lanvovia.qhmcc.ui.widget.title.TitleWidget;

public class MoreServicesActivity extends BaseActivity {
    private TitleWidget titleWidget;
    private GridView gridView;
    private AdapterHomeBis adapter;
    private ServiceLoader serviceLoader;

    private void initViews() {
        this.titleWidget = (TitleWidget) findViewById(R.id.more_services_title);
        this.titleWidget.setTitleButtonEvents(new TitleBarListener(this));
        this.gridView = (GridView) findViewById(R.id.more_services_grid);
    }

    /**
     * Must follow initViews because the adapter and click listener both need gridView; the
     * listener holds the adapter to resolve the tapped item.
     */
    private void initAdapter() {
        this.adapter = new AdapterHomeBis(this.gridView, true);
        this.gridView.setOnItemClickListener(new ServiceItemClickListener(this, this.adapter));
        this.gridView.setAdapter(this.adapter);
        loadServices();
    }

    private void loadServices() {
        // Queried once per creation; the grid does not reload if the stored services change later.
        this.adapter.setDataSource(ServiceItemDao.getInstance().queryByType(1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews, which needs it for findViewById.
        setContentView(R.layout.activity_more_services_old);
        this.serviceLoader = new ServiceLoader();
        this.serviceLoader.load();
        initViews();
        initAdapter();
    }
}
