/*
 * Shows a single home floor row through the like-one item binding, inside a vlayout
 * DelegateAdapter list. The adapter starts empty; setFloorInfo stores the floor and triggers a
 * rebind. Each bind passes that floor and the AdapterEventHandler into the data binding and
 * applies it immediately.
 */
package com.lanvovia.qhmcc.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.bean.response.HomeFloorResponse;
import com.lanvovia.qhmcc.databinding.ItemHomeFrgLikeOneBinding;
import com.lanvovia.qhmcc.mvp.view.AdapterEventHandler;

public class HomeLikeOneAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * Shared with the row binding on each bind, so taps in the row reach it.
     */
    AdapterEventHandler eventHandler;
    HomeFloorResponse.IndexFloorInfoBean floorInfo;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public HomeLikeOneAdapter(LayoutHelper layoutHelper, AdapterEventHandler eventHandler) {
        this.layoutHelper = layoutHelper;
        this.eventHandler = eventHandler;
    }

    public void setFloorInfo(HomeFloorResponse.IndexFloorInfoBean floorInfo) {
        this.floorInfo = floorInfo;
        // A null floor removes the row; a non-null one adds it or rebinds it.
        notifyDataSetChanged();
    }

    public ItemViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        return ItemViewHolder.create(parent);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Always true, because the view type is the same constant for every position.
        if (getItemViewType(position) == R.layout.item_home_frg_like_one) {
            holder.binding.setFloorInfo(floorInfo);
            holder.binding.setEventHandler(eventHandler);
            // Flushes the bindings at once, so the recycled row is laid out with the new floor
            // rather than the old.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // No row while floorInfo is null, so the binding never receives a null floor from here.
        return floorInfo == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type.
        return R.layout.item_home_frg_like_one;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemHomeFrgLikeOneBinding binding;

        public static ItemViewHolder create(ViewGroup parent) {
            // attachToParent is false because RecyclerView adds the row to its parent itself.
            ItemHomeFrgLikeOneBinding itemBinding = ItemHomeFrgLikeOneBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(itemBinding);
        }

        public ItemViewHolder(ItemHomeFrgLikeOneBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
