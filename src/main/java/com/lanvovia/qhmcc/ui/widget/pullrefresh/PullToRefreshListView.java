/*
 * Pull-to-refresh container whose refreshable view is a ListView; the adapter and item clicks are
 * passed through to that list.
 */
package com.lanvovia.qhmcc.ui.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        // The list is created in code, so the container's layout children are added into it as
        // list children.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /** 列表之上是下拉刷新的提示行，所以报给监听者的位置从 1 起 */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds one to the list's position: a tap on the first row is reported as position
                // 1; id is passed unchanged.
                listener.onItemClick(parent, view, position + 1, id);
            }
        });
    }
}
