/*
 * Shows one home-page floor as a single data-bound row, as one section of a vlayout
 * DelegateAdapter. The floor set through setFloorInfo decides whether the row exists: there are no
 * rows before a floor is set and one row after. Binding pushes that floor and the shared event
 * handler into the row's data binding. The layout helper given to the constructor is handed back
 * unchanged to vlayout, which uses it to place the row.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgLikeTwoBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

public class HomeLikeTwoAdapter extends DelegateAdapter.Adapter {

    /**
     * Null until setFloorInfo is called; getItemCount reads it to decide whether the single row
     * exists.
     */
    HomeFloorResponse.IndexFloorInfoBean floorInfo;

    private LayoutHelper layoutHelper;

    AdapterEventHandler eventHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public HomeLikeTwoAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    /**
     * 设置楼层数据并作更新
     *
     * @param floorInfo 楼层信息
     */
    public void setFloorInfo(HomeFloorResponse.IndexFloorInfoBean floorInfo) {
        this.floorInfo = floorInfo;
        // A full refresh lets the count move from 0 to 1 when the first floor arrives.
        notifyDataSetChanged();
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // getItemViewType returns the same layout id for every position, so this case is always
        // taken.
        switch (getItemViewType(position)) {
            case R.layout.item_home_frg_like_two: {
                holder.binding.setFloorInfo(floorInfo);
                holder.binding.setHandler(eventHandler);
                // Applies the bound values immediately, so a reused view shows the new floor
                // before it is drawn.
                holder.binding.executePendingBindings();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The whole floor is drawn by one layout, so there is at most one row.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_home_frg_like_two;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemHomeFrgLikeTwoBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            ItemHomeFrgLikeTwoBinding binding = ItemHomeFrgLikeTwoBinding.inflate(LayoutInflater
                    .from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding);
        }

        public ItemViewHolder(ItemHomeFrgLikeTwoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
