/*
 * Lays out a floor's detail entries as a grid with one cell per entry, using the GridLayoutHelper
 * supplied by the caller. setFloorDetailList replaces the list and triggers a full rebind. Each
 * cell's binding then receives its entry by position, along with the shared AdapterEventHandler.
 * The list starts empty, so no cells show before the first set.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgGridBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

import java.util.LinkedList;
import java.util.List;

public class HomeGridAdapter extends DelegateAdapter.Adapter {
    private GridLayoutHelper gridLayoutHelper;
    private AdapterEventHandler eventHandler;
    /**
     * Replaced wholesale by the setter; the caller's list is kept as given rather than copied
     * here.
     */
    private List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorDetails = new LinkedList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HomeGridAdapter(GridLayoutHelper gridLayoutHelper, AdapterEventHandler eventHandler) {
        this.gridLayoutHelper = gridLayoutHelper;
        this.eventHandler = eventHandler;
    }

    public void setFloorDetailList(List<HomeFloorResponse.IndexFloorInfoBean.FloorDetailListBean> floorDetails) {
        this.floorDetails = floorDetails;
        // The whole grid rebinds, since the count and the entries may both have changed.
        notifyDataSetChanged();
    }

    public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        if (getItemViewType(position) == R.layout.item_home_frg_grid) {
            // The adapter position indexes straight into the list; with three entries the count is
            // 3 and positions 0, 1 and 2 map to entries 0, 1 and 2.
            holder.binding.setItem(floorDetails.get(position));
            holder.binding.setEventHandler(eventHandler);
            // Flushes now so a recycled cell never shows its previous entry.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of an exception from size.
        return floorDetails == null ? 0 : floorDetails.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returned as a LayoutHelper; the grid helper makes DelegateAdapter place these cells in
        // columns.
        return gridLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type.
        return R.layout.item_home_frg_grid;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemHomeFrgGridBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            // attachToParent is false because RecyclerView attaches each cell itself.
            ItemHomeFrgGridBinding itemBinding = ItemHomeFrgGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        public ItemViewHolder(ItemHomeFrgGridBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

}
