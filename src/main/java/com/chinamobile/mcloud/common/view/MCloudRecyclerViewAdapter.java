/*
 * Keeps the header and footer rows handed over by the recycler view in protected fields for
 * subclasses to place. A second call replaces the earlier view.
 */
package com.chinamobile.mcloud.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** An adapter of MCloudRecyclerView, which hands it its header and footer rows. */
public abstract class MCloudRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected View header;
    protected View footer;

    public void addHeader(MCloudRecyclerHeader header) {
        this.header = header;
    }

    public void addFooter(MCloudRecyclerFooter footer) {
        this.footer = footer;
    }
}
